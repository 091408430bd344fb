/*
 * Checks that Opta XML feeds, read from test resources with Simple XML's Persister, fill the app's
 * match, standing, commentary, result and statistics models. Each test reads one feed document and
 * compares the model's fields against fixed values. The expected ids are bare digits, and some
 * numbers are read as Int while others stay text. The period test parses an inline MatchData
 * instead of a resource, so each Period value is checked alone. The class runs under Robolectric.
 */
package com.galvimex.models.opta

import com.galvimex.models.opta.f1.F1SoccerDocument
import com.galvimex.models.opta.f13.F13Commentary
import com.galvimex.models.opta.f15.SoccerDocument
import com.galvimex.models.opta.f26.F26Results
import com.galvimex.models.opta.f3.F3SoccerDocument
import com.galvimex.models.opta.f30.F30SeasonStatistics
import com.galvimex.models.opta.f40.F40TeamData
import com.galvimex.models.sport.Match
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simpleframework.xml.core.Persister

@RunWith(RobolectricTestRunner::class)
class OptaFeedsTest {

    @Test
    fun f1MatchesTakeCompetitionAndTeamsFromTheDocument() {
        // The first match in the document has been played and the second has not, which is why
        // they are destructured as played and next.
        val (played, next) = readOpta(F1SoccerDocument::class.java, "f1.xml").matchData
        assertEquals("803201", played.id)
        assertEquals(listOf("21", "Serie A", "2021"), listOf(played.competitionId, played.competitionName, played.seasonId))
        assertEquals("Milan" to "Rivals", played.homeTeamName to played.awayTeamName)
        assertEquals("120", played.homeTeam.teamId)
        assertEquals(2 to 1, played.homeTeamScore to played.awayTeamScore)
        assertEquals(listOf("Stadium", "50", "Round"), listOf(played.venueName, played.venueId, played.roundName))
        assertEquals(Match.Status.POSTMATCH, played.status)
        // Dates are epoch milliseconds.
        assertEquals(1632080700000L, played.date)
        // no TZ: the date is UTC
        assertEquals(1632679200000L, next.date)
        assertEquals(6, next.matchInfo.matchDay)
        assertEquals(Match.Status.PREMATCH, next.status)
    }

    @Test
    fun periodGivesLivePeriodAndStatus() {
        // Builds a MatchData holding only MatchInfo's Period attribute, so livePeriod and status
        // come from that one value.
        fun period(value: String) =
            Persister().read(MatchData::class.java, "<MatchData><MatchInfo Period=\"$value\"/></MatchData>")
        assertEquals(Match.LivePeriod.HALF_TIME to Match.Status.LIVE, period("HalfTime").let { it.livePeriod to it.status })
        assertEquals(Match.LivePeriod.EXTRA_FIRST_HALF, period("ExtraFirstHalf").livePeriod)
        assertEquals(Match.LivePeriod.FULL_TIME90 to Match.Status.LIVE, period("FullTime90").let { it.livePeriod to it.status })
        // Postponed has no live period, but it still gives a status.
        assertEquals(null to Match.Status.POSTPONED, period("Postponed").let { it.livePeriod to it.status })
        assertEquals(Match.Status.ABANDONED, period("Abandoned").status)
        // A Period value that is not recognised gives a null status rather than an exception.
        assertNull(period("Unknown").status)
    }

    @Test
    fun f3RowsOfAllTablesKeepTheirRoundAndTeam() {
        // Rows from every table land in one flat list in document order, and each row keeps its
        // own roundId: two rows come from round 1 and one from round 2.
        val standings = readOpta(F3SoccerDocument::class.java, "f3.xml").standings
        assertEquals(listOf("120", "130", "140"), standings.map { it.team.teamId })
        assertEquals(listOf("1", "1", "2"), standings.map { it.roundId })
        assertEquals(listOf("Milan", "Rivals", "Others"), standings.map { it.teamName })
        // The first row in the order position, played, points, goalsFor, goalsAgainst.
        assertEquals(listOf(1, 2, 6, 5, 1), standings[0].let { listOf(it.position, it.played, it.points, it.goalsFor, it.goalsAgainst) })
        assertEquals(2, standings[1].lost)
    }

