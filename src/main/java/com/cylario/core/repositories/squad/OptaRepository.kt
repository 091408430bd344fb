/*
 * Fetches match data from the stats feed as RxJava Singles: standings, calendars, round results,
 * match events, match detail and preview, squad players and a match's result.
 */
package com.cylario.core.repositories.squad

import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.utils.Optional
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import io.reactivex.Single

interface OptaRepository {

    fun getStandings(competitionId: String?, seasonId: String?, teamId: String?): Single<SoccerStandingStageEntity>

    fun getCalendarMatches(withLiveStatus: Boolean, competition: CompetitionEntity, teamId: String?): Single<List<MatchItem>>

    fun getRoundResults(competition: CompetitionEntity, roundId: String): Single<List<MatchItem>>

    /**
     * competition may be null here, unlike in the other match queries.
     */
    fun getMatchEvents(matchId: String, competition: CompetitionEntity?): Single<List<MatchEvent>>

    fun getMatchDetail(matchId: String): Single<MatchItem>

    fun getMatchPreview(matchId: String?, competition: CompetitionEntity, playOff: Boolean): Single<PreMatchEntity>

    fun getPlayersList(competitionId: String, seasonId: String, teamId: String?): Single<List<PlayerEntity>>

    /**
     * Returns an Optional instead of failing, so an absent result can pass through the Single,
     * which cannot carry null.
     */
    fun findMatchResult(competitionId: String, seasonId: String, matchId: String): Single<Optional<MatchResultEntity>>
}
