package com.cylario.core.repositories.squad.players

import java.io.Serializable

/**
 * A squad player. The content service gives name, image, biography and store link; the stats feed
 * gives playerStat and teamStat. systemName is the content item's name.
 */
data class PlayerEntity(
    val playerId: String,
    val shirtNumber: String,
    val firstName: String?,
    val lastName: String?,
    val systemName: String?,
    val playerStat: PlayerStatEntity?,
    val teamStat: TeamStatEntity?,
    val playerBiography: PlayerBiographyEntity?,
    val positionType: PlayerPosition,
    val storeUrl: String?,
    val playerImage: PlayerImageEntity?
) : Serializable
