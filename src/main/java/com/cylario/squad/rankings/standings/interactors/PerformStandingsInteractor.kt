package com.cylario.squad.rankings.standings.interactors

import com.cylario.core.repositories.squad.perform.PerformRepository
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import io.reactivex.Single

/**
 * The table of a Perform season; Perform names the season, not the competition.
 */
class PerformStandingsInteractor(private val performRepository: PerformRepository) : StandingsInteractor {
    override fun getStandings(competitionId: String, seasonId: String, teamId: String): Single<SoccerStandingStageEntity> =
        performRepository.getStandings(seasonId, teamId)
}
