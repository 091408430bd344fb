/*
 * Holds one gallery item for display: the shared MediaInfoUi fields plus the MediaEntity it came
 * from.
 */
package com.cylario.media.gallery.models

import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.media.video.common.MediaInfoUi

data class GalleryUI(
	override val id: String,
	override val title: String?,
	override val date: String?,
	override val thumbnail: String?,
	override val subtitle: String?,
	override val isLive: Boolean,
	override val isPremium: Boolean,
	val entity: MediaEntity
) : MediaInfoUi
