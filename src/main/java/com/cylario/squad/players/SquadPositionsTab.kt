/*
 * Defines the position tabs, each pairing a title string resource with the player positions it
 * groups.
 */
package com.cylario.squad.players

import androidx.annotation.StringRes
import com.cylario.core.repositories.squad.players.PlayerPosition
import com.cylario.squad.R

enum class SquadPositionsTab(@StringRes val title: Int, val positions: List<PlayerPosition>) {
    /**
     * Takes every PlayerPosition value, so a position added to that enum is included here without
     * change.
     */
    ALL(
        R.string.squad_positions_all,
        PlayerPosition.values().toList()
    ),
    GOALKEEPERS(
        R.string.squad_positions_goalkeepers,
        listOf(PlayerPosition.GOALKEEPER)
    ),
    MIDFIELDERS(
        R.string.squad_positions_midfielders,
        listOf(PlayerPosition.MIDFIELDER)
    ),
    DEFENDERS(
        R.string.squad_positions_defenders,
        listOf(PlayerPosition.DEFENDER)
    ),
    FORWARDS(
        R.string.squad_positions_forwards,
        listOf(PlayerPosition.FORWARD)
    )
}
