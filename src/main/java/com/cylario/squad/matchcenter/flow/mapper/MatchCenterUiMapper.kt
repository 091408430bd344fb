/*
 * Builds the match centre header model from a match and both teams' standings. The shared
 * MatchUiMapper supplies the text fields, and each standing is mapped separately. A missing
 * standing stays null, so that side of the header gets no rank.
 */
package com.cylario.squad.matchcenter.flow.mapper

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.flow.models.ActiveMatchUi
import com.cylario.squad.matchcenter.flow.models.MatchCenterStandingUi
import com.cylario.squad.utils.formatStandingColor
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity

/**
 * The match centre's header: the match as the lists show it, plus each team's place in the table.
 */
class MatchCenterUiMapper(private val matchUiMapper: MatchUiMapper) {

    fun mapFrom(
        match: MatchItem,
        homeStanding: SoccerStandingsEntity?,
        awayStanding: SoccerStandingsEntity?
    ): ActiveMatchUi = ActiveMatchUi(
        matchUiMapper.mapFrom(match),
        match,
        homeStanding?.let(::mapStanding),
        awayStanding?.let(::mapStanding)
    )

    /**
     * The integer rank becomes the label, e.g. rank 3 gives "3"; the colour resource comes from
     * formatStandingColor.
     */
    private fun mapStanding(standing: SoccerStandingsEntity) =
        MatchCenterStandingUi(standing.rank.toString(), standing.formatStandingColor())
}
