package com.cylario.squad.rankings.calendar.cells

import com.cylario.squad.R
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * The squad's latest result: the score with the match report and match centre buttons.
 */
class MatchLastResultCell(match: RankingsMatchUI, onButtonClick: (ClickItem<RankingsMatchUI>) -> Unit) :
    Cell<RankingsMatchUI>(match.id, match, R.layout.match_last_result_list_item, onButtonClick)
