package com.cylario.squad.views

import androidx.annotation.DrawableRes

/**
 * A stat of both teams: the home (first) and away (second) labels, their progress (0 to 1) and an
 * optional icon (0 for none).
 */
data class DoubleStatValue(
    val firstValueLabel: CharSequence,
    val secondValueLabel: CharSequence,
    val homeProgress: Float,
    val awayProgress: Float,
    @DrawableRes val icon: Int = 0
)
