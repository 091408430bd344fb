package com.cylario.squad

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cylario.app.ClubApplication
import com.cylario.home.MainActivity
import com.cylario.home.menuTitles
import com.cylario.home.returningUser
import com.cylario.radio.forgetRadioManager
import com.cylario.squad.rankings.calendar.cells.MatchLastResultCell
import com.cylario.squad.rankings.calendar.cells.MatchLiveCell
import com.cylario.squad.rankings.calendar.cells.MatchNextCell
import com.cylario.squad.rankings.calendar.cells.MatchResultCell
import com.cylario.squad.teamstats.list.models.PlayerStatItemUI
import com.galvimex.components.adapter.recycler.CompositeAdapter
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import run.AppHost
import run.fetch
import standin.server.StandInServer
import java.net.URL

/** The squad's sections from the main screen's drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class, qualifiers = "w360dp-h2000dp")
class SquadScreensTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var host: AppHost

    /**
     * Clears the static radio manager so each test's app starts without one.
     */
    @Before
    fun newProcess() = forgetRadioManager()

    @After
    fun tearDown() {
        stopKoin()
        host.close()
        server.close()
    }

    /** The app on the stand-in server's data, its file [file] edited; the drawer's [entries] tapped. */
    private fun open(vararg entries: String, file: String = "sport.json", edit: (String) -> String = { it }) {
        // A fresh copy of the shipped data per test, so edits never touch the defaults. The
        // default edit writes the file back unchanged.
        val data = folder.newFolder()
        StandInServer.defaultDataDir().copyRecursively(data)
        // The edit is written before the server is built, so the server serves the edited file
        // from the start.
        data.resolve(file).writeText(edit(data.resolve(file).readText()))
        server = StandInServer(dataDir = data)
        host = returningUser(AppHost(server))
        host.launch()
        assertTrue(host.runUntil { (host.current as? MainActivity)?.let(::menuTitles)?.isNotEmpty() == true })
        val drawer = host.current!!.findViewById<DrawerLayout>(com.cylario.home.R.id.drawer)
        drawer.openDrawer(GravityCompat.START)
        // Waits for the drawer to be fully open before any entry is tapped.
        assertTrue(host.runUntil { drawer.isDrawerOpen(GravityCompat.START) })
        entries.forEach { tapWhenShown(it) }
    }

    private fun tapWhenShown(text: String) {
        // If the entry never appears, the failure message lists the texts that were shown. After
        // the tap the host runs for 1000 ms so the new screen can settle.
        assertTrue("$text in ${host.texts()}", host.runUntil { text in host.texts() })
        host.tap(text)
        host.runUntil(1_000)
    }

    /**
     * All texts must be present at the same time, not just each at some point.
     */
    private fun shows(vararg texts: String) =
        assertTrue("${texts.toList()} in ${host.texts()}", host.runUntil { host.texts().containsAll(texts.toList()) })

    /** Views of [type] on screen (a pager's other pages are not). */
    private fun <T : View> views(type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            // isShown requires the view and all of its ancestors to be visible.
            // getGlobalVisibleRect is false for a view lying wholly off screen, and that is how a
            // pager's neighbouring pages are left out.
            if (type.isInstance(v) && v.isShown && v.getGlobalVisibleRect(Rect())) out += type.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(host.current!!.window.decorView)
        return out
    }

    /**
     * Only adapters that are CompositeAdapter count. The result is the items of every shown list,
     * in tree order, and is empty when no such list is shown.
     */
    private fun shownCells() = views(RecyclerView::class.java).mapNotNull { it.adapter as? CompositeAdapter }
        .flatMap { adapter -> (0 until adapter.itemCount).map { adapter.getItem(it) } }

    @Test
    fun theMensSquadListsPlayersByPositionAndOpensAPlayersStatsAndBiography() {
        open("Squad")
        shows("All", "Goalkeepers", "Defenders", "Ferri", "Conti", "Moretti")

        // Moves the position pager to its second page. The wait checks that the list is now
        // filtered: one player stays and another is gone.
        views(ViewPager::class.java).single().currentItem = 1
        assertTrue(host.runUntil { "Ferri" in host.texts() && "Conti" !in host.texts() })
        host.tap("Ferri")
        shows("Marco", "Stats", "Biography", "Passes", "Saves", "Clean sheets")
        host.tap("Biography")
        shows("Place of birth:", "Nationality:", "Italia")
    }

    @Test
    fun theYouthSquadHasNoStatsPage() {
        open("Youth", "Squad")
        shows("Longo", "Testa", "Serra")

        host.tap("Serra")
        shows("Diego", "Biography", "Place of birth:")
        // The youth player's page shows the biography but has no Stats tab.
        assertFalse("Stats" in host.texts())
    }

    @Test
    fun teamStatsRankTheMenWithTheLeaderFirst() {
        open("Stats")
        shows("Goals", "Assists")

        // The cells load asynchronously, so the test waits for them before reading their data.
        assertTrue(host.runUntil { shownCells().isNotEmpty() })
        val scorers = shownCells().map { it.data as PlayerStatItemUI }
        // The list must equal its own descending sort by value, so it never increases. Because
        // sortedByDescending is stable, equal values pass in any order.
        assertEquals(scorers.sortedByDescending { it.statValue }, scorers)
        assertTrue(scorers.first().statValue > 0)
    }

    @Test
    fun theCalendarOfAnOptaSquadShowsResultsTheLiveMatchAndTickets() {
        // the next match of the men is being played
        open("Fixtures and results") { it.replace("\"venue\":\"100\",\"home\":\"120\",\"away\":\"123\",\"period\":\"PreMatch\"", "\"venue\":\"100\",\"home\":\"120\",\"away\":\"123\",\"period\":\"FirstHalf\"") }
        shows("Lega Uno - Matchday 1", "Lega Uno - Matchday 3", "Match centre")

        val cells = shownCells()
        // In order: a result, the last result, then the live match.
        assertEquals(
            listOf(MatchResultCell::class, MatchLastResultCell::class, MatchLiveCell::class),
            cells.map { it::class }
        )
    }

    @Test
    fun aGuestsTicketsFromTheCalendarPassTheSignOnHopToTheTicketsPage() {
        open("Fixtures and results")
        shows("Tickets")
        host.tap("Tickets")

        // peekNextStartedActivity reads the started intent without removing it. A guest has no
        // token, so the hop carries token=null.
        val hop = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().dataString
        assertTrue(hop, "/setcookie?token=null" in hop)
        // fetch's first component is a status code and its second is the page the hop forwards to.
        // That page must be the tickets page, and it must answer 200.
        val (_, page, _) = fetch(hop)
        assertEquals("/sign/tickets", URL(page).path)
        assertEquals(200, fetch(page!!).first)
    }

    @Test
    fun theCalendarsMatchCentreButtonOpensTheLastResultWithItsNewsAndReferee() {
        open("Fixtures and results", "Match centre")
        shows("Live feed", "Costa converts the penalty: 1-1.")
        tapWhenShown("Match info")
        shows("Andrea Ferretti")
        tapWhenShown("News")
        shows("Brezza 1-1 Cylario: Costa scores from the spot")
    }

    @Test
    fun theCalendarOfAPerformSquadListsItsMatchesWithoutButtons() {
        open("Youth", "Fixtures and results")
        shows("Primavera - Matchday 1", "Primavera - Matchday 3")

        val cells = shownCells()
        // The three matches, by their unique ids, in calendar order, with only the last one still
        // to come.
        assertEquals(listOf("7201", "7203", "7205"), cells.map { it.uniqueId })
        assertEquals(listOf(MatchResultCell::class, MatchResultCell::class, MatchNextCell::class), cells.map { it::class })
        assertFalse("Match centre" in host.texts())
    }

    /**
     * The club's row is the one whose background view is activated; this returns the name in each
     * such row.
     */
    private fun clubsRow() = views(View::class.java).filter { it.id == R.id.background && it.isActivated }
        .map { it.findViewById<TextView>(R.id.name).text.toString() }

    @Test
    fun standingsOfAnOptaSquadMarkTheClubsRow() {
        open("Standings")
        shows("Pts", "Aurora Calcio")
        // Only the club's own row is marked.
        assertEquals(listOf("Cylario"), clubsRow())
    }

    @Test
    fun standingsOfAPerformSquadMarkTheClubsRow() {
        open("Youth", "Standings")
        shows("Pts")
        // The Perform table's name may carry more after the club's name, so only its start is
        // checked.
        assertTrue(host.runUntil { clubsRow().size == 1 })
        assertTrue(clubsRow().single().startsWith("Cylario"))
    }

    @Test
    fun aSquadWithoutPlayersShowsNothingToShow() {
        // Drops each line of content.json that holds both the women's first team and the player
        // type. This only works when each entry is on a line of its own.
        open("Women", "Squad", file = "content.json") { content ->
            content.lines().filterNot { "women_first_team" in it && "\"type\":\"player\"" in it }.joinToString("\n")
        }
        shows("Nothing to show here yet")
        // Empty state: the message is shown and no list cells are.
        assertEquals(emptyList<Any>(), shownCells())
    }
}
