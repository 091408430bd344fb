package com.galvimex.domainmodels.soccer.standing

import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import java.io.Serializable

/**
 * One row of a table. lastRank is the rank before the latest round.
 */
data class SoccerStandingsEntity(
    val team: SoccerTeamEntity,
    val rank: Int,
    val lastRank: Int,
    val points: Int,
    val matchesPlayed: Int,
    val matchesWon: Int,
    val matchesDrawn: Int,
    val matchesLost: Int,
    val goalsFor: Int,
    val goalsAgainst: Int,
    val roundId: String?
) : Serializable
