package com.cylario.data.features.kentico

import com.cylario.data.features.config.models.KenticoDataModel
import com.cylario.data.features.kentico.models.MediaElements
import com.cylario.data.features.kentico.models.common.KenticoResponse
import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.gallery.GalleryResponse
import com.cylario.data.features.kentico.models.players.PlayerElement
import com.cylario.data.features.kentico.models.video.VideoResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Content in the style of a Kentico Delivery API, relative to its base URL (on this machine:
 * <server>/kentico/). Lists come from "items" with the filters of the params map (system.type,
 * system.language, language, order, elements.x[contains], depth) plus skip/limit; one item comes
 * from "items/{codename}". A null query value is left out of the request.
 */
internal interface KenticoApiService {

    @GET("items")
    fun getVideos(
        @QueryMap params: Map<String, String>,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<VideoResponse>

    @GET("items")
    fun getVideoByTag(
        @QueryMap params: Map<String, String>,
        @Query("elements.tags[contains]") tag: String?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<VideoResponse>

    @GET("items")
    fun getVideosByCategory(
        @QueryMap params: Map<String, String>,
        @Query("elements.videos[contains]") category: String?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<VideoResponse>

    @GET("items")
    fun getTopVideos(@QueryMap params: Map<String, String>): Single<VideoResponse>

    @GET("items/{codename}")
    fun getVideoById(
        @Path("codename") codeName: String,
        @QueryMap params: Map<String, String>
    ): Single<VideoResponse>

    @GET("items")
    fun getNews(
        @QueryMap params: Map<String, String>,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<NewsResponse>

    @GET("items")
    fun getNewsByTag(
        @QueryMap params: Map<String, String>,
        @Query("elements.tags[contains]") tag: String?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<NewsResponse>

    /** The news category is the "news" taxonomy element. */
    @GET("items")
    fun getNewsByCategory(
        @QueryMap params: Map<String, String>,
        @Query("elements.news[contains]") category: String?,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<NewsResponse>

    /** The top_articles_app item lists its news in top_article_news, resolved in modular_content. */
    @GET("items")
    fun getTopNews(@QueryMap params: Map<String, String>): Single<NewsResponse>

    @GET("items/{codename}")
    fun getNewsById(
        @Path("codename") codeName: String,
        @QueryMap params: Map<String, String>
    ): Single<NewsResponse>

    @GET("items/{codename}")
    fun getGalleryById(
        @Path("codename") codeName: String,
        @QueryMap params: Map<String, String>
    ): Single<GalleryResponse>

    /** A gallery's category is its "photo_gallery" taxonomy element. */
    @GET("items")
    fun getGalleryByCategory(
        @QueryMap params: Map<String, String>,
        @Query("elements.photo_gallery[contains]") category: String,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<GalleryResponse>

    @GET("items")
    fun getLatestGallery(
        @QueryMap params: Map<String, String>,
        @Query("skip") skip: Int?,
        @Query("limit") limit: Int?
    ): Single<GalleryResponse>

    @GET("items?system.type=player")
    fun getPlayers(@QueryMap params: Map<String, String>): Single<KenticoResponse<PlayerElement>>

    /**
     * One ticketing item: ticketing_countdown (hours) and ticketing_games (game codenames), with the
     * games, their players and competitions in modular_content.
     */
    @GET("items?system.type=ticketing&depth=2")
    fun getHomeMatchesWithTickets(): Single<KenticoDataModel>

    @GET("items")
    fun getMatches(@QueryMap params: Map<String, String>): Single<KenticoDataModel>

    @GET("items?system.type=stadium")
    fun getStadiumLocations(@QueryMap params: Map<String, String>): Single<KenticoResponse<StadiumElements>>
}

/**
 * News answer: item for a codename query, items for lists, linked entries by codename in
 * modular_content.
 */
class NewsResponse {
    @SerializedName("item")
    val item: MediaElements? = null

    @SerializedName("items")
    val items: List<MediaElements>? = null

    @SerializedName("modular_content")
    val modularContent: Map<String, MediaElements>? = null
}

/** Elements of a stadium item, as KenticoStadiumLocationMapper reads them. */
class StadiumElements {
    @SerializedName("venue_id")
    val venueId: KenticoSimpleValueModel? = null

    @SerializedName("name")
    val name: KenticoSimpleValueModel? = null

    @SerializedName("address")
    val address: KenticoSimpleValueModel? = null

    @SerializedName("latitude")
    val latitude: KenticoSimpleValueModel? = null

    @SerializedName("longitude")
    val longitude: KenticoSimpleValueModel? = null
}
