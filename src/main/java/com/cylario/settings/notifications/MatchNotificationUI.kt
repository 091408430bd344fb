/*
 * Holds one match notification row: three match settings, whether all are on, and its header
 * string.
 */
package com.cylario.settings.notifications

import androidx.annotation.StringRes
import com.cylario.core.repositories.settings.NotificationEntity

data class MatchNotificationUI(
    val id: String,
    val all: Boolean,
    val timelineEntity: NotificationEntity?,
    val goalsEntity: NotificationEntity?,
    val eventsEntity: NotificationEntity?,
    @StringRes val headerTitle: Int
)
