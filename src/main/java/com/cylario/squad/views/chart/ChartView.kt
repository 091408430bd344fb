/*
 * Draws a ring of coloured arcs from a list of values. Setting values redraws the ring, and each
 * value's share of the sum sets its arc length.
 */
package com.cylario.squad.views.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * A ring chart: each value takes its share of the ring, in list order from the top.
 */
class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val ring = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
    }

    var values: List<ChartValue> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = values.sumOf { it.value.toDouble() }.toFloat()
        // An empty list, or values summing to zero or less, draws nothing; this also avoids
        // dividing by zero.
        if (total <= 0f) return
        // Insetting by half the stroke width keeps the thick stroke inside the view's bounds.
        val inset = paint.strokeWidth / 2
        ring.set(inset, inset, width - inset, height - inset)
        var start = -90f
        values.forEach {
            // Each arc starts where the previous one ended, from the top: values 1, 1 and 2 sum to
            // 4 and sweep 90, 90 and 180 degrees.
            val sweep = 360f * it.value / total
            paint.color = ContextCompat.getColor(context, it.color)
            canvas.drawArc(ring, start, sweep, false, paint)
            start += sweep
        }
    }
}
