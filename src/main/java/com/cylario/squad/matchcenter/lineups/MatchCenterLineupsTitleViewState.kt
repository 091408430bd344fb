/*
 * Pairs a string resource id for a lineup title with a divider flag.
 */
package com.cylario.squad.matchcenter.lineups

import androidx.annotation.StringRes

data class MatchCenterLineupsTitleViewState(
    @StringRes val titleId: Int,
    val withDivider: Boolean,
)
