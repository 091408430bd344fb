/*
 * Shows a List of Cell items in a RecyclerView inside the content fragment's container.
 * createContentView builds a RecyclerContentView and wires it with the fragment's
 * CompositeAdapter, a vertical LinearLayoutManager and the swipe-refresh switch. Each new data
 * list goes to the adapter through submitList.
 */
package com.galvimex.coreui.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.views2.content.BaseRecyclerContentView
import com.galvimex.components.views2.content.IRecyclerContentView
import com.galvimex.coreui.views.RecyclerContentView

abstract class BaseTypedRecyclerFragment<T : Cell<*>> : BaseContentFragment<List<T>>() {

    open val adapter: CompositeAdapter = CompositeAdapter(true)

    /**
     * The container's content view must be a BaseRecyclerContentView, or this cast throws
     * ClassCastException.
     */
    public override val contentView: BaseRecyclerContentView
        get() = super.contentView as BaseRecyclerContentView

    override fun createContentView(context: Context): BaseRecyclerContentView {
        return RecyclerContentView(context).also {
            initRecycler(it)
        }
    }

    override fun onDataChanged(data: List<T>?) {
        adapter.submitList(data)
    }

    protected open fun initRecycler(contentView: IRecyclerContentView) {
        contentView.contentRecyclerView.adapter = adapter
        contentView.contentRecyclerView.layoutManager = LinearLayoutManager(context)
        contentView.contentRefreshLayout?.isEnabled = isSwipeRefreshEnabled()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter field outlives the view, so it is detached here from the destroyed view's
        // RecyclerView.
        contentView.contentRecyclerView.adapter = null
    }

    open fun isSwipeRefreshEnabled(): Boolean = true
}
