package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * One side's score; goals is null when the feed has no goal details.
 */
data class Score(
    val score: Int,
    val penaltyScore: Int,
    val goals: List<Goal>?
) : Serializable
