/*
 * Wraps a MatchUi as a MatchCenterMatchUi by delegating every MatchUi member to matchUi, while
 * also carrying the home entity and optional standings for each side.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.squad.Goal
import com.cylario.home.home.interactors.models.HomePreMatchEntity
import com.cylario.squad.matchcenter.flow.models.MatchCenterMatchUi
import com.cylario.squad.matchcenter.flow.models.MatchCenterStandingUi
import com.cylario.squad.matchcenter.flow.models.MatchUi

class PreMatchUi(private val matchUi: MatchUi,
                 val item: HomePreMatchEntity,
                 override val homeStandings: MatchCenterStandingUi?,
                 override val awayStandings: MatchCenterStandingUi?
) : MatchCenterMatchUi , MatchUi by matchUi{
    /**
     * Both goal lists are always empty.
     */
    override val awayGoals: List<Goal> = listOf()
    override val homeGoals: List<Goal> = listOf()
}
