/*
 * Groups the pre-match data for the home screen. The match program is shown only when its URL is
 * non-null and non-empty and the match is a home match.
 */
package com.cylario.home.home.models

data class HomePreMatchDataUi(
    val match: PreMatchUi,
    val homePreMatchAdUi: HomePreMatchAdUi?,
    val homeRecentMatches: TeamRecentMatches,
    val awayRecentMatches: TeamRecentMatches,
    val stat: HomePrematchStatUi,
    val matchProgramUrl: String?,
    val isHomeMatch: Boolean,
    val isContentEnabled: Boolean
) : HomeUI(match.item) {
    val displayMatchProgram: Boolean = (matchProgramUrl?.isNotEmpty() ?: false) && isHomeMatch
}
