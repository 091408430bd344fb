/*
 * Gson model for the elements of one video or podcast content item. Every property is nullable and
 * defaults to null, so a key missing from the JSON simply stays null, and KenticoVideoMapper reads
 * each one with safe calls.
 */
package com.cylario.data.features.kentico.models.video

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.cylario.data.features.kentico.models.common.KenticoValuesStringArrayModel
import com.google.gson.annotations.SerializedName

class Elements {
    @SerializedName("dailymotion_id")
    val dailymotionId: KenticoSimpleValueModel? = null

    /**
     * Only the codename of the first value is read, and the item counts as live only when that
     * codename parses as "true", ignoring case.
     */
    @SerializedName("live")
    val live: KenticoValuesArrayModel? = null

    @SerializedName("main_image_horizontal")
    val mainImageHorizontal: KenticoValuesArrayModel? = null

    @SerializedName("main_image_vertical")
    val mainImageVertical: KenticoValuesArrayModel? = null

    /**
     * The mapper marks an item as premium whenever this holds at least one value, whatever that
     * value contains.
     */
    @SerializedName("premium")
    val premium: KenticoValuesArrayModel? = null

    @SerializedName("publication_date")
    val publicationDate: KenticoSimpleValueModel? = null

    @SerializedName("share_url")
    val shareUrl: KenticoSimpleValueModel? = null

    @SerializedName("subtitle")
    val subtitle: KenticoSimpleValueModel? = null

    @SerializedName("title")
    val title: KenticoSimpleValueModel? = null

    /**
     * VideoResponse.getTopVideo uses only the first string here, as a key into the response's
     * modular content.
     */
    @SerializedName("top_article_videos")
    val topArticleVideo: KenticoValuesStringArrayModel? = null

    /**
     * Used the same way as topArticleVideo, but by getTopPodcast.
     */
    @SerializedName("top_article_podcast")
    val topArticlePodcast: KenticoValuesStringArrayModel? = null

    /**
     * The first value supplies both the category codename and the category name of the mapped
     * entity.
     */
    @SerializedName("videos")
    val videos: KenticoValuesArrayModel? = null
}
