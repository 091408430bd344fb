/*
 * One leaderboard row: a place, the player's name and their points.
 */
package com.galvimex.trivia2.shared.features.quizzes.rankings.domain.entity

data class RankingEntity(val position: Int, val name: String, val points: Int)
