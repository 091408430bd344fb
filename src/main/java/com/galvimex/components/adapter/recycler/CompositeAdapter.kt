/*
 * Shows a list of cells whose layout id doubles as the view type. A holder is created by the first
 * current cell with that layout. Each bind sets the cell's data as the item variable and then lets
 * the cell bind the rest. Lifecycle calls go to the cell at the holder's position, and the old
 * cells themselves decide the list diffs.
 */
package com.galvimex.components.adapter.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galvimex.components.BR
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/**
 * One adapter for any mix of cells: the cell's layout is the view type, the cell creates and binds
 * its holder, and the cell's data is bound to the layout's `item` variable.
 */
class CompositeAdapter(hasStableIds: Boolean = false) : ListAdapter<Cell<*>, BindableViewHolder>(DIFF) {

    init {
        setHasStableIds(hasStableIds)
    }

    public override fun getItem(position: Int): Cell<*> = super.getItem(position)

    override fun getItemViewType(position: Int) = getItem(position).layoutId

    /**
     * Mixes the layout id with the unique id's hash: layoutId 2 with a uniqueId hash of 5 gives
     * 31*2+5 = 67.
     */
    override fun getItemId(position: Int) = getItem(position).let { 31L * it.layoutId + it.uniqueId.hashCode() }

    /**
     * Throws when no current cell has that layout, so a view type must come from a cell still in
     * the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
        currentList.first { it.layoutId == viewType }
            .onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) =
        onBindViewHolder(holder, position, emptyList())

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int, payloads: List<Any>) {
        val cell = getItem(position)
        holder.bindings.setVariable(BR.item, cell.data)
        // A full bind runs when there is no payload or when the cell's partial bind returns false.
        if (payloads.isEmpty() || !cell.onBind(holder, position, payloads)) {
            cell.onBind(holder, position)
        }
        holder.bindings.executePendingBindings()
        // Null when the cell has no click listener, which clears any listener left on a reused
        // holder. The position is read at tap time.
        holder.itemView.setOnClickListener(cell.onClickListener?.let {
            { view -> cell.adapterClickListener(view.context, holder, holder.bindingAdapterPosition) }
        })
    }

    override fun onViewAttachedToWindow(holder: BindableViewHolder) = cellOf(holder) { onViewAttachedToWindow(holder) }

    override fun onViewDetachedFromWindow(holder: BindableViewHolder) = cellOf(holder) { onViewDetachedFromWindow(holder) }

    override fun onViewRecycled(holder: BindableViewHolder) = cellOf(holder) { onViewRecycled(holder) }

    private fun cellOf(holder: BindableViewHolder, block: Cell<*>.() -> Unit) {
        holder.bindingAdapterPosition.takeIf { it in 0 until itemCount }?.let { getItem(it).block() }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Cell<*>>() {
            override fun areItemsTheSame(oldItem: Cell<*>, newItem: Cell<*>) = oldItem.areItemsTheSame(newItem)
            override fun areContentsTheSame(oldItem: Cell<*>, newItem: Cell<*>) = oldItem.areContentsTheSame(newItem)
            override fun getChangePayload(oldItem: Cell<*>, newItem: Cell<*>) = oldItem.getChangePayload(newItem)
        }
    }
}
