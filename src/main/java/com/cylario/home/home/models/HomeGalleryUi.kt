/*
 * Home item wrapping a gallery, passing gallery.entity up to HomeUI.
 */
package com.cylario.home.home.models

import com.cylario.media.gallery.models.GalleryUI

data class HomeGalleryUi(val gallery: GalleryUI) : HomeUI(gallery.entity)
