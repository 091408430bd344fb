/*
 * Associates one match id string with a single MatchStatus value.
 */
package com.cylario.core.repositories.squad

data class MatchResultEntity(
    val matchId: String,
    val matchStatus: MatchStatus
)
