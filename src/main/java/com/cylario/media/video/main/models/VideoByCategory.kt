/*
 * Pairs a category with its videos as one carousel row, handing the category's api string to
 * MainVideoUI.
 */
package com.cylario.media.video.main.models

import com.cylario.core.repositories.kentico.VideoPlaylistArgs
import com.cylario.media.video.common.VideoUI

data class VideoByCategory(
    val category: VideoCategoryUI,
    val videos: List<VideoUI>
) : MainVideoUI(category.api) {
    /**
     * These default to no-ops, and because they are declared in the body they are left out of the
     * data class's equals, hashCode and copy.
     */
    var categoryClickListener: (VideoCategoryUI) -> Unit = {}
    var videoClickListener: (VideoPlaylistArgs) -> Unit = {}
}
