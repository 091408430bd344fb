package com.cylario.media.video.category.cells

import com.cylario.media.R
import com.cylario.media.video.common.VideoUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/** A video row of a category list. */
class VideoCell(data: VideoUI, click: (ClickItem<VideoUI>) -> Unit) :
    Cell<VideoUI>(data.id, data, R.layout.media_list_item, click)
