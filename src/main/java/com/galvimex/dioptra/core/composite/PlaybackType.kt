/*
 * Whether playback is local or remote.
 */
package com.galvimex.dioptra.core.composite

enum class PlaybackType {
    LOCAL,
    REMOTE
}
