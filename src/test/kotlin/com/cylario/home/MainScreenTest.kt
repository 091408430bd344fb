/*
 * Opens the app as a returning user against a fresh copy of the StandInServer data and checks the
 * main screen's drawer and links. open launches the host, optionally with a link, and waits until
 * the drawer menu has titles. It then returns the main activity, or null if some other activity is
 * current. The tests follow a drawer tap into the nested navigation host, check that back closes
 * the drawer before it finishes the activity, and check that a trivia link opens the quiz. server
 * and host are lateinit and tearDown closes both, so every test has to call open first.
 */
package com.cylario.home

import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.cylario.app.ClubApplication
import com.cylario.home.trivia.TriviaActivity
import com.galvimex.coreui.fragments.WebViewFragment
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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.AppHost
import standin.server.StandInServer

/** The main screen's drawer and the app's links open their sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class MainScreenTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var host: AppHost

    @Before
    fun newProcess() = forgetRadioManager()

    @After
    fun tearDown() {
        stopKoin()
        host.close()
        server.close()
    }

    private fun open(link: String? = null): MainActivity? {
        server = folder.standInServer()
        host = returningUser(AppHost(server))
        host.launch(link)
        // The result of this wait is not checked; callers that need the main screen assert with !!
        // on the return value.
        host.runUntil { (host.current as? MainActivity)?.let(::menuTitles)?.isNotEmpty() == true }
        return host.current as? MainActivity
    }

    @Test
    fun theDrawersTicketsOpenTheTicketsPage() {
        val main = open()!!
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer)
        drawer.openDrawer(GravityCompat.START)
        assertTrue(host.runUntil { drawer.isDrawerOpen(GravityCompat.START) })
        main.findViewById<android.view.View>(R.id.tickets).performClick()

        // The primary navigation fragment's first child holds the section's NavHostFragment in
        // nav_host_container, and a section's page is the first fragment of that host's child
        // manager.
        val mainFragment = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        assertTrue(host.runUntil {
            (mainFragment.childFragmentManager.findFragmentById(R.id.nav_host_container) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.firstOrNull() is WebViewFragment
        })
        // The drawer must close once the tap has navigated.
        assertTrue(host.runUntil { !drawer.isDrawerOpen(GravityCompat.START) })
        val page = shadowOf(main.findViewById<WebView>(com.galvimex.coreui.R.id.webView)).lastLoadedUrl
        // The URL is passed as the assertion message so a failure shows it. The page must be
        // served under the server's /sign/ path and mention tickets in any letter case.
        assertTrue(page, page.startsWith(server.baseUrl + "/sign/") && "ticket" in page.lowercase())
    }

    @Test
    fun backClosesTheOpenDrawerThenLeavesTheApp() {
        val main = open()!!
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer)
        drawer.openDrawer(GravityCompat.START)
        assertTrue(host.runUntil { drawer.isDrawerOpen(GravityCompat.START) })

        // The first back press only closes the drawer. The second finishes the activity at once,
        // so isFinishing is read without waiting.
        main.onBackPressed()
        assertTrue(host.runUntil { !drawer.isDrawerOpen(GravityCompat.START) })
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aTriviaLinkOpensTheQuiz() {
        // Launches straight into the link; the main-screen wait inside open simply runs out once
        // the quiz is current, and open then returns null.
        open("cylario://trivia")

        assertTrue(host.runUntil { host.current is TriviaActivity })
        assertEquals(TriviaActivity::class.java, host.current!!.javaClass)
    }
}
