/*
 * Binds one MatchUi row, switching between a pre-match layout and a played-match layout.
 */
package com.cylario.squad.matchcenter.results.cells

import androidx.core.view.isInvisible
import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterResultsListItemBinding
import com.cylario.squad.matchcenter.flow.models.MatchUi
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

class ResultCell(data: MatchUi) : Cell<MatchUi>(
    data.id, data, R.layout.match_center_results_list_item
) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as MatchCenterResultsListItemBinding).apply {
            with(data) {
                // Before the match, the score and minute are hidden and the date and time are
                // shown; afterwards it is the reverse. isInvisible keeps each hidden view's space,
                // and this@apply makes date and time refer to the binding's views rather than to
                // members of data.
                scoreView.isInvisible = isPreMatch
                minute.isInvisible = isPreMatch
                this@apply.date.isInvisible = !isPreMatch
                this@apply.time.isInvisible = !isPreMatch
            }
        }
    }
}
