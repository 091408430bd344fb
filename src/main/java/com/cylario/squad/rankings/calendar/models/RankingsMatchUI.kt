/*
 * Wraps a MatchUi for a rankings calendar row, forwarding every MatchUi member to it while adding
 * ticket and match-report button flags and settable click callbacks.
 */
package com.cylario.squad.rankings.calendar.models

import com.cylario.core.repositories.squad.MatchItemWithTicketsInfo
import com.cylario.squad.matchcenter.flow.models.MatchUi

data class RankingsMatchUI(
    private val matchUi: MatchUi,
    val match: MatchItemWithTicketsInfo
) : MatchUi by matchUi {
    val hasTicketsButton = match.hasTickets
    val hasMatchReportButton = match.hasMatchReportButton
    /**
     * Every listener defaults to a no-op, so clicks before one is assigned do nothing.
     */
    var ticketsClickListener: () -> Unit = {}
    var matchReportClickListener: () -> Unit = {}
    var matchCenterClickListener: () -> Unit = {}

    fun onTicketsButtonClick() = ticketsClickListener.invoke()
    fun onMatchReportButtonClick() = matchReportClickListener.invoke()
    fun onMatchCenterButtonClick() = matchCenterClickListener.invoke()
}
