package com.cylario.core.repositories.drawermenu

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The drawer's event bus: screens ask to open or close it or to open a menu entry, and the
 * drawer listens.
 */
interface DrawerMenuRepository {

    fun openDrawer()

    fun closeDrawer()

    fun getMenuItems(): Single<List<MenuItemEntity>>

    fun openMenuItem(menuId: String)

    fun openMenuItem(menuId: MenuId)

    fun setDrawerEnabled(isEnabled: Boolean)

    fun getDrawerMenuActions(): Flowable<DrawerMenuAction>

    fun getMenuToOpen(): Flowable<String>

    fun isDrawerEnabled(): Flowable<Boolean>
}
