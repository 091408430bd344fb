/*
 * A match's state: upcoming, live, finished, postponed or abandoned.
 */
package com.cylario.core.repositories.squad

enum class MatchStatus {
    PRE_MATCH, LIVE, FINISHED, POSTPONED, ABANDONED
}
