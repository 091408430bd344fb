/*
 * The standings header row: position, team, played and points titles built in code.
 */
package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cylario.home.R

/**
 * The header row of the home standings table.
 */
class StandingsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        // Each column has zero width plus a weight, so the team column gets 4 of 7 parts and each
        // other column 1, which the rows must match to line up.
        listOf(R.string.home_standings_position to 1f, R.string.home_standings_team to 4f,
            R.string.home_standings_played to 1f, R.string.home_standings_points to 1f).forEach { (title, weight) ->
            addView(TextView(context).apply { setText(title) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, weight))
        }
    }
}
