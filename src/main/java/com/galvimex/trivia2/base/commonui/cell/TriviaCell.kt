package com.galvimex.trivia2.base.commonui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.originsdigital.compositeadapter.cell.Cell

/** A row of the trivia's lists. */
interface TriviaCell<T> : Cell<T> {

    object CellViewHolderFactory {
        /** A holder of the cell's layout, inflated into [group] without attaching it. */
        fun createViewHolder(cell: TriviaCell<*>, inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(inflater.inflate(cell.layoutId, group, false)) {}
    }
}
