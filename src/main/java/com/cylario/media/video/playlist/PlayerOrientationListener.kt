/*
 * Adapts the fragment into an (Orientation) -> Unit callback that forwards each orientation to its
 * changePlayerOrientation.
 */
package com.cylario.media.video.playlist

import com.cylario.media.video.playlist.util.Orientation

internal class PlayerOrientationListener(private val fragment: VideoPlaylistFragment) :
    (Orientation) -> Unit {

    override fun invoke(orientation: Orientation) {
        fragment.changePlayerOrientation(orientation)
    }

}
