/*
 * Opens news, galleries and videos from the side drawer and from deep links, against a
 * StandInServer in a temporary folder. open starts a returning user and waits for the drawer menu
 * to fill. section builds on open: it opens the drawer through the Menu button and taps a title.
 * The view helpers walk the current window's whole view tree, so checks and scrolling reach any
 * list or WebView on screen. Every wait goes through host.runUntil, and every test asserts its
 * result.
 */
package com.cylario.media

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.cylario.app.ClubApplication
import com.cylario.home.MainActivity
import com.cylario.home.menuTitles
import com.cylario.home.returningUser
import com.cylario.home.standInServer
import com.cylario.media.video.playlist.view.MilanVideoView
import com.cylario.radio.forgetRadioManager
import com.dailymotion.android.player.sdk.PlayerWebView
import com.dailymotion.android.player.sdk.events.PlayerEvent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.AppHost
import standin.server.StandInServer

/** News, photo galleries and videos, from the launcher's drawer and from links, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class)
class MediaScreensTest {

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
     * Each call starts a new server and host in the fields tearDown closes, so a test calls open,
     * directly or through section, only once.
     */
    private fun open(link: String? = null): MainActivity {
        server = folder.standInServer()
        host = returningUser(AppHost(server))
        host.launch(link)
        // The wait ends once MainActivity has menu titles. Its result is not checked here, and the
        // cast below fails if the current activity is another one.
        host.runUntil { (host.current as? MainActivity)?.let(::menuTitles)?.isNotEmpty() == true }
        return host.current as MainActivity
    }

    /** Opens the drawer with the menu button and taps a section, as a user does. */
    private fun section(title: String) {
        val drawer = open().findViewById<DrawerLayout>(com.cylario.home.R.id.drawer)
        host.runUntil { "Menu" in host.texts() }
        host.tap("Menu")
        // The tap on the section waits until the drawer reports itself open at the start edge.
        host.runUntil { drawer.isDrawerOpen(GravityCompat.START) }
        host.tap(title)
    }

    /**
     * All of the texts must be on screen at the same poll.
     */
    private fun shows(vararg texts: String) = host.runUntil { host.texts().containsAll(texts.toList()) }

    /** Scrolls the lists on screen, as a finger does, until [text] shows. */
    private fun scrollTo(text: String) = host.runUntil {
        (text in host.texts()).also { if (!it) views<RecyclerView>().forEach { list -> list.scrollBy(0, 100) } }
    }

    /**
     * Depth-first list of a view and all its descendants, with the root first; a view that is not
     * a ViewGroup gives just itself.
     */
    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * Only views that are shown count, so a hidden list or player in the tree does not satisfy a
     * check.
     */
    private inline fun <reified T : View> views(): List<T> =
        all(host.current!!.window.decorView).filterIsInstance<T>().filter { it.isShown }

    @Test
    fun newsFromTheDrawerOpensAnArticleOfACategory() {
        section("News")
        // The first article and the two category labels come from the first load, with no
        // scrolling.
        assertTrue(shows("Cylario 2-1 Aurora: Sala settles it late", "First team", "Club"))

        assertTrue(scrollTo("Brezza 1-1 Cylario: Costa scores from the spot"))
        host.tap("Brezza 1-1 Cylario: Costa scores from the spot")
        assertTrue(shows("A point on the road after going behind"))
        // The article's embed is 10% taller than its own height="400", and its script is taken out.
        assertTrue(host.runUntil {
            // Reads the HTML handed to loadDataWithBaseURL. A height of 400 scaled by 10% gives
            // 440, and the embed script must be gone.
            views<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.let { html -> "height=\"440\"" in html && "embed.js" !in html } == true }
        })
    }

    @Test
    fun aNewsLinkOpensItsArticle() {
        open("cylario://news/news_cyl_aur_report")

        // "1 / 3" is the position label of the article's three photos.
        assertTrue(shows("Moretti opens, Pagano levels, the substitute wins it", "1 / 3"))
    }

    @Test
    fun aVideoLinkPutsThePlayerInItsCell() {
        open("cylario://video/video_coach_press")

        // Exactly one MilanVideoView may be shown, and its tag must be 0.
        assertTrue(host.runUntil { views<MilanVideoView>().singleOrNull()?.tag == 0 })
    }

    @Test
    fun galleriesComePageByPage() {
        section("Photos")
        assertTrue(shows("Matches", "Training"))
        // Pages of five: the list's first page, and the next one with the sixth gallery as it scrolls.
        assertTrue(scrollTo("Cylario v Sol in pictures"))
        // A list holding six items means a second page has been loaded on top of the first five.
        assertTrue(views<RecyclerView>().any { it.adapter?.itemCount == 6 })
    }

    @Test
    fun aGalleryOpensInTheViewer() {
        section("Photos")
        assertTrue(scrollTo("Cylario v Aurora in pictures"))
        host.tap("Cylario v Aurora in pictures")
        assertTrue(shows("1 / 3", "Cylario v Aurora in pictures 1"))
    }

    @Test
    fun thePlaylistMovesToTheNextVideoWhenOneEnds() {
        section("Videos")
        assertTrue(shows("Cylario 2-1 Aurora: highlights", "Highlights"))
        assertTrue(scrollTo("The coach's press conference"))
        host.tap("The coach's press conference")
        assertTrue(host.runUntil { views<MilanVideoView>().singleOrNull()?.tag == 0 })
        // single fails if the screen shows no player or more than one.
        val player = views<PlayerWebView>().single()
        // The player reports the video's end, as Dailymotion's does.
        PlayerWebView::class.java.getDeclaredField("listener").apply { isAccessible = true }
            .get(player).let { @Suppress("UNCHECKED_CAST") (it as (PlayerEvent) -> Unit)(PlayerEvent("end", "")) }
        // After the end event the single player view moves to the next video, and its tag becomes
        // 1.
        assertTrue(host.runUntil { views<MilanVideoView>().singleOrNull()?.tag == 1 })
    }

    @Test
    fun seeMoreListsACategorysVideos() {
        section("Videos")
        assertTrue(scrollTo("See more"))
        host.tap("See more")
        assertTrue(host.runUntil {
            // The category list replaces the "See more" row. Either of these two videos showing is
            // enough, since which one is visible first can vary.
            host.texts().let { "See more" !in it && ("Brezza 1-1 Cylario: highlights" in it || "The coach's press conference" in it) }
        })
    }

    @Test
    fun premiumNewsAsksASignedOutUserToSignInThenOpens() {
        val premium = "Moretti: \"We can still improve\""
        section("News")
        assertTrue(scrollTo(premium))
        host.tap(premium)
        // A signed-out user gets the sign-in prompt instead of the article.
        assertTrue(shows("This content is for registered fans"))
        host.tap("Log in")

        assertTrue(host.runUntil { views<WebView>().any { shadowOf(it).lastLoadedUrl?.startsWith(server.baseUrl + "/sign/") == true } })
        // The user signs in on the page: it posts the form, and the browser follows the redirect into the app.
        val page = views<WebView>().first { shadowOf(it).lastLoadedUrl?.startsWith(server.baseUrl + "/sign/") == true }
        val form = FormBody.Builder().add("email", "giulia.verdi@cylario.example").add("password", "forza2026").build()
        // Redirects are turned off so the Location header can be read. use closes the response,
        // and the !! fails the test if the header is missing.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(shadowOf(page).lastLoadedUrl).post(form).build()).execute()
            .use { it.header("Location")!! }
        // The redirect goes to the WebView's client as a navigation, so the app takes in the
        // sign-in as it would from a real page.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, redirect)
        assertTrue(shows("The striker after his first goal of the season"))

        // Signed in, the premium article opens at once.
        views<View>().first { it.id == R.id.burgerIcon && it.contentDescription == "Back" }.performClick()
        assertTrue(scrollTo(premium))
        host.tap(premium)
        assertTrue(shows("The striker after his first goal of the season"))
    }
}
