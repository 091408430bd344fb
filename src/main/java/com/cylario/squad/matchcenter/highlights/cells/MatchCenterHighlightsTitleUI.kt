/*
 * Holds a section title string resource and whether it is the last row.
 */
package com.cylario.squad.matchcenter.highlights.cells

import androidx.annotation.StringRes

data class MatchCenterHighlightsTitleUI(@StringRes val title: Int, val isLast: Boolean)
