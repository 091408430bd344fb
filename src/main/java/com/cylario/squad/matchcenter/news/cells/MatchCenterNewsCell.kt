/*
 * A news row of the match centre. It shares the media layout and binder with the video rows and
 * passes clicks to the given callback.
 */
package com.cylario.squad.matchcenter.news.cells

import com.cylario.media.news.models.NewsUI
import com.cylario.squad.R
import com.cylario.squad.matchcenter.video.cells.bindMediaItem
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

class MatchCenterNewsCell(data: NewsUI, onClick: (ClickItem<NewsUI>) -> Unit) :
    Cell<NewsUI>(data.id, data, R.layout.match_center_media_item, onClick) {

    /**
     * Binding is delegated to bindMediaItem from the video cells, so a change there changes news
     * rows too.
     */
    override fun onBind(holder: BindableViewHolder, position: Int) = bindMediaItem(holder, data)
}
