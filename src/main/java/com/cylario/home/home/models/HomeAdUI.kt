/*
 * Home ad item; imageUrl rereads the entity's image on each access.
 */
package com.cylario.home.home.models

import com.cylario.core.repositories.home.AdItemEntity

data class HomeAdUI(val isBanner: Boolean, val adItemEntity: AdItemEntity) : HomeUI(adItemEntity) {
    val imageUrl get() = adItemEntity.image
}
