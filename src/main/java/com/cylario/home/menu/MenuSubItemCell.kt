/*
 * A child menu entry's cell, keyed by its menuId, with the subitem layout.
 */
package com.cylario.home.menu

import com.cylario.home.R
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

class MenuSubItemCell(item: MenuItemUI.MenuSubItemUI, click: (ClickItem<*>) -> Unit) :
    Cell<MenuItemUI.MenuSubItemUI>(item.menuId, item, R.layout.list_item_menu_subitem, click)
