/*
 * Converts a UserInfoItem into a UserEntity on reading, and a ProfileUpdateEntity into a
 * ProfileUpdateItem on writing. Both directions share one date pattern and the M and F codes. Each
 * dateFormat call builds a new SimpleDateFormat, because that class is not thread-safe.
 */
package com.cylario.data.features.profile

import com.cylario.core.repositories.profile.models.GenderEntity
import com.cylario.core.repositories.profile.models.ProfileUpdateEntity
import com.cylario.core.repositories.profile.models.UserEntity
import com.cylario.data.features.profile.models.ProfileUpdateItem
import com.cylario.data.features.profile.models.UserInfoItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The sign-in server's user to the app's and back. Birth dates are yyyy-MM-dd there and epoch
 * milliseconds (UTC midnight) here; gender is "M" or "F".
 */
class UserEntityMapper {

    /**
     * When the attributes are absent, the consents are false and the optional fields are null.
     * userContactId falls back to the item's id, then to empty text. A non-empty birth date that
     * does not parse makes SimpleDateFormat.parse throw ParseException, which fails the whole
     * mapping.
     */
    fun mapFrom(item: UserInfoItem): UserEntity {
        val attributes = item.customAttributes
        // An empty card id means no card is linked, so it becomes null.
        val cardId = attributes?.cardId?.takeIf { it.isNotEmpty() }
        return UserEntity(
            userContactId = attributes?.userContactId ?: item.id.orEmpty(),
            contactId = attributes?.contactId,
            email = item.email,
            firstName = item.firstName,
            lastName = item.lastName,
            gender = when (attributes?.gender) {
                // Any other gender code, including null, maps to null.
                MALE -> GenderEntity.MALE
                FEMALE -> GenderEntity.FEMALE
                else -> null
            },
            birthDate = attributes?.birthDate?.takeIf { it.isNotEmpty() }?.let { dateFormat().parse(it)?.time },
            birthPlace = attributes?.birthPlace,
            cityOfResidence = attributes?.city,
            mobilePhone = attributes?.mobilePhone,
            commonTerms = attributes?.commonTerms ?: false,
            directMarketing = attributes?.directMarketing ?: false,
            profiledMarketing = attributes?.profiledMarketing ?: false,
            dataTransfer = attributes?.dataTransfer ?: false,
            dataDistribution = attributes?.dataDistribution ?: false,
            personalDetails = attributes?.personalDetails ?: false,
            cardNumber = cardId,
            cardValidity = null,
            cardInvalid = null,
            isCardActive = null
        )
    }

    /**
     * The birth date is formatted as its UTC day, so epoch millis 0 gives "1970-01-01". Any gender
     * other than MALE is sent as "F". The consents come from the *Original fields, except
     * dataTransfer and dataDistribution, which are passed as they are.
     */
    fun mapFrom(update: ProfileUpdateEntity) = ProfileUpdateItem(
        firstName = update.firstName,
        lastName = update.lastName,
        gender = update.gender?.let { if (it == GenderEntity.MALE) MALE else FEMALE },
        birthDate = update.birthDate?.let { dateFormat().format(it) },
        birthPlace = update.birthPlace,
        city = update.cityOfResidence,
        mobilePhone = update.mobilePhone,
        commonTerms = update.commonTermsOriginal,
        directMarketing = update.directTermsOriginal,
        profiledMarketing = update.profiledTermsOriginal,
        dataTransfer = update.dataTransfer,
        dataDistribution = update.dataDistribution,
        personalDetails = update.personalDetailsTermsOriginal
    )

    private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private companion object {
        const val MALE = "M"
        const val FEMALE = "F"
    }
}
