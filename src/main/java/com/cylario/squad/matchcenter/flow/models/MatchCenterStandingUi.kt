package com.cylario.squad.matchcenter.flow.models

import androidx.annotation.ColorRes

/**
 * A team's place in the table, e.g. "3", and the colour resource of its trend.
 */
data class MatchCenterStandingUi(val label: String?, @ColorRes val color: Int?)
