/*
 * Implements the squad repository: it calls an XML feed service and turns the responses into
 * domain entities through the injected mappers, all as RxJava Singles. Calendar and round lists
 * fetch match data and, when live results are wanted, zip it with a separate results feed. Each
 * match is joined to its result by game id, and the list is sorted by date. Match detail builds
 * player lists for both teams and places each player on a line and column grid derived from the
 * team's formation string. Standings and events fall back to empty results on error; the other
 * calls pass errors on to the subscriber.
 */
package com.cylario.data.features.squad

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.LiveFeedType
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.repositories.squad.LineFormationData
import com.cylario.core.repositories.squad.MatchEvent
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.MatchResultEntity
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.PlayerItem
import com.cylario.core.repositories.squad.PreMatchEntity
import com.cylario.core.repositories.squad.TeamFormationData
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.utils.Optional
import com.cylario.core.utils.formatSmallPlayerImage
import com.cylario.data.features.squad.mappers.OptaClubLogosMapper
import com.cylario.data.features.squad.mappers.OptaMatchMapper
import com.cylario.data.features.squad.mappers.PlayerStatMapper
import com.cylario.data.features.squad.mappers.TeamNamesMapper
import com.nectosports.optamapper.soccer.SoccerStandingsMapper
import com.galvimex.domainmodels.soccer.standing.SoccerStandingGroupEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import com.galvimex.models.opta.MatchData
import com.galvimex.models.opta.f13.Event
import com.galvimex.models.opta.f26.F26Result
import com.galvimex.models.opta.f9.F9MatchData
import com.galvimex.models.opta.f9.MatchPlayer
import com.galvimex.opta.service.OptaApiServiceXml
import com.galvimex.utils.FormationHelper
import io.reactivex.Single

