/*
 * The user-area tab reported through Analytics.trackUserTab.
 */
package com.cylario.core.analytics

enum class UserTab {
    PROFILE,
    PREFERENCES,
    ROSSONERO_HEART
}
