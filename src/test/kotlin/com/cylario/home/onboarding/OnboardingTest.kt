package com.cylario.home.onboarding

import android.os.Looper
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.cylario.app.ClubApplication
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.home.MainActivity
import com.cylario.home.R
import com.cylario.home.standInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.AppHost
import standin.server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class OnboardingTest {

    @get:Rule
    val folder = TemporaryFolder()

    private var server: StandInServer? = null

    @After
    fun tearDown() {
        stopKoin()
        server?.close()
    }

    /** Next, and the pages' slide: Robolectric draws no frames, so the pager's scroll runs as a frame's would. */
    private fun next(host: AppHost) {
        host.tap("Next")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.current!!.findViewById<ViewPager>(R.id.viewPager).apply { computeScroll(); computeScroll() }
    }

    @Test
    fun theFirstLaunchGoesThroughTheOnboardingKeepingTheChosenTopics() {
        val host = AppHost(folder.standInServer().also { server = it })
        host.launch()
        assertTrue(host.runUntil { "Welcome" in host.texts() })
        val main = host.current as MainActivity
        val navigation = main.findNavController(R.id.mainController)
        assertEquals(R.id.onboardingFragment, navigation.currentDestination?.id)
        assertTrue(GlobalContext.get().get<PrefsUtils>().isOnboardingShown)

        next(host)
        assertTrue(host.runUntil { "News and media" in host.texts() })
        val topics = GlobalContext.get().get<NotificationsRepository>()
        fun news() = topics.observeNotifications().blockingFirst().single { it.type == NotificationType.NEWS }.isEnabled
        assertTrue(news())
        host.tap("News")
        assertTrue(host.runUntil { !news() })

        next(host)
        assertTrue(host.runUntil { "Your club account" in host.texts() && "Sign in" in host.texts() })
        host.tap("Skip")
        assertTrue(host.runUntil { navigation.currentDestination?.id == R.id.mainFragment })
        // The onboarding is gone from the back stack, and the topics stay as chosen.
        assertNull(navigation.previousBackStackEntry)
        assertFalse(news())
    }
}
