/*
 * Shows goal lines as a vertical stack with one HeaderGoalsView row per line, putting the home
 * scorer on one side and the away scorer on the other. Assigning goals redraws only when the new
 * list differs. The redraw calls generateViews with the item count, a factory that adds each new
 * row using shared match-parent/wrap-content params, and an updater that fills row i from the line
 * at that index.
 */
package com.cylario.squad.matchcenter.flow

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cylario.core.repositories.squad.MatchHeaderGoalLine
import com.cylario.squad.R
import com.galvimex.coreui.utils.extensions.generateViews

class GoalsContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttrs) {

    /**
     * The check uses list equality, so assigning an equal list skips the rebuild, and a null list
     * counts as zero rows.
     */
    var goals: List<MatchHeaderGoalLine>? = emptyList()
        set(value) {
            if (field != value) {
                field = value
                updateUI()
            }
        }
    /**
     * This one params instance is shared by every row the factory adds.
     */
    private val layoutParams = LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    init {
        orientation = VERTICAL
    }

    private fun updateUI() {
        generateViews(
            itemsCount = goals?.size ?: 0,
            onGenerate = { group ->
                group.addView(getGoalView(), layoutParams)
            },
            onUpdate = { i, view ->
                val homeGoal = goals?.get(i)?.homeGoal
                val awayGoal = goals?.get(i)?.awayGoal

                if (homeGoal != null) {
                    // The home text reads " - name", with the own-goal label appended after a
                    // space when flagged. For example, an own goal by Name in minute 34 gives " -
                    // Name <label>" and "34'".
                    view.findViewById<TextView>(R.id.homePlayerName).text =
                        " - ${homeGoal.player?.name}${if (homeGoal.isOwnGoal) " " + context.getString(R.string.matchcenter_own_goal) else ""}"
                    view.findViewById<TextView>(R.id.homePlayerNumber).text = "${homeGoal.minute}\'"
                } else {
                    // A row passed to onUpdate may already show text from an earlier list. A side
                    // with no goal on this line is blanked so it does not keep an older scorer.
                    view.findViewById<TextView>(R.id.homePlayerName).text = ""
                    view.findViewById<TextView>(R.id.homePlayerNumber).text = ""
                }

                if (awayGoal != null) {
                    // The away side uses the same format as the home side, but the dash comes
                    // after the name instead of before it.
                    view.findViewById<TextView>(R.id.awayPlayerName).text =
                        "${awayGoal.player?.name}${if (awayGoal.isOwnGoal) " " + context.getString(R.string.matchcenter_own_goal) else ""} - "
                    view.findViewById<TextView>(R.id.awayPlayerNumber).text = "${awayGoal.minute}\'"
                } else {
                    view.findViewById<TextView>(R.id.awayPlayerName).text = ""
                    view.findViewById<TextView>(R.id.awayPlayerNumber).text = ""
                }
            }
        )
    }

    private fun getGoalView(): HeaderGoalsView {
        return HeaderGoalsView(context)
    }
}
