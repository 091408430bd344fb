package com.cylario.data.features.squad.matchcenter

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.matchcenter.MatchCenterRepository
import com.cylario.core.repositories.squad.matchcenter.MatchCenterTab

/**
 * Every squad's match centre has all the tabs, in the order of MatchCenterTab.Type; the view model
 * drops those a competition lacks.
 */
class MatchCenterRepositoryImpl : MatchCenterRepository {

    override fun getPages(squadType: SquadType): List<MatchCenterTab> =
        MatchCenterTab.Type.values().map { MatchCenterTab(it) }
}
