/*
 * Fetches one page of home content from apiService as a Single and converts the raw response with
 * homeMapper into a HomeResponseEntity; request errors skip the mapping and reach the subscriber.
 */
package com.cylario.data.features.home

import com.cylario.core.repositories.home.HomeRepository
import com.cylario.core.repositories.home.HomeResponseEntity
import com.cylario.data.features.home.models.HomeMapper
import io.reactivex.Single

class HomeRepositoryImpl(
    private val apiService: HomeApiService,
    private val homeMapper: HomeMapper
) : HomeRepository {

    override fun getHomeContent(page: Int): Single<HomeResponseEntity> {
        return apiService.getHome(page).map { response ->
            homeMapper.mapHomeData(response)
        }
    }
}
