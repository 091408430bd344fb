package com.cylario.core.repositories.squad

import com.cylario.core.repositories.home.HomeItemEntity
import java.io.Serializable
import java.util.Date

/**
 * A match of a calendar or a match detail. roundName is the title shown for the round and
 * roundTypeLabel the label of its type; attendance and officials come only with the match detail.
 */
data class MatchItem(
    val matchId: String,
    val competitionId: String,
    val competitionName: String,
    val homeTeam: Team,
    val awayTeam: Team,
    val events: List<EventItem>,
    val homeScore: Score,
    val awayScore: Score,
    val matchStatus: MatchStatus,
    val date: Date,
    val roundName: String,
    val roundTypeLabel: String?,
    val roundId: String?,
    val venueName: String,
    val venueId: String,
    val attendance: String?,
    val roundNumber: String?,
    val matchTime: MatchTime,
    val referee: String?,
    val assistantReferees: List<String>?,
    val isTba: Boolean
) : Serializable, HomeItemEntity {

    val isPreMatch: Boolean
        get() = matchStatus == MatchStatus.PRE_MATCH

    val isLive: Boolean
        get() = matchStatus == MatchStatus.LIVE

    val isFinished: Boolean
        get() = matchStatus == MatchStatus.FINISHED

    fun hasTeam(teamId: String?): Boolean = homeTeam.teamId == teamId || awayTeam.teamId == teamId

    /**
     * Whether the player plays in the home lineup; false while lineups are unknown.
     */
    fun isHome(playerRef: String?): Boolean = homeTeam.players.orEmpty().any { it.playerId == playerRef }

    fun isAway(playerRef: String?): Boolean = awayTeam.players.orEmpty().any { it.playerId == playerRef }
}
