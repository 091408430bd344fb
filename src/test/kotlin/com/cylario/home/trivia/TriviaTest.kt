/*
 * Plays the trivia quiz from a deep link against a StandInServer and checks the result screen and
 * the rankings. The tests also cover a connection error that recovers on retry, and a gate that
 * needs a sign-in before the quiz opens. Each test assigns the lateinit server and host itself,
 * and tearDown stops Koin before closing both. The shows helper waits until the given text appears
 * among the host's texts.
 */
package com.cylario.home.trivia

import android.webkit.WebView
import com.cylario.app.ClubApplication
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.home.MainActivity
import com.cylario.home.R
import com.cylario.home.returningUser
import com.cylario.home.standInServer
import com.cylario.radio.forgetRadioManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.AppHost
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL

/** The trivia quiz against the stand-in's trivia service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class TriviaTest {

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

    /**
     * runUntil returns whether the text turned up in time, so every use is wrapped in assertTrue.
     */
    private fun shows(text: String) = host.runUntil { text in host.texts() }

    @Test
    fun aQuizIsPlayedToItsResultAndTheRankingsShow() {
        server = folder.standInServer()
        host = returningUser(AppHost(server))
        host.launch("cylario://trivia")
        assertTrue(shows("Club history"))

        host.tap("Play")
        // The index starts at 0, so the answers go to questions labelled 1 to 3 of 3, and each
        // label must show before its answer is tapped.
        listOf("1899", "Red and black", "11").forEachIndexed { i, answer ->
            assertTrue(shows("Question ${i + 1} of 3"))
            host.tap(answer)
        }
        // Three right answers give 60 points and first place. The whole result sits in one text,
        // with line breaks.
        assertTrue(shows("You scored 60 points\n3 of 3 correct answers\nYour rank: 1"))

        host.tap("See the rankings")
        // Completed participations only, more points first: the seeded Paolo has not finished
        assertTrue(shows("1. Guest  60 pts"))
        assertTrue(host.texts().containsAll(listOf("2. Luca  34 pts", "3. Sara  33 pts")))
        // The seeded participant left unfinished must not appear at all, not even below the
        // others.
        assertFalse(host.texts().any { "Paolo" in it })
    }

    @Test
    fun anErrorIsShownAndRetried() {
        server = StandInServer()
        host = AppHost(server)
        // The host keeps the port of a server that is now closed, so the first load fails with the
        // no-connection message.
        server.close()
        // The activity is started directly instead of through a link, so it loads with nothing
        // listening on the port.
        Robolectric.buildActivity(TriviaActivity::class.java).setup()
        assertTrue(shows("No connection. Tap to try again."))

        // A new server on the same port lets the retry succeed. Assigning it to the field means
        // tearDown closes this server rather than the one already closed.
        server = StandInServer(server.port)
        host.tap("No connection. Tap to try again.")
        assertTrue(shows("Club history"))
    }

    @Test
    fun theGateOpensTheQuizOnceTheGuestSignsIn() {
        // The server's config is edited to turn the gate on before the app first reads it.
        server = folder.standInServer { it.addProperty("trivia_gate_enable", true) }
        host = returningUser(AppHost(server))
        host.launch("cylario://trivia")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(shows(app.getString(R.string.premium_content_title)))
        // The gate's sign-in prompt shows on MainActivity, not on TriviaActivity.
        assertTrue(host.current is MainActivity)

        host.tap(app.getString(R.string.premium_content_login))
        var page: WebView? = null
        // Polls until the login screen's WebView exists and has loaded a URL; page keeps that view
        // for the steps that follow.
        assertTrue(host.runUntil {
            page = host.current!!.findViewById(com.galvimex.coreui.R.id.webView)
            page?.let { shadowOf(it).lastLoadedUrl } != null
        })
        // The user fills in the sign-in page; it sends the browser back to the app with the tokens
        val login = URL(shadowOf(page!!).lastLoadedUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header with the tokens can be handed to the
        // WebView's client as the browser would pass it on.
        login.instanceFollowRedirects = false
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("email=giulia.verdi%40cylario.example&password=forza2026".toByteArray()) }
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, login.getHeaderField("Location"))

        // The sign-in completes and the pending quiz opens on its own.
        assertTrue(host.runUntil { host.current is TriviaActivity })

        // Back on the main screen, a later token refresh of the signed-in account opens no second quiz
        host.current!!.finish()
        assertTrue(host.runUntil { host.current is MainActivity })
        GlobalContext.get().get<ProfileRepository>().updateToken().blockingAwait()
        // runUntil(1_000) gives the app a second; assertFalse passes only if no TriviaActivity
        // appears in that time after the refresh.
        assertFalse(host.runUntil(1_000) { host.current is TriviaActivity })
    }
}
