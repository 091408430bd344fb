package com.cylario.squad.rankings.calendar.cells

import com.cylario.squad.R
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * A past match: its date and score.
 */
class MatchResultCell(match: RankingsMatchUI, onButtonClick: (ClickItem<RankingsMatchUI>) -> Unit) :
    Cell<RankingsMatchUI>(match.id, match, R.layout.match_result_list_item, onButtonClick)
