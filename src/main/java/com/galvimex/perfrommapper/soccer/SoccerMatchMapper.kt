package com.galvimex.perfrommapper.soccer

import com.galvimex.domainmodels.soccer.MatchStatusEntity
import com.galvimex.domainmodels.soccer.SoccerMatchEntity
import com.galvimex.domainmodels.soccer.SoccerMatchTimeStatus
import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import com.galvimex.perform.soccer.MatchDetails
import com.galvimex.perform.soccer.MatchInfo
import com.galvimex.perform.soccer.MatchScore
import com.galvimex.perform.soccer.MatchStatus
import com.galvimex.perform.soccer.SoccerMatch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A Perform match as a SoccerMatchEntity: teams, scores, stage as the round, venue, status and
 * clock. Perform gives the date ("2026-09-13Z") and the time ("18:00:00Z") apart, both UTC; a
 * match without a time is to be announced and dated at midnight UTC.
 */
class SoccerMatchMapper {

    /** Null when the match has no id or date, or lacks a team. */
    fun mapMatchEntity(match: SoccerMatch): SoccerMatchEntity? {
        val info = match.matchInfo ?: return null
        val matchId = info.id ?: return null
        val date = info.date ?: return null
        val homeTeam = info.homeTeam?.let { mapTeam(it) } ?: return null
        val awayTeam = info.awayTeam?.let { mapTeam(it) } ?: return null
        val details = match.liveData?.matchDetails
        val isTba = info.time.isNullOrEmpty()
        return SoccerMatchEntity(
            matchId,
            homeTeam,
            awayTeam,
            SoccerMatchEntity.MatchInfo(
                (details?.scores?.total ?: details?.scores?.ft)?.let { mapScore(it) },
                details?.scores?.pen?.let { mapScore(it) },
                SoccerMatchEntity.Round(info.stage?.formatId, info.stage?.name, info.week, info.stage?.id),
                info.venue?.let { SoccerMatchEntity.Venue(it.id, it.longName ?: it.shortName) }
            ),
            mapStatus(details?.matchStatus),
            isTba,
            SimpleDateFormat("yyyy-MM-dd'Z' HH:mm:ss'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse("$date ${if (isTba) "00:00:00Z" else info.time}"),
            SoccerMatchEntity.MatchTime(mapTimeStatus(details), details?.matchTime ?: 0, null)
        )
    }

    private fun mapTeam(team: MatchInfo.Team): SoccerTeamEntity? =
        team.id?.let { SoccerTeamEntity(it, team.name, team.shortName, team.code) }

    private fun mapScore(score: MatchScore) = SoccerMatchEntity.Score(score.home, score.away)

    /** A status Perform gives but this client does not know reads as null: a fixture. */
    private fun mapStatus(status: MatchStatus?): MatchStatusEntity = when (status) {
        MatchStatus.LIVE -> MatchStatusEntity.LIVE
        MatchStatus.PLAYED -> MatchStatusEntity.FINISHED
        MatchStatus.POSTPONED -> MatchStatusEntity.POSTPONED
        MatchStatus.FIXTURE, null -> MatchStatusEntity.PRE_MATCH
    }

    /** The clock follows the period; the breaks before extra time and penalties read as half time. */
    private fun mapTimeStatus(details: MatchDetails?): SoccerMatchTimeStatus = when {
        details == null -> SoccerMatchTimeStatus.UNKNOWN
        details.matchStatus == MatchStatus.PLAYED -> SoccerMatchTimeStatus.FINISHED
        else -> when (details.periodId) {
            MatchDetails.PERIOD_PRE_MATCH -> SoccerMatchTimeStatus.FIXTURE
            MatchDetails.PERIOD_FIRST_HALF, MatchDetails.PERIOD_SECOND_HALF,
            MatchDetails.PERIOD_EXTRA_TIME_FIRST_HALF, MatchDetails.PERIOD_EXTRA_TIME_SECOND_HALF -> SoccerMatchTimeStatus.LIVE
            MatchDetails.PERIOD_HALF_TIME, MatchDetails.PERIOD_END_SECOND_HALF,
            MatchDetails.PERIOD_EXTRA_TIME_HALF_TIME, MatchDetails.PERIOD_END_EXTRA_TIME -> SoccerMatchTimeStatus.HALFTIME
            MatchDetails.PERIOD_PENALTY_SHOOTOUT -> SoccerMatchTimeStatus.SHOOTOUT
            MatchDetails.PERIOD_FULL_TIME -> SoccerMatchTimeStatus.FINISHED
            else -> SoccerMatchTimeStatus.UNKNOWN
        }
    }
}
