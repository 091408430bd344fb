package com.cylario.squad.rankings

import androidx.annotation.StringRes

/**
 * A page of the calendar and standings screen, with its tab title.
 */
data class RankingsTab(val type: Type, @StringRes val title: Int) {
    enum class Type {
        CALENDAR_AND_RESULTS,
        STANDINGS
    }
}
