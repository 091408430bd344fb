/*
 * Binds one match event row by shifting its container inward on one side according to the team
 * flags, and hides the time view when the event has no minute.
 */
package com.cylario.squad.matchcenter.events.cells

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cylario.squad.R
import com.cylario.squad.databinding.ListItemMatchEventBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

class MatchEventCell(
    data: MatchEventUI
) : Cell<MatchEventUI>(
    data = data,
    layoutId = R.layout.list_item_match_event,
    uniqueId = data.event.matchId.orEmpty()
) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)

        // An away event gets the match_event_padding dimension as its start margin and a home
        // event gets it as its end margin. A row with neither flag gets padding_null on both
        // sides, and a row with both flags gets padding on both sides.
        val startMargin = if (data.isAway) {
            holder.context.resources.getDimension(R.dimen.match_event_padding)
        } else {
            holder.context.resources.getDimension(R.dimen.padding_null)
        }
        val endMargin = if (data.isHome) {
            holder.context.resources.getDimension(R.dimen.match_event_padding)
        } else {
            holder.context.resources.getDimension(R.dimen.padding_null)
        }

        // New params are built on every bind, so margins from a recycled row cannot carry over.
        // getDimension returns a float that toInt truncates, and the top and bottom margins are
        // fixed at 10 pixels.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(startMargin.toInt(), 10, endMargin.toInt(), 10)
        }

        (holder.bindings as ListItemMatchEventBinding).container.layoutParams = layoutParams
        (holder.bindings as ListItemMatchEventBinding).time.visibility =
            if (data.event.minute.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
