/*
 * Reads the F2 match preview feed and checks that the preview match takes its ids, names, venue,
 * date and match day from its match data. It also checks that its stats, average stats and form
 * sections are assigned to the home or away side by team id. Sections the feed gives no side are
 * left null. The preview is parsed anew for each test, since JUnit makes a new instance per test.
 */
package com.galvimex.models.opta.f2

import com.galvimex.models.opta.readOpta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchPreviewContainerTest {

    private val preview = readOpta(MatchPreviewContainer::class.java, "f2.xml").match

    @Test
    fun previewIsFilledFromItsMatchDataAndEntities() {
        assertEquals("803201", preview.id)
        assertEquals("Milan" to "Rivals", preview.homeTeamName to preview.awayTeamName)
        assertEquals("21" to "2021", preview.competitionId to preview.seasonId)
        assertEquals("Stadium", preview.venueName)
        // BST is British summer time: 20:45 there is 19:45 UTC
        assertEquals(1632080700000L, preview.date)
        assertEquals(5, preview.matchData.matchInfo.matchDay)
        assertTrue(preview.isPreMatch)
    }

    @Test
    fun sectionsAreMatchedToTheSidesByNormalisedTeamIds() {
        assertEquals("10", preview.homeStats.getStatByType("goals").value)
        assertEquals("4", preview.awayStats.getStatByType("goals").value)
        assertEquals("130", preview.awayAvgStats.teamId)
        // No home average stats and no away form, so these stay null instead of empty objects.
        assertNull(preview.homeAvgStats)
        assertNull(preview.awayPrevMatches)

        val form = preview.homePrevMatches
        // Home form is one win, a 3–0 against Others.
        assertEquals("W", form.formText)
        assertEquals("Milan" to "Others", form.matches.single().let { it.homeTeamName to it.awayTeamName })
        assertEquals(3 to 0, form.matches.single().let { it.homeTeamScore to it.awayTeamScore })
        assertEquals("Rivals" to "Milan", preview.previousMeetings.single().let { it.homeTeamName to it.awayTeamName })
    }
}
