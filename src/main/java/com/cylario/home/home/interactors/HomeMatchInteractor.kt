/*
 * Builds the home screen header for one match, picking either a match layout or a pre-match
 * layout. getMatchHeader first tries getMatch, which loads the match detail and, if the match has
 * not started, fails on purpose with a fixed message. The error handler then builds the pre-match
 * layout instead. Both paths zip several repository Singles and turn standings and player-list
 * failures into empty values, so those sources alone never fail the header. Each team's standing
 * is found by flattening every standing group and matching the team id.
 */
package com.cylario.home.home.interactors

import com.cylario.core.repositories.home.HomeEntity
import com.cylario.core.repositories.home.PlayerStatKey
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.MatchDescriptionEntity
import com.cylario.core.repositories.man_of_match.ManOfMatchRepository
import com.cylario.core.repositories.man_of_match.ManOfMatchResponseEntity
import com.cylario.core.repositories.squad.OptaRepository
import com.cylario.core.repositories.squad.players.PlayerStatEntity
import com.cylario.core.utils.Optional
import com.cylario.home.home.interactors.models.HomeMatchEntity
import com.cylario.home.home.interactors.models.HomePlayerEntity
import com.cylario.home.home.interactors.models.HomePreMatchEntity
import com.cylario.squad.utils.getAsInt
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class HomeMatchInteractor(
    private val optaRepository: OptaRepository,
    private val manOfMatchRepository: ManOfMatchRepository,
    private val kenticoContentRepository: KenticoContentRepository
) {
    companion object {
        /**
         * getMatchHeader compares a thrown error's message with this text to tell a real pre-match
         * state from any other failure.
         */
        const val PREMATCH_THROWABLE = "Match in prematch state"
    }

    fun getMatchHeader(teamId: String, matchResponse: MatchDescriptionEntity): Single<HomeEntity> {
        // Any failure falls back to the pre-match view; content is enabled only for a real pre-match state
        return getMatch(matchResponse).onErrorResumeNext {
            // Only the message text is checked. Any other error, such as a failing
            // man-of-the-match request, still builds the same pre-match layout, but with content
            // disabled.
            if (it.message == PREMATCH_THROWABLE) {
                getPreMatch(matchResponse, teamId, true)
            } else {
                getPreMatch(matchResponse, teamId, false)
            }
        }
    }

    private fun getPreMatch(matchResponse: MatchDescriptionEntity, teamId: String, isContentEnabled: Boolean): Single<HomeEntity> {
        // The preview request has no fallback, so if it fails the pre-match Single fails and the
        // header errors out.
        return Singles.zip(
            optaRepository.getMatchPreview(
                matchResponse.matchId,
                matchResponse.competitionEntity,
                matchResponse.isPlayOff
            ),
            optaRepository.getStandings(
                matchResponse.competitionEntity.id, matchResponse.competitionEntity.seasonId, null
            ).onErrorReturn {
                // Empty groups make both standings lookups below return null instead of failing
                // the whole zip.
                return@onErrorReturn SoccerStandingStageEntity("", "", emptyList())
            },
            optaRepository.getPlayersList(
                matchResponse.competitionEntity.id,
                matchResponse.competitionEntity.seasonId,
                teamId
            ).onErrorReturn {
                // With an empty list the player lookup finds nothing, so the stat value and the
                // match count both reach getAsInt as null.
                return@onErrorReturn emptyList()
            }
        ).map { (match, standingsDescription, players) ->
            val player = players.find { it.playerId == matchResponse.playerToWatch.playerId }
            // The same flattened search runs once per team. A team missing from every group gives
            // null for its side.
            val homeStandings = standingsDescription.groups.flatMap { it.standings }
                .find { it.team.teamId == match.homeTeamId }
            val awayStandings = standingsDescription.groups.flatMap { it.standings }
                .find { it.team.teamId == match.awayTeamId }
            // The name is the first letter of the first name, a dot, a space and the last name.
            // For example "Sam" and "Cole" give "S. Cole", and an empty first name gives ". Cole".
            return@map HomeEntity(
                HomeEntity.LayoutType.PRE_MATCH,
                HomePreMatchEntity(
                    match,
                    homeStandings,
                    awayStandings,
                    matchResponse.gameSponsorUrl,
                    HomePlayerEntity(
                        matchResponse.playerToWatch.playerId,
                        "${matchResponse.playerToWatch.playerFirstName.firstOrNull() ?: ""}. ${matchResponse.playerToWatch.playerLastName}",
                        player?.playerStat?.let {
                            // The stat shown depends on the configured key. Keys that getStatValue
                            // does not handle give 0.
                            getStatValue(
                                matchResponse.playerToWatch.playerStatKey, it
                            )
                        }.getAsInt(),
                        matchResponse.playerToWatch.playerStatKey,
                        player?.playerStat?.matches.getAsInt(),
                        matchResponse.playerToWatch.playerImage?.small ?: ""
                    ),
                    matchResponse.matchProgramUrl,
                    isContentEnabled
                )
            )
        }
    }

    private fun getMatch(matchResponse: MatchDescriptionEntity): Single<HomeEntity> {
        // A null match id is sent to getMatchDetail as an empty string.
        return optaRepository.getMatchDetail(matchResponse.matchId ?: "").flatMap { match ->
            if (match.isPreMatch) {
                // This error goes on to getMatchHeader's onErrorResumeNext, which turns it into
                // the pre-match layout with content enabled.
                Single.error(Throwable(PREMATCH_THROWABLE))
            } else {
                // Man of the match is requested only for finished matches; otherwise an empty
                // Optional keeps the zip at two sources. That request has no fallback, so its
                // failure sends the header to the pre-match layout.
                Singles.zip(
                    optaRepository.getStandings(
                        matchResponse.competitionEntity.id, matchResponse.competitionEntity.seasonId, null
                    ).onErrorReturn {
                        // This plays the same role as the pre-match fallback, so missing standings
                        // only leave the team entries null.
                        return@onErrorReturn SoccerStandingStageEntity("", "", emptyList())
                    },
                    if (match.isFinished) manOfMatchRepository.getPlayers(match.matchId) else Single.just(Optional.empty())
                ).map { (standings, manOfMatch) ->
                    return@map HomeEntity(
                        HomeEntity.LayoutType.MATCH,
                        HomeMatchEntity(
                            match,
                            getManOfMatch(
                                if (manOfMatch.isPresent && manOfMatch.get().matchId.isNotEmpty()) {
                                    // A present response with an empty match id is treated the
                                    // same as no man of the match.
                                    manOfMatch.get()
                                } else {
                                    null
                                }
                            ),
                            standings.groups.flatMap { it.standings }
                                .find { it.team.teamId == match.homeTeam.teamId },
                            standings.groups.flatMap { it.standings }
                                .find { it.team.teamId == match.awayTeam.teamId },
                            matchResponse.gameSponsorUrl,
                            matchResponse.mvpSponsorUrl,
                            matchResponse.showMatchReport,
                            matchResponse.liveAudioUrl
                        )
                    )
                }
            }
        }
    }

    /**
     * A null players list becomes an empty list, so the result never carries a null list. A null
     * response stays null.
     */
    private fun getManOfMatch(manOfMatch: ManOfMatchResponseEntity?): ManOfMatchResponseEntity? {
        return manOfMatch?.copy(players = manOfMatch.players ?: emptyList())
    }

    /**
     * Maps the chosen key to the matching field of the player's stats.
     */
    private fun getStatValue(playerStatKey: PlayerStatKey?, stat: PlayerStatEntity): Int {
        return when (playerStatKey) {
            PlayerStatKey.GOALS -> {
                stat.goals.goalsTotal
            }
            PlayerStatKey.GOAL_ASSISTS -> {
                stat.assists
            }
            PlayerStatKey.TOTAL_SHOTS -> {
                stat.shots.shotsTotal
            }
            PlayerStatKey.DUELS_WON -> {
                stat.duelsWon
            }
            PlayerStatKey.SAVES_MADE -> {
                stat.saves
            }
            else -> {
                // This branch covers a null key and any key not listed above.
                0
            }
        }
    }
}
