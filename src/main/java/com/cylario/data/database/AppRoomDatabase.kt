/*
 * Declares the Room database with its two tables and hands out one DAO per table, while Room
 * generates the implementation.
 */
package com.cylario.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cylario.data.database.entities.ManOfMatchData
import com.cylario.data.database.entities.NotificationData

/**
 * Version 4: notifications since before version 2, manofmatch from MIGRATION_2_3 and MIGRATION_3_4.
 */
@Database(entities = [NotificationData::class, ManOfMatchData::class], version = 4, exportSchema = false)
abstract class AppRoomDatabase : RoomDatabase() {

    abstract fun notificationsDao(): NotificationsDao

    /**
     * Reads and writes the manofmatch table.
     */
    abstract fun manOfMatchDao(): ManOfMatchDao
}
