/*
 * Parses the Perform matches JSON with a lenient Gson and checks the SoccerMatch model read from
 * it. Matches are indexed by event id, and each test picks one by a fixed id: played, fixture,
 * live or cancelled. The checks cover which of the future, live and played states a match reports,
 * home and away teams taken by position, scores and winner, typed goals and cards, line-up
 * positions and stats, and how unknown status text falls through.
 */
package com.galvimex.perform

import com.galvimex.perform.soccer.CardType
import com.galvimex.perform.soccer.GoalType
import com.galvimex.perform.soccer.MatchStatus
import com.galvimex.perform.soccer.Position
import com.galvimex.perform.soccer.PositionSide
import com.galvimex.perform.soccer.SoccerMatch
import com.galvimex.perform.soccer.TeamStatType
import com.galvimex.perform.soccer.Winner
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PerformMatchesTest {

    /** The matches response: the list of matches under "match". */
    private class MatchesDocument(@SerializedName("match") val matches: List<SoccerMatch>?)

    // As the data layer builds its Gson (BaseDataModule)
    private val gson = GsonBuilder().setLenient().create()

    /**
     * associateBy keys on getEventId, so a repeated id would keep only the last match, and a match
     * with no id would sit under the null key.
     */
    private val matches: Map<String?, SoccerMatch> = javaClass.getResourceAsStream("/perform/matches.json")!!
        .reader().use { gson.fromJson(it, MatchesDocument::class.java) }
        .matches!!.associateBy { it.getEventId() }

    @Test
    fun `played match gives teams by position, score, venue and events`() {
        val match = matches.getValue("m-played")
        val info = match.matchInfo!!
        val details = match.liveData!!.matchDetails!!

        assertTrue(match.isPlayedMatch())
        // Exactly one of the three states holds for a played match.
        assertFalse(match.isFutureMatch() || match.isLiveMatch())
        assertEquals("Serie A", match.getCompetition()?.name)
        // the home team is listed second in the document
        assertEquals("team-b", info.homeTeam?.id)
        assertEquals("Cylario", info.awayTeam?.shortName)
        assertEquals("2024-11-10Z", info.date)
        assertEquals(12, info.intWeek)
        assertEquals("Regular Season", info.stage?.name)
        assertEquals("venue-b", info.venue?.id)
        assertEquals("Stadio Mercante", info.venue?.shortName)
        // A 1–2 total score with AWAY as the winner.
        assertEquals(1 to 2, details.scores!!.total!!.let { it.home to it.away })
        assertEquals(Winner.AWAY, details.winner)
        assertEquals(14, details.periodId)
        // Goal types keep the document's order.
        assertEquals(listOf(GoalType.GOAL, GoalType.OWN_GOAL, GoalType.PENALTY_GOAL), match.liveData!!.goals!!.map { it.type })
        assertEquals(CardType.SECOND_YELLOW_CARD, match.liveData!!.cards!!.single().type)
    }

    @Test
    fun `line-up positions, player stats and team stats`() {
        val lineUp = matches.getValue("m-played").liveData!!.lineUps!!.single()
        // The first player is a starter and the second a substitute.
        val (starter, substitute) = lineUp.players!!

        assertEquals(Position.MIDFIELDER, starter.getPosition())
        assertEquals(PositionSide.CENTRE, starter.getPositionSide())
        assertEquals("DM", starter.positionNameShort)
        // a substitute's role is its subPosition
        assertEquals(Position.STRIKER, substitute.getPosition())
        assertEquals(90, starter.getStatValue("minsPlayed"))
        assertEquals(0, substitute.getStatValue("minsPlayed"))
        // A stat the player lacks reads as 0, the same as minsPlayed for an unused substitute.
        assertEquals(0, starter.getStatValue("saves"))
        // Possession is found by type and read as a float.
        assertEquals(54.3f, lineUp.findStatsByType(TeamStatType.POSSESSION)?.valueAsFloat)
        assertEquals(TeamStatType.POSSESSION, lineUp.stat!!.single().type)
    }

    @Test
    fun `status texts of the feed and teams from the contestants wrapper`() {
        val fixture = matches.getValue("m-fixture")
        assertTrue(fixture.isFutureMatch())
        assertEquals("team-a", fixture.matchInfo?.homeTeam?.id)
        assertEquals("team-c", fixture.matchInfo?.awayTeam?.id)
        // A fixture without a week number gives -1.
        assertEquals(-1, fixture.matchInfo?.intWeek)

        val live = matches.getValue("m-live")
        assertTrue(live.isLiveMatch())
        assertEquals(MatchStatus.LIVE, live.liveData?.matchDetails?.matchStatus)
        // A live match whose info lists no contestants has no home team.
        assertNull(live.matchInfo?.homeTeam)

        // a status the app does not know reads as none of the three
        val cancelled = matches.getValue("m-cancelled")
        assertNull(cancelled.liveData?.matchDetails?.matchStatus)
        assertFalse(cancelled.isFutureMatch() || cancelled.isLiveMatch() || cancelled.isPlayedMatch())
    }
}
