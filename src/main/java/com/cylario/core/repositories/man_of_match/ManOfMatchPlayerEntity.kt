/*
 * Describes one voted player, with a vote count, a percentage kept as a string and an optional
 * linked PlayerEntity, as a serializable value.
 */
package com.cylario.core.repositories.man_of_match

import com.cylario.core.repositories.squad.players.PlayerEntity

import java.io.Serializable

data class ManOfMatchPlayerEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val knownName: String,
    val votes: Int,
    val percent: String,
    val motmId: String,
    val providerId: String,
    val number: String,
    val playerEntity: PlayerEntity? = null,
    val smallImage: String?,
    val mediumImage: String?
) : Serializable
