/*
 * Home-feed standings item that holds a competition, its ContentState and a non-null list of
 * SoccerStandingsEntity rows.
 */
package com.cylario.core.repositories.home

import com.cylario.core.repositories.config.CompetitionEntity
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity

data class HomeStandingsEntity(val competition: CompetitionEntity, val contentState: ContentState, val standings: List<SoccerStandingsEntity>) : HomeItemEntity
