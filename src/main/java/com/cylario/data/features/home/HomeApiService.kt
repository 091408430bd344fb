package com.cylario.data.features.home

import com.cylario.data.features.home.models.HomeResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Home feed, relative to the home base URL (on this machine: <server>/home/). Pages start at 1;
 * KenticoLanguageInterceptor adds the language.
 */
interface HomeApiService {

    @GET("feed")
    fun getHome(@Query("page") page: Int): Single<HomeResponse>
}
