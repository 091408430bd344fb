/*
 * Checks two text mappers against a fixed ResourceProvider. One turns a round's name, text and
 * number into a title. The other turns a match's status and minutes into the clock label. Each
 * assertion pairs inputs with the exact string shown in the match lists.
 */
package com.galvimex.coreui.mappers

import com.cylario.core.repositories.squad.MatchTimeStatus
import com.cylario.core.utils.ResourceProvider
import com.galvimex.coreui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Round titles and the match clock as the match lists show them. */
class MatchMappersTest {

    /**
     * Holds only the four strings the mappers need. getValue throws on any other id, so a mapper
     * asking for an unexpected string fails the test.
     */
    private val resources = object : ResourceProvider {
        private val texts = mapOf(
            R.string.round_matchday to "Matchday %s",
            R.string.match_time_half_time to "HT",
            R.string.match_time_shoot_out to "PEN",
            R.string.match_time_full_time to "FT",
        )

        override fun getString(id: Int) = texts.getValue(id)
        override fun getString(id: Int, vararg values: Any) = texts.getValue(id).format(*values)
        override fun getColor(id: Int) = 0
    }

    @Test
    fun aLeagueRoundIsItsMatchdayAndACupRoundKeepsItsName() {
        val mapper = RoundNameMapperImpl(resources)
        // A "Round" with number "12" formats round_matchday into "Matchday 12". The same name with
        // no other arguments gives null.
        assertEquals("Matchday 12", mapper.mapFrom("Round", "Round 12", "12", null))
        assertNull(mapper.mapFrom("Round"))

        // A cup round keeps its own name, whether or not a number is passed.
        assertEquals("Semi-Finals", mapper.mapFrom("Semi-Finals", "Semi-Finals", "1", null))
        assertEquals("Semi-Finals", mapper.mapFrom("Semi-Finals"))
        assertEquals("Final", mapper.mapFrom("Final", null, null, null))
        // An empty number does not produce a matchday title, so the round text "Round 3" is used
        // instead.
        assertEquals("Round 3", mapper.mapFrom("Round", "Round 3", "", null))
    }

    @Test
    fun theClockShowsMinutesWhileLiveAndLabelsOtherwise() {
        val mapper = MatchTimeLabelMapperImpl(resources)
        assertEquals("27'", mapper.mapFrom(MatchTimeStatus.LIVE, 27, null))
        // Added minutes are joined with "+": 45 and 2 give "45+2'". A null or 0 extra, as in the
        // lines around, gives the minute alone.
        assertEquals("45+2'", mapper.mapFrom(MatchTimeStatus.LIVE, 45, 2))
        assertEquals("90'", mapper.mapFrom(MatchTimeStatus.LIVE, 90, 0))
        // Outside LIVE the minutes and extra are ignored and the status label is shown. A FIXTURE
        // has no label at all.
        assertEquals("HT", mapper.mapFrom(MatchTimeStatus.HALFTIME, 45, 3))
        assertEquals("PEN", mapper.mapFrom(MatchTimeStatus.SHOOTOUT, 120, null))
        assertEquals("FT", mapper.mapFrom(MatchTimeStatus.FINISHED, 90, 4))
        assertEquals("", mapper.mapFrom(MatchTimeStatus.FIXTURE, 0, null))
    }
}
