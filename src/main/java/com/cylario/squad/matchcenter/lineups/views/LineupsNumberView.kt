package com.cylario.squad.matchcenter.lineups.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.cylario.squad.R

/**
 * A player's shirt number on a round badge, tinted with his team's colour.
 */
class LineupsNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 11f
        setBackgroundResource(R.drawable.match_center_lineups_bkg_number)
    }

    fun setTitle(title: String?) {
        text = title
    }
}
