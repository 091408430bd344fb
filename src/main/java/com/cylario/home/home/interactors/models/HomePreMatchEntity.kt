/*
 * Groups a pre-match with both teams' standings, either of which may be null, plus a player, an
 * optional sponsor logo and programme URL, into one home item.
 */
package com.cylario.home.home.interactors.models

import com.cylario.core.repositories.home.HomeItemEntity
import com.cylario.core.repositories.squad.PreMatchEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity

data class HomePreMatchEntity(
    val prematch: PreMatchEntity,
    val homeStandings: SoccerStandingsEntity?,
    val awayStanding: SoccerStandingsEntity?,
    val sponsorLogo: String?,
    val player: HomePlayerEntity,
    val matchProgramUrl: String?,
    val isContentEnabled: Boolean
) : HomeItemEntity
