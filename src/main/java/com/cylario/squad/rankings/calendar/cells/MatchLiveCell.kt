/*
 * A list cell for a live match that shows or hides the match centre button after the default
 * binding.
 */
package com.cylario.squad.rankings.calendar.cells

import androidx.core.view.isVisible
import com.cylario.squad.R
import com.cylario.squad.databinding.MatchLiveListItemBinding
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * A match being played: the score, the minute and, for squads with a match centre, its button.
 */
class MatchLiveCell(
    match: RankingsMatchUI,
    private val ticketsVisible: Boolean,
    onButtonClick: (ClickItem<RankingsMatchUI>) -> Unit
) : Cell<RankingsMatchUI>(match.id, match, R.layout.match_live_list_item, onButtonClick) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        // Base binding runs first and this visibility is set after it, so the row ends with this
        // value (hidden means GONE). The cast needs bindings from match_live_list_item.
        super.onBind(holder, position)
        (holder.bindings as MatchLiveListItemBinding).matchCenterButton.isVisible = ticketsVisible
    }
}
