package com.cylario.core.repositories.squad.mappers

import com.cylario.core.SquadType

interface RoundNameMapper {
    /**
     * The round title shown for a match, e.g. a matchday or a cup round.
     */
    fun mapFrom(roundType: String?, roundName: String?, roundNumber: String?, squadType: SquadType?): String

    /**
     * The label of the round type, or null when it has none.
     */
    fun mapFrom(roundType: String?): String?
}
