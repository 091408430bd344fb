package com.cylario.media.video.main.models

/** A row of the videos screen: the top item or a category carousel. */
sealed class MainVideoUI(val id: String)
