/*
 * Feeds a RecyclerView from a list of self-rendering cells: each cell's layout id serves as its
 * view type, and a row's tap goes to its cell's optional listener.
 */
package com.cylario.home.trivia

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.originsdigital.compositeadapter.cell.Cell
import com.originsdigital.compositeadapter.cell.ClickItem

/** Shows the trivia's cells: each makes and binds its own holder; a tap goes to the cell's listener. */
class TriviaCellsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list redraws every row at once, with no diffing, so any change rebinds
     * everything.
     */
    var cells: List<Cell<*>> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = cells.size

    override fun getItemViewType(position: Int) = cells[position].layoutId

    /**
     * viewType is a layout id from getItemViewType, so the first cell with that id builds the
     * holder; cells sharing a layout id must make interchangeable holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        cells.first { it.layoutId == viewType }.onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = cells[position]
        cell.onBindViewHolder(holder, position)
        // Set on every bind, null included when the cell has no listener, so a recycled holder
        // never keeps the previous cell's listener.
        holder.itemView.setOnClickListener(cell.clickListener())
    }

    private fun <T> Cell<T>.clickListener() = onClickListener?.let { listener -> View.OnClickListener { listener(ClickItem()) } }
}
