/*
 * Passes the competition, season and team ids unchanged to OptaRepository; unlike the Perform
 * variant, the competition id is used.
 */
package com.cylario.squad.rankings.standings.interactors

import com.cylario.core.repositories.squad.OptaRepository
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import io.reactivex.Single

/**
 * The table of an Opta competition (F3).
 */
class OptaStandingsInteractor(private val optaRepository: OptaRepository) : StandingsInteractor {
    override fun getStandings(competitionId: String, seasonId: String, teamId: String): Single<SoccerStandingStageEntity> =
        optaRepository.getStandings(competitionId, seasonId, teamId)
}
