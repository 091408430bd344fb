package com.cylario.data.features.profile.models

/**
 * Asks for the privacy texts of a channel ("mobile") in a locale ("it_IT" or "en_US").
 */
class PrivacyRequest(val parameters: PrivacyRequestParameters)

class PrivacyRequestParameters(
    val channel: String,
    val locale: String
)
