package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.cylario.squad.matchcenter.flow.models.MatchCenterMatchUi

/**
 * The coming match of the pre-match header: the two teams, then its date, time and venue.
 */
class HomeMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val teams = TextView(context).apply { gravity = Gravity.CENTER; textSize = 20f }
    private val info = TextView(context).apply { gravity = Gravity.CENTER }

    var match: MatchCenterMatchUi? = null
        set(value) {
            field = value
            teams.text = value?.let { "${it.homeTeamName.orEmpty()} - ${it.awayTeamName.orEmpty()}" }
            info.text = value?.let { listOfNotNull(it.date, it.time, it.venue).joinToString(" · ") }
        }

    init {
        orientation = VERTICAL
        addView(teams)
        addView(info)
    }
}
