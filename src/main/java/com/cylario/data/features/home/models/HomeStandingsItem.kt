package com.cylario.data.features.home.models

import com.google.gson.annotations.SerializedName

/**
 * The standings of the configured competition with this Opta id.
 */
class HomeStandingsItem : HomeItem() {
    @SerializedName("competition_id")
    var competitionId: String? = null
}
