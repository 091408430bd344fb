/*
 * A text view that draws a ring behind its centred label: a faint full circle plus an arc for the
 * stat's progress. The ring takes the text colour on every draw.
 */
package com.cylario.squad.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A stat's label inside a ring filled to its progress.
 */
class CircularStatInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val ring = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
    }

    var statValue: StatValue = StatValue("", 0f)
        set(value) {
            field = value
            text = value.valueLabel
            invalidate()
        }

    init {
        gravity = Gravity.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        ring.set(inset, inset, width - inset, height - inset)
        // The colour is set before the alpha because setting a colour replaces the alpha too.
        paint.color = currentTextColor
        paint.alpha = 60
        canvas.drawArc(ring, 0f, 360f, false, paint)
        paint.alpha = 255
        // The arc starts at the top and runs clockwise: progress 0.62 sweeps 223.2 degrees. Both
        // arcs are drawn before super.onDraw, so the text lies on top.
        canvas.drawArc(ring, -90f, 360f * statValue.progress, false, paint)
        super.onDraw(canvas)
    }
}
