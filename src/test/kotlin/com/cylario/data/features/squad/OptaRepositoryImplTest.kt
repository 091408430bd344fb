/*
 * Exercises the XML sport-data repository against a StandInServer feed, built by hand without
 * Koin. It uses a Retrofit service with the SimpleXML converter, the match, standings and
 * player-stat mappers, and settings fixed to English. Logo URLs are built from the server's image
 * path, so an expected logo is that prefix plus the team id plus ".png". The tests cover a
 * finished match's detail (scores, goal minutes, line-ups placed by formation, substitutions and
 * event order), the standings table, and a competition whose feed fails, which must give an empty
 * stage rather than an error.
 */
package com.cylario.data.features.squad

import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.core.repositories.squad.EventType
import com.cylario.core.repositories.squad.MatchStatus
import com.cylario.core.repositories.squad.PlayerItem
import com.cylario.data.features.squad.mappers.OptaClubLogosMapper
import com.cylario.data.features.squad.mappers.OptaMatchMapper
import com.cylario.data.features.squad.mappers.PlayerStatMapper
import com.cylario.data.features.squad.mappers.TeamNamesMapper
import com.galvimex.opta.service.OptaApiServiceXml
import com.nectosports.optamapper.soccer.SoccerStandingsMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class OptaRepositoryImplTest {

    private val server = StandInServer()
    /**
     * Shared by both logo mappers, so match and standings logos resolve under the same prefix;
     * team 121 gives "<prefix>121.png".
     */
    private val logos = "${server.baseUrl}/img/logos/"
    /**
     * Only getCurrentLanguage is read, and it always answers "en"; the two setters do nothing.
     */
    private val settings = object : SettingsRepository {
        override fun getCurrentLanguage() = "en"
        override fun setCurrentLanguage(language: String) = Unit
        override fun setupLanguage() = Unit
    }
    private val repository = OptaRepositoryImpl(
        squadConfig,
        service<OptaApiServiceXml>("${server.baseUrl}/opta/", SimpleXmlConverterFactory.create()),
        OptaMatchMapper(OptaClubLogosMapper(logos), TeamNamesMapper(), roundNames, timeLabels),
        SoccerStandingsMapper(),
        PlayerStatMapper(),
        settings,
        OptaClubLogosMapper(logos),
        TeamNamesMapper()
    )

    @After
    fun stop() = server.close()

    @Test
    fun matchDetailHasBothLineUpsPlacedByFormationWithGoalsAndSubstitutions() {
        // blockingGet rethrows any error from the Single, so a failed fetch or mapping fails the
        // test here.
        val match = repository.getMatchDetail("2101").blockingGet()

        assertEquals(MatchStatus.FINISHED, match.matchStatus)
        assertEquals("Lega Uno", match.competitionName)
        assertEquals("Aurora FC", match.awayTeam.name)
        assertEquals("${logos}121.png", match.awayTeam.logo)
        // A 2–1 result, with the two home goals at minutes 23 and 81.
        assertEquals(listOf(2, 1), listOf(match.homeScore.score, match.awayScore.score))
        assertEquals(listOf(23, 81), match.homeScore.goals!!.map { it.minute })

        val home = match.homeTeam.players!!
        assertEquals(13, home.size)
        assertEquals(13, match.awayTeam.players!!.size)
        // 4-4-2: place 1 keeps goal, place 2 is the first of the back four, place 7 the first midfielder
        assertEquals(PlayerItem.Position(0, 0), home.single { it.formationPlace == 1 }.lineupPosition)
        assertEquals(PlayerItem.Position(1, 0), home.single { it.formationPlace == 2 }.lineupPosition)
        assertEquals(PlayerItem.Position(2, 0), home.single { it.formationPlace == 7 }.lineupPosition)

        // Player 1012 came on as a substitute, so he has no line-up position, but his goal and his
        // entry time are still counted.
        val substitute = home.single { it.playerId == "1012" }
        assertTrue(substitute.isSubstituted && substitute.isSubstituteIn)
        assertNull(substitute.lineupPosition)
        // The minute label comes from timeLabels in SquadFixtures, which prints only the main
        // minutes followed by an apostrophe, so minute 70 gives "70'".
        assertEquals("70'", substitute.subsTime)
        assertEquals(1, substitute.goals)

        val change = match.events.first { it.type == EventType.SUBSTITUTION && it.isHome }
        // The first home substitution puts the incoming player in player and the outgoing one in
        // playerOut.
        assertEquals(listOf("1012", "1011"), listOf(change.player?.playerId, change.playerOut?.playerId))
        // Comparing the events' times with a sorted copy fails if any event arrives out of time
        // order.
        assertEquals(match.events.map { it.timeInt }.sorted(), match.events.map { it.timeInt })
    }

    @Test
    fun standingsAreTheServersTableWithConfiguredNamesAndLogos() {
        // Competition 21, season 2026, team 120; single() also asserts that the feed gives exactly
        // one group.
        val rows = repository.getStandings("21", "2026", "120").blockingGet().groups.single().standings

        assertEquals(listOf("120", "121", "122", "123"), rows.map { it.team.teamId })
        // Rows keep the server's order, with points falling one by one from 4 to 1.
        assertEquals(listOf(4, 3, 2, 1), rows.map { it.points })
        assertEquals("Aurora FC", rows[1].team.longName)
        assertEquals("${logos}121.png", rows[1].team.logoMedium)
    }

    @Test
    fun aFailingStandingsFeedGivesAnEmptyStage() {
        // Competition 99 makes the feed fail. The repository has to turn that into a stage with no
        // groups, so blockingGet returns normally.
        assertTrue(repository.getStandings("99", "2026", null).blockingGet().groups.isEmpty())
    }
}
