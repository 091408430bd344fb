/*
 * Drives the whole app from its launcher under Robolectric, against a StandInServer running on a
 * temporary copy of its data, whose config.json a test may edit before the server starts. The
 * top-level helpers are also used by the other screen tests: a server on an edited copy, marking
 * onboarding as shown, and reading the drawer's menu titles. Each test resets the radio manager
 * before it starts, and afterwards stops Koin and closes the host and server. The tests check that
 * the served menu reaches the main screen, and that the config's min_version and current_version
 * bring up a forced or a skippable update dialog on the splash screen.
 */
package com.cylario.home

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.cylario.app.ClubApplication
import com.cylario.core.prefs.PrefsUtils
import com.cylario.home.menu.DrawerMenuView
import com.cylario.home.splash.SplashActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.cylario.radio.forgetRadioManager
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import run.AppHost
import standin.server.StandInServer

/** The stand-in server on a copy of its data, with the config [edited]. */
fun TemporaryFolder.standInServer(edited: (JsonObject) -> Unit = {}): StandInServer {
    // A new folder on each call, so edits never touch the default data or another test's copy.
    val data = newFolder()
    StandInServer.defaultDataDir().copyRecursively(data)
    // The edit changes the parsed JSON in place and is written back before the server is built, so
    // the server serves the edited config from its first request.
    val config = JsonParser.parseString(data.resolve("config.json").readText()).asJsonObject.also(edited)
    data.resolve("config.json").writeText(config.toString())
    return StandInServer(dataDir = data)
}

/** The app as a user opens it again: the onboarding is behind them. */
fun returningUser(host: AppHost) = host.also { GlobalContext.get().get<PrefsUtils>().setOnBoardingShown(true) }

/** The titles of the main screen's menu, the header's first. */
fun menuTitles(activity: FragmentActivity): List<String> =
    activity.findViewById<DrawerMenuView>(R.id.drawerMenuView)?.items.orEmpty().map { it.title }

/** The app from its launcher to the main screen, with the remote config's update rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class AppStartTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Nullable so tearDown closes only what a test actually created; a test that fails before
     * host() leaves both null.
     */
    private var server: StandInServer? = null
    private var opened: AppHost? = null

    /**
     * Runs before each test so radio state from an earlier test does not carry over into this one.
     */
    @Before
    fun newProcess() = forgetRadioManager()

    @After
    fun tearDown() {
        stopKoin()
        opened?.close()
        server?.close()
    }

    /**
     * Records the server and the host as soon as each is made, so tearDown closes them even when
     * an assertion fails later.
     */
    private fun host(edited: (JsonObject) -> Unit = {}) =
        returningUser(AppHost(folder.standInServer(edited).also { server = it })).also { opened = it }

    @Test
    fun launcherOpensTheMainScreenWithTheServersMenu() {
        // Renames the news entry to "Club news", so finding that title shows the menu came from
        // the served config.
        val host = host { config ->
            config.getAsJsonArray("menu").first { it.asJsonObject["id"].asString == "news" }
                .asJsonObject.getAsJsonObject("title").addProperty("en", "Club news")
        }
        host.launch()

        // Polls until the main activity is current and its menu holds the renamed title, which
        // also shows the menu was built after the config was read.
        assertTrue(host.runUntil { "Club news" in (host.current as? MainActivity)?.let(::menuTitles).orEmpty() })
        val main = host.current as MainActivity
        assertEquals(R.id.mainFragment, main.findNavController(R.id.mainController).currentDestination?.id)
        // The full menu in order, with the header's "Sign in" first and the renamed entry in the
        // news slot.
        assertEquals(listOf("Sign in", "Home", "Club news", "Videos", "Podcasts", "Photos", "Men", "Women", "Youth", "Tickets",
            "Shop", "Trivia", "Profile", "Settings"), menuTitles(main))
    }

    /**
     * Used by both update tests: the dialog must appear while the splash screen is still the
     * current activity.
     */
    private fun updateDialog(host: AppHost): AlertDialog {
        host.launch()
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(host.current is SplashActivity)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun belowTheMinimumVersionOnlyTheUpdateIsOffered() {
        // A min_version of 2 makes the update mandatory, which the test expects to show as a
        // dialog with no skip button.
        val host = host { it.getAsJsonObject("update_app").addProperty("min_version", 2) }
        val dialog = updateDialog(host)

        assertTrue("This version is no longer supported. Update the app to go on." in host.texts())
        // With no negative button, cancelling is the only way out; after half a second no activity
        // may remain current.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        dialog.cancel()
        host.runUntil(500)
        assertEquals(null, host.current)
    }

    @Test
    fun belowTheCurrentVersionTheUpdateCanBeSkipped() {
        // A current_version of 2 offers the update without forcing it.
        val host = host { it.getAsJsonObject("update_app").addProperty("current_version", 2) }
        val dialog: Dialog = updateDialog(host)

        assertTrue("A new version of the app is available." in host.texts())
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Skipping with the negative button lets start-up go on to the main screen.
        assertTrue(host.runUntil { host.current is MainActivity })
    }
}
