package com.cylario.core.radio

/**
 * State of the radio player, as the media session reports it.
 */
enum class PlayerState {
    STATE_NONE,
    STATE_CONNECTING,
    STATE_BUFFERING,
    STATE_PLAYING,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_ERROR
}
