/*
 * Holds a featured player's names, id, and an optional stat key and image.
 */
package com.cylario.core.repositories.squad.players

import com.cylario.core.repositories.home.PlayerStatKey

data class PlayerToWatchEntity(
    val playerFirstName: String,
    val playerLastName: String,
    val playerId: String,
    val playerStatKey: PlayerStatKey?,
    val playerImage: PlayerImageEntity?
)
