/*
 * Holds a player entity and a placeholder resource, and exposes flat display fields in which a
 * missing image or name becomes an empty string.
 */
package com.cylario.squad.players.list.models

import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.core.repositories.squad.players.PlayerPosition

data class PlayerItemUI(val player: PlayerEntity, val placeholder: Int) {
    val id: String = player.playerId
    val image: String = player.playerImage?.medium ?: ""
    val number: String = player.shirtNumber
    val firstName: String = player.firstName ?: ""
    val lastName: String = player.lastName ?: ""
    val playerPosition: PlayerPosition = player.positionType
    /**
     * This is true only when the shirt number is non-empty.
     */
    val isShirtExist: Boolean = number.isNotEmpty()
}
