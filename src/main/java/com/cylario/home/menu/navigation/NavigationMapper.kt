package com.cylario.home.menu.navigation

import androidx.core.os.bundleOf
import com.cylario.core.SquadType
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.drawermenu.MenuItemEntity
import com.cylario.core.repositories.drawermenu.MenuType
import com.cylario.home.R
import com.cylario.squad.players.PlayersFragmentArgs
import com.cylario.squad.rankings.RankingsFragmentArgs
import com.galvimex.coreui.navigation.MenuDirection

/**
 * Where a menu entry leads. A section of the app opens its graph ([MenuDirection.Internal], with
 * [parentId] naming the squad of a squad's section); a section's graph is mapped here once its
 * screens are in the app. Any other entry opens its URL outside the app, and one without a URL
 * opens nothing.
 */
class NavigationMapper {

    fun mapFromMenuItem(item: MenuItemEntity, parentId: String?): MenuDirection = when {
        item.type == MenuType.HOME -> MenuDirection.Internal(R.navigation.home_graph)
        item.type == MenuType.SETTINGS -> MenuDirection.Internal(R.navigation.settings_graph)
        item.type == MenuType.SQUAD -> MenuDirection.Internal(R.navigation.players_graph, PlayersFragmentArgs(squadOf(parentId)).toBundle())
        item.type == MenuType.STATS -> MenuDirection.Internal(R.navigation.team_stats_graph)
        item.type == MenuType.CALENDAR_RESULTS || item.type == MenuType.STANDINGS -> MenuDirection.Internal(
            R.navigation.calendar_and_results_graph,
            RankingsFragmentArgs(squadOf(parentId), item.type, null).toBundle()
        )
        item.id == MenuId.NEWS.key -> MenuDirection.Internal(R.navigation.media_news_graph)
        item.id == MenuId.GALLERY.key -> MenuDirection.Internal(R.navigation.media_gallery_graph)
        item.id == MenuId.VIDEOS.key || item.id == MenuId.PODCASTS.key ->
            MenuDirection.Internal(R.navigation.media_video_graph, bundleOf("menuId" to item.id))
        else -> MenuDirection.External(item.url)
    }

    /**
     * The squad of a squad's section: its parent entry, e.g. "women_squad"; the men's otherwise.
     */
    private fun squadOf(parentId: String?): SquadType = when (parentId) {
        MenuId.WOMEN_TEAM.key -> SquadType.WOMEN
        MenuId.YOUTH_TEAM.key -> SquadType.YOUTH
        else -> SquadType.MEN
    }
}
