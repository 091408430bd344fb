/*
 * Converts stored drawer menu entities into the MenuItemUI model. map hands each entity to
 * mapItem, which maps its sub-items through mapSubItem first and then builds either a parent or a
 * simple item. Titles come from the entity's own title for the current language, falling back to
 * menuNameMapper. Navigation targets come from navigationMapper, which receives the parent id for
 * sub-items and null for top-level items.
 */
package com.cylario.home.menu

import android.util.Log
import com.cylario.core.repositories.drawermenu.MenuItemEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.home.menu.navigation.NavigationMapper

class DrawerMenuMapper(
    private val navigationMapper: NavigationMapper,
    private val menuNameMapper: MenuNameMapper,
    private val settingsRepository: SettingsRepository
) {

    fun map(from: List<MenuItemEntity>): List<MenuItemUI> {
        // An exception from one entity, including one from any of its sub-items, drops only that
        // entity. For example, three entities with one failing yield two items.
        return from.mapNotNull {
            try {
                mapItem(it)
            } catch (e: Throwable) {
                Log.d("DrawerMenu", "map item error:", e)
                null
            }
        }
    }

    private fun mapItem(menuEntityItem: MenuItemEntity): MenuItemUI {
        // Sub-items are built before the type is chosen so that their count decides it. Each
        // sub-item gets this entity's id as parentItemId.
        val subItems = menuEntityItem.subItems?.map { mapSubItem(it, menuEntityItem.id) }
        val title = menuEntityItem.title?.getValue(settingsRepository.currentLanguage)
            ?: menuNameMapper.mapFrom(menuEntityItem)
        // A null or empty subItems list makes this a simple, navigable item. Only a non-empty list
        // makes it a parent.
        return if (!subItems.isNullOrEmpty()) {
            MenuItemUI.MenuParentItemUI(
                menuId = menuEntityItem.id,
                title = title,
                isExpanded = menuEntityItem.isExpaned,
                subItems = subItems
            )
        } else {
            MenuItemUI.MenuSimpleItemUI(
                menuId = menuEntityItem.id,
                title = title,
                isSelected = false,
                menuDirection = navigationMapper.mapFromMenuItem(menuEntityItem, null)
            )
        }
    }

    private fun mapSubItem(menuEntityItem: MenuItemEntity, parentItemId: String): MenuItemUI.MenuSubItemUI {
        val title = menuEntityItem.title?.getValue(settingsRepository.currentLanguage)
            ?: menuNameMapper.mapFrom(menuEntityItem)
        return MenuItemUI.MenuSubItemUI(
            menuId = menuEntityItem.id,
            title = title,
            isSelected = false,
            parentItemId = parentItemId,
            menuDirection = navigationMapper.mapFromMenuItem(menuEntityItem, parentItemId)
        )
    }
}
