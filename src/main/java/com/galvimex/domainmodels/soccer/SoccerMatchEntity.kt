package com.galvimex.domainmodels.soccer

import java.util.Date

/**
 * A soccer match as a feed gives it. isTba marks a kickoff time still to be announced.
 */
data class SoccerMatchEntity(
    val matchId: String,
    val homeTeam: SoccerTeamEntity,
    val awayTeam: SoccerTeamEntity,
    val matchInfo: MatchInfo,
    val matchStatus: MatchStatusEntity,
    val isTba: Boolean,
    val date: Date,
    val matchTime: MatchTime
) {

    /**
     * score and penaltyScore are null before they exist.
     */
    data class MatchInfo(
        val score: Score?,
        val penaltyScore: Score?,
        val round: Round,
        val venue: Venue?
    )

    data class Score(val homeScore: Int?, val awayScore: Int?)

    data class Round(
        val roundType: String?,
        val roundName: String?,
        val roundNumber: String?,
        val roundId: String?
    )

    data class Venue(val id: String?, val name: String?)

    data class MatchTime(
        val status: SoccerMatchTimeStatus,
        val mainMinutesValue: Int,
        val additionalMinutesValue: Int?
    )
}
