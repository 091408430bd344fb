/*
 * Wraps a match-box list item in a recycler cell. On each bind it pushes the stored position into
 * the item's matchBoxContainer and wires the container's item-click, page-change and refresh
 * callbacks back to this cell's listener fields. The listener fields can be set on the cell before
 * or after binding.
 */
package com.cylario.home.home.cells

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.home.R
import com.cylario.home.databinding.HomeMatchboxListItemBinding
import com.cylario.home.home.models.HomeMatchBoxUi
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The uniqueId comes only from the layout resource id, so every instance of this cell has the same
 * id, whatever its data.
 */
internal class HomeMatchboxCell(data: HomeMatchBoxUi): Cell<HomeMatchBoxUi>(
    uniqueId = R.layout.home_matchbox_list_item.toString(),
    data = data,
    layoutId = R.layout.home_matchbox_list_item) {

    /**
     * Stays null until a caller sets it. It is copied to the container on each bind, so a change
     * after binding shows only after the next onBind.
     */
    var currentPosition: Int? = null
    var itemClickListener : (MatchItem) -> Unit = {}
    var refreshListener: () -> Unit = {}
    var pageChangeListener : (Int) -> Unit = {}

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        with(holder.bindings as HomeMatchboxListItemBinding) {
            matchBoxContainer.currentPosition = currentPosition
            // Each forwarding lambda reads the cell's listener property when it is invoked, not
            // when it is bound. A listener reassigned after binding is therefore still used.
            matchBoxContainer.itemClickListener = {
                itemClickListener(it)
            }
            matchBoxContainer.pageChangeListener = {
                pageChangeListener(it)
            }

            with(matchBoxContainer) {
                // This assignment replaces the itemClickListener set just above on the same
                // container.
                this.itemClickListener = {
                    this@HomeMatchboxCell.itemClickListener.invoke(it)
                }
                this.refreshListener = {
                    this@HomeMatchboxCell.refreshListener.invoke()
                }
            }
        }
    }
}
