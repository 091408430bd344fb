package com.cylario.squad.manofthematch.cell

import androidx.core.view.isVisible
import com.cylario.squad.R
import com.cylario.squad.databinding.ManOfMatchPlayerItemBinding
import com.cylario.squad.manofthematch.models.ManOfMatchPlayerUi
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.loadRoundImg

/**
 * A candidate before the user has voted: photo, number, name and his match (minutes, goals,
 * assists).
 */
open class ManOfMatchPlayerCell(
    data: ManOfMatchPlayerUi,
    onClick: (ClickItem<ManOfMatchPlayerUi>) -> Unit
) : Cell<ManOfMatchPlayerUi>(data.id, data, R.layout.man_of_match_player_item, onClick) {

    // A row changes its look once the user has voted, even with the same player data.
    override fun areContentsTheSame(newItem: Cell<*>) =
        newItem.javaClass == javaClass && super.areContentsTheSame(newItem)

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as ManOfMatchPlayerItemBinding).apply {
            image.loadRoundImg(data.image, data.placeholder)
            number.text = data.number
            name.text = data.knownName.ifEmpty { "${data.firstName} ${data.lastName}" }
            stats.text = root.context.getString(R.string.motm_player_stats, data.minutes, data.goals, data.assists)
            percent.isVisible = false
            votedMark.isVisible = false
        }
    }
}
