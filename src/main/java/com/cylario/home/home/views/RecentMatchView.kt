/*
 * Shows a team's name followed by one text per result, rebuilt from scratch each time
 * recentMatches is assigned.
 */
package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.cylario.home.R
import com.cylario.home.home.models.TeamRecentMatches
import com.galvimex.kotlin.extensions.getColorInt

/**
 * A team's name and its latest results, one letter each.
 */
class RecentMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var recentMatches: TeamRecentMatches? = null
        set(value) {
            field = value
            // Old texts are always removed first, so a null value leaves the view empty.
            removeAllViews()
            value ?: return
            addView(text(value.teamName.orEmpty()))
            value.results.forEach { addView(text(it)) }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun text(value: String) = TextView(context).apply {
        text = value
        // Padding is in raw pixels.
        setPadding(8, 0, 8, 0)
        setTextColor(context.getColorInt(R.color.app_white_90))
    }
}
