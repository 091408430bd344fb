package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * Serializing a Penalty also serializes player, so PlayerItem must be Serializable too.
 */
data class Penalty(
    val player: PlayerItem,
    val minute: Int
) : Serializable
