package com.cylario.core.di

import com.cylario.core.SquadType

/**
 * Picks the sports-data provider of a squad. The result's name is the key of the
 * TypedKeyQualifier that selects the matching binding (for example of StandingsInteractor).
 * The men's and women's squads come from Opta, the youth squad from Perform.
 */
class ApiQualifiersMapper {

    enum class ApiType {
        OPTA,
        PERFORM
    }

    fun mapFrom(squadType: SquadType): ApiType = when (squadType) {
        SquadType.MEN, SquadType.WOMEN -> ApiType.OPTA
        SquadType.YOUTH -> ApiType.PERFORM
    }
}
