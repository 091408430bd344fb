/*
 * Checks the MatchItem properties derived from a match: the three phase flags for every
 * MatchStatus value, and the lookups of teams and players by id. Two private builders make the
 * fixtures. Only the status and the home roster vary between matches, and the away roster always
 * holds player 7.
 */
package com.cylario.core.repositories.squad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class MatchItemTest {

    /**
     * Only the id matters in these tests, and the display name is built from it. The other
     * arguments are fixed values.
     */
    private fun player(id: String) = PlayerItem(
        id, "P. $id", null, "9", null, 0, 0, 0, 0, 0, false, false, false, null, 0, "", null, 0, 0
    )

    /**
     * The home id is h and the away id is a. The home players default to null, so lookups by side
     * must also work for a team with no roster.
     */
    private fun match(status: MatchStatus, homePlayers: List<PlayerItem>? = null) = MatchItem(
        "m1", "21", "League",
        Team("h", "Home", null, null, null, homePlayers),
        Team("a", "Away", null, null, null, listOf(player("7"))),
        listOf(), Score(0, 0, null), Score(0, 0, null), status, Date(0),
        "Round 1", null, "1", "Stadium", "v1", null, "1",
        MatchTime(MatchTimeStatus.FIXTURE, "", 0), null, null, false
    )

    @Test
    fun statusFlagsFollowTheMatchStatus() {
        // Maps each status to its (isPreMatch, isLive, isFinished) triple, so any status added
        // later also gets an entry, though no assertion checks it here.
        val flags = MatchStatus.values().associateWith { match(it).run { listOf(isPreMatch, isLive, isFinished) } }
        assertEquals(listOf(true, false, false), flags[MatchStatus.PRE_MATCH])
        assertEquals(listOf(false, true, false), flags[MatchStatus.LIVE])
        assertEquals(listOf(false, false, true), flags[MatchStatus.FINISHED])
        // POSTPONED sets none of the three flags.
        assertEquals(listOf(false, false, false), flags[MatchStatus.POSTPONED])
    }

    @Test
    fun teamAndPlayerSidesAreFoundByIds() {
        // Player 3 is at home and player 7 is away, so each lookup has one hit and one miss.
        val match = match(MatchStatus.LIVE, homePlayers = listOf(player("3")))
        assertTrue(match.hasTeam("a"))
        assertFalse(match.hasTeam("x"))
        assertTrue(match.isHome("3"))
        assertFalse(match.isHome("7"))
        assertTrue(match.isAway("7"))
        // With a null home roster, isHome answers false instead of failing.
        assertFalse(match(MatchStatus.LIVE).isHome("3"))
    }
}
