/*
 * A plain menu entry's cell, keyed by its menuId, with the simple item layout.
 */
package com.cylario.home.menu

import com.cylario.home.R
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

class MenuItemCell(item: MenuItemUI.MenuSimpleItemUI, click: (ClickItem<*>) -> Unit) :
    Cell<MenuItemUI.MenuSimpleItemUI>(item.menuId, item, R.layout.list_item_menu_simple, click)
