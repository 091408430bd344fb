package com.cylario.squad.matchcenter.info

import com.cylario.core.repositories.kentico.LocationEntity
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.squad.matchcenter.info.cell.MatchInfoCell
import com.cylario.squad.matchcenter.info.cell.MatchInfoUI
import com.cylario.squad.matchcenter.info.cell.MatchMapCell
import com.cylario.squad.matchcenter.info.cell.MatchMapUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.google.android.gms.maps.model.LatLng

/**
 * The stadium, attendance and officials of the match, then the stadium map when its location is
 * known. The assistant referees are listed as linesman 1, linesman 2, fourth and goal referee.
 */
class MatchCenterInfoMapper {

    fun mapFrom(match: MatchItem?, location: LocationEntity?): List<Cell<*>> {
        match ?: return emptyList()
        val assistants = match.assistantReferees.orEmpty()
        return listOfNotNull(
            MatchInfoCell(
                MatchInfoUI(
                    match.matchId,
                    match.venueName,
                    match.attendance.orEmpty(),
                    match.referee.orEmpty(),
                    assistants.getOrNull(0).orEmpty(),
                    assistants.getOrNull(1).orEmpty(),
                    assistants.getOrNull(2).orEmpty(),
                    assistants.getOrNull(3).orEmpty()
                )
            ),
            location?.let { MatchMapCell(MatchMapUI(match.venueId, LatLng(it.latitude, it.longitude))) }
        )
    }
}
