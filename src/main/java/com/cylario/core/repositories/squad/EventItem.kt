package com.cylario.core.repositories.squad

import java.io.Serializable

data class EventItem(
    val eventId: String?,
    val player: PlayerItem?,
    val playerOut: PlayerItem?,
    val isOwnGoal: Boolean,
    val timeInt: Int,
    val type: EventType,
    val isHome: Boolean,
    val eventPeriod: EventPeriod,
    val timeStamp: String?,
    val isMissed: Boolean = false
) : Serializable {
    // Minutes past the end of the period are shown as added time, e.g. "45 + 2'"
    val time = when {
        // A negative minute leaves time null instead of producing text.
        timeInt < 0 -> null
        // Only minutes strictly past the length count as added time, so 45 in FIRST_HALF stays
        // "45'".
        timeInt > eventPeriod.length -> "${eventPeriod.length} + ${timeInt % eventPeriod.length}'"
        else -> "$timeInt'"
    }
}
