/*
 * Holds one match for a home-screen item, with optional man of the match, both teams' standings
 * and display extras.
 */
package com.cylario.home.home.interactors.models

import com.cylario.core.repositories.config.LocalizedString
import com.cylario.core.repositories.home.HomeItemEntity
import com.cylario.core.repositories.man_of_match.ManOfMatchResponseEntity
import com.cylario.core.repositories.squad.MatchItem
import com.galvimex.domainmodels.soccer.standing.SoccerStandingsEntity

/**
 * match and liveAudioUrl are required, the standings and man of the match may be null, and the
 * logos and report flag default to absent or hidden.
 */
data class HomeMatchEntity(
    val match: MatchItem,
    val manOfMatch: ManOfMatchResponseEntity?,
    val homeStanding: SoccerStandingsEntity?,
    val awayStanding: SoccerStandingsEntity?,
    val sponsorLogo: String? = null,
    val motmLogo: String? = null,
    val isMatchReportVisible: Boolean = false,
    val liveAudioUrl: LocalizedString
) : HomeItemEntity
