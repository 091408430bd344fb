/*
 * Event contract: mutable nullable dates plus event id and competition getters.
 */
package com.galvimex.perform

import java.util.Date

interface AbstractSportEvent {
    var midnightDate: Date?
    var dateTime: Date?

    fun getEventId(): String?
    fun getCompetition(): AbstractCompetition?
}
