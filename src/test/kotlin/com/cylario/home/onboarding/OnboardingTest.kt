/*
 * Checks the first launch against a StandInServer built in a temporary folder. The test walks the
 * onboarding pages in order: the welcome page, the topics page where it turns News off, and the
 * account page, which it skips. It ends on the main fragment with the onboarding gone from the
 * back stack. The test's host and server go into fields so that tearDown can stop Koin and close
 * both.
 */
package com.cylario.home.onboarding

import androidx.navigation.findNavController
import com.cylario.app.ClubApplication
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.home.MainActivity
import com.cylario.home.R
import com.cylario.home.standInServer
import com.cylario.radio.forgetRadioManager
import org.junit.After
import org.junit.Before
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
import org.robolectric.annotation.Config
import run.AppHost
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class OnboardingTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Nullable so that tearDown closes only what the test managed to create; the test stores each
     * one as soon as it builds it.
     */
    private var server: StandInServer? = null
    private var host: AppHost? = null

    @Before
    fun newProcess() = forgetRadioManager()

    @After
    fun tearDown() {
        // Koin is stopped before the host and the server close. The safe calls skip any object
        // that a failed test never created.
        stopKoin()
        host?.close()
        server?.close()
    }

    @Test
    fun theFirstLaunchGoesThroughTheOnboardingKeepingTheChosenTopics() {
        val host = AppHost(folder.standInServer().also { server = it }).also { this.host = it }
        host.launch()
        assertTrue(host.runUntil { "Welcome" in host.texts() })
        val main = host.current as MainActivity
        val navigation = main.findNavController(R.id.mainController)
        assertEquals(R.id.onboardingFragment, navigation.currentDestination?.id)
        // The flag is already true while the welcome page is on screen, so it is set when the
        // onboarding shows, not when it is finished.
        assertTrue(GlobalContext.get().get<PrefsUtils>().isOnboardingShown)

        host.tap("Next")
        assertTrue(host.runUntil { "News and media" in host.texts() })
        val topics = GlobalContext.get().get<NotificationsRepository>()
        // Reads the first emission of the topic list. single fails the test if the list holds no
        // NEWS entry or more than one, so the check depends on that type being unique.
        fun news() = topics.observeNotifications().blockingFirst().single { it.type == NotificationType.NEWS }.isEnabled
        assertTrue(news())
        host.tap("News")
        // Polled with runUntil because the toggle need not reach the repository at once.
        assertTrue(host.runUntil { !news() })

        host.tap("Next")
        assertTrue(host.runUntil { "Your club account" in host.texts() && "Sign in" in host.texts() })
        host.tap("Skip")
        // Skip leaves the sign-in page unused and still lands on the main fragment.
        assertTrue(host.runUntil { navigation.currentDestination?.id == R.id.mainFragment })
        // The onboarding is gone from the back stack, and the topics stay as chosen.
        assertNull(navigation.previousBackStackEntry)
        assertFalse(news())
    }
}
