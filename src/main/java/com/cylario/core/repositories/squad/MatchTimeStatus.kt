/*
 * The match clock's phase, which MatchTimeLabelMapper reads to build the clock text.
 */
package com.cylario.core.repositories.squad

enum class MatchTimeStatus {
    FIXTURE, LIVE, HALFTIME, SHOOTOUT, FINISHED, UNKNOWN
}
