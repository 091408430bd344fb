/*
 * Maps a match's descriptive block and works out the home and away teams from two feed layouts.
 * Teams may arrive as a top-level contestant list or wrapped in a contestants object. The team
 * getters try the top-level list first and then the wrapper. Equality and hashing depend only on
 * id. The nested Stage turns its date strings into epoch milliseconds.
 */
package com.galvimex.perform.soccer

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

class MatchInfo {
    @SerializedName("competition")
    val competition: Competition? = null
    @SerializedName("contestant")
    val contestant: List<Team>? = null
    /**
     * This private fallback source is read only by homeTeam and awayTeam.
     */
    @SerializedName("contestants")
    private val contestants: Contestants? = null
    @SerializedName("date")
    val date: String? = null
    @SerializedName("description")
    val description: String? = null
    @SerializedName("id")
    val id: String? = null
    @SerializedName("lastUpdated")
    private val lastUpdated: String? = null
    @SerializedName("opId")
    val opId: String? = null
    @SerializedName("ruleset")
    val ruleset: Ruleset? = null
    @SerializedName("series")
    val series: Series? = null
    @SerializedName("sport")
    val sport: Sport? = null
    @SerializedName("stage")
    val stage: Stage? = null
    @SerializedName("time")
    val time: String? = null
    @SerializedName("tournamentCalendar")
    val tournamentCalendar: TournamentCalendar? = null
    @SerializedName("venue")
    val venue: Venue? = null
    @SerializedName("week")
    val week: String? = null

    /**
     * For example, "12" gives 12, while null, "" or "W12" makes parseInt throw, and the getter
     * returns -1.
     */
    val intWeek: Int
        get() = try {
            Integer.parseInt(week)
        } catch (e: Exception) {
            -1
        }

    /**
     * If the top-level list exists but has no home team, the search moves on to the wrapper list.
     * The second first call repeats the search that just succeeded, so it cannot throw.
     */
    val homeTeam: Team?
        get() = when {
            contestant?.let { it.firstOrNull(Team::isHome) } != null ->
                contestant.first(Team::isHome)

            contestants?.contestant?.let { it.firstOrNull(Team::isHome) } != null ->
                contestants.contestant!!.first(Team::isHome)

            else -> null
        }

    /**
     * Any team whose position is not HOME counts as away, including one with a null position. In a
     * two-entry list where neither is marked, the first entry is returned.
     */
    val awayTeam: Team?
        get() = when {
            contestant?.let { it.firstOrNull { team -> !team.isHome } } != null ->
                contestant.first { !it.isHome }

            contestants?.contestant?.let { it.firstOrNull { team -> !team.isHome } } != null ->
                contestants.contestant!!.first { !it.isHome }

            else -> null
        }

    /**
     * Two MatchInfo objects with the same id are equal whatever their other fields hold. Two with
     * null ids are also equal, which matters when they are used as set or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MatchInfo
        if (id != other.id) return false
        return true
    }

    /**
     * Matches equals by hashing only id, and a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    class Contestants {
        @SerializedName("contestant")
        var contestant: List<Team>? = null
    }

    class Team {
        @SerializedName("code")
        val code: String? = null
        @SerializedName("country")
        val country: Country? = null
        @SerializedName("id")
        val id: String? = null
        @SerializedName("name")
        val name: String? = null
        @SerializedName("officialName")
        val officialName: String? = null
        @SerializedName("opId")
        val opId: String? = null
        @SerializedName("position")
        val position: TeamPositionType? = null
        @SerializedName("shortName")
        val shortName: String? = null

        /**
         * A null or non-HOME position gives false, so awayTeam treats such a team as away.
         */
        val isHome: Boolean
            get() = position == TeamPositionType.HOME
    }

    class Stage {
        @SerializedName("endDate")
        val endDate: String? = null
        @SerializedName("formatId")
        val formatId: String? = null
        @SerializedName("id")
        val id: String? = null
        @SerializedName("name")
        val name: String? = null
        @SerializedName("startDate")
        val startDate: String? = null

        /**
         * The pattern expects a date followed by a literal Z. The Z is matched as text rather than
         * read as a zone, so parsing uses the default time zone. A null or badly formed endDate
         * throws inside the try, and the getter returns 0.
         */
        val endDateLong: Long
            get() = try {
                // SimpleDateFormat is not thread-safe, and building one on each call keeps a
                // formatter from being shared across threads.
                val sdf = SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH)
                sdf.parse(endDate).time
            } catch (e: Exception) {
                0
            }

        /**
         * Works the same way as endDateLong, returning 0 for a missing or unparseable startDate.
         */
        val startDateLong: Long
            get() = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'Z'", Locale.ENGLISH)
                sdf.parse(startDate).time
            } catch (e: Exception) {
                0
            }
    }
}
