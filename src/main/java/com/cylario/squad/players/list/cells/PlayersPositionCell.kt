package com.cylario.squad.players.list.cells

import com.cylario.squad.R
import com.galvimex.components.adapter.recycler.data.Cell

/**
 * A position's header in the players list.
 */
class PlayersPositionCell(title: String) : Cell<String>(title, title, R.layout.players_position_list_item)
