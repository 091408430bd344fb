package com.cylario.core.repositories.kentico

import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.squad.players.PlayerToWatchEntity

/**
 * The content service's description of a match: sponsors, player to watch, audio and tickets.
 */
data class MatchDescriptionEntity(
    val matchId: String?,
    val competitionEntity: CompetitionEntity,
    val isPlayOff: Boolean,
    val playerToWatch: PlayerToWatchEntity,
    val gameSponsorUrl: String?,
    val mvpSponsorUrl: String?,
    val liveAudioUrl: LocalizedString,
    val matchProgramUrl: String?,
    val showMatchReport: Boolean,
    val ticketsUrl: LocalizedString?,
    val ticketsMessage: LocalizedString?,
    val showTicketsPopup: Boolean
)
