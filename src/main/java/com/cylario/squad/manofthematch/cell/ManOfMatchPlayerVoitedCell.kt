package com.cylario.squad.manofthematch.cell

import androidx.core.view.isVisible
import com.cylario.squad.databinding.ManOfMatchPlayerItemBinding
import com.cylario.squad.manofthematch.models.ManOfMatchPlayerUi
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * A candidate once the user has voted: the row also shows his share of the votes, and marks the
 * user's choice.
 */
class ManOfMatchPlayerVoitedCell(
    data: ManOfMatchPlayerUi,
    onClick: (ClickItem<ManOfMatchPlayerUi>) -> Unit
) : ManOfMatchPlayerCell(data, onClick) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as ManOfMatchPlayerItemBinding).apply {
            percent.text = "${data.player.percent}%"
            percent.isVisible = true
            votedMark.isVisible = data.isVoted
        }
    }
}
