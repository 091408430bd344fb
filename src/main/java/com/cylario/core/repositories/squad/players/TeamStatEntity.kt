/*
 * Holds a single match count, Serializable like the shots entity.
 */
package com.cylario.core.repositories.squad.players

import java.io.Serializable

data class TeamStatEntity(
    val matches: Int
) : Serializable
