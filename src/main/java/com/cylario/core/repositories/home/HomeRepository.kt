package com.cylario.core.repositories.home

import io.reactivex.Single

interface HomeRepository {

    /**
     * The home feed's page [page].
     */
    fun getHomeContent(page: Int): Single<HomeResponseEntity>
}
