package com.galvimex.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SportsUtilsTest {

    @Test
    fun extractIdKeepsTheLastDigits() {
        assertEquals("120", SportsUtils.extractId("t120"))
        assertEquals("4567", SportsUtils.extractId("https://cdn2.example/players/p4567"))
        assertEquals("88", SportsUtils.extractId("88"))
        assertNull(SportsUtils.extractId("HTXX-OfficialTeam"))
        assertNull(SportsUtils.extractId(null))
    }

    @Test
    fun extractComplexIdDropsOnlyThePrefix() {
        assertEquals("803201-12", SportsUtils.extractComplexId("b803201-12"))
        assertNull(SportsUtils.extractComplexId("g"))
        assertNull(SportsUtils.extractComplexId(null))
    }

    @Test
    fun positionOnFieldCountsLineByLine() {
        // 442: 1 | 2 5 6 3 | 7 4 8 11 | 10 9
        assertEquals(listOf(0, 1, 4, 6, 2, 3, 5, 7, 10, 9, 8), (1..11).map { FormationHelper.getPositionOnField("442", it) })
        // 433: the 11 is a winger, in the last line
        assertEquals(10, FormationHelper.getPositionOnField("433", 11))
        // 352: the full backs 2 and 3 play in midfield
        assertEquals(4 to 8, FormationHelper.getPositionOnField("352", 2) to FormationHelper.getPositionOnField("352", 3))
        // substitutes and unknown places are past the field
        assertEquals(11, FormationHelper.getPositionOnField("442", 0))
        assertEquals(11, FormationHelper.getPositionOnField("xyz", 12))
        // a formation without a table keeps the Opta order
        assertEquals(6, FormationHelper.getPositionOnField("31312", 7))
    }
}
