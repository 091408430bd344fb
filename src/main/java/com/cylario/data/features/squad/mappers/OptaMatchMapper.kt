/*
 * Every public path ends in mapMatch, which takes two match models: match supplies id,
 * competition, date, venue and round, while state supplies status and live period. map passes the
 * F1 fixture as match, and as state either the fixture itself or, when an F26 result is given, a
 * blank MatchData holding only that result's period. mapData passes the F9 detail as both. Both
 * first build the two Team values, the event list and the two Score values. mapPrematch runs map
 * without results for the preview's match and for each previous meeting.
 */
package com.cylario.data.features.squad.mappers

import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.TeamEntity
import com.cylario.core.repositories.squad.EventItem
import com.cylario.core.repositories.squad.EventPeriod
import com.cylario.core.repositories.squad.EventType
import com.cylario.core.repositories.squad.Goal
import com.cylario.core.repositories.squad.MatchEvent
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.MatchResultEntity
import com.cylario.core.repositories.squad.MatchStatus
import com.cylario.core.repositories.squad.MatchTime
import com.cylario.core.repositories.squad.MatchTimeStatus
import com.cylario.core.repositories.squad.PlayerItem
import com.cylario.core.repositories.squad.PreMatchEntity
import com.cylario.core.repositories.squad.Score
import com.cylario.core.repositories.squad.Team
import com.cylario.core.repositories.squad.TeamMatchStat
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import com.galvimex.models.opta.BaseMatchOpta
import com.galvimex.models.opta.MatchData
import com.galvimex.models.opta.f13.Event
import com.galvimex.models.opta.f2.MatchPreview
import com.galvimex.models.opta.f26.F26Result
import com.galvimex.models.opta.f9.Booking
import com.galvimex.models.opta.f9.F9Goal
import com.galvimex.models.opta.f9.F9MatchData
import com.galvimex.models.opta.f9.F9Substitution
import com.galvimex.models.opta.f9.F9TeamData
import com.galvimex.models.sport.Match
import java.util.Date

/**
 * Turns Opta documents into the app's matches: fixtures (F1, with the live state of F26), match
 * detail (F9, with line-ups, goals, cards and substitutions), commentary (F13) and the preview (F2).
 * The round of an Opta match is its matchday, which is also the round id getRoundResults filters on.
 */
