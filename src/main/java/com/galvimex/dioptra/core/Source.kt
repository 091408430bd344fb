/*
 * Holds a stream of any type plus an optional start time and play-when-ready flag, compared by
 * value.
 */
package com.galvimex.dioptra.core

import java.util.Objects

open class Source<S>(val stream: S, val startTime: Long? = null, val playWhenReady: Boolean? = null) {

    override fun equals(other: Any?): Boolean {

        // Neither the type argument nor the subclass is checked.
        if (other !is Source<*>) return false
        return this.stream == other.stream &&
                this.startTime == other.startTime &&
                this.playWhenReady == other.playWhenReady
    }

    override fun hashCode(): Int {
        return Objects.hash(stream, startTime, playWhenReady)
    }
}
