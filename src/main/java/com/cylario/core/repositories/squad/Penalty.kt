package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * Serializing a Penalty also serializes player, so Player must be Serializable too.
 */
data class Penalty(
    val player: Player,
    val minute: Int
) : Serializable
