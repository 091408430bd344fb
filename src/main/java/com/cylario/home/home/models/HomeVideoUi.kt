/*
 * A home list item that wraps a VideoUI and hands its entity to HomeUI.
 */
package com.cylario.home.home.models

import com.cylario.media.video.common.VideoUI

data class HomeVideoUi(val videoUI: VideoUI) : HomeUI(videoUI.entity)
