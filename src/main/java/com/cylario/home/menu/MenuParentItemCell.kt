/*
 * A menu entry with children, keyed by its menuId and shown with the parent item layout.
 */
package com.cylario.home.menu

import com.cylario.home.R
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem

class MenuParentItemCell(item: MenuItemUI.MenuParentItemUI, click: (ClickItem<*>) -> Unit) :
    Cell<MenuItemUI.MenuParentItemUI>(item.menuId, item, R.layout.list_item_menu_parent, click)