class OptaRepositoryImpl(
    private val configProvider: ConfigProvider,
    private val optaServiceXml: OptaApiServiceXml,
    private val matchMapper: OptaMatchMapper,
    private val standingsMapper: SoccerStandingsMapper,
    private val playerStatMapper: PlayerStatMapper,
    private val settingsRepository: SettingsRepository,
    private val logosMapper: OptaClubLogosMapper,
    private val teamNamesMapper: TeamNamesMapper
) : OptaRepository {

    /**
     * These are getters, not stored values, so each use reads the config provider and settings
     * again and always sees the current config and language.
     */
    private val config get() = configProvider.getConfig()
    private val teamNames get() = config.teams
    private val language: String
        get() = settingsRepository.getCurrentLanguage()

    override fun getStandings(
        competitionId: String?,
        seasonId: String?,
        teamId: String?
    ): Single<SoccerStandingStageEntity> {
        // Worked case: if the given team's row has roundId "2", only rows with roundId "2" are
        // kept. If the team has no row, or its roundId is null, every row is kept.
        return optaServiceXml.getCompetitionF3(competitionId, seasonId)
            .map { competitionStats ->
                // Only the round of the given team, when that team has one
                val standings = competitionStats.standings
                    .firstOrNull { it.team.teamId == teamId }
                    ?.takeIf { it.roundId != null }
                    ?.let { myTeamStanding->
                        competitionStats.standings.filter { it.roundId == myTeamStanding.roundId }
                    }
                    ?: competitionStats.standings
                // The result is one stage holding one group, both with empty ids. Rows the mapper
                // turns into null are dropped. Each team's logo is replaced by the logos mapper's
                // value, and its long name is resolved against the configured team names, using an
                // empty string when the feed name is null.
                SoccerStandingStageEntity("", null, listOf(
                    SoccerStandingGroupEntity("", null, standings.mapNotNull {
                        standingsMapper.mapStandingsItem(it)?.let { item->
                            item.copy(team = item.team.copy(
                                logoMedium = logosMapper.mapFrom(item.team.teamId),
                                longName = teamNamesMapper.mapLongName(it.teamId, it.teamName ?: "", teamNames)
                            ))
                        }
                    })
                ))
            }
            .onErrorResumeNext { _: Throwable ->
                Single.just(
                    SoccerStandingStageEntity("", null, emptyList())
                )
            }
    }

    override fun getCalendarMatches(
        withLiveStatus: Boolean,
        competition: CompetitionEntity,
        teamId: String?
    ): Single<List<MatchItem>> {
        val matchesSingle = getF1Matches(competition)
            .map { matchData ->
                matchData.filter {
                    // A null or empty teamId keeps every match. Otherwise a match is kept when the
                    // team plays either home or away.
                    teamId.isNullOrEmpty()
                        || it.homeTeamId == teamId
                        || it.awayTeamId == teamId
                }
            }

        // Only the live path makes the second request and sorts by date. The other path keeps feed
        // order and maps with no results.
        return if (withLiveStatus) {
            matchesSingle.zipWithMatchResults(competition)
        } else {
            matchesSingle.map { matchData ->
                matchData.toMatchItems(listOf(competition))
            }
        }
    }

    override fun getRoundResults(
        competition: CompetitionEntity,
        roundId: String
    ): Single<List<MatchItem>> {
        // The round matches by the string form of matchDay, so matchDay 5 matches "5" but not
        // "05".
        return getF1Matches(competition)
            .map { matchData ->
                matchData.filter { it.matchInfo.matchDay.toString() == roundId }
            }
            .zipWithMatchResults(competition)
    }

    override fun getMatchEvents(matchId: String, competition: CompetitionEntity?): Single<List<MatchEvent>> {
        // Only the F13M feed type picks the alternate commentary call. A null competition or any
        // other type uses the default call. Both calls pass the current language, and any failure
        // becomes an empty list.
        return if(competition?.liveTextFeed == LiveFeedType.F13M){
            optaServiceXml.getCommentaryFeedF13M(matchId, language)
        }else{
            optaServiceXml.getCommentaryFeedF13(matchId, language)
        }
            .map { it.events }
            .toMatchEvents()
            .onErrorResumeNext { _: Throwable -> Single.just(emptyList()) }
    }

    override fun getMatchDetail(matchId: String): Single<MatchItem> {
        // Competitions of both squad types are joined into one list and passed to the mapper with
        // the match data.
        val competitions = config.getCompetitions(SquadType.MEN) + config.getCompetitions(SquadType.WOMEN)
        return optaServiceXml.getMatchDetailsF9(matchId)
            .map { it.matchData }
            .toMatchItem(competitions)
    }

    override fun getMatchPreview(matchId:String?, competition: CompetitionEntity, playOff: Boolean): Single<PreMatchEntity> {
        return optaServiceXml.getPrematchInfoF2(matchId)
            .map { it.match }
            .map {
                // The single competition is wrapped in a list to fit the mapper's signature, and
                // playOff is passed through unchanged.
                matchMapper.mapPrematch(it, listOf(competition), config.teams, playOff)
            }
    }

    private fun getF26Results(
        competitionId: String,
        seasonId: String
    ): Single<List<F26Result>> {
        return optaServiceXml.getCompetitionF26(competitionId, seasonId)
            .map { it.results }
    }

    private fun getF1Matches(
        competition: CompetitionEntity
    ): Single<List<MatchData>> {
        return optaServiceXml.getCompetitionF1(competition.id, competition.seasonId)
            .map { it.matchData }
    }

    override fun getPlayersList(
        competitionId: String,
        seasonId: String,
        teamId: String?
    ): Single<List<PlayerEntity>> {
        return optaServiceXml.getTeamCompetitionF30(competitionId, seasonId, teamId)
            .map { competitionPlayers ->
                competitionPlayers.team.players?.map {
                    // A null player list yields an empty list. Each player is mapped together with
                    // its team.
                    playerStatMapper.mapFrom(it, competitionPlayers.team)
                } ?: emptyList()
            }
    }

    override fun findMatchResult(
        competitionId: String,
        seasonId: String,
        matchId: String
    ): Single<Optional<MatchResultEntity>> {
        return getF26Results(competitionId, seasonId)
            .map { matchMapper.mapMatchResults(it) }
            .map {
                // The first result with an equal matchId wins, and no match gives an empty
                // Optional.
                val matchResult = it.firstOrNull { result -> result.matchId == matchId }
                if (matchResult != null) Optional.of(matchResult) else Optional.empty<MatchResultEntity>()
            }
    }

    private fun Single<List<MatchData>>.zipWithMatchResults(competition: CompetitionEntity)
            : Single<List<MatchItem>> {
        // zipWith emits only when both requests succeed, so a failure in either fails the whole
        // list. Items are then ordered by date in ascending milliseconds.
        return zipWith(getF26Results(competition.id, competition.seasonId)) { matchDatas, f26Results ->
            matchDatas.toMatchItems(listOf(competition), f26Results)
                .sortedBy { matchItem -> matchItem.date.time }
        }
    }

    private fun List<MatchData>.toMatchItems(
        competitions: List<CompetitionEntity>,
        results: List<F26Result>? = null
    ) = this.map { matchData ->
        val f26Result = results?.find { it.gameId == matchData.id }
        matchMapper.map(matchData, f26Result, competitions, teamNames)
    }

    private fun Single<List<Event>>.toMatchEvents() : Single<List<MatchEvent>> {
        return this.map { matchEvents ->
            matchEvents.map {
                matchMapper.mapEvent(it)
            }
        }
    }

    /**
     * Counts for own goals and cards fall back to 0 when the player's list is null. The helper's
     * field position gets one added before the lookup, because mapPlayerPosition counts places
     * from 1.
     */
    private fun List<MatchPlayer>.toPlayers(teamFormation: String?): List<PlayerItem> {
        return map {
            val id = it.id
            val firstName = it.knowName
            val lastName = it.lastName
            val number = it.shirtNumber
            val position = it.position
            val goals = it.getStatInt("goals")
            val ownGoals = it.ownGoals?.size ?: 0
            // Each card is counted by its own flag, so yellow, second-yellow and straight-red
            // totals are kept apart.
            val yellowCards = it.cards?.count { card -> card.isYellow } ?: 0
            val secondYellowCards = it.cards?.count { card -> card.isSecondYellow } ?: 0
            val redCards = it.cards?.count { card -> card.isStraightRed } ?: 0
            val isBench = it.isSubstitute
            val isSubstitutedOut = it.isSubstituteOut()
            val isSubstitutedIn = it.isSubstituteIn()
            val substitutionTime = it.getSubsTime()
            val formationPosition = it.formationPlace

            val logoMedium = it.id.getLogoUrl()
            val lineupPosition = mapPlayerPosition(
                position = (FormationHelper.getPositionOnField(teamFormation, it.formationPlace) + 1).toString(),
                teamFormation = teamFormation.mapTeamFormation()
            )

            val minutesPlayed = it.getStatInt("mins_played")
            val assists = it.getStatInt("goal_assist")
            PlayerItem(id, firstName, lastName, number, position, goals, ownGoals, yellowCards, secondYellowCards,
                redCards, isBench, isSubstitutedOut, isSubstitutedIn, substitutionTime,
                formationPosition, logoMedium, lineupPosition, minutesPlayed, assists)
        }
    }

    private fun MatchPlayer.isSubstituteOut() :Boolean {
        // A player counts as substituted out when any of its substitutions names its id as the
        // player going off.
        return substitutions?.any { it.playerOffId == this.id }?: false
    }

    private fun MatchPlayer.isSubstituteIn() :Boolean {
        return substitutions?.any { it.playerOnId == this.id } ?: false
    }

    private fun MatchPlayer.getSubsTime(): String? {
        // Only the first substitution's time is used, with an apostrophe added: 67 becomes "67'".
        // The result is null when the list is null or empty, or when that time is null.
        return if (this.substitutions.isNullOrEmpty()) null
            else {
            val time = this.substitutions[0]?.time
                "${time ?: return null}'"
            }
    }

    private fun String?.getLogoUrl(): String {
        // A null id becomes an empty string before it is formatted.
        return formatSmallPlayerImage(this ?: "")
    }

    // Each digit of the formation (e.g. "442") is one line, after the goalkeeper line
    private fun String?.mapTeamFormation(): TeamFormationData? {
        this ?: return null
        val lines = mapNotNull {
            // Any character outside 1..9 makes the whole formation null. In "4-4-2", the '-' gives
            // -1, so the formation is null. "442" gives line sizes [1, 4, 4, 2] once the
            // goalkeeper line is added in front.
            val d = Character.getNumericValue(it).takeIf { char -> char in 1..9 } ?: return null
            LineFormationData(d)
        }
        return TeamFormationData(
            listOf(goalkeeperLine) + lines
        )
    }

    // Turns a 1-based place on the field into a line index and a position within that line
    private fun mapPlayerPosition(position: String?, teamFormation: TeamFormationData?): PlayerItem.Position? {
        val pos = position?.toIntOrNull()?: return null
        teamFormation ?: return null
        var atLine = 0
        teamFormation.lines.forEachIndexed { lineIdx, data ->
            if (pos > data.size + atLine) {
                atLine += data.size
            } else {
                return PlayerItem.Position(line = lineIdx, column = pos - atLine - 1)
            }
        }

        return null
    }

    /**
     * A new one-player line is built on each access.
     */
    private val goalkeeperLine get() = LineFormationData(1)

    private fun Single<F9MatchData>.toMatchItem(competitions: List<CompetitionEntity>): Single<MatchItem> {
        return map {
            // "442" is used when the team's formation stat has a null value.
            val homePlayers = it.homeTeamData.players.toPlayers(it.homeTeamData.getStatByName("formation_used").value ?: "442")
            val awayPlayers = it.awayTeamData.players.toPlayers(it.awayTeamData.getStatByName("formation_used").value ?: "442")
            matchMapper.mapData(it, homePlayers, awayPlayers, competitions, teamNames)
        }

    }
}
