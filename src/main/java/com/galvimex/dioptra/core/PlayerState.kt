package com.galvimex.dioptra.core

/**
 * READY, ERROR and AD are plain classes, so match them with `is`; two instances never compare
 * equal.
 */
sealed class PlayerState {

    // idle player state
    object IDLE : PlayerState()

    // loading player state
    object PREPARING : PlayerState()

    // ended player state
    object ENDED : PlayerState()

    // buffering
    object BUFFERING : PlayerState()

    // stuck player state
    object STUCK : PlayerState()

    // ready to play
    class READY(val playbackState: PlaybackState) : PlayerState()

    // error occured
    class ERROR(val cause: Exception? = null) : PlayerState()

    // ad playback state
    class AD(val adState: AdState) : PlayerState()
}
