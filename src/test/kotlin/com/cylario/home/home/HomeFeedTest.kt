/*
 * Runs the home feed from the launcher under Robolectric, with the radio's transport controls and
 * playback shadowed. Each test uses its own copy of the StandInServer data, edited to choose the
 * home match, its period and any earlier meetings. open applies those edits, lets a test load Koin
 * modules before launch, and waits for the first cells. The helpers reach the section through the
 * main activity's nested fragment managers and read the feed from its CompositeAdapter. The tests
 * cover paging, the one-time pop-up ad, the timed reload of page one, the header before, during
 * and after the match, and taps on shop, call-to-action and premium items.
 */
package com.cylario.home.home

import androidx.navigation.fragment.NavHostFragment
import com.cylario.app.ClubApplication
import com.cylario.core.repositories.home.DoubleNewsItemEntity
import com.cylario.core.repositories.home.TripleNewsItemEntity
import com.cylario.core.repositories.kentico.NewsEntity
import org.robolectric.Shadows.shadowOf
import com.cylario.core.repositories.home.HomeRepository
import com.cylario.core.repositories.home.HomeResponseEntity
import com.cylario.data.features.home.HomeApiService
import com.cylario.data.features.home.HomeRepositoryImpl
import com.cylario.home.MainActivity
import com.cylario.home.R
import com.cylario.home.databinding.HomeMatchListItemBinding
import com.cylario.home.databinding.HomePreMatchListItemBinding
import com.cylario.home.home.cells.HomeMatchboxCell
import com.cylario.home.home.models.HomeMatchBottomMode
import com.cylario.home.home.models.HomeNewsUi
import com.cylario.home.home.utils.HomePopUpHandler
import com.cylario.home.returningUser
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.radio.ShadowLocalPlaybackController
import com.cylario.radio.ShadowTransportControls
import com.cylario.radio.forgetRadioManager
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.coreui.fragments.WebViewFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single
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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import run.AppHost
import standin.server.StandInServer
import java.io.File

