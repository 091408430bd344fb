/*
 * Binds a period title row of the highlights list.
 */
package com.cylario.squad.matchcenter.highlights.cells

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterHighlightsTitleItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The id is the title's string resource id as text, which is distinct per title because extra time
 * forms a single group.
 */
class MatchCenterHighlightsTitleCell(data: MatchCenterHighlightsTitleUI) :
    Cell<MatchCenterHighlightsTitleUI>(data.title.toString(), data, R.layout.match_center_highlights_title_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterHighlightsTitleItemBinding).title.setText(data.title)
    }
}
