/*
 * Binds a pre-match list item whose arrow, player background, preview and program views each
 * forward a click to a matching listener field on the cell. Clicks carry data taken from the
 * cell's data (the player's id or the prematch entity) at the time of the click. The cell uses the
 * fixed id "top_cell_id", the same one TopHomeCell uses.
 */
package com.cylario.home.home.cells

import com.cylario.core.repositories.squad.PreMatchEntity
import com.cylario.home.R
import com.cylario.home.databinding.HomePreMatchListItemBinding
import com.cylario.home.home.models.HomePreMatchDataUi
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

internal class HomePreMatchCell(data: HomePreMatchDataUi): Cell<HomePreMatchDataUi>(
    uniqueId = "top_cell_id",
    data = data,
    layoutId = R.layout.home_pre_match_list_item),
    CellBottomArrowable {

    /**
     * Null by default, in which case a tap on the arrow does nothing.
     */
    override var arrowClickListener: (() -> Unit)? = null

    var playerClickListener : (String) -> Unit = {}
    var previewClickListener: (PreMatchEntity) -> Unit = {}
    var programClickListener: () -> Unit = {}

    /**
     * Compares only uniqueId. This returns true for any cell whose id is "top_cell_id", and that
     * includes TopHomeCell.
     */
    override fun areItemsTheSame(newItem: Cell<*>): Boolean {
        return uniqueId == newItem.uniqueId
    }

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        with(holder.bindings as HomePreMatchListItemBinding) {
            arrowDown.setOnClickListener {
                arrowClickListener?.invoke()
            }

            player.playerBackground.setOnClickListener {
                // Reads data.match.item.player.id on each tap, not once at bind time.
                playerClickListener(data.match.item.player.id)
            }

            preview.setOnClickListener {
                previewClickListener(data.match.item.prematch)
            }

            program.setOnClickListener {
                programClickListener()
            }
        }
    }
}
