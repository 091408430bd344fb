/*
 * Holds total, successful, short, long and accurate pass counts as Serializable data.
 */
package com.cylario.core.repositories.squad.players

import java.io.Serializable

data class PassesStatEntity(
    val passesTotal: Int,
    val passesSuccessfull: Int,
    val short: Int,
    val long: Int,
    val accurate: Int
) : Serializable
