/*
 * Holds a match's vote status and its players.
 */
package com.cylario.core.repositories.man_of_match

data class ManOfMatchResponseEntity(
    val id: String,
    val matchId: String,
    val status: String,
    val players: List<ManOfMatchPlayerEntity>
) {
    /**
     * Exact, case-sensitive comparison against "Live".
     */
    fun isLive() = status == "Live"
}
