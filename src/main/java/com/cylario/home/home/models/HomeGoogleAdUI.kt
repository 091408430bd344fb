/*
 * Google ad home item; tag is reread from the entity on each access.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.home.GoogleAdItemEntity

data class HomeGoogleAdUI(val isBanner: Boolean, val adItemEntity: GoogleAdItemEntity) : HomeUI(adItemEntity) {
    val tag get() = adItemEntity.tag
}
