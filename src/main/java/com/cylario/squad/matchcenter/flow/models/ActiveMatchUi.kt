package com.cylario.squad.matchcenter.flow.models

import com.cylario.core.repositories.squad.Goal
import com.cylario.core.repositories.squad.MatchItem

/**
 * The match shown by the match centre and the home feed, with the match it was made from; the
 * goals are the match's own.
 */
data class ActiveMatchUi(
    private val matchUi: MatchUi,
    val matchItem: MatchItem,
    override val homeStandings: MatchCenterStandingUi?,
    override val awayStandings: MatchCenterStandingUi?
) : MatchCenterMatchUi, MatchUi by matchUi {
    override val homeGoals: List<Goal> = matchItem.homeScore.goals.orEmpty()
    override val awayGoals: List<Goal> = matchItem.awayScore.goals.orEmpty()
}
