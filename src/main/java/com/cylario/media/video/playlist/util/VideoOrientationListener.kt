package com.cylario.media.video.playlist.util

import android.content.Context
import android.view.OrientationEventListener

/**
 * Follows the device's rotation and reports a change between portrait and landscape once, when
 * the device turns past it.
 */
class VideoOrientationListener(context: Context) : OrientationEventListener(context) {

    var currentOrientation: Orientation = Orientation.UNKNOWN

    private var listener: (Orientation) -> Unit = {}

    fun setOrientationListener(listener: (Orientation) -> Unit) {
        this.listener = listener
    }

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val orientation = when (degrees) {
            in 60..120, in 240..300 -> Orientation.LANDSCAPE
            in 0..30, in 150..210, in 330..359 -> Orientation.PORTRAIT
            else -> return
        }
        if (orientation != currentOrientation) {
            currentOrientation = orientation
            listener(orientation)
        }
    }
}
