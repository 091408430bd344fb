/*
 * Binds a section title of the line-ups list, with an optional divider.
 */
package com.cylario.squad.matchcenter.lineups

import androidx.core.view.isVisible
import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterLineupsTitleItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The id is the title's string resource id, so two titles using the same string would share an id.
 */
class MatchCenterLineupsTitleCell(data: MatchCenterLineupsTitleViewState) :
    Cell<MatchCenterLineupsTitleViewState>(data.titleId.toString(), data, R.layout.match_center_lineups_title_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterLineupsTitleItemBinding).apply {
            title.setText(data.titleId)
            // Divider visibility is set on every bind, so a recycled row never keeps the previous
            // title's divider.
            divider.isVisible = data.withDivider
        }
    }
}
