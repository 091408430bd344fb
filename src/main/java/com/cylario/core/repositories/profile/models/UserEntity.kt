/*
 * Holds the signed-in user's profile as a serializable value and builds a display name from its
 * optional first and last names.
 */
package com.cylario.core.repositories.profile.models

import java.io.Serializable

/**
 * The signed-in user's profile, consents and membership card. birthDate and cardValidity are
 * epoch milliseconds.
 */
data class UserEntity(
    val userContactId: String,
    val contactId: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: GenderEntity?,
    val birthDate: Long?,
    val birthPlace: String?,
    val cityOfResidence: String?,
    val mobilePhone: String?,
    val commonTerms: Boolean,
    val directMarketing: Boolean,
    val profiledMarketing: Boolean,
    val dataTransfer: Boolean,
    val dataDistribution: Boolean,
    val personalDetails: Boolean,
    val cardNumber: String?,
    val cardValidity: Long?,
    val cardInvalid: Boolean?,
    val isCardActive: Boolean?
) : Serializable {

    /**
     * Joins the non-null names with one space: X and Y give "X Y", a null last name gives "X",
     * both null give "". Empty strings are kept, so "" and Y give " Y".
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")
}
