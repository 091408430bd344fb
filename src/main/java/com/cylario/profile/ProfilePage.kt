package com.cylario.profile

/**
 * The page the menu's profile shows: the sign-in page or the account.
 */
enum class ProfilePage {
    LOGIN,
    PROFILE
}
