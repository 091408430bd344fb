/*
 * Binds a substitution row of the highlights list, keyed by event id and type like the basic row.
 */
package com.cylario.squad.matchcenter.highlights.cells

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterHighlightsSubItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * A substitution: the time, and the players coming on and going off on their team's side.
 */
class MatchCenterHighlightsSubCell(data: MatchCenterHighlightsSubUI) : Cell<MatchCenterHighlightsSubUI>(
    "${data.event.eventId}_${data.event.type}", data, R.layout.match_center_highlights_sub_item
) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterHighlightsSubItemBinding).apply {
            time.text = data.event.time
            playerIn.text = data.event.player?.name
            playerOut.text = data.event.playerOut?.name
            // Home names align to the start and away names to the end. Alignment is set on every
            // bind so recycled rows don't keep the last one; a null player leaves the text empty.
            val gravity = if (data.event.isHome) android.view.Gravity.START else android.view.Gravity.END
            playerIn.gravity = gravity
            playerOut.gravity = gravity
        }
    }
}
