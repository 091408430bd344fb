/*
 * Builds each pager page by inflating the data-binding layout a subclass picks for its position,
 * binding that position's item, and adding the layout's root view to the container. That root is
 * also the object the pager uses to find the page again.
 */
package com.galvimex.components.adapter.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import com.galvimex.components.BR
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * Pager whose pages are data-binding layouts with the page's item bound to the `item` variable.
 */
abstract class BaseViewPagerBindingAdapter<T> : PagerAdapter() {

    /**
     * Null means no pages. The setter makes the pager reread the count, but pages already built
     * keep their bindings, because PagerAdapter by default reports each page unchanged.
     */
    var data: List<T>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** When true, a tap on a page reports the page's item to [itemClickListener]. */
    open val hasInnerClickListener: Boolean = false

    var itemClickListener: (ClickItem<T>) -> Unit = {}

    abstract fun getLayoutId(position: Int): Int

    fun getItem(position: Int): T = data!![position]

    override fun getCount() = data?.size ?: 0

    /**
     * The object returned by instantiateItem is the page's root view, so a page matches only
     * itself.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val bindings: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(container.context), getLayoutId(position), container, false)
        bindItem(bindings, position)
        bindings.executePendingBindings()
        if (hasInnerClickListener) {
            bindings.root.setOnClickListener {
                // The position is fixed when the page is built, but the item is read from data at
                // the moment of the tap.
                itemClickListener(ClickItem(it.context, BindableViewHolder(bindings), position, getItem(position)))
            }
        }
        container.addView(bindings.root)
        return bindings.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    open fun bindItem(bindings: ViewDataBinding, position: Int) {
        bindings.setVariable(BR.item, getItem(position))
    }
}
