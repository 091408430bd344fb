/*
 * Fetches league standings and a team's fixtures from the soccer API service and turns each
 * response into the app's standing and match models. getStandings orders the response's stages
 * and, for each one, keeps the rows of its first total division that lists the team. getFixtures
 * passes each match through the soccer match mapper and then DomainMatchMapper. Each method
 * returns a Single that emits one mapped value.
 */
package com.cylario.data.features.squad

import com.cylario.core.SquadType
import com.cylario.core.repositories.config.CompetitionEntity
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.config.TeamEntity
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.core.repositories.squad.perform.PerformRepository
import com.cylario.data.features.squad.mappers.DomainMatchMapper
import com.cylario.data.features.squad.mappers.PerformClubLogosMapper
import com.nectosports.performservice.PerformSoccerApiService
import com.galvimex.domainmodels.soccer.standing.SoccerStandingGroupEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingStageEntity
import com.galvimex.perfrommapper.soccer.SoccerMatchMapper
import com.galvimex.perfrommapper.soccer.SoccerStandingsMapper
import com.galvimex.perform.soccer.standing.StandingResponse
import io.reactivex.Single

class PerformRepositoryImpl(
        private val performApi: PerformSoccerApiService,
        private val soccerStandingsMapper: SoccerStandingsMapper,
        private val soccerMatchMapper: SoccerMatchMapper,
        private val performLogosMapper: PerformClubLogosMapper,
        private val domainMatchMapper: DomainMatchMapper,
        private val configProvider: ConfigProvider) : PerformRepository {

    /**
     * Read through the provider on every access, so each use sees the provider's current config,
     * not one captured at construction.
     */
    private val config: ConfigEntity get() = configProvider.config
    private val teamNames: List<TeamEntity> get() = config.teams

    /**
     * Stages are ordered by vertical, then horizontal: (vertical, horizontal) pairs (1, 2), (1, 1)
     * and (0, 5) come out as (0, 5), (1, 1), (1, 2). A null stage list gives an entity with no
     * groups, and a missing competition id or name becomes an empty string.
     */
    override fun getStandings(
            seasonId: String?,
            teamId: String?
    ): Single<SoccerStandingStageEntity> = performApi
            .getStandings(seasonId = seasonId)
            .map { standingsResponse ->
                standingsResponse.stage?.sortedWith(Comparator { firstStage, secondStage ->
                    if (firstStage.vertical == secondStage.vertical) {
                        firstStage.horizontal - secondStage.horizontal
                    } else {
                        firstStage.vertical - secondStage.vertical
                    }
                }).let { sortedStages ->
                    SoccerStandingStageEntity(
                            standingsResponse.competition?.id ?: "",
                            standingsResponse.competition?.name ?: "",
                            mutableListOf<SoccerStandingGroupEntity>().apply {
                                // Every stage adds exactly one group, so a stage with no matching
                                // division still appears, with an empty standings list.
                                sortedStages?.forEach { competitionStage ->
                                    val standings = competitionStage.division?.firstOrNull {
                                        // Matching on "total" is exact and case-sensitive, and
                                        // containsTeam compares contestantId with teamId, so a
                                        // null teamId only matches a ranking entry whose
                                        // contestantId is null.
                                        it.type.equals("total") && it.containsTeam(teamId)
                                    }?.ranking?.map { soccerStandingsMapper.mapStandingsItem(it) }?.mapNotNull {
                                        // Rows the standings mapper returns as null are dropped.
                                        // Each kept row gets its logo from the logos mapper by
                                        // team id, and null team names become empty strings.
                                        it?.copy(team = (it.team).copy(
                                                logo = performLogosMapper.mapFrom(it.team.teamId),
                                                name = (it.team).name ?: "",
                                                shortName = (it.team).shortName ?: "")
                                        )
                                    } ?: emptyList()
                                    add(SoccerStandingGroupEntity(competitionStage.id ?: "", competitionStage.name
                                            ?: "", standings))
                                }
                            }
                    )
                }
            }

    override fun getFixtures(
            teamId: String?,
            competition: CompetitionEntity,
            seasonId: String,
            squadType: SquadType?
    ): Single<List<MatchItem>> = performApi
            .getMatches(seasonId = seasonId, teamId = teamId)
            .map { matches ->
                matches.matches?.mapNotNull { match ->
                    soccerMatchMapper.mapMatchEntity(match)
                }?.map {
                    // Matches the soccer match mapper returns as null were dropped just above, and
                    // a null match list yields an empty list. teamNames re-reads the config for
                    // each match.
                    domainMatchMapper.mapFrom(competition, it, teamNames, squadType)
                } ?: emptyList()
            }
}

/** True when the division's ranking lists the team with the given id. */
internal fun StandingResponse.Division.containsTeam(teamId: String?): Boolean =
        ranking?.any { team -> team.contestantId == teamId } == true
