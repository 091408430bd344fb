package com.cylario.profile.account.profile.models

/**
 * The profile list's "edit on the website" row; it holds no data.
 */
object ProfileWebSiteUI
