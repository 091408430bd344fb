package com.cylario.home.menu

import com.cylario.core.repositories.drawermenu.MenuItemEntity
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.core.utils.ResourceProvider
import com.cylario.home.R

/**
 * The title of a menu entry the config gives none: the name of its type in the app language; an
 * entry of another type (a web page) is named by its id.
 */
class MenuNameMapper(private val resourceProvider: ResourceProvider) {

    fun mapFrom(item: MenuItemEntity): String {
        val nameId = when (item.type) {
            MenuType.HOME -> R.string.menu_home
            MenuType.NEWS -> R.string.menu_news
            MenuType.VIDEOS -> R.string.menu_videos
            MenuType.GALLERY -> R.string.menu_gallery
            MenuType.SOCIAL -> R.string.menu_social
            MenuType.TEAM -> R.string.menu_squad
            MenuType.CALENDAR_RESULTS -> R.string.menu_calendar_results
            MenuType.STANDINGS -> R.string.menu_standings
            MenuType.SQUAD -> R.string.menu_players
            MenuType.STATS -> R.string.menu_stats
            MenuType.STADIUM -> R.string.menu_stadium
            MenuType.SETTINGS -> R.string.menu_settings
            MenuType.WEB, MenuType.UNKNOWN -> return item.id
        }
        return resourceProvider.getString(nameId)
    }
}
