/*
 * Draws a titled two-sided stat. The title comes from the statTitle XML attribute, and statValue
 * fills a progress bar and two labels. isHomeMatch colours the bar gold or warm grey, and the
 * background always takes the other colour.
 */
package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.cylario.home.R
import com.cylario.home.databinding.HomeDoubleStatViewBinding
import com.cylario.squad.views.DoubleStatValue
import com.galvimex.kotlin.extensions.getColorInt

class HomeDoubleStatView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val bindings = HomeDoubleStatViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initializer bypasses the setter, so nothing is drawn from this default until the first
     * assignment.
     */
    var statValue = DoubleStatValue("", "", 0f, 0f)
        set(value) {
            field = value
            bindings.progress.setProgress(value.homeProgress)
            bindings.firstValue.setText(value.firstValueLabel)
            bindings.secondValue.setText(value.secondValueLabel)
        }

    /**
     * The same holds for the colours: this view applies none before isHomeMatch is first set, even
     * though it reads true.
     */
    var isHomeMatch = true
        set(value) {
            field = value
            bindings.progress.setProgressColor(getProgressColor(value))
            bindings.progress.setProgressbackgroundColor(getProgressColor(!value))
        }

    init {
        attrs?.let { handleAttrs(it) }
    }

    private fun handleAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeDoubleStatView)

        bindings.title.setText(typedArray.getString(R.styleable.HomeDoubleStatView_statTitle))

        // Recycled once the title has been read.
        typedArray.recycle()
    }

    private fun getProgressColor(isHomeMatch: Boolean) =
        if (isHomeMatch) {
            context.getColorInt(R.color.app_gold)
        } else {
            context.getColorInt(R.color.app_warm_grey)
        }
}
