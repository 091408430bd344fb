/*
 * Wraps one settings item type, one of nine fixed entries such as language or feedback.
 */
package com.cylario.core.repositories.settings

data class SettingsItemEntity(val type: SettingsItemType) {

    enum class SettingsItemType {
        LANGUAGE,
        TUTORIALS,
        FEEDBACK,
        RATE,
        TERMS,
        POLICY,
        COOKIE_POLICY,
        PRIVACY_COOKIE,
        SHARE_APP
    }
}
