package com.cylario.media.video.playlist.cells

import com.cylario.media.R
import com.cylario.media.video.common.VideoUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/** A video of the playlist; its playerContainer takes the player when it is the current one. */
class VideoPlaylistCell(data: VideoUI, click: (ClickItem<VideoUI>) -> Unit) :
    Cell<VideoUI>(data.id, data, R.layout.video_playlist_item, click)
