package com.cylario.data.features.profile.models

import com.google.gson.annotations.SerializedName

/**
 * The contact fields of the userinfo answer (custom_attributes). Dates are yyyy-MM-dd, gender
 * "M" or "F", the card id empty when no card is linked.
 */
data class CustomAttributes(
    @SerializedName("contact_id") val contactId: String?,
    @SerializedName("user_contact_id") val userContactId: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("birthdate") val birthDate: String?,
    @SerializedName("birth_place") val birthPlace: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("mobile_phone") val mobilePhone: String?,
    @SerializedName("card_id") val cardId: String?,
    @SerializedName("common_terms") val commonTerms: Boolean?,
    @SerializedName("direct_marketing") val directMarketing: Boolean?,
    @SerializedName("profiled_marketing") val profiledMarketing: Boolean?,
    @SerializedName("data_transfer") val dataTransfer: Boolean?,
    @SerializedName("data_distribution") val dataDistribution: Boolean?,
    @SerializedName("personal_details") val personalDetails: Boolean?
)
