/*
 * Turns one domain standing entry into display-ready strings for a list row. Numbers become text,
 * and a missing team name, logo or round id becomes an empty string.
 */
package com.cylario.squad.rankings.standings.models

import com.cylario.squad.utils.formatStandingColor
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity

data class StandingsUI(
    private val competitionId: String,
    val standingItem: SoccerStandingsEntity,
    val isActivated: Boolean
) {
    val position = standingItem.rank.toString()
    /**
     * The id joins the competition id and the rank with a space, for example "c1" and rank 3 give
     * "c1 3".
     */
    val id = competitionId + " " + position
    val name = standingItem.team.name ?: ""
    val logo = standingItem.team.logoImageUrl ?: ""
    val points = standingItem.points.toString()
    val played = standingItem.matchesPlayed.toString()
    val win = standingItem.matchesWon.toString()
    val draw = standingItem.matchesDrawn.toString()
    val lose = standingItem.matchesLost.toString()
    /**
     * Goal difference is goals for minus goals against: 30 for and 18 against gives "12".
     */
    val goalDiff = (standingItem.goalsFor - standingItem.goalsAgainst).toString()
    val standingEvolutionColor = standingItem.formatStandingColor()
    val roundId: String = standingItem.roundId ?: ""

    /**
     * Falls back to the full name, itself possibly empty, when the short name is null or empty.
     */
    fun getShortName(): String {
        return if (standingItem.team.shortName.isNullOrEmpty()) name
        else standingItem.team.shortName ?: ""
    }
}
