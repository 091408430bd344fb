/*
 * Flattens a player entity into display values. A null name or image becomes an empty string, and
 * stats are passed through getAsInt and then printed as text.
 */
package com.cylario.squad.players.details.common.models

import androidx.annotation.DrawableRes

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.players.PlayerEntity
import com.cylario.squad.utils.getAsInt

data class PlayerHeaderDetailsUI(
    val player: PlayerEntity,
    @DrawableRes val placeholder: Int,
    val squadType: SquadType
) {
    val id = player.playerId
    val shirtNumber = player.shirtNumber
    val firstName = player.firstName ?: ""
    val lastName = player.lastName ?: ""
    val matches = getAsInt(player.playerStat?.matches).toString()
    val goals = getAsInt(player.playerStat?.goals?.goalsTotal).toString()
    val assists = getAsInt(player.playerStat?.assists).toString()
    val image = player.playerImage?.large ?: ""

    /**
     * Only the MEN squad type turns this flag on.
     */
    val isHeaderDataVisible = squadType == SquadType.MEN
    /**
     * False when the shirt number is an empty string.
     */
    val isShirtExist = shirtNumber.isNotEmpty()
}
