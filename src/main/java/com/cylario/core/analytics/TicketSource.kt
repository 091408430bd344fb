/*
 * Screen a ticket purchase started from, for Analytics.trackBuyTicket.
 */
package com.cylario.core.analytics

enum class TicketSource {
    HOME,
    CALENDAR
}
