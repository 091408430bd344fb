/*
 * The screen a login started from, passed to Analytics.trackLogin.
 */
package com.cylario.core.analytics

enum class LoginSourceScreen {
    ON_BOARDING,
    MENU,
    OTHER
}
