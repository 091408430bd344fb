// Stand-in for the Opta mapper of an outside library (com.nectosports.optamapper), written from its
// caller in OptaRepositoryImpl: one F3 table row as a SoccerStandingsEntity.
package com.nectosports.optamapper.soccer

import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity
import com.galvimex.models.opta.f3.F3Standing

class SoccerStandingsMapper {

    /** Null for a row without a team id. F3 gives no earlier rank, so lastRank is the rank. */
    fun mapStandingsItem(standing: F3Standing): SoccerStandingsEntity? {
        val teamId = standing.teamId ?: return null
        return SoccerStandingsEntity(
            SoccerTeamEntity(teamId, standing.teamName, standing.teamName, null),
            standing.position,
            standing.position,
            standing.points,
            standing.played,
            standing.won,
            standing.drawn,
            standing.lost,
            standing.goalsFor,
            standing.goalsAgainst,
            standing.roundId
        )
    }
}
