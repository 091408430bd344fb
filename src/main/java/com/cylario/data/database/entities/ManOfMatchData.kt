package com.cylario.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's man-of-the-match vote in a match. The columns and their defaults are those that
 * MIGRATION_2_3 and MIGRATION_3_4 create, so an upgraded database passes Room's schema check.
 */
@Entity(tableName = "manofmatch")
data class ManOfMatchData(
    @PrimaryKey @ColumnInfo(name = "id", defaultValue = "('')") val matchId: String,
    @ColumnInfo(defaultValue = "('')") val player: String,
    @ColumnInfo(defaultValue = "('')") val voted: Boolean
)
