/*
 * Pairs a MatchItem with ticket availability, an optional localized tickets URL and popup message,
 * and flags for a match report button and for showing the popup before the URL opens.
 */
package com.cylario.core.repositories.squad

import com.cylario.core.repositories.config.LocalizedString

data class MatchItemWithTicketsInfo(
    val matchItem: MatchItem,
    val hasTickets: Boolean,
    val hasMatchReportButton: Boolean,
    val ticketsUrl: LocalizedString?,
    val popupMessage: LocalizedString?,
    val showPopupBeforeUrlOpen: Boolean
)
