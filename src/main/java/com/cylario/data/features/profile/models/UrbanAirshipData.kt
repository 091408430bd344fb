package com.cylario.data.features.profile.models

import com.google.gson.annotations.SerializedName

/**
 * A push channel and the named user (the user's contact id) it is associated with or
 * disassociated from.
 */
class UrbanAirshipData(
    @SerializedName("named_user_id") val namedUserId: String?,
    @SerializedName("channel_id") val channelId: String
)
