/*
 * Turns a settings entry type into its row model by pairing the type with the string resource of
 * its title.
 */
package com.cylario.settings.settings

import com.cylario.core.repositories.settings.SettingsItemEntity.SettingsItemType
import com.cylario.settings.R
import com.cylario.settings.settings.cell.SettingsItemUI

/**
 * A settings entry's type to the row it shows.
 */
class SettingsMapper {

    /**
     * For example, LANGUAGE gives a row of type LANGUAGE titled by settings_language.
     */
    fun mapFrom(type: SettingsItemType): SettingsItemUI = SettingsItemUI(
        type,
        when (type) {
            SettingsItemType.LANGUAGE -> R.string.settings_language
            SettingsItemType.TUTORIALS -> R.string.settings_tutorials
            SettingsItemType.FEEDBACK -> R.string.settings_feedback
            SettingsItemType.RATE -> R.string.settings_rate
            SettingsItemType.TERMS -> R.string.settings_terms
            SettingsItemType.POLICY -> R.string.settings_policy
            SettingsItemType.COOKIE_POLICY -> R.string.settings_cookie_policy
            SettingsItemType.PRIVACY_COOKIE -> R.string.settings_privacy_cookie
            SettingsItemType.SHARE_APP -> R.string.settings_share_app
        }
    )
}
