/*
 * A list cell with a fixed id and the common error layout. Each time it is bound, a click listener
 * on the retry view is set that calls the retry callback passed in.
 */
package com.galvimex.coreui.pagination.cells

import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.coreui.R
import com.galvimex.coreui.databinding.CommonIncludeErrorBinding

class ErrorCell(
    private val onRetryListener: () -> Unit
) : Cell<Unit>("error_cell_id", Unit, R.layout.common_include_error) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        (holder.bindings as CommonIncludeErrorBinding).retry.setOnClickListener { onRetryListener.invoke() }
    }
}
