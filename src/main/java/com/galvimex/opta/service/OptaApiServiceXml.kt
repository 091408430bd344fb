package com.galvimex.opta.service

import com.galvimex.models.opta.f1.F1SoccerDocument
import com.galvimex.models.opta.f13.F13Commentary
import com.galvimex.models.opta.f2.MatchPreviewContainer
import com.galvimex.models.opta.f26.F26Results
import com.galvimex.models.opta.f3.F3SoccerDocument
import com.galvimex.models.opta.f30.F30SeasonStatistics
import com.galvimex.models.opta.f9.F9SoccerDocument
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Opta XML feeds (read with a Simple-XML converter), relative to the Opta base URL (on this
 * machine: <server>/opta/). Each feed is one document, chosen by competition and season, by
 * match, or by competition, season and team. Ids are sent as the app holds them (with or without
 * the Opta letter prefix).
 */
interface OptaApiServiceXml {

    /** Fixtures and results of a season. */
    @GET("f1")
    fun getCompetitionF1(
        @Query("competition") competitionId: String,
        @Query("season") seasonId: String
    ): Single<F1SoccerDocument>

    /** Pre-match preview of one match. */
    @GET("f2")
    fun getPrematchInfoF2(@Query("match") matchId: String?): Single<MatchPreviewContainer>

    /** Standings of a season. */
    @GET("f3")
    fun getCompetitionF3(
        @Query("competition") competitionId: String?,
        @Query("season") seasonId: String?
    ): Single<F3SoccerDocument>

    /** Match detail: line-ups, goals, cards, substitutions. */
    @GET("f9")
    fun getMatchDetailsF9(@Query("match") matchId: String): Single<F9SoccerDocument>

    /** Live commentary in a language ("it", "en"). */
    @GET("f13")
    fun getCommentaryFeedF13(
        @Query("match") matchId: String,
        @Query("language") language: String
    ): Single<F13Commentary>

    /** The same commentary for competitions that use the F13M feed. */
    @GET("f13m")
    fun getCommentaryFeedF13M(
        @Query("match") matchId: String,
        @Query("language") language: String
    ): Single<F13Commentary>

    /** Live scores and periods of a season's matches. */
    @GET("f26")
    fun getCompetitionF26(
        @Query("competition") competitionId: String,
        @Query("season") seasonId: String
    ): Single<F26Results>

    /** Season statistics of a team's players. */
    @GET("f30")
    fun getTeamCompetitionF30(
        @Query("competition") competitionId: String,
        @Query("season") seasonId: String,
        @Query("team") teamId: String?
    ): Single<F30SeasonStatistics>
}
