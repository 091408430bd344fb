/*
 * Wraps a data-binding object as a RecyclerView holder whose item view is the binding's root.
 * create inflates a layout into that binding.
 */
package com.galvimex.components.adapter.recycler.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindableViewHolder(val bindings: ViewDataBinding) : RecyclerView.ViewHolder(bindings.root) {
    companion object {
        fun create(inflater: LayoutInflater, layoutResId: Int, parent: ViewGroup): BindableViewHolder {
            // attachToParent is false because RecyclerView attaches the view itself, while parent
            // still supplies the layout params.
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutResId, parent, false)
            return BindableViewHolder(binding)
        }
    }

    val context: Context
        get() = itemView.context
}
