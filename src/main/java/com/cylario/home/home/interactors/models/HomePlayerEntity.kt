/*
 * Holds one player's value for a single stat, with the match count and an image.
 */
package com.cylario.home.home.interactors.models

import com.cylario.core.repositories.home.PlayerStatKey

data class HomePlayerEntity(
    val id: String,
    val name: String,
    val statValue: Int,
    val statKey: PlayerStatKey?,
    val totalMatches: Int,
    val playerImage: String
)
