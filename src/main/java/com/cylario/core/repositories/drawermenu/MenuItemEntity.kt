/*
 * Recursive drawer-menu node whose localized url and title may be null, and whose subItems nest
 * child entries and default to null.
 */
package com.cylario.core.repositories.drawermenu

import com.cylario.core.repositories.config.LocalizedString

data class MenuItemEntity(
    val id: String,
    val type: MenuType,
    val isExpaned: Boolean,
    val url: LocalizedString?,
    val title: LocalizedString?,
    val subItems: List<MenuItemEntity>? = null
)
