package com.cylario.squad.matchcenter.flow.models

/**
 * The values of a [MatchUi], as MatchUiMapper fills them.
 */
data class MatchUiModel(
    override val id: String,
    override val isPreMatch: Boolean,
    override val isLive: Boolean,
    override val homeTeamName: String?,
    override val awayTeamName: String?,
    override val homeTeamShortName: String?,
    override val awayTeamShortName: String?,
    override val homeTeamLogo: String?,
    override val awayTeamLogo: String?,
    override val homeScore: String,
    override val awayScore: String,
    override val isHomeTeamWon: Boolean,
    override val isAwayTeamWon: Boolean,
    override val isPenaltyVisible: Boolean,
    override val penaltyScore: String?,
    override val matchMinute: String?,
    override val date: String?,
    override val time: String?,
    override val competitionInfo: String?,
    override val venue: String?
) : MatchUi
