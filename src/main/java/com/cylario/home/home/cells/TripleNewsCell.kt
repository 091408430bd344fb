/*
 * Shows three news items in one row and reports which NewsEntity was tapped. One shared
 * View.OnClickListener is attached to all three views. It chooses the entity from the tapped
 * view's resource id and hands it to the replaceable clickListener field.
 */
package com.cylario.home.home.cells

import android.view.View
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.home.R
import com.cylario.home.databinding.HomeTripleNewsListItemBinding
import com.cylario.home.home.models.TripleNewsUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * The id joins the three news ids with no separator. For example, ids "a", "b" and "c" give "abc".
 */
internal class TripleNewsCell(data: TripleNewsUI): Cell<TripleNewsUI>(
    uniqueId = data.first.id + data.second.id + data.third.id,
    data = data,
    layoutId = R.layout.home_triple_news_list_item) {

    // Shared by the three news views; picks the news item by the clicked view's id
    private val viewClickListener = View.OnClickListener { view ->
        when(view.id) {
            R.id.first -> clickListener(data.first.entity)
            R.id.second -> clickListener(data.second.entity)
            R.id.third -> clickListener(data.third.entity)
        }
    }

    /**
     * The shared listener reads this property at click time. That is why it may be declared after
     * viewClickListener and replaced after binding.
     */
    var clickListener : (NewsEntity) -> Unit = {}

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)

        with(holder.bindings as HomeTripleNewsListItemBinding) {
            // The same listener instance is reused on every bind, so rebinding creates no new
            // listener objects.
            first.setOnClickListener(viewClickListener)
            second.setOnClickListener(viewClickListener)
            third.setOnClickListener(viewClickListener)
        }
    }
}
