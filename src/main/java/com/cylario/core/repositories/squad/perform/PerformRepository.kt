/*
 * Fetches standings and a team's fixtures as Singles, in the same types OptaRepository returns.
 */
package com.cylario.core.repositories.squad.perform

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.squad.MatchItem
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import io.reactivex.Single

interface PerformRepository {

    fun getStandings(seasonId: String?, teamId: String?): Single<SoccerStandingStageEntity>

    /**
     * squadType may be null, but seasonId must be given.
     */
    fun getFixtures(teamId: String?, competition: CompetitionEntity, seasonId: String, squadType: SquadType?): Single<List<MatchItem>>
}
