package com.cylario.settings

import android.content.Intent
import android.widget.RadioButton
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.cylario.app.ClubApplication
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.home.MainActivity
import com.cylario.home.menuTitles
import com.cylario.home.returningUser
import com.cylario.home.standInServer
import com.cylario.radio.forgetRadioManager
import com.urbanairship.UAirship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import run.AppHost
import standin.server.StandInServer

/** Settings from the drawer: the notification topics, the settings list and the language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class SettingsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var host: AppHost

    /**
     * Clears RadioManagerImpl's static instance so each test's app builds its own radio manager.
     */
    @Before
    fun newProcess() = forgetRadioManager()

    @After
    fun tearDown() {
        // Stopping Koin clears the global context, so the next test's launch can start a new one.
        stopKoin()
        host.close()
        server.close()
    }

    private fun openSettings(): MainActivity {
        server = folder.standInServer()
        host = returningUser(AppHost(server))
        host.launch()
        // The drawer menu gets its titles once the main screen has loaded; nothing is tapped
        // before then.
        assertTrue(host.runUntil { (host.current as? MainActivity)?.let(::menuTitles)?.isNotEmpty() == true })
        val main = host.current as MainActivity
        main.findViewById<DrawerLayout>(com.cylario.home.R.id.drawer).openDrawer(GravityCompat.START)
        // Scrolls the drawer menu to its last item, then gives it 1000 ms, so entries far down the
        // list, such as Settings, are laid out and can be tapped.
        main.findViewById<RecyclerView>(com.cylario.home.R.id.menuRecycler).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        host.runUntil(1_000)
        host.tap("Settings")
        // The notification topics are the first thing shown on the settings screen.
        assertTrue(host.runUntil { "News and media" in host.texts() })
        return main
    }

    @Test
    fun notificationTopicsAreSavedAndTaggedForPush() {
        openSettings()
        val topics = GlobalContext.get().get<NotificationsRepository>()
        // Reads the repository again on each call, so runUntil sees each change; single fails
        // unless there is exactly one NEWS topic.
        fun news() = topics.observeNotifications().blockingFirst().single { it.type == NotificationType.NEWS }
        assertTrue(news().isEnabled)

        host.tap("News")
        assertTrue(host.runUntil { !news().isEnabled })
        // Turning News off must remove its tag from the push channel and add the opt-out tag.
        val tags = UAirship.shared().channel.tags
        assertFalse(news().tag in tags)
        assertTrue("user_disabled_push_setting" in tags)
    }

    @Test
    fun theSettingsListOpensTheConfigsLinks() {
        val main = openSettings()
        // A second tap on Settings, now inside the settings screen, opens the list of settings
        // items.
        host.tap("Settings")
        assertTrue(host.runUntil { "Terms and conditions" in host.texts() })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Language", "English", "Send feedback", "Rate the app")))

        host.tap("Terms and conditions")
        assertEquals("${server.baseUrl}/sign/terms?lang=en", shadowOf(main).nextStartedActivity.data.toString())
        host.tap("Send feedback")
        // The mail intent may arrive wrapped in a chooser. EXTRA_INTENT unwraps it, or the intent
        // itself is used, and the mailto URI's scheme-specific part is the address.
        val mail = shadowOf(main).nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertEquals("support@cylario.example", mail.data!!.schemeSpecificPart)
    }

    @Test
    fun aNewLanguageRestartsTheAppThroughTheSplashInThatLanguage() {
        openSettings()
        host.tap("Settings")
        assertTrue(host.runUntil { "Language" in host.texts() })

        host.tap("Language")
        // Picks Italian in the language dialog, then confirms it with the dialog's positive
        // button.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.italian).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // The change goes back through SplashActivity, then comes back to a main screen whose menu
        // is in Italian.
        assertTrue(host.runUntil { host.current is com.cylario.home.splash.SplashActivity })
        assertTrue(host.runUntil { (host.current as? MainActivity)?.let(::menuTitles)?.contains("Impostazioni") == true })
    }
}
