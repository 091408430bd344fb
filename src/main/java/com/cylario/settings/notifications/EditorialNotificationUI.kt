/*
 * Holds one editorial notification row: its four settings and whether all of them are on.
 */
package com.cylario.settings.notifications

import com.cylario.core.repositories.settings.NotificationEntity

data class EditorialNotificationUI(
    val id: String,
    val all: Boolean,
    val news: NotificationEntity,
    val videos: NotificationEntity,
    val club: NotificationEntity,
    val gallery: NotificationEntity
)
