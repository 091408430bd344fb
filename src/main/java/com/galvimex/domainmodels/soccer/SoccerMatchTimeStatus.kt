/*
 * Phase of the match clock held in SoccerMatchEntity.MatchTime.status.
 */
package com.galvimex.domainmodels.soccer

enum class SoccerMatchTimeStatus {
    FIXTURE, LIVE, HALFTIME, SHOOTOUT, FINISHED, UNKNOWN
}
