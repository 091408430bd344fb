/*
 * A settings row model: its entry type and title string resource.
 */
package com.cylario.settings.settings.cell

import androidx.annotation.StringRes
import com.cylario.core.repositories.settings.SettingsItemEntity.SettingsItemType

data class SettingsItemUI(val type: SettingsItemType, @StringRes val title: Int)
