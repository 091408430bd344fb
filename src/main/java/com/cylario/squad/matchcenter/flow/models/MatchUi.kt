package com.cylario.squad.matchcenter.flow.models

/**
 * A match as the screens show it: teams, score, minute, date and competition, all as text.
 */
interface MatchUi {
    val id: String
    val isPreMatch: Boolean
    val isLive: Boolean
    val homeTeamName: String?
    val awayTeamName: String?
    val homeTeamShortName: String?
    val awayTeamShortName: String?
    val homeTeamLogo: String?
    val awayTeamLogo: String?
    val homeScore: String
    val awayScore: String
    val isHomeTeamWon: Boolean
    val isAwayTeamWon: Boolean
    val isPenaltyVisible: Boolean
    val penaltyScore: String?
    val matchMinute: String?
    val date: String?
    val time: String?
    val competitionInfo: String?
    val venue: String?
}
