/*
 * Turns a possibly null player stat entity into goalkeeper display strings, each computed once at
 * construction by passing the field through getAsInt and then toString.
 */
package com.cylario.squad.players.details.stats.models

import com.cylario.core.repositories.squad.players.PlayerStatEntity
import com.cylario.squad.utils.getAsInt

internal data class PlayerDetailsGoalkeeperStatUI(private val playerStat: PlayerStatEntity?) {

    val cleanSheets = playerStat?.cleanSheets.getAsInt().toString()
    /**
     * Goals conceded is read from the nested goals object, so a null goals value also reaches
     * getAsInt.
     */
    val goalsConceded = playerStat?.goals?.goalsConceded.getAsInt().toString()
    val saves = playerStat?.saves.getAsInt().toString()
    val punches = playerStat?.punches.getAsInt().toString()
    val catches = playerStat?.catches.getAsInt().toString()
}
