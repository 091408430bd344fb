package com.cylario.core.repositories.squad

/**
 * One row of the match header's goal list; either side may be empty.
 */
data class MatchHeaderGoalLine(
    val homeGoal: Goal?,
    val awayGoal: Goal?
)
