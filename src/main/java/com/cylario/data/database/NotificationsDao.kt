/*
 * Room access to the notifications table: one row is written at a time, and all rows are read back
 * as one list.
 */
package com.cylario.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylario.data.database.entities.NotificationData
import io.reactivex.Flowable

@Dao
interface NotificationsDao {

    /** A type's row is rewritten on every change. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: NotificationData)

    /**
     * Emits again whenever the table changes.
     */
    @Query("SELECT * FROM notifications")
    fun getAll(): Flowable<List<NotificationData>>
}
