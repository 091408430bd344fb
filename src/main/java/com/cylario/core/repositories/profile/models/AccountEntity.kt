/*
 * Bundles a token and user data; ProfileRepository exposes this as nullable account.
 */
package com.cylario.core.repositories.profile.models

data class AccountEntity(
    val token: TokenEntity,
    val user: UserEntity,
)
