package com.cylario.media.video.common

/** Which of an item's thumbnails a mapper picks. */
enum class ThumbnailType {
    HOME, HORIZONTAL, VERTICAL, DOUBLE_NEWS
}
