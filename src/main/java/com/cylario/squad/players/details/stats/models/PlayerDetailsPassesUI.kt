/*
 * Prepares passing figures for display. The total is shown as text, while short, long and accurate
 * passes are each measured against that same total through the shared calculateStatValue and
 * calculateStatPercent helpers.
 */
package com.cylario.squad.players.details.stats.models

import com.cylario.core.repositories.squad.players.PlayerStatEntity
import com.cylario.squad.utils.calculateStatPercent
import com.cylario.squad.utils.calculateStatValue
import com.cylario.squad.utils.getAsInt
import com.cylario.squad.views.StatValue
import com.galvimex.coreui.utils.extensions.spToPx

internal data class PlayerDetailsPassesUI(val playerStat: PlayerStatEntity?) {

    val passes = playerStat?.passes?.passesTotal.getAsInt().toString()
    val shortPasses: StatValue = calculateStatValue(
        playerStat?.passes?.short.getAsInt(),
        playerStat?.passes?.passesTotal.getAsInt()
    )
    val longPasses: StatValue = calculateStatValue(
        playerStat?.passes?.long.getAsInt(),
        playerStat?.passes?.passesTotal.getAsInt()
    )
    /**
     * Only the accuracy figure passes a text size, which is 16sp converted to pixels when this
     * object is built.
     */
    val passesAccuracy: StatValue = calculateStatPercent(
        playerStat?.passes?.accurate.getAsInt(),
        playerStat?.passes?.passesTotal.getAsInt(),
        16.spToPx()
    )
}
