package com.cylario.data.features.profile.service

import com.cylario.data.features.profile.models.UrbanAirshipData
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Named-user calls of the push service's REST API, relative to R.string.base_urbanairship_url (on
 * this machine: <server>/airship/). The body carries named_user_id and channel_id.
 */
interface UrbanAirshipService {

    @POST("api/named_users/associate")
    fun associateUrbanAirship(@Body data: UrbanAirshipData): Completable

    @POST("api/named_users/disassociate")
    fun disassociateUrbanAirship(@Body data: UrbanAirshipData): Completable
}
