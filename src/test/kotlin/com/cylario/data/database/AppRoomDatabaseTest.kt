/*
 * Writes a version-2 SQLite file by hand under the name database, then gets AppRoomDatabase from
 * the app's Koin modules, so opening that file runs the migrations. Storing and reading a vote
 * shows the new table exists. Reading the notifications shows that the old row survived, which
 * also shows the app opened this same file.
 */
package com.cylario.data.database

import android.content.Context
import com.cylario.core.di.coreModule
import com.cylario.data.database.entities.ManOfMatchData
import com.cylario.data.database.entities.NotificationData
import com.cylario.data.di.baseDataModule
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRoomDatabaseTest {

    /**
     * Koin is started globally inside the test. Stopping it lets the next test start its own
     * instance.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aVersion2DatabaseGetsTheVoteTableAndKeepsItsTopics() {
        val context = RuntimeEnvironment.getApplication()
        // The file is created only with the columns the notifications entity needs.
        context.openOrCreateDatabase("database", Context.MODE_PRIVATE, null).use { db ->
            db.execSQL("CREATE TABLE notifications (id TEXT NOT NULL, isEnabled INTEGER NOT NULL, PRIMARY KEY(id))")
            // isEnabled 0 must come back as false in NotificationData.
            db.execSQL("INSERT INTO notifications VALUES ('NEWS', 0)")
            // The user_version of 2 is what makes the open path migrate the file instead of
            // creating it.
            db.version = 2
        }
        // Resolved only after the file exists, so Room finds it instead of starting empty.
        val database = startKoin {
            androidContext(context)
            modules(coreModule, baseDataModule)
        }.koin.get<AppRoomDatabase>()

        // Opening migrates to version 4; Room then checks the tables against the entities.
        val vote = ManOfMatchData(matchId = "2101", player = "1010", voted = true)
        // The insert runs on the io scheduler, and blockingAwait waits for it, so the read below
        // sees the row.
        Completable.fromAction { database.manOfMatchDao().insert(vote) }.subscribeOn(Schedulers.io()).blockingAwait()
        // blockingFirst takes the first emission of the DAO's stream, which holds the rows for
        // match 2101.
        assertEquals(listOf(vote), database.manOfMatchDao().get("2101").blockingFirst())
        assertEquals(listOf(NotificationData("NEWS", false)), database.notificationsDao().getAll().blockingFirst())
    }
}
