package com.cylario.data.features.profile.models

import com.google.gson.annotations.SerializedName

/**
 * The body of a profile update: the fields to change, under the userinfo answer's names. Null
 * fields are left out of the JSON, so they stay as they are.
 */
class ProfileUpdateItem(
    @SerializedName("given_name") val firstName: String?,
    @SerializedName("family_name") val lastName: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("birthdate") val birthDate: String?,
    @SerializedName("birth_place") val birthPlace: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("mobile_phone") val mobilePhone: String?,
    @SerializedName("common_terms") val commonTerms: Boolean?,
    @SerializedName("direct_marketing") val directMarketing: Boolean?,
    @SerializedName("profiled_marketing") val profiledMarketing: Boolean?,
    @SerializedName("data_transfer") val dataTransfer: Boolean?,
    @SerializedName("data_distribution") val dataDistribution: Boolean?,
    @SerializedName("personal_details") val personalDetails: Boolean?
)
