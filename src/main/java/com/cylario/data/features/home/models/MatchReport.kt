package com.cylario.data.features.home.models

import com.cylario.data.features.kentico.models.common.KenticoValue
import com.google.gson.annotations.SerializedName

/**
 * Whether the match report is out: the first option's codename reads "true".
 */
class MatchReport {
    @SerializedName("value")
    val value: List<KenticoValue>? = null
}
