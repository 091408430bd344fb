/*
 * Checks ConfigEntity's lookups against a fixed config in which competition 5 belongs to both the
 * men's and the youth squads, which tests the order findSquadType searches in.
 */
package com.cylario.core.repositories.config

import com.cylario.core.SquadType
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigEntityTest {

    /**
     * Only the id matters to these tests; the name is c followed by the id.
     */
    private fun competition(id: String) =
        CompetitionEntity(id, "2024", "c$id", CompetitionType.LEAGUE, false, null, null)

    private val config = ConfigEntity(
        menuItems = emptyList(),
        teams = emptyList(),
        squad = SquadTeamsEntity(
            men = SquadTeamEntity("t1", listOf(competition("21"), competition("5"))),
            women = SquadTeamEntity("t2", listOf(competition("838"))),
            youth = SquadTeamEntity("t3", listOf(competition("5"), competition("9")))
        ),
        newsCategories = emptyList(),
        galleryCategories = emptyList(),
        videoCategories = emptyList(),
        podcastsCategories = emptyList(),
        shop = LocalizedString("https://shop/it", "https://shop/en"),
        tickets = LocalizedString("https://tickets/it", "https://tickets/en"),
        triviaGateEnable = false,
        updateAppEntity = null
    )

    @Test
    fun squadAndLanguageSelectTheValues() {
        assertEquals(listOf("838"), config.getCompetitions(SquadType.WOMEN).map { it.id })
        assertEquals("t3", config.getHomeTeamId(SquadType.YOUTH))
        // LocalizedString gives its first value for "it" and its second for "en".
        assertEquals("https://shop/it", config.getShop("it"))
        assertEquals("https://tickets/en", config.getTickets("en"))
    }

    @Test(expected = NoSuchElementException::class)
    fun anUnknownLanguageThrows() {
        // A language other than it or en has no value and throws NoSuchElementException.
        LocalizedString("ciao", "hello").getValue("fr")
    }

    @Test
    fun findSquadTypeTakesTheFirstSquadHoldingTheCompetitionElseMen() {
        assertEquals(SquadType.WOMEN, config.findSquadType("838"))
        assertEquals(SquadType.YOUTH, config.findSquadType("9"))
        // 5 is in both men and youth, and MEN is expected.
        assertEquals(SquadType.MEN, config.findSquadType("5"))
        // An id that is in no squad also gives MEN.
        assertEquals(SquadType.MEN, config.findSquadType("unknown"))
    }
}
