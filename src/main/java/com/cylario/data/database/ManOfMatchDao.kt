package com.cylario.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylario.data.database.entities.ManOfMatchData
import io.reactivex.Flowable

@Dao
interface ManOfMatchDao {

    /** One row per match: a later vote replaces the earlier one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ManOfMatchData)

    @Query("SELECT * FROM manofmatch WHERE id = :matchId")
    fun get(matchId: String): Flowable<List<ManOfMatchData>>
}
