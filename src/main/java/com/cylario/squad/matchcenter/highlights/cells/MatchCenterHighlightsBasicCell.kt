/*
 * Binds a one-player event row of the highlights list. The cell id joins the event id and type, so
 * events sharing an id but differing in type stay distinct.
 */
package com.cylario.squad.matchcenter.highlights.cells

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterHighlightsBasicItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * An event of one player: the time, the event's icon and the player on his team's side.
 */
class MatchCenterHighlightsBasicCell(data: MatchCenterHighlightsBasicUI) : Cell<MatchCenterHighlightsBasicUI>(
    "${data.event.eventId}_${data.event.type}", data, R.layout.match_center_highlights_basic_item
) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterHighlightsBasicItemBinding).apply {
            val name = data.event.player?.name.orEmpty()
            time.text = data.event.time
            icon.setImageResource(data.iconRes)
            // One side gets the name and the other is cleared, so a recycled row keeps no name
            // from an earlier event. A missing player shows as an empty name.
            homePlayer.text = if (data.event.isHome) name else ""
            awayPlayer.text = if (data.event.isHome) "" else name
        }
    }
}
