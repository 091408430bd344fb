/*
 * Shows the top home list item. General taps go to the click handler passed to the base Cell, and
 * taps on the arrow-down view go to the optional arrowClickListener.
 */
package com.cylario.home.home.cells

import com.cylario.home.R
import com.cylario.home.databinding.HomeTopListItemBinding
import com.cylario.home.home.models.HomeUI
import com.cylario.home.home.models.TopHomeUi
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

class TopHomeCell(
    data: TopHomeUi,
    clickListener: (ClickItem<HomeUI>) -> Unit
    ): Cell<HomeUI>(
    uniqueId = "top_cell_id",
    data = data,
    layoutId = R.layout.home_top_list_item,
    onClickListener = clickListener),
    CellBottomArrowable {
    /**
     * Null by default. It is looked up on each tap, so it can be set after binding.
     */
    override var arrowClickListener: (() -> Unit)? = null

    /**
     * Identity depends only on the fixed id "top_cell_id", which HomePreMatchCell shares.
     */
    override fun areItemsTheSame(newItem: Cell<*>): Boolean {
        return uniqueId == newItem.uniqueId
    }

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        with(holder.bindings as HomeTopListItemBinding) {
            arrowDown.setOnClickListener {
                arrowClickListener?.invoke()
            }
        }
    }
}
