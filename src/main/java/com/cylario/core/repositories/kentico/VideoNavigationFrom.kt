/*
 * Where navigation to a video came from; VIDEOS is the only value.
 */
package com.cylario.core.repositories.kentico

enum class VideoNavigationFrom {
    VIDEOS
}
