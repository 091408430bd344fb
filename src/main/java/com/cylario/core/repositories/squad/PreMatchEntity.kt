package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * The preview of a match that has not started.
 */
data class PreMatchEntity(
    val matchId: String?,
    val competitionId: String?,
    val homeTeamId: String?,
    val awayTeamId: String?
) : Serializable
