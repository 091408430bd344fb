/*
 * Play or pause, emitted by the controls and taken by the playback.
 */
package com.galvimex.dioptra.core

enum class PlaybackState {
    PLAYING,
    PAUSED
}
