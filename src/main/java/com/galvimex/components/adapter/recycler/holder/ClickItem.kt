/*
 * Bundles click context, holder, position and item, and only this module can construct it.
 */
package com.galvimex.components.adapter.recycler.holder

import android.content.Context

class ClickItem<T> internal constructor(val context: Context, val holder: BindableViewHolder, val position: Int, val item: T)
