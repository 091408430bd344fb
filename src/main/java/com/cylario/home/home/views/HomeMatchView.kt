/*
 * A pre-match header view built entirely in code. It is a vertical column with the competition
 * line, a centred row of home place, team names and away place, and an info line. Assigning match
 * fills every part at once.
 */
package com.cylario.home.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylario.home.R
import com.cylario.squad.matchcenter.flow.models.MatchCenterMatchUi
import com.cylario.squad.matchcenter.flow.models.MatchCenterStandingUi
import com.galvimex.kotlin.extensions.getColorInt

/**
 * The coming match of the pre-match header: its competition, the two teams with their places in
 * the table, then its date, time and venue.
 */
class HomeMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val competition = text()
    /**
     * The plain textSize setter takes scaled pixels, so the team names grow with the user's font
     * scale.
     */
    private val teams = text().apply { textSize = 20f }
    private val homePlace = place()
    private val awayPlace = place()
    private val info = text()

    /**
     * Setting null clears all texts and hides both places. A missing team name shows as empty,
     * e.g. "Home - ".
     */
    var match: MatchCenterMatchUi? = null
        set(value) {
            field = value
            competition.text = value?.competitionInfo
            teams.text = value?.let { "${it.homeTeamName.orEmpty()} - ${it.awayTeamName.orEmpty()}" }
            homePlace.show(value?.homeStandings)
            awayPlace.show(value?.awayStandings)
            // Missing date, time or venue parts are skipped, and the rest are joined with " · ".
            // If all three are null the line is empty.
            info.text = value?.let { listOfNotNull(it.date, it.time, it.venue).joinToString(" · ") }
        }

    init {
        orientation = VERTICAL
        addView(competition)
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(homePlace)
            addView(teams)
            addView(awayPlace)
        })
        addView(info)
    }

    private fun text() = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(context.getColorInt(R.color.app_white_90)) }

    /**
     * Padding and drawable gap are raw pixels, not dp.
     */
    private fun place() = text().apply { setPadding(16, 0, 16, 0); compoundDrawablePadding = 8 }

    /** The place after a dot of the trend's colour, as the match centre's header shows it; hidden without standings. */
    private fun TextView.show(standing: MatchCenterStandingUi?) {
        // Without standings the place is hidden. A dot appears only when the standing has a
        // colour. mutate() gives this view its own drawable state, so tinting it does not recolour
        // other uses of the same drawable.
        visibility = if (standing == null) GONE else VISIBLE
        text = standing?.label
        val dot = standing?.color?.let { color ->
            ContextCompat.getDrawable(context, R.drawable.matchcenter_position_circle)?.mutate()?.apply { setTint(context.getColorInt(color)) }
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(dot, null, null, null)
    }
}
