package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * The preview of a match that has not started: the match itself, each side's latest results
 * (e.g. "WDL", oldest first) and the earlier meetings of the two.
 */
data class PreMatchEntity(
    val matchId: String?,
    val competitionId: String?,
    val homeTeamId: String?,
    val awayTeamId: String?,
    val match: MatchItem,
    val homeForm: String?,
    val awayForm: String?,
    val previousMeetings: List<MatchItem>
) : Serializable
