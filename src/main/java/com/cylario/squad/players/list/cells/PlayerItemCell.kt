/*
 * A recycler cell for one player row, using the player id as its key and the player_list_item
 * layout. The base Cell receives the click listener.
 */
package com.cylario.squad.players.list.cells

import com.cylario.squad.R
import com.cylario.squad.databinding.PlayerListItemBinding
import com.cylario.squad.players.list.models.PlayerItemUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadImageWithPlaceholder

class PlayerItemCell(
    data: PlayerItemUI,
    clickListener: (ClickItem<PlayerItemUI>) -> Unit
) :
    Cell<PlayerItemUI>(
        data.id,
        data,
        R.layout.player_list_item,
        clickListener
    ) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        val bindings = holder.bindings as PlayerListItemBinding
        // This runs after the base binding and loads the player-type URL built from the medium
        // image, passing the placeholder resource along.
        bindings.imageView2.loadImageWithPlaceholder(data.image.getImageUrl(ImageType.PLAYER), data.placeholder)
    }
}
