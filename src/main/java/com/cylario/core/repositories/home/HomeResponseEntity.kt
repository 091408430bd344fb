/*
 * Full home payload: a match-enabled flag, an optional top article, optional match data, the
 * HomeEntity list and an optional pop-up.
 */
package com.cylario.core.repositories.home

import com.cylario.core.repositories.kentico.MatchDescriptionEntity

class HomeResponseEntity(
    val isMatchEnabled: Boolean,
    val topArticle: HomeItemEntity?,
    val homeMatchEntity: MatchDescriptionEntity?,
    val matchBox: List<MatchDescriptionEntity>?,
    val data: List<HomeEntity>,
    val popUpEntity: HomePopUpEntity?
)
