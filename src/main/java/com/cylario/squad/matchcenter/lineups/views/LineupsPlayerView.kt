/*
 * Shows one player as a shirt-number badge, tinted by its caller and capped at 24dp, centered in a
 * vertical layout.
 */
package com.cylario.squad.matchcenter.lineups.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import com.cylario.core.repositories.squad.PlayerItem
import com.galvimex.kotlin.extensions.dpToPx

class LineupsPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Unlike the other setters here, this one refreshes even when the same player is set again.
     */
    var player: PlayerItem? = null
            set(value) {
                field = value
                updateUI()
            }

    private val numberView = LineupsNumberView(context).apply {
        val size = context.dpToPx(24f).toInt()
        maxWidth = size
        maxHeight = size
    }

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // Height 0 with weight 1 lets the badge take the view's free height, bounded by the 24dp
        // cap.
        addView(numberView, LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f))
    }

    fun setPlayerNumberBkg(tint: ColorStateList) {
        numberView.backgroundTintList = tint
    }

    private fun updateUI() {
        // A null player passes a null title to the badge.
        numberView.setTitle(player?.shirtNumber)
    }
}
