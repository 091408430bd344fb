/*
 * A video quality entry built on Track, with a shared AUTO instance and value equality over id,
 * size, bitrate and adaptivity.
 */
package com.galvimex.dioptra.core

import java.util.Objects

/**
 * Simply wrapper class for video quality item.
 */
class VideoTrack(
    id: String?,
    val width: Int,
    val height: Int,
    val bitrate: Int,
    isAdaptive: Boolean,
    params: Map<String, Any>
) : Track(id, isAdaptive, params) {

    companion object {

        /**
         * AUTO uses -1 for width, height and bitrate and is adaptive. It equals any other
         * VideoTrack built with the same values.
         */
        val AUTO = VideoTrack(
            id = "auto",
            width = -1,
            height = -1,
            bitrate = -1,
            isAdaptive = true,
            params = emptyMap()
        )
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is VideoTrack) return false

        // params is not compared, which matches hashCode.
        return id == other.id &&
                width == other.width &&
                height == other.height &&
                isAdaptive == other.isAdaptive &&
                bitrate == other.bitrate
    }

    override fun hashCode(): Int {

        return Objects.hash(id, isAdaptive, width, height, bitrate)
    }
}
