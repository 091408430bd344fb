package com.cylario.home.home.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A bar split between the two teams of a statistic: the home share (0..1) from the left in the
 * progress colour, the rest in the background colour.
 */
class HomeStatProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    private val progressPaint = Paint().apply { color = Color.WHITE }
    private val backgroundPaint = Paint().apply { color = Color.GRAY }

    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressbackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val split = width * progress
        canvas.drawRect(0f, 0f, split, height.toFloat(), progressPaint)
        canvas.drawRect(split, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
    }
}
