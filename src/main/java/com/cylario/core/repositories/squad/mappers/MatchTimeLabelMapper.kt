package com.cylario.core.repositories.squad.mappers

import com.cylario.core.repositories.squad.MatchTimeStatus

interface MatchTimeLabelMapper {
    /**
     * The match clock text, e.g. the minute with added time while live.
     */
    fun mapFrom(status: MatchTimeStatus, mainMinutes: Int, additionalMinutes: Int?): String
}
