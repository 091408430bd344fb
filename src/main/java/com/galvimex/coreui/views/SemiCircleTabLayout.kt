package com.galvimex.coreui.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Tabs whose selected tab is marked by an indicator rounded on top, standing on the bottom edge.
 */
class SemiCircleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    init {
        val radius = resources.displayMetrics.density * 8
        setSelectedTabIndicator(GradientDrawable().apply {
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        })
    }
}
