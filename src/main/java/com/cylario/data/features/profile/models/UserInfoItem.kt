/*
 * Gson model of a user profile, with JSON keys mapped to Kotlin property names; any field missing
 * from the JSON stays null.
 */
package com.cylario.data.features.profile.models

import com.google.gson.annotations.SerializedName

data class UserInfoItem(
    @SerializedName("custom_attributes")
    val customAttributes: CustomAttributes?,
    @SerializedName("user_id")
    val id: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("given_name")
    val firstName: String?,
    @SerializedName("family_name")
    val lastName: String?
)
