/*
 * A single-line name-and-value statistic, inflated from its binding into this LinearLayout.
 */
package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cylario.home.databinding.HorizontalTextStatViewBinding

/**
 * A statistic on one line: its name, then its value.
 */
class HorizontalTextStatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val bindings = HorizontalTextStatViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null title or value clears that text.
     */
    fun setStat(title: CharSequence?, value: CharSequence?) {
        bindings.title.text = title
        bindings.valueTitle.text = value
    }
}
