/*
 * Shared fixtures for the sport-data repository tests: the competition and config the repositories
 * read, label mappers with fixed output, and a Retrofit builder. squadConfig names two teams with
 * short codes and lists three squad teams, of which only 120 has a competition; its other lists
 * are empty. The label mappers make expected labels easy to predict, and service builds a typed
 * Retrofit API with the given converter and the RxJava2 call adapter.
 */
package com.cylario.data.features.squad

import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.CompetitionType
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.LiveFeedType
import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.config.SquadTeamEntity
import com.cylario.core.repositories.config.SquadTeamsEntity
import com.cylario.core.repositories.config.TeamEntity
import com.cylario.core.repositories.squad.MatchTimeStatus
import com.cylario.core.repositories.squad.mappers.MatchTimeLabelMapper
import com.cylario.core.repositories.squad.mappers.RoundNameMapper
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** The config of the shipped server data (config.json), as the config mapper gives it in English. */
val leagueOne = CompetitionEntity("21", "2026", "Lega Uno", CompetitionType.LEAGUE, false, "lega_uno", LiveFeedType.F13)

/**
 * Team 121's name here is the away-team and standings long name that the tests expect; 9120 and
 * 7120 are squad teams with no competitions.
 */
val squadConfig = ConfigProvider {
    ConfigEntity(
        emptyList(),
        listOf(TeamEntity("120", "Cylario", "CYL"), TeamEntity("121", "Aurora FC", "AUR")),
        SquadTeamsEntity(SquadTeamEntity("120", listOf(leagueOne)), SquadTeamEntity("9120", emptyList()), SquadTeamEntity("7120", emptyList())),
        emptyList(), emptyList(), emptyList(), emptyList(),
        LocalizedString("", ""), LocalizedString("", ""), false, null
    )
}

/** Stand-ins for the UI module's label mappers. */
val roundNames = object : RoundNameMapper {
    // Any round becomes "Matchday" plus its number, so round 3 gives "Matchday 3". A null number
    // prints as "Matchday null".
    override fun mapFrom(roundType: String?, roundName: String?, roundNumber: String?, squadType: com.cylario.core.SquadType?) = "Matchday $roundNumber"
    override fun mapFrom(roundType: String?): String? = roundType
}
val timeLabels = object : MatchTimeLabelMapper {
    // Shows only the main minutes: 70 plus any added time gives "70'".
    override fun mapFrom(status: MatchTimeStatus, mainMinutes: Int, additionalMinutes: Int?) = "$mainMinutes'"
}

/**
 * The reified T lets T::class.java name the API interface at the call site. Retrofit needs the
 * base URL to end in a slash, which the callers' "/opta/" and "/perform/" do.
 */
inline fun <reified T> service(baseUrl: String, converter: Converter.Factory): T = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(converter)
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
    .create(T::class.java)
