package com.cylario.core.repositories.squad

import java.io.Serializable

/**
 * One team's statistics in a match; a value is null when the feed lacks it.
 */
data class TeamMatchStat(
    val totalShots: Int?,
    val shotsOnTarget: Int?,
    val totalPasses: Int?,
    val passesOnTarget: Int?,
    val possessionPercent: Int?,
    val tackles: Int?,
    val wonTackles: Int?,
    val defensiveTackles: Int?,
    val tackleFouls: Int?
) : Serializable
