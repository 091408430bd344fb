package com.cylario.core.repositories.settings

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The push topics the user follows.
 */
interface NotificationsRepository {

    /**
     * On first run, turns every topic on or off by its default.
     */
    fun setupNotificationsIfNeeded(): Completable

    fun setLanguage(language: String): Completable

    fun addNotification(notification: NotificationEntity): Completable

    fun removeNotification(notification: NotificationEntity): Completable

    fun observeNotifications(): Flowable<List<NotificationEntity>>
}
