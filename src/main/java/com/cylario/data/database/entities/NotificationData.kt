package com.cylario.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether the push topic [id] (a NotificationType name) is on.
 */
@Entity(tableName = "notifications")
data class NotificationData(
    @PrimaryKey val id: String,
    val isEnabled: Boolean
)
