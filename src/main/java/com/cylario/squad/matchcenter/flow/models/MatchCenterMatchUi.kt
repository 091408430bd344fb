package com.cylario.squad.matchcenter.flow.models

import com.cylario.core.repositories.squad.Goal

/**
 * A match with what the match header adds: both teams' places in the table and their goals.
 */
interface MatchCenterMatchUi : MatchUi {
    val homeStandings: MatchCenterStandingUi?
    val awayStandings: MatchCenterStandingUi?
    val homeGoals: List<Goal>
    val awayGoals: List<Goal>
}
