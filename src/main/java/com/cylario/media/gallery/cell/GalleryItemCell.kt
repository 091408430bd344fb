package com.cylario.media.gallery.cell

import com.cylario.media.R
import com.cylario.media.gallery.models.GalleryUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/** A gallery row of a category list. */
class GalleryItemCell(data: GalleryUI, onClick: (ClickItem<GalleryUI>) -> Unit) :
    Cell<GalleryUI>(data.id, data, R.layout.media_list_item, onClick)
