/*
 * Describes a full-size loader cell whose appearance comes entirely from its layout and whose id
 * is taken from its LoaderEntity.
 */
package com.galvimex.trivia2.base.commonui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.trivia2.R
import com.galvimex.trivia2.base.commonui.entity.LoaderEntity
import com.originsdigital.compositeadapter.cell.Cell
import com.originsdigital.compositeadapter.decoration.ItemDecoration

data class CommonFullLoaderCell(
        override val data: LoaderEntity
) : TriviaCell<LoaderEntity> {
    override val decoration: ItemDecoration<out Cell<*>>? = null

    /**
     * Taken from data, so each loader cell carries the id of its own entity.
     */
    override val uniqueId: String = data.id

    /**
     * Binds nothing: the inflated layout is shown as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            group: ViewGroup,
            viewType: Int
    ) = TriviaCell.CellViewHolderFactory.createViewHolder(this, inflater, group)

    override val layoutId: Int = R.layout.trivia_common_full_loader_cell

    /**
     * Decoration is always null, so this equals data.hashCode() * 31; a data hash of 2 gives 62.
     */
    override fun hashCode(): Int = data.hashCode() * 31 + (decoration?.hashCode() ?: 0)

    override fun toString(): String = "TriviaCommonFullLoaderCell(data=$data, decoration=$decoration)"
}
