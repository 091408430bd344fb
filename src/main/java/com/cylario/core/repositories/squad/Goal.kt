/*
 * Holds one goal's minute, own-goal flag and scorer, which may be null.
 */
package com.cylario.core.repositories.squad

import java.io.Serializable

data class Goal(
    val minute: Int,
    val isOwnGoal: Boolean,
    val player: PlayerItem?
) : Serializable
