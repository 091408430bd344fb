package com.galvimex.coreui.mappers

import com.cylario.core.repositories.squad.MatchTimeStatus
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.utils.ResourceProvider
import com.galvimex.coreui.R

/**
 * The match clock: the minute while live ("45+2'" in added time), a label at half time, for the
 * shoot-out and at full time, nothing before kick-off.
 */
class MatchTimeLabelMapperImpl(private val resourceProvider: ResourceProvider) : MatchTimeLabelMapper {

    override fun mapFrom(status: MatchTimeStatus, mainMinutes: Int, additionalMinutes: Int?): String =
        when (status) {
            MatchTimeStatus.LIVE ->
                if (additionalMinutes != null && additionalMinutes > 0) "$mainMinutes+$additionalMinutes'" else "$mainMinutes'"
            MatchTimeStatus.HALFTIME -> resourceProvider.getString(R.string.match_time_half_time)
            MatchTimeStatus.SHOOTOUT -> resourceProvider.getString(R.string.match_time_shoot_out)
            MatchTimeStatus.FINISHED -> resourceProvider.getString(R.string.match_time_full_time)
            MatchTimeStatus.FIXTURE, MatchTimeStatus.UNKNOWN -> ""
        }
}
