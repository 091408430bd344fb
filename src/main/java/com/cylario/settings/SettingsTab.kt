package com.cylario.settings

import androidx.annotation.StringRes

/**
 * A tab of the settings screen, titled by its type.
 */
data class SettingsTab(val type: Type) {

    enum class Type(@StringRes val title: Int) {
        NOTIFICATIONS(R.string.settings_tab_notifications),
        SETTINGS(R.string.settings_tab_settings)
    }
}
