package com.cylario.data.features.profile.service

import com.cylario.data.features.profile.models.CardInfoItem
import com.cylario.data.features.profile.models.PrivacyRequest
import com.cylario.data.features.profile.models.UserInfoItem
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Sign-in server, relative to R.string.sign_base_url (on this machine: <server>/profile/). The
 * OAuth calls take the consumer key and secret as form fields; the others take
 * "Authorization: Bearer <access token>".
 */
interface ProfileService {

    /** Revokes the refresh token and the access tokens issued with it. */
    @FormUrlEncoded
    @POST("services/oauth2/revoke")
    fun logout(@Field("token") token: String): Completable

    @GET("services/oauth2/userinfo")
    fun getUserInfo(@Header("Authorization") authorization: String): Single<Response<UserInfoItem>>

    @FormUrlEncoded
    @POST("services/api/card")
    fun updateCard(
        @Header("Authorization") authorization: String,
        @Field("card_id") cardId: String?,
        @Field("birthdate") birthdate: String?,
        @Field("language") language: String
    ): Single<Response<CardInfoItem>>

    /** The body's fields are stored on the contact: profile fields or device info. */
    @PATCH("services/api/contacts/{contactId}")
    fun setUserInfo(
        @Header("Authorization") authorization: String,
        @Path("contactId") contactId: String,
        @Body body: Any
    ): Completable

    @FormUrlEncoded
    @POST("services/oauth2/introspect")
    fun checkToken(
        @Field("client_id") consumerKey: String,
        @Field("client_secret") consumerSecret: String,
        @Field("token") token: String?
    ): Single<Response<TokenStatusItem>>

    @FormUrlEncoded
    @POST("services/oauth2/token?grant_type=refresh_token")
    fun updateToken(
        @Field("client_id") consumerKey: String,
        @Field("client_secret") consumerSecret: String,
        @Field("refresh_token") refreshToken: String
    ): Single<Response<TokenItem>>

    @POST("services/api/privacy")
    fun privacyPolicy(
        @Header("Authorization") authorization: String,
        @Body request: PrivacyRequest
    ): Single<PrivacyPolicyItem>
}

/** Answer of a token refresh: a new access token; the refresh token stays. */
class TokenItem(
    @SerializedName("access_token") val accessToken: String?
)

/** Answer of a token check. */
class TokenStatusItem(
    @SerializedName("active") val isActive: Boolean?
)

/** Privacy texts for the asked locale; the names are the JSON keys. */
class PrivacyPolicyItem(
    val privacySettingsTitle: String?,
    val readPrivacyPolicyTitle: String?,
    val readPrivacyPolicyLink: String?,
    val termsAndConditions: String?,
    val giveConsentFor: String?,
    val marketingTitle: String?,
    val marketingFormText: String?,
    val profilingTitle: String?,
    val profilingFormText: String?,
    val shareFondazioneMilanTitle: String?,
    val shareFondazioneMilanFormText: String?,
    val shareFondazioneMilanPrivacyLink: String?,
    val endParagraph: String?,
    val optionalConsents: String?
)
