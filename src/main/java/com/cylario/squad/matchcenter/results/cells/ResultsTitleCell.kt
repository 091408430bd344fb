/*
 * Binds a section title of the results list.
 */
package com.cylario.squad.matchcenter.results.cells

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterResultsTitleItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The title text is both the cell's id and its data, so two equal titles share an id.
 */
class ResultsTitleCell(title: String) : Cell<String>(title, title, R.layout.match_center_results_title_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterResultsTitleItemBinding).title.text = data
    }
}
