package com.cylario.squad.manofthematch.mapper

import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.manofthematch.models.ManOfMatchUi
import com.cylario.squad.matchcenter.flow.mapper.MatchUiMapper

/**
 * The vote screen's header: the match as the lists show it.
 */
class ManOfTheMatchMapper(private val matchUiMapper: MatchUiMapper) {

    fun mapFrom(match: MatchItem): ManOfMatchUi = ManOfMatchUi(matchUiMapper.mapFrom(match), match)
}
