/*
 * Turns a player position into the header text of its group in the players list, read from string
 * resources.
 */
package com.cylario.squad.players.list

import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.core.utils.ResourceProvider
import com.cylario.squad.R

/**
 * The header of a position's players, e.g. "Goalkeepers"; none for an unknown position.
 */
class PlayersPositionUiMapper(private val resourceProvider: ResourceProvider) {

    fun mapFrom(position: PlayerPosition): String = when (position) {
        PlayerPosition.GOALKEEPER -> resourceProvider.getString(R.string.squad_positions_goalkeepers)
        PlayerPosition.DEFENDER -> resourceProvider.getString(R.string.squad_positions_defenders)
        PlayerPosition.MIDFIELDER -> resourceProvider.getString(R.string.squad_positions_midfielders)
        PlayerPosition.FORWARD -> resourceProvider.getString(R.string.squad_positions_forwards)
        // UNKNOWN gives an empty header. The when has no else, so a new position constant won't
        // compile until it gets a branch here.
        PlayerPosition.UNKNOWN -> ""
    }
}
