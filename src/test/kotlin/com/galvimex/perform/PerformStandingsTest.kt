/*
 * Parses the Perform standings JSON with a lenient Gson into StandingResponse and checks
 * competition, stages and ranking fields. It also checks the lookups getStandings and
 * getDivisions, which only search the first stage, so a division type found only in a later stage
 * reads as absent. An empty StandingResponse gives null instead of throwing. The last test shows
 * ranking entries collapse in a set by contestant.
 */
package com.galvimex.perform

import com.galvimex.perform.soccer.standing.StandingResponse
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PerformStandingsTest {

    // As the data layer builds its Gson (BaseDataModule)
    private val gson = GsonBuilder().setLenient().create()

    private val response: StandingResponse = javaClass.getResourceAsStream("/perform/standings.json")!!
        .reader().use { gson.fromJson(it, StandingResponse::class.java) }

    @Test
    fun `standings document gives competition, stages and the total ranking`() {
        assertEquals("comp-sa", response.competition?.id)
        assertEquals("Serie A", response.competition?.name)

        val stages = response.stage!!
        assertEquals(listOf("stage-regular", "stage-playoff"), stages.map { it.id })
        // Each stage keeps its vertical and horizontal numbers as Ints.
        assertEquals(listOf(1 to 1, 2 to 1), stages.map { it.vertical to it.horizontal })
        assertEquals("Regular Season", stages[0].name)

        // The first division of type total in the regular stage supplies the full ranking.
        val total = stages[0].division!!.first { it.type == "total" }.ranking!!
        val first = total[0]
        assertEquals(listOf("team-a", "team-b"), total.map { it.contestantId })
        assertEquals(1, first.rank)
        assertEquals("Associazione Cylario", first.contestantName)
        assertEquals("Cylario", first.contestantShortName)
        assertEquals(28, first.points)
        assertEquals(listOf(12, 8, 4, 0), listOf(first.matchesPlayed, first.matchesWon, first.matchesDrawn, first.matchesLost))
        assertEquals(25 to 9, first.goalsFor to first.goalsAgainst)
    }

    @Test
    fun `standings by type come from the first stage only`() {
        assertEquals(listOf("team-a", "team-b"), response.getStandings("total")?.map { it.contestantId })
        assertEquals(listOf("team-b"), response.getStandings("home")?.map { it.contestantId })
        // "away" exists in the second stage only
        assertNull(response.getStandings("away"))
        // The two lookups differ for an unknown type: getStandings returns null, while
        // getDivisions returns an empty list.
        assertEquals(emptyList<StandingResponse.Division>(), response.getDivisions("away"))
        // With no stages at all, the lookup gives null.
        assertNull(StandingResponse().getStandings("total"))
    }

    @Test
    fun `a contestant's standings are one entry in a set, whatever their numbers`() {
        // team-b is second with 26 points in total and first with 16 at home
        val contestants = (response.getStandings("total")!! + response.getStandings("home")!!).toSet()
        assertEquals(listOf("team-a", "team-b"), contestants.map { it.contestantId })
    }
}
