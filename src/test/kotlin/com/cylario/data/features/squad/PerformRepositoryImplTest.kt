/*
 * Tests the JSON sport-data repository against a StandInServer, wired by hand with a Gson Retrofit
 * service, the standings and match mappers, the logo and domain-match mappers, and the shared
 * squadConfig. It runs as plain JUnit, without Robolectric. Standings must come from the division
 * that ranks the requested team, leaving an empty group when none does. A team's fixtures must
 * carry their scores, status, opponent name and kick-off time.
 */
package com.cylario.data.features.squad

import com.cylario.core.SquadType
import com.cylario.core.repositories.squad.MatchStatus
import com.cylario.data.features.squad.mappers.DomainMatchMapper
import com.cylario.data.features.squad.mappers.PerformClubLogosMapper
import com.cylario.data.features.squad.mappers.TeamNamesMapper
import com.galvimex.perfrommapper.soccer.SoccerMatchMapper
import com.galvimex.perfrommapper.soccer.SoccerStandingsMapper
import com.nectosports.performservice.PerformSoccerApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer

class PerformRepositoryImplTest {

    private val server = StandInServer()
    private val logos = "${server.baseUrl}/img/logos/"
    private val repository = PerformRepositoryImpl(
        service<PerformSoccerApiService>("${server.baseUrl}/perform/", GsonConverterFactory.create()),
        SoccerStandingsMapper(),
        SoccerMatchMapper(),
        PerformClubLogosMapper(logos),
        DomainMatchMapper(PerformClubLogosMapper(logos), TeamNamesMapper(), roundNames, timeLabels),
        squadConfig
    )

    @After
    fun stop() = server.close()

    @Test
    fun standingsComeFromTheTotalDivisionHoldingTheTeam() {
        // Season 2026 for team 120, the squad team that squadConfig links to leagueOne.
        val stage = repository.getStandings("2026", "120").blockingGet()

        assertEquals("Lega Uno", stage.name)
        val group = stage.groups.single()
        assertEquals("Regular Season", group.name)
        assertEquals(listOf("120", "121", "122", "123"), group.standings.map { it.team.teamId })
        assertEquals(listOf(4, 3, 2, 1), group.standings.map { it.points })
        // The logo is the server's image prefix plus the team id, so team 120 gives
        // "<prefix>120.png".
        assertEquals("${logos}120.png", group.standings[0].team.logo)
        // no division ranks a team outside the table: the stage keeps an empty group
        assertTrue(repository.getStandings("2026", "7120").blockingGet().groups.single().standings.isEmpty())
    }

    @Test
    fun fixturesOfATeamCarryScoresStatusAndKickOff() {
        // Matches are keyed by id so the test can pick single fixtures whatever order the
        // repository returns them in.
        val matches = repository.getFixtures("120", leagueOne, "2026", SquadType.YOUTH).blockingGet().associateBy { it.matchId }

        // Every fixture returned has to involve team 120, either at home or away.
        assertTrue(matches.values.all { it.hasTeam("120") })
        val first = matches.getValue("2101")
        assertEquals(MatchStatus.FINISHED, first.matchStatus)
        assertEquals(listOf(2, 1), listOf(first.homeScore.score, first.awayScore.score))
        assertEquals("Aurora FC", first.awayTeam.name)
        // Match 2105 has not kicked off in the served data, unlike the finished 2101.
        assertEquals(MatchStatus.PRE_MATCH, matches.getValue("2105").matchStatus)
        // Compares epoch milliseconds of a UTC instant, so the mapped Date must hold that instant
        // whatever the JVM's default time zone is.
        assertEquals(java.time.Instant.parse("2026-09-13T18:00:00Z").toEpochMilli(), first.date.time)
    }
}
