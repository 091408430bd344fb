package com.cylario.data.features.man_of_match

import com.cylario.data.features.man_of_match.models.ManOfMatchResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Man-of-the-match polls, relative to their base URL (on this machine: <server>/motm/). A vote
 * names the player's motm_id and answers with the poll's new totals.
 */
interface ManOfMatchApiService {

    @GET("polls")
    fun getPlayers(): Single<List<ManOfMatchResponse>>

    @POST("votes/{motmId}")
    fun vote(@Path("motmId") id: String): Single<ManOfMatchResponse>
}
