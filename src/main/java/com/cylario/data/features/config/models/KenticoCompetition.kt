package com.cylario.data.features.config.models

import com.cylario.data.features.kentico.models.common.KenticoSimpleValueModel
import com.cylario.data.features.kentico.models.common.KenticoValuesArrayModel
import com.google.gson.annotations.SerializedName

/**
 * The elements of a content competition item, linked from a match description.
 */
class KenticoCompetition(
    @SerializedName("opta_id") val optaId: KenticoSimpleValueModel?,
    @SerializedName("season_id") val seasonId: KenticoSimpleValueModel?,
    @SerializedName("name") val name: KenticoSimpleValueModel?,
    @SerializedName("tag") val tag: KenticoSimpleValueModel?,
    @SerializedName("type") val type: KenticoValuesArrayModel?,
    @SerializedName("live_text_feed") val liveTextFeed: KenticoValuesArrayModel?,
    @SerializedName("qualifiers_mode") val qualifiersMode: KenticoValuesArrayModel?
)
