/*
 * Turns a possibly null player stat entity into display strings for defensive figures. Each value
 * is computed once, when the object is built, by passing the field through getAsInt and then
 * toString.
 */
package com.cylario.squad.players.details.stats.models

import com.cylario.core.repositories.squad.players.PlayerStatEntity
import com.cylario.squad.utils.getAsInt

data class PlayerDetailsDefenceStatUI(val playerStat: PlayerStatEntity?) {

    val tackles = playerStat?.tackles.getAsInt().toString()
    val clearances = playerStat?.clearances.getAsInt().toString()
    val blocks = playerStat?.blocks.getAsInt().toString()
    val ballsRecovery = playerStat?.ballsRecovery.getAsInt().toString()
    val foulsCommited = playerStat?.foulsCommited.getAsInt().toString()
    val foulsSustained = playerStat?.foulsSustained.getAsInt().toString()
}
