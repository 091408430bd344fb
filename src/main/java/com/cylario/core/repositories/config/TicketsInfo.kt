package com.cylario.core.repositories.config

import com.cylario.core.repositories.kentico.MatchDescriptionEntity

/**
 * Tickets are offered for the listed matches until ticketsCountDownInHours before kickoff.
 */
data class TicketsInfo(
    val matchDescriptionList: List<MatchDescriptionEntity>,
    val ticketsCountDownInHours: Int
)
