// Stand-in for the Perform soccer client of an outside library (com.nectosports.performservice),
// written from its callers in PerformRepositoryImpl: the two calls they make and the matches answer.
package com.nectosports.performservice

import com.galvimex.perform.soccer.SoccerMatch
import com.galvimex.perform.soccer.standing.StandingResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** Relative to the Perform base URL (on this machine: <server>/perform/). */
interface PerformSoccerApiService {

    @GET("standings")
    fun getStandings(@Query("season") seasonId: String?): Single<StandingResponse>

    @GET("matches")
    fun getMatches(@Query("season") seasonId: String, @Query("team") teamId: String?): Single<SoccerMatchesResponse>
}

class SoccerMatchesResponse {
    @SerializedName("match")
    val matches: List<SoccerMatch>? = null
}
