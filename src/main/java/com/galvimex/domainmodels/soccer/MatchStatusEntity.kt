/*
 * The five states SoccerMatchEntity.matchStatus can take.
 */
package com.galvimex.domainmodels.soccer

enum class MatchStatusEntity {
    PRE_MATCH, LIVE, FINISHED, POSTPONED, ABANDONED
}
