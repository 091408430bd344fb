/*
 * Reads the F9 match report and checks the match header, the events placed on their players, and
 * the players' field positions. Players of each side are indexed by id so each test can pick one
 * out. The header checks include normalised ids, the score, the penalty scores, the shootout
 * count, the period and the kick-off time. The position test relies on the formation_used stat:
 * the home side has one and is placed, while the away side has none and stays at the origin.
 */
package com.galvimex.models.opta.f9

import com.galvimex.models.opta.readOpta
import com.galvimex.models.sport.Match
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class F9SoccerDocumentTest {

    private val match = readOpta(F9SoccerDocument::class.java, "f9.xml").matchData
    /**
     * associateBy keys each player by id, and a repeated id would keep only the last player.
     */
    private val home = match.homeTeamData.players.associateBy { it.id }
    private val away = match.awayTeamData.players.associateBy { it.id }

    @Test
    fun matchIsFilledFromTheDocumentWithNormalisedIds() {
        assertEquals("803201", match.id)
        assertEquals("21", match.competitionId)
        assertEquals("Serie A", match.competitionName)
        assertEquals("2021", match.seasonId)
        assertEquals(5, match.gameWeek)
        assertEquals("50", match.venueId)
        assertEquals("Stadium", match.venueName)
        assertEquals("120" to "130", match.homeTeamId to match.awayTeamId)
        assertEquals("Milan" to "Rivals", match.homeTeamName to match.awayTeamName)
        assertEquals(2 to 2, match.homeTeamScore to match.awayTeamScore)
        // A 2–2 draw decided 4–3 on penalties, which is why the period is FULL_TIME_PENS and the
        // match counts as finished.
        assertEquals(4 to 3, match.homePenaltyScore to match.awayPenaltyScore)
        // counted from the shots: one scored, one missed
        assertEquals(1, match.homePenaltyShootout)
        assertEquals(Match.LivePeriod.FULL_TIME_PENS, match.livePeriod)
        assertTrue(match.isFinished)
        assertEquals(1632077100000L, match.date)
    }

    @Test
    fun eventsGoToTheirPlayersAndOwnGoalsToTheOpponentsPlayer() {
        val scorer = home.getValue("11")
        assertEquals("Olanine", scorer.known)
        assertEquals(listOf(55), scorer.goals.map { it.time })
        // A substitution is recorded on both players: 11 as the player going off and 12 as the
        // player coming on.
        assertEquals(listOf("11"), scorer.substitutions.map { it.playerOffId })
        assertEquals(listOf("12"), home.getValue("12").substitutions.map { it.playerOnId })
        assertTrue(home.getValue("2").cards.single().isYellow)
        assertEquals("R. Back", home.getValue("2").name)
        // the own goal is listed by the home side, which it counted for
        assertEquals(emptyList<Any>(), home.values.flatMap { it.ownGoals })
        // The own goal is booked on away player 31's ownGoals and not on his goals.
        assertEquals(listOf(70), away.getValue("31").ownGoals.map { it.time })
        assertTrue(away.getValue("31").goals.isEmpty())
    }

    @Test
    fun startersArePlacedAfterTheFormationUsed() {
        // 442: goalkeeper line, 4 defenders, 4 midfielders, 2 forwards
        assertEquals(0f to 0.5f, home.getValue("1").let { it.fieldPositionX to it.fieldPositionY })
        // The expected values fit x = line index / (lines − 1) and y = (slot + ½) / players in the
        // line. Player 2 is first of four defenders, giving 1/3 and 0.125. Player 11 is second of
        // two forwards, giving 1 and 0.75.
        assertEquals(1f / 3 to 0.125f, home.getValue("2").let { it.fieldPositionX to it.fieldPositionY })
        assertEquals(1f to 0.75f, home.getValue("11").let { it.fieldPositionX to it.fieldPositionY })
        // Player 12 came on as a substitute, so he is not placed and keeps the default 0, 0.
        assertEquals(0f to 0f, home.getValue("12").let { it.fieldPositionX to it.fieldPositionY })
        // no formation stat: the stat comes back empty, and nobody is placed
        assertNull(match.awayTeamData.getStatByName("formation_used").value)
        assertEquals(0f, away.getValue("31").fieldPositionX)
    }
}
