package com.cylario.media.video.category.cells

import com.cylario.media.R
import com.cylario.media.video.common.VideoUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/** A video of a category's carousel. */
class MainVideoCarouselCell(data: VideoUI, click: (ClickItem<VideoUI>) -> Unit) :
    Cell<VideoUI>(data.id, data, R.layout.main_video_carousel_item, click)
