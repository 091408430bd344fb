package com.galvimex.dioptra.core

sealed class SeekEvent(val progress: Float) {

    /**
     * Compares progress only, not subtype, so Start(0.5f) equals Stop(0.5f) and both hash alike.
     */
    override fun equals(other: Any?): Boolean {

        if (other !is SeekEvent) return false
        return progress == other.progress
    }

    override fun hashCode() = progress.hashCode()

    override fun toString(): String {
        // The subtype name keeps them apart in logs, e.g. "Stop=0.5".
        return "${this::class.simpleName}=$progress"
    }

    /**
     * [Start] event indicates that user is starting to change the current playback position.
     */
    class Start(progress: Float) : SeekEvent(progress)

    /**
     * [Progress] event indicates that user has progressed with seek
     */
    class Progress(progress: Float) : SeekEvent(progress)

    /**
     * [Stop] event indicates that user has applied new position for the player.
     */
    class Stop(progress: Float) : SeekEvent(progress)
}
