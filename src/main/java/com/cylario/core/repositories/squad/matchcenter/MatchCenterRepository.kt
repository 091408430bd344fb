package com.cylario.core.repositories.squad.matchcenter

import com.cylario.core.SquadType

interface MatchCenterRepository {
    /**
     * The match centre tabs of the squad, in display order.
     */
    fun getPages(squadType: SquadType): List<MatchCenterTab>
}
