package com.cylario.media.news.cells

import com.cylario.media.R
import com.cylario.media.news.models.NewsUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

/** A news row of a category list. */
class NewsItemCell(data: NewsUI, onClick: (ClickItem<NewsUI>) -> Unit) :
    Cell<NewsUI>(data.id, data, R.layout.media_list_item, onClick)