    @Test
    fun f13EventsCarryTheMatchIdAndNormalisedPlayers() {
        val (goal, start) = readOpta(F13Commentary::class.java, "f13.xml").events
        // minute, second and period stay strings, time keeps its minute mark, and both player refs
        // are bare digit ids.
        assertEquals(listOf("803201", "Goal! Nine scores.", "55", "12", "2", "55'", "goal", "2021-09-19 21:40:01", "11", "2"),
            goal.let { listOf(it.matchId, it.comment, it.minute, it.second, it.period, it.time, it.type, it.lastModified, it.playerRef1, it.playerRef2) })
        assertEquals("803201", start.matchId)
        // An event without a player gives a null ref rather than an empty string.
        assertNull(start.playerRef1)
    }

    @Test
    fun f26ResultsUseTheF1MatchIds() {
        val (live, fixture) = readOpta(F26Results::class.java, "f26.xml").results
        // The period stays as its feed text, while minute and scores are Ints.
        assertEquals(listOf("803201", "SecondHalf", 67, 1, 0), live.let { listOf(it.gameId, it.period, it.minute, it.homeScore, it.awayScore) })
        assertEquals("803202" to 0, fixture.gameId to fixture.homeScore)
    }

    @Test
    fun f30StatsAreFoundByTheirExactLabel() {
        val team = readOpta(F30SeasonStatistics::class.java, "f30.xml").team
        // The team's players list is non-null here and holds exactly one player.
        val player = team.players!!.single()
        assertEquals(listOf("11", "9", "Ola", "Nine", "Forward"),
            listOf(player.playerId, player.shirtNumber, player.firstName, player.lastName, player.position))
        assertEquals(5, team.getStatIntValue("Games Played"))
        assertEquals(4, player.getStatIntValue("Goals"))
        // The label must match exactly, including its trailing space. Without the space it gives
        // 0, as do a lower-case label and an absent stat, so a missing stat cannot be told from a
        // zero.
        assertEquals(31, player.getStatIntValue("Total Successful Passes ( Excl Crosses & Corners ) "))
        assertEquals(0, player.getStatIntValue("Total Successful Passes ( Excl Crosses & Corners )"))
        assertEquals(0, player.getStatIntValue("goals"))
        assertEquals(0, player.getStatIntValue("Time Played"))
    }

    @Test
    fun f15PlayersGetTheirTeamAndStats() {
        val team = readOpta(SoccerDocument::class.java, "f15.xml").getTeam("120")
        // commitFromParent runs on the team before any player is read from it.
        team.commitFromParent()
        val player = team.getPlayerById("11")
        // Reads the document again only to check the competition id.
        assertEquals("21", readOpta(SoccerDocument::class.java, "f15.xml").competition.id)
        assertEquals("120", player.personStats.teamId)
        // getStatByName takes the upper-case name and returns text, while getStatInt takes the
        // lower-case name and returns an Int.
        assertEquals("7", player.personStats.getStatByName("GOALS"))
        assertEquals("A. Berg", player.personStats.nameWithInitials)
        assertEquals(7, player.getStatInt("goals"))
    }

    @Test
    fun f40TeamDataReadsPlayersAndOfficials() {
        val teamData = readOpta(F40TeamData::class.java, "f40.xml")
        assertEquals("120", teamData.teamId)
        // One player is read, and the single team official is checked field by field.
        assertEquals(1, teamData.players.size)
        val official = teamData.teamOfficials.single()
        assertEquals(listOf("7", "Fred", "Bloggs", "Manager"), listOf(official.id, official.firstName, official.lastName, official.type))
    }
}
