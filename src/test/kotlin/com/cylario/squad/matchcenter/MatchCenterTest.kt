package com.cylario.squad.matchcenter

import android.view.ViewGroup
import com.cylario.app.ClubApplication
import com.cylario.home.MainActivity
import com.cylario.home.returningUser
import com.cylario.radio.forgetRadioManager
import com.cylario.squad.R
import com.cylario.squad.matchcenter.lineups.views.LineupsFieldView
import com.cylario.squad.matchcenter.lineups.views.LineupsPlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.AppHost
import standin.server.StandInServer
import java.io.File

/** The match centre of a match link (the calendar opens it), on the stand-in's Opta feeds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ClubApplication::class, qualifiers = "w411dp-h891dp")
class MatchCenterTest {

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

    /** Opens match [matchId] from its link, on the shipped data with the match's period set to [period]. */
    private fun openMatchCentre(matchId: String, period: String? = null) {
        // Copies the shipped data into a fresh folder, overwriting, so a test's edits stay its
        // own.
        val data = folder.newFolder().also { StandInServer.defaultDataDir().copyRecursively(it, true) }
        if (period != null) File(data, "sport.json").apply {
            // The lazy .*? reaches the first "period" after the match's id and replaces its
            // one-word value. Because . does not match a newline, the id and the period must be on
            // the same line.
            writeText(readText().replace(Regex("(\"id\":\"$matchId\".*?\"period\":)\"\\w+\""), "$1\"$period\""))
        }
        server = StandInServer(dataDir = data)
        host = returningUser(AppHost(server))
        // The link's last path segment is the match id.
        host.launch("cylario://match/21/2026/$matchId")
        assertTrue(host.texts().toString(), host.runUntil(20_000) { "Live feed" in host.texts() })
    }

    private fun showTab(title: String, vararg expected: String) {
        host.tap(title)
        // With no expected texts, containsAll is true at once, so the News and Videos tabs only
        // check that the tap works.
        val shown = host.runUntil { host.texts().containsAll(expected.toList()) }
        assertTrue("$title: ${host.texts()}", shown)
    }

    @Test
    fun aFinishedMatchShowsItsHeaderAndEveryTab() {
        openMatchCentre("2101")
        // The header shows the short team names, the match state and scorer lines that start with
        // " - ".
        val header = host.runUntil { host.texts().containsAll(listOf("CYL", "AUR", "Final", " - A. Moretti", " - N. Sala")) }
        assertTrue(host.texts().toString(), header)

        showTab("Live feed", "81'", "GOAL! Substitute Sala makes it 2-1.")
        showTab("Highlights", "First half", "A. Moretti", "23'", "B. Sartori")
        showTab("Line-ups", "Starting line-up", "M. Ferri", "P. Valli")
        showTab("Statistics", "Tackles", "18", "21", "67%", "22", "14")
        showTab("Match info", "Stadium", "Attendance", "52130")
        showTab("News")
        showTab("Videos")
        showTab("Results", "Lega Uno - Matchday 1", "BRE", "COR")
        showTab("Standings", "Pts", "Cylario", "Corvina")
    }

    @Test
    fun aLiveMatchShowsItsScoreAndFeed() {
        openMatchCentre("2101", period = "SecondHalf")

        // With the period set to SecondHalf, the header shows Live instead of Final.
        assertTrue(host.texts().toString(), host.runUntil { "Live" in host.texts() && "Final" !in host.texts() })
        showTab("Live feed", "GOAL! Substitute Sala makes it 2-1.")
    }

    @Test
    fun theLineUpsFieldPlacesEachSidesStartersByFormationLine() {
        openMatchCentre("2101")
        showTab("Line-ups", "Starting line-up")

        val field = (host.current as MainActivity).window.decorView.views().filterIsInstance<LineupsFieldView>().single()
        val (home, away) = listOf(R.id.homeValue, R.id.awayValue).map { field.findViewById<ViewGroup>(it) }
        // Each child of a side's container is one formation line, and its child count is the
        // number of players in that line.
        fun ViewGroup.lines() = (0 until childCount).map { (getChildAt(it) as ViewGroup).childCount }
        // The home side reads 1-4-4-2 from the first line, and the away side has the same lines in
        // reverse order.
        assertEquals(listOf(1, 4, 4, 2), home.lines())
        assertEquals(listOf(2, 4, 4, 1), away.lines())
        // The first player of the home side's first line wears shirt 1.
        assertEquals("1", ((home.getChildAt(0) as ViewGroup).getChildAt(0) as LineupsPlayerView).player?.shirtNumber)
    }

    /**
     * The view itself, then all of its descendants, depth first.
     */
    private fun android.view.View.views(): List<android.view.View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
}
