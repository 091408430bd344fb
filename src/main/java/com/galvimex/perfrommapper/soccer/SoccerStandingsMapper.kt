package com.galvimex.perfrommapper.soccer

import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity
import com.galvimex.perform.soccer.standing.Standing

/**
 * One Perform ranking row as a table row. Perform tables have no round, so roundId is null.
 */
class SoccerStandingsMapper {

    /** Null for a row without a contestant id. */
    fun mapStandingsItem(standing: Standing): SoccerStandingsEntity? {
        val teamId = standing.contestantId ?: return null
        return SoccerStandingsEntity(
            SoccerTeamEntity(teamId, standing.contestantName, standing.contestantShortName, standing.contestantCode),
            standing.rank,
            standing.lastRank,
            standing.points,
            standing.matchesPlayed,
            standing.matchesWon,
            standing.matchesDrawn,
            standing.matchesLost,
            standing.goalsFor,
            standing.goalsAgainst,
            null
        )
    }
}
