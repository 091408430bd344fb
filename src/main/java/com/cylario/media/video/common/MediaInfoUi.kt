package com.cylario.media.video.common

/** What the media rows and their footer show of a news, gallery or video item. */
interface MediaInfoUi {
    val id: String
    val title: String?
    val date: String?
    val thumbnail: String?
    val subtitle: String?
    val isLive: Boolean
    val isPremium: Boolean
}
