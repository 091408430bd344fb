/*
 * The orientation states a rotation listener reports, starting from UNKNOWN.
 */
package com.cylario.media.video.playlist.util

enum class Orientation {
    UNKNOWN, PORTRAIT, LANDSCAPE
}
