/*
 * Relays drawer and menu UI events through Rx subjects. Commands push values in, and the getters
 * expose them as Flowables that keep only the latest item under backpressure. Each Flowable is
 * built once, so every call to a getter returns the same stream.
 */
package com.cylario.data.features.menu

import com.cylario.core.analytics.Analytics
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.drawermenu.DrawerMenuAction
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.drawermenu.MenuItemEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class DrawerMenuRepositoryImpl(
    private val configProvider: ConfigProvider,
    private val analytics: Analytics
) : DrawerMenuRepository {

    /**
     * Publish subjects hold no history, so an open, close or menu id sent before anyone subscribes
     * is lost.
     */
    private val drawerSubject = PublishSubject.create<DrawerMenuAction>()
    private val menuSubject = PublishSubject.create<String>()
    /**
     * A behavior subject replays its latest value, and the init seed of true means new subscribers
     * see the drawer as enabled until setDrawerEnabled says otherwise.
     */
    private val isDrawerEnabledSubject = BehaviorSubject.create<Boolean>()

    private val drawerMenuActions: Flowable<DrawerMenuAction> = drawerSubject.toFlowable(BackpressureStrategy.LATEST)
    private val menuToOpen: Flowable<String> = menuSubject.toFlowable(BackpressureStrategy.LATEST)
    private val isDrawerEnabled: Flowable<Boolean> = isDrawerEnabledSubject.toFlowable(BackpressureStrategy.LATEST)

    init {
        isDrawerEnabledSubject.onNext(true)
    }

    override fun openDrawer() {
        // Only opening is tracked, and the click is recorded before the action is emitted.
        analytics.trackBurgerClick()
        drawerSubject.onNext(DrawerMenuAction.OPEN)
    }

    override fun closeDrawer() {
        drawerSubject.onNext(DrawerMenuAction.CLOSE)
    }

    override fun getMenuItems(): Single<List<MenuItemEntity>> {
        // The config is read when this method is called, not when the Single is subscribed.
        return Single.just(configProvider.getConfig().menuItems)
    }

    override fun openMenuItem(menuId: String) {
        menuSubject.onNext(menuId)
    }

    override fun openMenuItem(menuId: MenuId) {
        openMenuItem(menuId.key)
    }

    override fun setDrawerEnabled(isEnabled: Boolean) {
        isDrawerEnabledSubject.onNext(isEnabled)
    }

    override fun getDrawerMenuActions(): Flowable<DrawerMenuAction> {
        return drawerMenuActions
    }

    override fun getMenuToOpen(): Flowable<String> {
        return menuToOpen
    }

    override fun isDrawerEnabled(): Flowable<Boolean> {
        return isDrawerEnabled
    }
}
