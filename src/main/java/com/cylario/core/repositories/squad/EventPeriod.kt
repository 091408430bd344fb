/*
 * Each length is the match minute where that period ends, e.g. SECOND_HALF at 90.
 */
package com.cylario.core.repositories.squad

enum class EventPeriod(val length: Int) {
    FIRST_HALF(45),
    SECOND_HALF(90),
    FIRST_EXTRA_HALF(105),
    SECOND_EXTRA_HALF(120),
    SHOOTOUT(120)
}