/** The home feed, the main screen's first section, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class, shadows = [ShadowTransportControls::class, ShadowLocalPlaybackController::class])
class HomeFeedTest {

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
     * The app on the stand-in's data, with the home match [game], the sport data's match [matchId] in [period]
     * and the [earlier] matches added.
     */
    private fun open(game: String = "game_2105", matchId: String = "2105", period: String = "PreMatch", earlier: String = "[]",
                     beforeLaunch: () -> Unit = {}): HomeFragment {
        // A fresh copy per call, so the edits below never reach the default data.
        val data = folder.newFolder().also { StandInServer.defaultDataDir().copyRecursively(it) }
        // Replaces home.json's match list with the single game id, so the header always shows that
        // game.
        edit(data.resolve("home.json")) { it.add("match", JsonArray().apply { add(game) }) }
        // The chosen match's period decides whether the header is pre-match, live or finished. The
        // earlier matches are appended as raw JSON to the same list.
        edit(data.resolve("sport.json")) { sport ->
            sport.getAsJsonArray("matches").map { it.asJsonObject }.first { it["id"].asString == matchId }.addProperty("period", period)
            sport.getAsJsonArray("matches").addAll(JsonParser.parseString(earlier).asJsonArray)
        }
        server = StandInServer(dataDir = data)
        host = returningUser(AppHost(server))
        // Koin is already running here, since returningUser reads from it, so modules loaded in
        // beforeLaunch are in place before the first screen starts.
        beforeLaunch()
        host.launch()
        // The 30-second cap covers app start-up through to the first cells being submitted.
        assertTrue(host.runUntil(30_000) { home()?.let { cells(it).isNotEmpty() } == true })
        return home()!!
    }

    private fun edit(file: File, change: (JsonObject) -> Unit) =
        file.writeText(JsonParser.parseString(file.readText()).asJsonObject.also(change).toString())

    /** The screen of the main screen's section. */
    private fun screen() = (host.current as? MainActivity)?.supportFragmentManager?.primaryNavigationFragment
        ?.childFragmentManager?.fragments?.firstOrNull()?.childFragmentManager?.findFragmentById(R.id.nav_host_container)
        ?.let { it as? NavHostFragment }?.childFragmentManager?.fragments?.firstOrNull()

    /**
     * Null whenever the section shown is not the home feed, for example after moving to a web
     * page.
     */
    private fun home() = screen() as? HomeFragment

    /**
     * The adapter's current list holds every submitted cell, including cells not yet laid out on
     * screen.
     */
    private fun cells(home: HomeFragment): List<Cell<*>> =
        (home.contentView.contentRecyclerView.adapter as CompositeAdapter).currentList

    /** Loads the next page of the feed and waits until it is in the list (its loading cell gone). */
    private fun nextPage(home: HomeFragment) {
        // Taken before the load, so growth can be measured against it.
        val before = cells(home).size
        home.viewModel.loadNextPage()
        // A cell whose data is Unit is the loading placeholder. Requiring that none is left keeps
        // the placeholder from counting as growth.
        assertTrue(host.runUntil { cells(home).size > before && cells(home).none { it.data == Unit } })
    }

    /** What each cell shows: its cell class, or the model of a plain cell. */
    private fun kinds(home: HomeFragment) = cells(home).map { cell ->
        if (cell.javaClass == Cell::class.java) cell.data!!.javaClass.simpleName else cell.javaClass.simpleName
    }

    @Test
    fun theFeedsPagesBecomeTheirCellsAndThePopUpAdShowsOnce() {
        val home = open()
        // The matchbox cell can arrive after the first cells, so the order is read only once it is
        // present.
        assertTrue(host.runUntil { cells(home).any { it is HomeMatchboxCell } })
        // Page one begins with the pre-match header, a big news item, the matchbox, a news pair
        // and a video.
        assertEquals(listOf("HomePreMatchCell", "HomeNewsUi", "HomeMatchboxCell", "DoubleNewsCell", "HomeVideoUi"), kinds(home).take(5))
        assertEquals(HomeNewsUi.LayoutType.BIG, (cells(home)[1].data as HomeNewsUi).layoutType)

        // the list also asks for more by itself as it fills; up to the last page
        repeat(5) { if ("HomeAdBigboxCell" !in kinds(home)) nextPage(home) }
        // Everything after page one's first five cells. The next five must come in this exact
        // order, while the remaining kinds only have to appear somewhere.
        val shown = kinds(home).drop(5)
        assertEquals(listOf("HomeCtaUi", "TripleNewsCell", "HomeGalleryUi", "HomeGalleryUi", "HomeStandingsUi"), shown.take(5))
        assertTrue(shown.toString(), shown.containsAll(listOf("HomeQuoteUi", "HomeAdBannerCell", "HomeAdUI", "HomeSocialUi", "HomeAdBigboxCell")))
        // the page with the pop-up slot shows it once, and no later load shows it again
        home.viewModel.reloadData()
        host.runUntil(2_000)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<android.view.View>(R.id.pop_up_ad_view) != null })
        // The application itself is the pop-up handler, and its flag must stay cleared after the
        // first showing.
        assertFalse((RuntimeEnvironment.getApplication() as HomePopUpHandler).shouldShowPopUp)
    }

    @Test
    fun pageOneIsLoadedAgainEvery30SecondsAndKeepsTheLaterPages() {
        // Page numbers in the order the repository is subscribed for them.
        val asked = mutableListOf<Int>()
        // the app's repository, telling which pages it is asked for
        val home = open {
            // Rebinds HomeRepository to a wrapper around the real implementation that records each
            // page when it is subscribed, so the network and the mapping stay as in the app.
            loadKoinModules(module {
                single<HomeRepository> {
                    val real = HomeRepositoryImpl(get<HomeApiService>(), get())
                    object : HomeRepository {
                        override fun getHomeContent(page: Int): Single<HomeResponseEntity> = real.getHomeContent(page).doOnSubscribe { asked += page }
                    }
                }
            })
        }
        // Loads page two and notes its cells, then clears the record, so only the timed reload of
        // page one is seen afterwards.
        nextPage(home)
        val pageTwo = kinds(home).drop(5)
        asked.clear()

        // 45 seconds leaves room beyond the 30-second reload period.
        assertTrue(host.runUntil(45_000) { 1 in asked })
        // After the reload, page two's cells still follow page one's first five, so refreshing
        // page one did not drop the later pages.
        assertTrue(host.runUntil { kinds(home).drop(5).take(5) == pageTwo.take(5) })
        assertEquals("HomePreMatchCell", kinds(home).first())
    }

    /** The bindings of the feed's first cell, the header, once it is laid out. */
    private inline fun <reified B> header(home: HomeFragment): B {
        val list = home.contentView.contentRecyclerView
        // Position 0 may not be bound yet, or may hold the other header layout, so the test waits
        // until its bindings have the requested type; the reified B is what makes the is check
        // possible.
        assertTrue(host.runUntil { (list.findViewHolderForAdapterPosition(0) as? BindableViewHolder)?.bindings is B })
        return (list.findViewHolderForAdapterPosition(0) as BindableViewHolder).bindings as B
    }

    @Test
    fun beforeTheMatchTheHeaderShowsThePreMatchTheFormsTheEarlierMeetingsAndThePlayerToWatch() {
        // last season Cylario won at Corvina's and drew at home with them
        val home = open(earlier = """[
            {"id": "2001", "competition": "21", "season": "2025", "matchday": 1, "date": "2025-03-02 15:00:00", "venue": "103",
             "home": "123", "away": "120", "period": "FullTime", "goals": [{"team": "120", "min": 50, "period": "SecondHalf"}]},
            {"id": "2002", "competition": "21", "season": "2025", "matchday": 2, "date": "2025-04-06 15:00:00", "venue": "100",
             "home": "120", "away": "123", "period": "FullTime", "goals": []}]""")
        // The pre-match layout is expected because open's default period is PreMatch.
        val header = header<HomePreMatchListItemBinding>(home)
        // Joins a row's text views with spaces: the team name, then one letter for each recent
        // result.
        fun shown(row: android.view.ViewGroup) = (0 until row.childCount).joinToString(" ") { (row.getChildAt(it) as android.widget.TextView).text }
        // Date and venue must appear together in a single text on screen; the texts are the
        // failure message.
        assertTrue(host.texts().toString(), host.texts().any { "10 Jan 2027" in it && "Stadio Cylario" in it })
        assertEquals("Cylario W D W D", shown(header.homeRecentMatches))
        assertEquals("Corvina L D D L", shown(header.awayRecentMatches))
        with(header.player) {
            // The player-to-watch figures are read from the binding's views in this order.
            assertEquals(listOf("2", "1", "1", "0"), listOf(goals, textView21, textView22, textView25).map { it.text.toString() })
        }
        assertEquals("A. Moretti", header.player.playerName.text.toString())
    }

    @Test
    fun duringTheMatchTheHeaderShowsItLiveWithItsAudioBehindSignInThenOnTheRadio() {
        // FirstHalf makes the match live, so the header uses the match layout rather than the
        // pre-match one.
        val home = open(period = "FirstHalf")
        val header = header<HomeMatchListItemBinding>(home)
        assertTrue(header.item!!.match.matchItem.isLive)
        assertEquals(android.view.View.VISIBLE, header.liveAudio.visibility)

        header.liveAudio.performClick()
        // Live audio needs sign-in: a tap while signed out must bring up the dialog that holds the
        // login view.
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(com.galvimex.coreui.R.id.login) != null })

        // signed in, the user is offered the match's radio; the radio button's dialog pauses and stops it
        fun shows(text: String) = host.runUntil { text in host.texts() }
        host.tap("Log in")
        // The form body is URL-encoded, so the "@" in the address is written as "%40".
        host.submitForm("email=giulia.verdi%40cylario.example&password=forza2026")
        assertTrue(shows("Listen to the match commentary live?"))
        host.tap("OK")
        // Taken from the app's Koin, so it is the same manager that the radio screens drive.
        val radio = GlobalContext.get().get<RadioManager>()
        assertTrue(host.runUntil { radio.playerState.value == PlayerState.STATE_PLAYING })
        host.tap("Live radio")
        assertTrue(shows("Cylario - Corvina"))
        host.tap("Play or pause")
        assertTrue(host.runUntil { radio.playerState.value == PlayerState.STATE_PAUSED })
        host.tap("Stop")
        assertTrue(host.runUntil { radio.playerState.value == PlayerState.STATE_STOPPED })
    }

    @Test
    fun afterTheMatchTheHeaderShowsTheResultAndTheManOfTheMatchVote() {
        // A finished match in FullTime switches the header's bottom part to the vote.
        val home = open(game = "game_2101", matchId = "2101", period = "FullTime")
        val header = header<HomeMatchListItemBinding>(home)
        assertTrue(header.item!!.match.matchItem.isFinished)
        assertEquals(HomeMatchBottomMode.VOTE, header.item!!.homeMatchBottomMode)
        assertEquals(android.view.View.VISIBLE, header.homeMatchVote.root.visibility)
        assertTrue(header.homeMatchVote.manOfTheMatch.text.isNotEmpty())
    }

    @Test
    fun theShopDialogOpensTheTicketsPage() {
        val home = open()
        // Taps by the app's own strings, so the test follows whatever texts the resources give.
        host.tap(home.getString(R.string.home_shop))
        assertTrue(host.runUntil { home.getString(R.string.home_shop_tickets) in host.texts() })
        host.tap(home.getString(R.string.home_shop_tickets))

        // The tickets choice moves the section itself to a web page, which screen() then returns.
        assertTrue(host.runUntil { screen() is WebViewFragment })
    }

    @Test
    fun aTapOnACallToActionOpensItsPage() {
        val home = open()
        // The call to action only appears after page two, so that page is loaded before its index
        // is looked up.
        nextPage(home)
        val at = kinds(home).indexOf("HomeCtaUi")
        val list = home.contentView.contentRecyclerView
        list.scrollToPosition(at)
        // Scrolling only requests the position, so the test waits until the holder actually exists
        // before clicking it.
        assertTrue(host.runUntil { list.findViewHolderForAdapterPosition(at) != null })

        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()

        // The tap starts an activity instead of navigating inside the app. Peeking the next
        // started intent reads its URL without running it.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals("${server.baseUrl}/sign/tickets?lang=en", opened.dataString)
    }

    @Test
    fun aSignedOutUserTappingPremiumNewsIsAskedToSignIn() {
        val home = open()
        // Flattens single, paired and tripled news into one list and takes the first premium item,
        // or null if there is none.
        fun premium() = home.viewModel.contentItems.flatMap {
            when (it) {
                is NewsEntity -> listOf(it)
                is DoubleNewsItemEntity -> listOf(it.first, it.second)
                is TripleNewsItemEntity -> listOf(it.first, it.second, it.third)
                else -> emptyList()
            }
        }.firstOrNull { it.isPremium }
        // Loads pages until a premium item shows up, and keeps going as long as none has loaded.
        while (premium() == null) {
            nextPage(home)
        }

        // Calls the view model directly, since the item may be far off screen.
        home.viewModel.onNewsItemClick(premium()!!)

        assertTrue(host.runUntil { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(com.galvimex.coreui.R.id.login) != null })
        // The feed stays the current screen: a signed-out user is not taken to the article.
        assertTrue(screen() is HomeFragment)
    }
}
