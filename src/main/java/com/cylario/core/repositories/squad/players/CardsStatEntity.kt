/*
 * Holds yellow and red card counts as one Serializable value.
 */
package com.cylario.core.repositories.squad.players

import java.io.Serializable

data class CardsStatEntity(
    val yellowCards: Int,
    val redCards: Int
) : Serializable
