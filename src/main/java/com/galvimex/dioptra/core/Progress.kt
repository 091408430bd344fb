/*
 * Holds a playback position, a buffered amount and a duration, and compares them by value across
 * all three fields.
 */
package com.galvimex.dioptra.core

open class Progress(val progress: Long, val buffer: Long, val duration: Long) {

    override fun equals(other: Any?) = other is Progress &&
            progress == other.progress &&
            buffer == other.buffer &&
            duration == other.duration

    /**
     * Folds the fields with factor 31 so that it stays consistent with equals.
     */
    override fun hashCode() = 31 * (31 * progress.hashCode() + buffer.hashCode()) + duration.hashCode()
}
