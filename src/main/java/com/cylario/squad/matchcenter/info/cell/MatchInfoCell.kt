/*
 * Binds the match info card by pairing each text view with its MatchInfoUI field.
 */
package com.cylario.squad.matchcenter.info.cell

import androidx.core.view.isGone
import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterInfoItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The match's stadium and officials; a row without a value is hidden.
 */
class MatchInfoCell(data: MatchInfoUI) : Cell<MatchInfoUI>(data.id, data, R.layout.match_center_info_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as MatchCenterInfoItemBinding).apply {
            // The pairs let one loop set both text and visibility, so a new row needs a new pair
            // here.
            listOf(
                stadiumName to data.stadiumName,
                attendance to data.attendance,
                refereeName to data.refereeName,
                linesmen1 to data.linesmen1,
                linesmen2 to data.linesmen2,
                fourthRef to data.fourthRef,
                goalRef to data.goalRef
            ).forEach { (view, value) ->
                view.text = value
                (view.parent as android.view.View).isGone = value.isEmpty()
            }
        }
    }
}
