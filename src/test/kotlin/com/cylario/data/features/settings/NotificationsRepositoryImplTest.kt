/*
 * Checks notification setup on a repository built from the core, base data and user-settings Koin
 * modules. The first setup stores each notification type with its default and marks notifications
 * as configured. After that, removing or adding an entry rewrites only that type's row, and a
 * second setup has to leave those changes alone. The push library's channel tags are checked to
 * follow the enabled types.
 */
package com.cylario.data.features.settings

import com.cylario.core.di.coreModule
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.settings.NotificationEntity
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.data.di.baseDataModule
import com.cylario.data.di.userSettingsDataModule
import com.urbanairship.UAirship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationsRepositoryImplTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstRunStoresEveryTopicByItsDefaultThenAChangeRewritesItsRow() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(coreModule, baseDataModule, userSettingsDataModule)
        }.koin
        val repository = koin.get<NotificationsRepository>()
        // Reads the first emission of the observed list as a type-to-enabled map, so the
        // comparisons below don't depend on list order.
        fun enabled() = repository.observeNotifications().blockingFirst().associate { it.type to it.isEnabled }

        repository.setupNotificationsIfNeeded().blockingAwait()
        // After the first setup, every type must hold its own defaultEnable value.
        assertEquals(NotificationType.values().associateWith { it.defaultEnable }, enabled())
        assertTrue(koin.get<PrefsUtils>().isNotificationConfigured())

        val news = NotificationEntity(NotificationType.NEWS, false)
        // Removing the NEWS entry is expected to read back as disabled and to drop its tag from
        // the channel.
        repository.removeNotification(news).blockingAwait()
        repository.addNotification(NotificationEntity(NotificationType.WOMEN_MATCH_GOALS, true)).blockingAwait()
        // Setup has run once: it does not put the defaults back.
        repository.setupNotificationsIfNeeded().blockingAwait()

        val now = enabled()
        assertFalse(now.getValue(NotificationType.NEWS))
        assertTrue(now.getValue(NotificationType.WOMEN_MATCH_GOALS))
        val tags = UAirship.shared().channel.tags
        // The removal is checked with the NEWS entity's own tag, while the added type's tag is
        // written out literally.
        assertTrue(news.tag !in tags && "cylario_women_matches_goals" in tags)
    }
}
