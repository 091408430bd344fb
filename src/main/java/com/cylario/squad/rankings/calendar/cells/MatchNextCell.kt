package com.cylario.squad.rankings.calendar.cells

import com.cylario.squad.R
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * A match still to play (or postponed): date, time and the tickets button.
 */
class MatchNextCell(match: RankingsMatchUI, onClick: (ClickItem<RankingsMatchUI>) -> Unit) :
    Cell<RankingsMatchUI>(match.id, match, R.layout.match_next_list_item, onClick)
