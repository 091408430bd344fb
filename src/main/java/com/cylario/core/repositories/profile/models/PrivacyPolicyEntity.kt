/*
 * Holds the privacy policy strings that ProfileRepository.getPrivacyPolicy returns for a given
 * language.
 */
package com.cylario.core.repositories.profile.models

/**
 * Every subtitle and both links are nullable; all other fields, including the titles and
 * optionalConsent, must be present.
 */
data class PrivacyPolicyEntity(
    val privacySettingsTitle: String,
    val readPrivacyPolicyTitle: String,
    val readPrivacyPolicyLink: String?,
    val termsAndConditions: String,
    val giveConsentFor: String,
    val marketingTitle: String,
    val marketingSubtitle: String?,
    val profilingTitle: String,
    val profilingSubtitle: String?,
    val shareFoundationMilanTitle: String,
    val shareFoundationMilanSubtitle: String?,
    val shareFoundationMilanLink: String?,
    val endParagraph: String,
    val optionalConsent: String
)
