/*
 * The menu's header cell, keyed by its menuId and shown with the drawer header layout.
 */
package com.cylario.home.menu

import com.cylario.home.R
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

class MenuHeaderCell(item: MenuItemUI.MenuHeaderItemUi, click: (ClickItem<*>) -> Unit) :
    Cell<MenuItemUI.MenuHeaderItemUi>(item.menuId, item, R.layout.drawer_header_list_item, click)
