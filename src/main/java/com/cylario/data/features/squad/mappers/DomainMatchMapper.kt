/*
 * Converts a soccer match entity from the mapping library into the app's MatchItem in a single
 * expression. Teams are built by mapTeam, and status enums by the two when-based helpers. Round
 * labels, long team names, logos and match-time labels come from the injected mappers. A match
 * whose time is to be announced gets its instant replaced by a fixed time on its local day. The
 * mapper keeps no state between calls.
 */
package com.cylario.data.features.squad.mappers

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.TeamEntity
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.MatchStatus
import com.cylario.core.repositories.squad.MatchTime
import com.cylario.core.repositories.squad.MatchTimeStatus
import com.cylario.core.repositories.squad.Score
import com.cylario.core.repositories.squad.Team
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import com.galvimex.domainmodels.soccer.MatchStatusEntity
import com.galvimex.domainmodels.soccer.SoccerMatchEntity
import com.galvimex.domainmodels.soccer.SoccerMatchTimeStatus
import com.galvimex.domainmodels.soccer.SoccerTeamEntity
import java.util.Calendar
import java.util.TimeZone

class DomainMatchMapper(
        private val performClubLogosMapper: PerformClubLogosMapper,
        private val teamNamesMapper: TeamNamesMapper,
        private val roundNameMapper: RoundNameMapper,
        private val matchTimeLabelMapper: MatchTimeLabelMapper) {

    /**
     * A missing regular or penalty score becomes 0, so an unplayed match reads 0 to 0. The round
     * name is built from type, name, number and squad type, and a second label from the round type
     * alone. A missing venue name or id becomes an empty string. The match-time status is mapped
     * twice, once for MatchTime and once for its label, which also takes the main and added
     * minutes.
     */
    fun mapFrom(competition: CompetitionEntity,
                soccerMatch: SoccerMatchEntity,
                teamNames: List<TeamEntity>,
                squadType: SquadType?): MatchItem =
            MatchItem(
                    soccerMatch.matchId,
                    competition.id,
                    competition.name,
                    mapTeam(soccerMatch.homeTeam, teamNames),
                    mapTeam(soccerMatch.awayTeam, teamNames),
                    listOf(),
                    Score(
                            soccerMatch.matchInfo.score?.homeScore ?: 0,
                            soccerMatch.matchInfo.penaltyScore?.homeScore ?: 0,
                            null
                    ),
                    Score(
                            soccerMatch.matchInfo.score?.awayScore ?: 0,
                            soccerMatch.matchInfo.penaltyScore?.awayScore ?: 0,
                            null
                    ),
                    mapMatchStatus(soccerMatch.matchStatus),
                    // A match whose time is to be announced is shown at 13:30 UTC on its local date
                    if (soccerMatch.isTba) Calendar.getInstance().run {
                        // This calendar uses the default time zone, so the year, month and day
                        // read from it are the local ones. For instants near midnight, these can
                        // differ from the UTC day.
                        timeInMillis = soccerMatch.date.time
                        // Calendar.MONTH is zero-based on both calendars, so the month passes
                        // through unchanged. The six-field set leaves the milliseconds of the
                        // current time in place, and clearing them is what makes the result
                        // exactly 13:30:00.000 UTC.
                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                            set(this@run.get(Calendar.YEAR), this@run.get(Calendar.MONTH),
                                    this@run.get(Calendar.DATE), 13, 30, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.time
                    } else soccerMatch.date,
                    roundNameMapper.mapFrom(soccerMatch.matchInfo.round.roundType,
                            soccerMatch.matchInfo.round.roundName,
                            soccerMatch.matchInfo.round.roundNumber,
                            squadType),
                    roundNameMapper.mapFrom(soccerMatch.matchInfo.round.roundType),
                    soccerMatch.matchInfo.round.roundId,
                    soccerMatch.matchInfo.venue?.name ?: "",
                    soccerMatch.matchInfo.venue?.id ?: "",
                    null,
                    roundNumber = soccerMatch.matchInfo.round.roundNumber,
                    matchTime = MatchTime(
                            mapMatchTimeStatus(soccerMatch.matchTime.status),
                            matchTimeLabelMapper.mapFrom(
                                    mapMatchTimeStatus(soccerMatch.matchTime.status),
                                    soccerMatch.matchTime.mainMinutesValue,
                                    soccerMatch.matchTime.additionalMinutesValue
                            ),
                            soccerMatch.matchTime.mainMinutesValue),
                    null,
                    null,
                    isTba = soccerMatch.isTba
            )

    /**
     * The long name comes from teamNamesMapper, given the team id, the entity's short name (empty
     * when null) and the configured teams. The Team's short name is the abbreviation, empty when
     * null, and the logo is looked up by team id.
     */
    private fun mapTeam(soccerTeamEntity: SoccerTeamEntity, teamNames: List<TeamEntity>): Team =
            Team(teamId = soccerTeamEntity.teamId,
                    name = teamNamesMapper.mapLongName(
                            soccerTeamEntity.teamId,
                            soccerTeamEntity.shortName ?: "",
                            teamNames
                    ),
                    shortName = soccerTeamEntity.abbreviation ?: "",
                    logo = performClubLogosMapper.mapFrom(soccerTeamEntity.teamId),
                    null,
                    null)

    /**
     * Each constant maps to the one of the same name. As an expression with no else branch, the
     * when must list every MatchStatusEntity constant, so adding one stops compilation here.
     */
    private fun mapMatchStatus(matchStatus: MatchStatusEntity): MatchStatus =
            when (matchStatus) {
                MatchStatusEntity.PRE_MATCH -> MatchStatus.PRE_MATCH
                MatchStatusEntity.FINISHED -> MatchStatus.FINISHED
                MatchStatusEntity.LIVE -> MatchStatus.LIVE
                MatchStatusEntity.POSTPONED -> MatchStatus.POSTPONED
                MatchStatusEntity.ABANDONED -> MatchStatus.ABANDONED
            }

    /**
     * Maps the six match-time statuses one-to-one by name and must also stay exhaustive. mapFrom
     * calls it twice per match.
     */
    private fun mapMatchTimeStatus(matchTimeStatus: SoccerMatchTimeStatus): MatchTimeStatus =
            when (matchTimeStatus) {
                SoccerMatchTimeStatus.FINISHED -> MatchTimeStatus.FINISHED
                SoccerMatchTimeStatus.FIXTURE -> MatchTimeStatus.FIXTURE
                SoccerMatchTimeStatus.HALFTIME -> MatchTimeStatus.HALFTIME
                SoccerMatchTimeStatus.SHOOTOUT -> MatchTimeStatus.SHOOTOUT
                SoccerMatchTimeStatus.LIVE -> MatchTimeStatus.LIVE
                SoccerMatchTimeStatus.UNKNOWN -> MatchTimeStatus.UNKNOWN
            }

}
