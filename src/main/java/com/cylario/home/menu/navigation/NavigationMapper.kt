package com.cylario.home.menu.navigation

import androidx.core.os.bundleOf
import com.cylario.core.repositories.drawermenu.MenuItemEntity
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.home.R
import com.galvimex.coreui.navigation.MenuDirection

/**
 * Where a menu entry leads. A section of the app opens its graph ([MenuDirection.Internal], with
 * [parentId] naming the squad of a squad's section); a section's graph is mapped here once its
 * screens are in the app. Any other entry opens its URL outside the app, and one without a URL
 * opens nothing.
 */
class NavigationMapper {

    fun mapFromMenuItem(item: MenuItemEntity, parentId: String?): MenuDirection = when (item.type) {
        MenuType.SETTINGS -> MenuDirection.Internal(R.navigation.settings_graph)
        MenuType.NEWS -> MenuDirection.Internal(R.navigation.media_news_graph)
        MenuType.GALLERY -> MenuDirection.Internal(R.navigation.media_gallery_graph)
        // The videos' and the podcasts' entries (menuId "videos" or "podcast").
        MenuType.VIDEOS -> MenuDirection.Internal(R.navigation.media_video_graph, bundleOf("menuId" to item.id))
        else -> MenuDirection.External(item.url)
    }
}
