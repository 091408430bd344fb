package com.cylario.media.video.main.cells

import androidx.annotation.LayoutRes
import com.cylario.media.video.main.models.MainVideoUI
import com.galvimex.components.adapter.recycler.data.Cell

/** A row of the videos screen. */
open class MainVideoCell(data: MainVideoUI, @LayoutRes layoutId: Int) : Cell<MainVideoUI>(data.id, data, layoutId)
