package com.cylario.data.pushes

import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.deepLinks.DeepLinksRepository

/**
 * Holds the pending deep link in memory, for this run of the app.
 */
class DeepLinksRepositoryImpl : DeepLinksRepository {

    private var pending: DeepLinkEntity? = null

    override fun getItem(): DeepLinkEntity? = pending

    override fun setItem(item: DeepLinkEntity?) {
        pending = item
    }
}
