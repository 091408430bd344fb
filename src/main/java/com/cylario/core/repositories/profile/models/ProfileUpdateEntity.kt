package com.cylario.core.repositories.profile.models

/**
 * A partial profile update of the contact [id]: a null field leaves the stored value unchanged.
 */
data class ProfileUpdateEntity(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: GenderEntity? = null,
    val birthDate: Long? = null,
    val birthPlace: String? = null,
    val cityOfResidence: String? = null,
    val mobilePhone: String? = null,
    val commonTermsOriginal: Boolean? = null,
    val directTermsOriginal: Boolean? = null,
    val profiledTermsOriginal: Boolean? = null,
    val dataTransfer: Boolean? = null,
    val dataDistribution: Boolean? = null,
    val personalDetailsTermsOriginal: Boolean? = null
)
