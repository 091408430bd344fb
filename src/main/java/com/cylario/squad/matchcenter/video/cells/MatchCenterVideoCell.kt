/*
 * Video rows of the match centre, plus the shared binder bindMediaItem that news rows also use.
 * Both row kinds use one layout and differ only in data type and click callback.
 */
package com.cylario.squad.matchcenter.video.cells

import com.cylario.media.video.common.MediaInfoUi
import com.cylario.media.video.common.VideoUI
import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterMediaItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.loadImageWithPlaceholder

class MatchCenterVideoCell(data: VideoUI, onClick: (ClickItem<VideoUI>) -> Unit) :
    Cell<VideoUI>(data.id, data, R.layout.match_center_media_item, onClick) {

    override fun onBind(holder: BindableViewHolder, position: Int) = bindMediaItem(holder, data)
}

/**
 * A news or video row of the match centre: thumbnail, title and date.
 */
internal fun bindMediaItem(holder: BindableViewHolder, data: MediaInfoUi) {
    (holder.bindings as MatchCenterMediaItemBinding).apply {
        image.loadImageWithPlaceholder(data.thumbnail, R.drawable.placeholder_team)
        // Title and date are set on every bind, so a recycled row shows the current item's text.
        title.text = data.title
        date.text = data.date
    }
}
