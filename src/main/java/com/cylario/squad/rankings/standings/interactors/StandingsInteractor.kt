package com.cylario.squad.rankings.standings.interactors

import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import io.reactivex.Single

/**
 * A competition's table, from the sports-data provider of the squad.
 */
interface StandingsInteractor {
    fun getStandings(competitionId: String, seasonId: String, teamId: String): Single<SoccerStandingStageEntity>
}
