package com.cylario.squad.manofthematch

import android.R as AndroidR
import androidx.navigation.fragment.NavHostFragment
import com.cylario.app.ClubApplication
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.models.TokenEntity
import com.cylario.home.MainActivity
import com.cylario.home.R as HomeR
import com.cylario.home.menuTitles
import com.cylario.home.returningUser
import com.cylario.home.standInServer
import com.cylario.profile.ProfileNavFragment
import com.cylario.radio.forgetRadioManager
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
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
import run.AppHost
import standin.server.StandInServer

/** The man-of-the-match vote of the finished match 2101, on the stand-in's poll motm_2101. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class, qualifiers = "w411dp-h891dp")
class ManOfTheMatchTest {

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

    private fun start(signedIn: Boolean): MainActivity {
        server = folder.standInServer()
        host = returningUser(AppHost(server))
        // Signing in happens before launch, so the app starts with the user already logged in
        // through the repository.
        if (signedIn) signIn()
        host.launch()
        assertTrue(host.runUntil { (host.current as? MainActivity)?.let(::menuTitles)?.isNotEmpty() == true })
        return host.current as MainActivity
    }

    /** The vote screen of match 2101, opened over the main screen as home's match cell opens it. */
    private fun openVote(main: MainActivity) {
        main.supportFragmentManager.beginTransaction()
            .add(AndroidR.id.content, ManOfTheMatchFragment().apply { arguments = ManOfTheMatchFragmentArgs("2101", "").toBundle() })
            .commitNow()
        assertTrue(host.texts().toString(), host.runUntil { "Marco Ferri" in host.texts() })
    }

    /** Signs in on the stand-in's login page, as the login web view does, and hands the tokens of the redirect to the app. */
    private fun signIn() {
        val profile = GlobalContext.get().get<ProfileRepository>()
        val form = FormBody.Builder().add("email", "giulia.verdi@cylario.example").add("password", "forza2026").build()
        // With redirects off, the login response's Location header is read instead of followed.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(profile.getLoginUrl("state")).post(form).build()).execute()
            .use { it.header("Location")!! }
        // The tokens sit in the redirect's fragment after '#'. Putting them after '?' on a
        // placeholder http URL lets HttpUrl parse them as query parameters.
        val url = ("http://app/?" + redirect.substringAfter('#')).toHttpUrl()
        // The refresh token may be absent, in which case it is passed as null. blockingAwait waits
        // until the login completes.
        profile.login(TokenEntity(url.queryParameter("access_token")!!, url.queryParameter("refresh_token"))).blockingAwait()
    }

    /**
     * Fetches all polls, picks motm_2101, then the player by id, and returns that player's vote
     * count. first throws if the poll or the player is missing.
     */
    private fun votesOf(player: String): Int = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}/motm/polls").build()).execute()
        .use { JsonParser.parseString(it.body!!.string()) }.asJsonArray.map { it.asJsonObject }
        .first { it["id"].asString == "motm_2101" }["players"].asJsonArray.map { it.asJsonObject }
        .first { it["id"].asString == player }["votes"].asInt

    private fun vote(name: String) {
        host.tap(name)
        // A confirmation asks about the tapped player; the vote is sent only after tapping Vote.
        assertTrue(host.runUntil { "Vote for $name?" in host.texts() })
        host.tap("Vote")
    }

    @Test
    fun aVoteIsCountedShownAndRememberedAndASecondIsRefused() {
        val main = start(signedIn = true)
        openVote(main)
        // No percentages are shown before voting.
        assertFalse(host.texts().any { it.endsWith("%") })

        vote("Marco Ferri")
        assertTrue(host.texts().toString(), host.runUntil { "1.4%" in host.texts() && "43.7%" in host.texts() })
        // The server counted exactly one vote for player 1001.
        assertEquals(1, votesOf("1001"))

        // A new screen reads the vote kept on the device: the results at once, and no second vote.
        main.supportFragmentManager.fragments.filterIsInstance<ManOfTheMatchFragment>().forEach {
            main.supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        openVote(main)
        assertTrue(host.runUntil { "1.4%" in host.texts() })
        // After voting, tapping another player must not bring up a confirmation, and that player's
        // count on the server stays as asserted.
        host.tap("Alessandro Moretti")
        host.runUntil(1_000)
        assertFalse(host.texts().any { it.startsWith("Vote for") })
        assertEquals(31, votesOf("1010"))
    }

    @Test
    fun aSignedOutVoterIsSentToSignInFirst() {
        val main = start(signedIn = false)
        openVote(main)

        vote("Marco Ferri")
        // The primary navigation fragment's first child holds the menu. Its nav host showing
        // ProfileNavFragment means the vote sent the user to sign in.
        val menu = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        assertTrue(host.runUntil {
            (menu.childFragmentManager.findFragmentById(HomeR.id.nav_host_container) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.firstOrNull() is ProfileNavFragment
        })
        // Nothing reached the server for the signed-out vote.
        assertEquals(0, votesOf("1001"))
    }
}
