package com.cylario.core.repositories.profile.models

/**
 * The OAuth access token and the refresh token of the signed-in user.
 */
data class TokenEntity(
    val token: String,
    val refreshToken: String?
)