class OptaMatchMapper(
    private val logosMapper: OptaClubLogosMapper,
    private val teamNamesMapper: TeamNamesMapper,
    private val roundNameMapper: RoundNameMapper,
    private val matchTimeLabelMapper: MatchTimeLabelMapper
) {

    /**
     * The preview's match and each previous meeting go through map with no F26 result, so their
     * status and clock come from their own data at minute 0. Missing form data gives null form
     * texts, and missing meetings give an empty list.
     */
    fun mapPrematch(
        preview: MatchPreview,
        competitions: List<CompetitionEntity>,
        teams: List<TeamEntity>,
        playOff: Boolean
    ): PreMatchEntity = PreMatchEntity(
        preview.id,
        preview.competitionId,
        preview.homeTeamId,
        preview.awayTeamId,
        map(preview.matchData, null, competitions, teams),
        preview.homePrevMatches?.formText,
        preview.awayPrevMatches?.formText,
        preview.previousMeetings.orEmpty().map { map(it, null, competitions, teams) }
    )

    /**
     * Only each result's period counts: asMatch wraps it in a MatchData, and that model's status
     * goes through mapStatus. A null status comes out as PRE_MATCH.
     */
    fun mapMatchResults(results: List<F26Result>): List<MatchResultEntity> =
        results.map { MatchResultEntity(it.gameId, mapStatus(it.asMatch().status)) }

    /** A fixture of F1; its F26 result, when given, brings the live period, minute and score. */
    fun map(
        matchData: MatchData,
        result: F26Result?,
        competitions: List<CompetitionEntity>,
        teams: List<TeamEntity>
    ): MatchItem {
        val state = result?.asMatch() ?: matchData
        // With a result, the status and live period follow the live feed. Each score takes the
        // result's value and falls back to the fixture's when there is no result or the value is
        // null. Penalty scores come from the fixture either way, and no goal list is built. The
        // minute is the result's, or 0 without one.
        return mapMatch(
            matchData, competitions, teams,
            team(matchData.homeTeamId, matchData.homeTeamName, null, null, teams),
            team(matchData.awayTeamId, matchData.awayTeamName, null, null, teams),
            emptyList(),
            Score(result?.homeScore ?: matchData.homeTeamScore, matchData.homePenaltyScore, null),
            Score(result?.awayScore ?: matchData.awayTeamScore, matchData.awayPenaltyScore, null),
            state, result?.minute ?: 0, null, null, null
        )
    }

    /**
     * Copies the commentary fields one to one; the last MatchEvent field is left null.
     */
    fun mapEvent(event: Event): MatchEvent = MatchEvent(
        event.matchId, event.comment, event.minute, event.lastModified, event.period, event.second,
        event.time, event.type, event.playerRef1, event.playerRef2, null
    )

    /** The match detail of F9 with both line-ups; events are ordered by minute. */
    fun mapData(
        matchData: F9MatchData,
        homePlayers: List<PlayerItem>,
        awayPlayers: List<PlayerItem>,
        competitions: List<CompetitionEntity>,
        teams: List<TeamEntity>
    ): MatchItem {
        val home = matchData.homeTeamData
        val away = matchData.awayTeamData
        // A side's events are its own players' goals, cards and substitutions, plus the own goals
        // of the other side's players, which count for it. For example, an own goal by an away
        // player becomes a home event, enters the home goal list and keeps the away player as
        // scorer.
        val homeEvents = events(home, homePlayers, awayPlayers, true) + ownGoals(away, awayPlayers, true)
        val awayEvents = events(away, awayPlayers, homePlayers, false) + ownGoals(home, homePlayers, false)
        // The detail is its own state and the minute is 0. Referee and assistants are joined as
        // first and last name, and a missing officials block gives null.
        return mapMatch(
            matchData, competitions, teams,
            team(matchData.homeTeamId, matchData.homeTeamName, stat(home), homePlayers, teams),
            team(matchData.awayTeamId, matchData.awayTeamName, stat(away), awayPlayers, teams),
            (homeEvents + awayEvents).sortedBy { it.timeInt },
            Score(matchData.homeTeamScore, matchData.homePenaltyScore, goals(homeEvents)),
            Score(matchData.awayTeamScore, matchData.awayPenaltyScore, goals(awayEvents)),
            matchData, 0, matchData.attendance,
            matchData.matchOfficials?.officialName?.let { "${it.firstName} ${it.lastName}" },
            matchData.assistantOfficials?.assistantOfficials?.map { "${it.firstName} ${it.lastName}" }
        )
    }

    private fun mapMatch(
        match: BaseMatchOpta,
        competitions: List<CompetitionEntity>,
        teams: List<TeamEntity>,
        homeTeam: Team,
        awayTeam: Team,
        events: List<EventItem>,
        homeScore: Score,
        awayScore: Score,
        state: BaseMatchOpta,
        minute: Int,
        attendance: String?,
        referee: String?,
        assistantReferees: List<String>?
    ): MatchItem {
        // The config's competition name wins. An id the config lacks falls back to the feed's
        // name, then to an empty string.
        val competition = competitions.firstOrNull { it.id == match.competitionId }
        // The matchday as text is the round: matchday 12 gives "12". That value is used as the
        // round, and also as the round number when the feed has none.
        val round = match.gameWeek.toString()
        val timeStatus = mapTimeStatus(state.livePeriod)
        // A missing competition id, venue name or venue id becomes an empty string. The round name
        // goes through roundNameMapper twice, once with the round number and once alone. isTba is
        // false for every match.
        return MatchItem(
            match.id,
            match.competitionId ?: "",
            competition?.name ?: match.competitionName ?: "",
            homeTeam,
            awayTeam,
            events,
            homeScore,
            awayScore,
            mapStatus(state.status),
            Date(match.date),
            roundNameMapper.mapFrom(match.roundName, null, match.roundNumber ?: round, null),
            roundNameMapper.mapFrom(match.roundName),
            round,
            match.venueName ?: "",
            match.venueId ?: "",
            attendance,
            roundNumber = match.roundNumber ?: round,
            matchTime = MatchTime(timeStatus, matchTimeLabelMapper.mapFrom(timeStatus, minute, null), minute),
            referee = referee,
            assistantReferees = assistantReferees,
            isTba = false
        )
    }

    /**
     * The long name comes from the config through TeamNamesMapper, the short name from the config
     * or else the feed name, and the logo from the id. For example, a null id gives an empty team
     * id and a null logo. A team the config lacks keeps the feed name for both names.
     */
    private fun team(id: String?, feedName: String?, stat: TeamMatchStat?, players: List<PlayerItem>?, teams: List<TeamEntity>) =
        Team(id ?: "", teamNamesMapper.mapLongName(id, feedName ?: "", teams),
            teams.firstOrNull { it.teamId == id }?.shortName ?: feedName, logosMapper.mapFrom(id), stat, players)

    /** Opta's F9 team statistics; a value the feed lacks is null. */
    private fun stat(data: F9TeamData?): TeamMatchStat? = data?.let {
        // Each value is read as text, parsed as a decimal and truncated, so "54.6" gives 54. Text
        // that is not a number gives null.
        fun int(name: String) = it.getStatByName(name).value?.toDoubleOrNull()?.toInt()
        TeamMatchStat(
            int("total_scoring_att"), int("ontarget_scoring_att"), int("total_pass"), int("accurate_pass"),
            int("possession_percentage"), int("total_tackle"), int("won_tackle"),
            int("total_clearance"), int("fouls")
        )
    }

    /** The goals, cards and substitutions of a side's players, own goals apart. */
    private fun events(data: F9TeamData?, players: List<PlayerItem>, opponents: List<PlayerItem>, isHome: Boolean): List<EventItem> =
        data?.players.orEmpty().flatMap { p ->
            val player = players.find(p.id)
            // Entries are cast to their F9 types. Each goal is credited to this player, as a
            // penalty when flagged and as a plain goal otherwise.
            p.goals.orEmpty().map { it as F9Goal }.map {
                EventItem(it.getuID(), player, null, false, it.time, if (it.isPenalty) EventType.PENALTY else EventType.GOAL,
                    isHome, period(it.period), it.timeStamp)
            } + p.cards.orEmpty().map { it as Booking }.map {
                // Second yellow is tested before straight red, so a booking flagged both ways
                // counts as a second yellow. Any other booking is a yellow.
                val type = when {
                    it.isSecondYellow -> EventType.SECOND_YELLOW_CARD
                    it.isStraightRed -> EventType.RED_CARD
                    else -> EventType.YELLOW_CARD
                }
                EventItem(it.getuID(), player, null, false, it.timeInt, type, isHome, period(it.period), it.timeStamp)
            } + p.substitutions.orEmpty().map { it as F9Substitution }.filter { it.playerOffId == p.id }.map {
                // Only substitutions with this player going off are kept, so the player leaving is
                // the second player. The player coming on is looked up among the same side's
                // players and is null when absent.
                EventItem(it.getuID(), players.find(it.playerOnId), player, false, it.time, EventType.SUBSTITUTION,
                    isHome, period(it.period), it.timeStamp)
            }
        }

    /** The own goals a side's players scored, as goals of the other side. */
    private fun ownGoals(data: F9TeamData?, players: List<PlayerItem>, forHome: Boolean): List<EventItem> =
        data?.players.orEmpty().flatMap { p ->
            p.ownGoals.orEmpty().map { it as F9Goal }.map {
                // The scorer is looked up among his own side's players, while forHome puts the
                // event on the other side, with isOwnGoal set.
                EventItem(it.getuID(), players.find(p.id), null, true, it.time, EventType.GOAL, forHome, period(it.period), it.timeStamp)
            }
        }

    /**
     * Goals and penalties count, own goals included, since those were added as GOAL. For example,
     * a goal at 30 and a yellow card at 10 give one Goal at 30.
     */
    private fun goals(events: List<EventItem>): List<Goal> =
        events.filter { it.type == EventType.GOAL || it.type == EventType.PENALTY }
            .sortedBy { it.timeInt }
            .map { Goal(it.timeInt, it.isOwnGoal, it.player) }

    /**
     * Returns the first player whose playerId equals id, or null when none does.
     */
    private fun List<PlayerItem>.find(id: String?) = firstOrNull { it.playerId == id }

    /**
     * Any other text, null included, maps to the first half.
     */
    private fun period(period: String?): EventPeriod = when (period) {
        "SecondHalf" -> EventPeriod.SECOND_HALF
        "ExtraFirstHalf" -> EventPeriod.FIRST_EXTRA_HALF
        "ExtraSecondHalf" -> EventPeriod.SECOND_EXTRA_HALF
        "ShootOut" -> EventPeriod.SHOOTOUT
        else -> EventPeriod.FIRST_HALF
    }

    /** The F26 period read by the match model's own period rules. */
    private fun F26Result.asMatch(): BaseMatchOpta = MatchData().also { it.setPeriod(period) }

    /** A match without a known period is taken as not yet started. */
    private fun mapStatus(status: Match.Status?): MatchStatus = when (status) {
        // The when lists every status plus null, so a status added to Match.Status stops this from
        // compiling until it is mapped.
        Match.Status.LIVE -> MatchStatus.LIVE
        Match.Status.POSTMATCH -> MatchStatus.FINISHED
        Match.Status.POSTPONED -> MatchStatus.POSTPONED
        Match.Status.ABANDONED -> MatchStatus.ABANDONED
        Match.Status.PREMATCH, null -> MatchStatus.PRE_MATCH
    }

    /** The breaks (half time, before extra time) read as half time. */
    private fun mapTimeStatus(period: Match.LivePeriod?): MatchTimeStatus = when (period) {
        // Before kickoff is a fixture, and any playing half, extra halves included, is live.
        Match.LivePeriod.PRE_MATCH -> MatchTimeStatus.FIXTURE
        Match.LivePeriod.FIRST_HALF, Match.LivePeriod.SECOND_HALF,
        Match.LivePeriod.EXTRA_FIRST_HALF, Match.LivePeriod.EXTRA_SECOND_HALF -> MatchTimeStatus.LIVE
        Match.LivePeriod.HALF_TIME, Match.LivePeriod.EXTRA_HALF_TIME, Match.LivePeriod.FULL_TIME90 -> MatchTimeStatus.HALFTIME
        Match.LivePeriod.SHOOT_OUT -> MatchTimeStatus.SHOOTOUT
        // Only full time and full time after penalties are finished; a shoot-out has its own
        // status, and null is unknown.
        Match.LivePeriod.FULL_TIME, Match.LivePeriod.FULL_TIME_PENS -> MatchTimeStatus.FINISHED
        null -> MatchTimeStatus.UNKNOWN
    }
}
