/*
 * Draws a dark track over its whole bounds and a white thumb on top of it. Callers push new values
 * through updateScroll, which stores them and asks for a redraw.
 */
package com.cylario.media.video.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A horizontal scroll bar: a thumb of the given size at the given position, both fractions of the width. */
class VideoScrollIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint().apply { color = Color.DKGRAY }
    private val thumbPaint = Paint().apply { color = Color.WHITE }
    private var thumbSize = 1f
    private var position = 0f

    fun updateScroll(thumbSize: Float, position: Float) {
        // A NaN size, such as 0f/0f gives, falls back to a full-width thumb, and a NaN position
        // falls back to the start.
        this.thumbSize = if (thumbSize.isNaN()) 1f else thumbSize
        this.position = if (position.isNaN()) 0f else position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
        // Both values scale with the width and are not clamped. With width 200, position 0.25 and
        // size 0.5, the thumb spans x 50 to 150.
        val start = width * position
        canvas.drawRect(start, 0f, start + width * thumbSize, height.toFloat(), thumbPaint)
    }
}
