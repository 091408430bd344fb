// Stand-in for the view-binding helper of an outside composite RecyclerView adapter library (not served on
// Maven Central), written from this tree's callers.
package com.originsdigital.compositeadapter.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.originsdigital.compositeadapter.R

/** Keeps [binding] on the holder's item view, where cells read it back by R.id.composite_adapter_viewbinding_tag. */
fun RecyclerView.ViewHolder.setViewBinding(binding: ViewBinding) {
    itemView.setTag(R.id.composite_adapter_viewbinding_tag, binding)
}
