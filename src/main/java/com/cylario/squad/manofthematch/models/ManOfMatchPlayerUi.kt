/*
 * Merges a voting player entity with that player's optional match stats and an isVoted flag into
 * one serializable item for the man-of-the-match pick list.
 */
package com.cylario.squad.manofthematch.models

import com.cylario.core.repositories.man_of_match.ManOfMatchPlayerEntity
import com.cylario.core.repositories.squad.PlayerItem
import com.cylario.squad.R
import java.io.Serializable

data class ManOfMatchPlayerUi(
    val matchId: String,
    val player: ManOfMatchPlayerEntity,
    val matchPlayer: PlayerItem?,
    val isVoted: Boolean
) : Serializable {

    val id = player.id
    val image = player.mediumImage ?: ""
    /**
     * Without match stats the shirt number is an empty string and minutes, goals and assists fall
     * back to zero.
     */
    val number = matchPlayer?.shirtNumber ?: ""
    val firstName = player.firstName
    val lastName = player.lastName
    val knownName = player.knownName
    val minutes = matchPlayer?.minutesPlayed ?: 0
    val goals = matchPlayer?.goals ?: 0
    val assists = matchPlayer?.assists ?: 0
    val placeholder = R.drawable.player_placeholder_medium
}
