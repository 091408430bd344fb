/*
 * Shows an ErrorEntity's message in a full-size error layout whose root is a single text view,
 * with no decoration and an optional click listener; the view binding is built on first bind and
 * cached on the item view.
 */
package com.galvimex.trivia2.base.commonui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.trivia2.R
import com.galvimex.trivia2.databinding.CommonFullErrorCellBinding
import com.galvimex.trivia2.shared.features.base.gaba.entity.ErrorEntity
import com.originsdigital.compositeadapter.cell.Cell
import com.originsdigital.compositeadapter.cell.ClickItem
import com.originsdigital.compositeadapter.decoration.ItemDecoration
import com.originsdigital.compositeadapter.utils.setViewBinding
import com.originsdigital.compositeadapter.R as CompositeAdapterR

data class CommonFullErrorCell(
        override val data: ErrorEntity,
        override val onClickListener: ((ClickItem<ErrorEntity>) -> Unit)? = null
) : TriviaCell<ErrorEntity> {

    /**
     * Fixed to null and not a constructor parameter, so callers cannot attach a decoration to this
     * cell.
     */
    override val decoration: ItemDecoration<out Cell<*>>? = null

    /**
     * Shared by every instance, whatever error is shown.
     */
    override val uniqueId = "TriviaCommonFullErrorCell"

    override val layoutId = R.layout.trivia_common_full_error_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it
        val tag = holder.itemView.getTag(CompositeAdapterR.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            // Fails with ClassCastException unless the inflated layout root is an
            // AppCompatTextView.
            val view = holder.itemView as AppCompatTextView
            CommonFullErrorCellBinding(view, view).also { holder.setViewBinding(it) }
        } else {
            tag as CommonFullErrorCellBinding
        }
        binding.error.text = data.message.getString(binding.error.context)
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            group: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return TriviaCell.CellViewHolderFactory.createViewHolder(this, inflater, group)
    }

    override fun hashCode(): Int {
        // With decoration always null this reduces to m * 961 + c, for message hash m and listener
        // hash c (0 when there is no listener); for example, m = 1 and c = 0 gives 961.
        var result = data.message.hashCode() * 31
        result = (result + (decoration?.hashCode() ?: 0)) * 31
        return result + (onClickListener?.hashCode() ?: 0)
    }

    override fun toString(): String =
            "TriviaCommonFullErrorCell(data=$data, decoration=$decoration, onClickListener=$onClickListener)"
}
