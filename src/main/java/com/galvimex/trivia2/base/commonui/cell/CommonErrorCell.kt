/*
 * Renders an ErrorEntity's message as a list cell whose whole layout is a single text view,
 * reusing the view binding cached on the item view across binds.
 */
package com.galvimex.trivia2.base.commonui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.trivia2.R
import com.galvimex.trivia2.databinding.CommonErrorCellBinding
import com.galvimex.trivia2.shared.features.base.gaba.entity.ErrorEntity
import com.originsdigital.compositeadapter.cell.Cell
import com.originsdigital.compositeadapter.cell.ClickItem
import com.originsdigital.compositeadapter.decoration.ItemDecoration
import com.originsdigital.compositeadapter.utils.setViewBinding
import com.originsdigital.compositeadapter.R as CompositeAdapterR

data class CommonErrorCell(
        override val data: ErrorEntity,
        override val decoration: ItemDecoration<out Cell<*>>? = null,
        override val onClickListener: ((ClickItem<ErrorEntity>) -> Unit)? = null
) : TriviaCell<ErrorEntity> {
    /**
     * A constant, so every CommonErrorCell instance reports the same id whatever message it
     * carries.
     */
    override val uniqueId = "QuizzesError"
    override val layoutId = R.layout.trivia_common_error_cell
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it
        val tag = holder.itemView.getTag(CompositeAdapterR.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            // The layout root must itself be an AppCompatTextView; any other root throws a
            // ClassCastException here.
            val view = holder.itemView as AppCompatTextView
            // The same view is passed as both the root and the error field, then cached so the
            // next bind on this holder takes the else branch.
            CommonErrorCellBinding(view, view).also { holder.setViewBinding(it) }
        } else {
            tag as CommonErrorCellBinding
        }

        binding.error.text = data.message.getString(binding.error.context)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup, viewType: Int) = TriviaCell.CellViewHolderFactory.createViewHolder(this, inflater, group)

    /**
     * Folds uniqueId hash u, message hash m, decoration hash d and listener hash c as ((m + 31u) *
     * 31 + d) * 31 + c, using 0 for a null decoration or listener.
     */
    override fun hashCode(): Int {
        var result = uniqueId.hashCode()
        result = (data.message.hashCode() + result * 31) * 31
        result = (result + (decoration?.hashCode() ?: 0)) * 31
        return result + (onClickListener?.hashCode() ?: 0)
    }

    override fun toString(): String =
            "TriviaCommonErrorCell(uniqueId=$uniqueId, data=$data, decoration=$decoration, onClickListener=$onClickListener)"
}
