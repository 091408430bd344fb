/*
 * Binds a match header layout to match data by pushing each assigned value into child views that
 * are looked up once at construction. Setting match fills every header field, shows either the
 * pre-match date and time or the score, minute and status, and builds or hides the goal list.
 * Setting manOfMatch refreshes only team names, logos, score, minute and status, and hides the
 * standings containers. Both setters write to the same views, so for overlapping fields the later
 * assignment wins.
 */
package com.cylario.squad.matchcenter.flow

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.Guideline
import com.cylario.core.repositories.squad.MatchHeaderGoalLine
import com.cylario.squad.R
import com.cylario.squad.manofthematch.models.ManOfMatchUi
import com.cylario.squad.matchcenter.flow.models.MatchCenterMatchUi
import com.cylario.squad.views.ScoreView
import com.galvimex.coreui.utils.loadFitImg
import com.galvimex.kotlin.extensions.getColorInt
import kotlin.math.max

class MatchViewBindings(
    private val view: View
) {
    private val context: Context
        get() = view.context

    /**
     * Assigning null leaves the views as they were, because updateUi only acts on a non-null
     * match.
     */
    var match: MatchCenterMatchUi? = null
        set(value) {
            field = value
            updateUi()
        }

    var manOfMatch: ManOfMatchUi? = null
        set(value) {
            field = value
            setManOfMatchUI()
        }

    val competitionName: TextView = view.findViewById(R.id.competitionName)

    val stadiumName: TextView = view.findViewById(R.id.stadiumName)

    val homeName: TextView = view.findViewById(R.id.homeName)

    val awayName: TextView = view.findViewById(R.id.awayName)

    val minute: TextView = view.findViewById(R.id.minute)

    val matchDate: TextView = view.findViewById(R.id.matchDate)

    val matchTime: TextView = view.findViewById(R.id.matchTime)

    val homePlace: TextView = view.findViewById(R.id.homePlace)

    val awayPlace: TextView = view.findViewById(R.id.awayPlace)

    val matchStatusLabel: TextView = view.findViewById(R.id.matchStatusLabel)

    val scores: ScoreView = view.findViewById(R.id.scores)

    val goalsSwitcher: ViewSwitcher = view.findViewById(R.id.goalsSwitcher)

    val goalsContainer: GoalsContainer = view.findViewById(R.id.goalsContainer)

    val homePositionCircle: ImageView = view.findViewById(R.id.homePositionCircle)

    val awayPositionCircle: ImageView = view.findViewById(R.id.awayPositionCircle)

    val awayLogo: ImageView = view.findViewById(R.id.awayLogo)

    val homeLogo: ImageView = view.findViewById(R.id.homeLogo)

    val highlightsContainer: View = view.findViewById(R.id.highlightsContainer)

    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id, so every update reaches it through a safe call.
     */
    val homePlaceContainer: View? = view.findViewById(R.id.homePlaceContainer)

    val awayPlaceContainer: View? = view.findViewById(R.id.awayPlaceContainer)

    val startGuideline: Guideline? = view.findViewById(R.id.start)

    /**
     * The click listener reads this property on each click, so replacing the lambda after binding
     * still takes effect.
     */
    var highlightsClickListener: () -> Unit = {}

    /**
     * These views and scoreViews are always shown in alternation, and hidden ones are set
     * INVISIBLE so they keep their layout space.
     */
    private val prematchViews: List<View> = listOf(matchTime, matchDate)

    private val scoreViews: List<View> = listOf(scores, minute, matchStatusLabel)

    private fun updateUi() {
        match?.let { match ->
            competitionName.text = match.competitionInfo
            stadiumName.text = match.venue
            // INVISIBLE keeps the switcher's space in the layout, while setManOfMatchUI hides it
            // with GONE.
            goalsSwitcher.visibility = if (match.isPreMatch) View.INVISIBLE else View.VISIBLE

            homeLogo.loadFitImg(match.homeTeamLogo, R.drawable.placeholder_team)
            awayLogo.loadFitImg(match.awayTeamLogo, R.drawable.placeholder_team)

            homeName.text = match.homeTeamShortName
            awayName.text = match.awayTeamShortName

            scores.setMatch(match)
            minute.text = match.matchMinute
            matchDate.text = match.date
            matchTime.text = match.time

            homePlace.text = match.homeStandings?.label
            awayPlace.text = match.awayStandings?.label

            prematchViews.forEach { view ->
                view.visibility = if (match.isPreMatch) View.VISIBLE else View.INVISIBLE
            }
            scoreViews.forEach { view ->
                view.visibility = if (match.isPreMatch) View.INVISIBLE else View.VISIBLE
            }

            // goals: up to three lines are shown inline, more switch to the second child
            val homeGoals = match.homeGoals
            val awayGoals = match.awayGoals

            // The longer side sets the row count and the shorter side is padded with nulls. For
            // example, three home goals and one away goal give the rows (h0, a0), (h1, null) and
            // (h2, null).
            val goalCount = max(homeGoals.size, awayGoals.size)

            // With four or more rows the switcher shows child 1, and goalsContainer.goals is not
            // reassigned, so it keeps whatever list it held before.
            if (goalCount < 4) {
                val goalList = mutableListOf<MatchHeaderGoalLine>()
                for (i in 0 until goalCount) {
                    val matchHeaderGoalLine = MatchHeaderGoalLine(homeGoals.getOrNull(i), awayGoals.getOrNull(i))
                    goalList.add(matchHeaderGoalLine)
                }
                goalsSwitcher.displayedChild = 0
                goalsContainer.goals = goalList
            } else {
                goalsSwitcher.displayedChild = 1
            }

            // The color value is converted to Int and passed to getColorInt as a color resource
            // id. If the standings or the color is null, the circle keeps its previous filter.
            match.homeStandings?.color?.toInt()?.let { color ->
                homePositionCircle.setColorFilter(context.getColorInt(color))
            }
            match.awayStandings?.color?.toInt()?.let { color ->
                awayPositionCircle.setColorFilter(context.getColorInt(color))
            }

            // Every match that is not live gets the final label, but during pre-match the label is
            // hidden along with the other score views.
            matchStatusLabel.text = context.getString(if (match.isLive) R.string.squad_match_live else R.string.squad_match_final)

            matchStatusLabel.setBackgroundColor(context.getColorInt(if (match.isLive) R.color.app_red else R.color.app_black))

            highlightsContainer.setOnClickListener {
                highlightsClickListener.invoke()
            }

            // GONE removes the container from the layout when no standings are available for that
            // side.
            homePlaceContainer?.visibility =
                if (match.homeStandings != null) View.VISIBLE else View.GONE
            awayPlaceContainer?.visibility =
                if (match.awayStandings != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only manOfMatch.matchUi is read, and nothing happens when either it or manOfMatch is null.
     * The date, time, competition, venue and pre-match view visibility keep whatever values
     * updateUi last set.
     */
    private fun setManOfMatchUI() {
        manOfMatch?.matchUi?.let { matchUi ->
            goalsSwitcher.visibility = if (matchUi.isPreMatch) View.GONE else View.VISIBLE

            homeLogo.loadFitImg(matchUi.homeTeamLogo, R.drawable.placeholder_team)
            awayLogo.loadFitImg(matchUi.awayTeamLogo, R.drawable.placeholder_team)

            homeName.text = matchUi.homeTeamName
            awayName.text = matchUi.awayTeamName

            scores.setMatch(matchUi)
            minute.text = matchUi.matchMinute

            matchStatusLabel.text = context.getString(if (matchUi.isLive) R.string.squad_match_live else R.string.squad_match_final)

            matchStatusLabel.setBackgroundColor(context.getColorInt(if (matchUi.isLive) R.color.app_red else R.color.app_black))

            // Both containers are hidden unconditionally, even if an earlier match update showed
            // standings.
            homePlaceContainer?.visibility = View.GONE
            awayPlaceContainer?.visibility = View.GONE
        }
    }
}
