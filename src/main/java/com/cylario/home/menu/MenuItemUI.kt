/*
 * Sealed model of the drawer's row kinds: header, simple, parent and sub-item. Each kind exposes
 * the menuId and title used for display and click reporting. A parent owns its list of sub-items,
 * and each sub-item stores its parent's id.
 */
package com.cylario.home.menu

import com.galvimex.coreui.navigation.MenuDirection

sealed class MenuItemUI {

    abstract val menuId: String
    abstract val title: String

    data class MenuHeaderItemUi(
        override val title: String,
        val subTitle: String
    ) : MenuItemUI() {
        /**
         * Every header returns the same fixed HEADER_ID, so the id alone cannot tell two headers
         * apart.
         */
        override val menuId: String
            get() = HEADER_ID

        /**
         * These handlers are declared in the class body, not the constructor. Data-class equality
         * and hashing ignore them, and copy() produces a header with the default no-op handlers.
         */
        var profileClickListener: () -> Unit = {}
        var ticketsClickListener: () -> Unit = {}
        var shopClickListener: () -> Unit = {}

        fun onTicketsClick() {
            ticketsClickListener()
        }

        fun onShopClick() {
            shopClickListener()
        }

        fun onProfileClick() {
            profileClickListener()
        }
    }

    data class MenuSimpleItemUI(
        override val menuId: String,
        override val title: String,

        val isSelected: Boolean,
        val menuDirection: MenuDirection
    ) : MenuItemUI()

    data class MenuParentItemUI(
        override val menuId: String,
        override val title: String,

        val isExpanded: Boolean,
        val subItems: List<MenuSubItemUI>
    ) : MenuItemUI()

    data class MenuSubItemUI(
        override val menuId: String,
        override val title: String,

        val isSelected: Boolean,
        val parentItemId: String,

        val menuDirection: MenuDirection
    ) : MenuItemUI()

    companion object {
        const val HEADER_ID = "HEADER"
    }
}
