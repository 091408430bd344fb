/*
 * Gson model of the teamStandings object, which groups standings as conferences, divisions and a
 * league table. It reuses the soccer package's competition, ruleset and calendar types for
 * metadata.
 */
package com.galvimex.perform.baseball

import com.google.gson.annotations.SerializedName
import com.galvimex.perform.soccer.Competition
import com.galvimex.perform.soccer.Ruleset
import com.galvimex.perform.soccer.TournamentCalendar

class TeamStandings {
    @SerializedName("competition")
    var competition: Competition? = null

    @SerializedName("conferences")
    var conferences: Conferences? = null

    @SerializedName("divisions")
    var divisions: Divisions? = null

    /**
     * lastUpdated stays the raw JSON string, and no date parsing happens here.
     */
    @SerializedName("lastUpdated")
    var lastUpdated: String? = null

    @SerializedName("league")
    var league: League? = null

    @SerializedName("ruleset")
    var ruleset: Ruleset? = null

    @SerializedName("tournamentCalendar")
    var tournamentCalendar: TournamentCalendar? = null
}
