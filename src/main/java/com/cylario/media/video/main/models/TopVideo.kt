/*
 * Wraps one VideoUI as the top list item, handing its id to MainVideoUI.
 */
package com.cylario.media.video.main.models

import com.cylario.media.video.common.VideoUI

data class TopVideo(val video: VideoUI) : MainVideoUI(video.id)
