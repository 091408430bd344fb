/*
 * Inflates its score layout into itself and fills it from a MatchUi in setMatch; no match data
 * shows until that call.
 */
package com.cylario.squad.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.cylario.squad.databinding.ScoreViewBinding
import com.cylario.squad.matchcenter.flow.models.MatchUi

/**
 * A match's score: home and away goals, a marker beside the winner and the shoot-out result.
 */
class ScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ScoreViewBinding.inflate(LayoutInflater.from(context), this)

    fun setMatch(match: MatchUi) {
        binding.homeTeamScore.text = match.homeScore
        binding.awayTeamScore.text = match.awayScore
        // Invisible rather than gone keeps each marker's space, so the scores stay in place
        // whichever side won. The penalty text, by contrast, is removed from the layout when
        // hidden.
        binding.isHomeTeamWon.isInvisible = !match.isHomeTeamWon
        binding.isAwayTeamWon.isInvisible = !match.isAwayTeamWon
        binding.penalty.isVisible = match.isPenaltyVisible
        binding.penalty.text = match.penaltyScore
    }
}
