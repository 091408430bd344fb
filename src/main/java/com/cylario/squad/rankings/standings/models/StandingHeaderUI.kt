/*
 * Header model for a group of standings.
 */
package com.cylario.squad.rankings.standings.models

data class StandingHeaderUI(
    val competitionId: String,
    val roundName: String,
    val competitionName: String = "",
    val isCompetitionVisible: Boolean = false
) {
    /**
     * The competition id and round name are joined with no separator.
     */
    val id = competitionId + roundName
    val hasRoundName = roundName.isNotEmpty()
}
