/*
 * Renders two news items side by side in one list cell and forwards a tap on either half to a
 * single callback with that half's news entity.
 */
package com.cylario.home.home.cells

import android.view.View
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.home.R
import com.cylario.home.databinding.HomeDoubleNewsListItemBinding
import com.cylario.home.home.models.DoubleNewsUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The cell key combines the ids of both items, so the pair is identified by its two entries
 * together.
 */
class DoubleNewsCell(data: DoubleNewsUI) : Cell<DoubleNewsUI>(
    data.first.id + data.second.id,
    data,
    R.layout.home_double_news_list_item
) {

    /**
     * This defaults to a no-op. It is read when a tap happens, not at bind time, so assigning it
     * after onBind still takes effect.
     */
    var clickListener: (NewsEntity) -> Unit = { }
    /**
     * The listener is built once per cell on first use and shared by both halves. It tells them
     * apart by view id and ignores taps from any other view.
     */
    private val viewClickListener by lazy {
        View.OnClickListener { v ->
            when (v?.id) {
                R.id.first -> clickListener.invoke(data.first.entity)
                R.id.second -> clickListener.invoke(data.second.entity)
            }
        }
    }

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as HomeDoubleNewsListItemBinding).run {
            first.setOnClickListener(viewClickListener)
            second.setOnClickListener(viewClickListener)
        }
    }
}
