/*
 * Keeps per-type notification choices in sync between a local database table and the push
 * channel's tags, and exposes them as a reactive list. Each write stores a row keyed by the type's
 * enum name and then adds or removes the type's tag; both steps run lazily on the background
 * scheduler once subscribed. First-time setup applies each type's default through those same
 * writes and records a preference flag. The observed list always covers every type, filled in from
 * the stored rows.
 */
package com.cylario.data.features.settings

import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.settings.NotificationEntity
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.data.database.NotificationsDao
import com.cylario.data.database.entities.NotificationData
import com.urbanairship.UAirship
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler

class NotificationsRepositoryImpl(
    private val prefs: PrefsUtils,
    private val bgScheduler: Scheduler,
    private val dao: NotificationsDao
) : NotificationsRepository {

    override fun setupNotificationsIfNeeded(): Completable {
        val configured = prefs.isNotificationConfigured()

        // Runs on every call, even when setup already happened.
        UAirship.shared().pushManager.setUserNotificationsEnabled(true)

        if (configured) {
            return Completable.complete()
        }

        // Merge runs all per-type writes together; the flag is set only if every one completes, so
        // a failure leaves it unset and setup is retried on the next call.
        return Completable
            .merge(
                NotificationEntity
                    .NotificationType
                    .values()
                    .map { type ->
                        val enable = type.defaultEnable
                        when(enable) {
                            true -> addNotification(NotificationEntity(type, enable))
                            false -> removeNotification(NotificationEntity(type, enable))
                        }
                    }
            )
            .doOnComplete { prefs.setNotificationConfigured(true) }
    }

    override fun setLanguage(language: String): Completable {
        return asCompletable {
            UAirship
                .shared()
                .channel
                .editTagGroups()
                .setTag("language_group", language)
                .apply()
        }
    }

    /**
     * Stores the type as enabled, then adds its tag to the channel.
     */
    override fun addNotification(notification: NotificationEntity): Completable {
        return asCompletable {
            dao.insert(NotificationData(notification.type.name, true))
            UAirship.shared().channel.editTags().addTag(notification.tag).apply()
        }
    }

    /**
     * Stores a disabled row rather than deleting one, so the choice persists.
     */
    override fun removeNotification(notification: NotificationEntity): Completable {
        return asCompletable {
            dao.insert(NotificationData(notification.type.name, false))
            UAirship.shared().channel.editTags().removeTag(notification.tag).apply()
        }
    }

    override fun observeNotifications(): Flowable<List<NotificationEntity>> {
        val values =
            NotificationEntity
                .NotificationType
                .values()
                .map {
                    NotificationEntity(it, true)
                }

        // Flowable.just emits once, so each DAO emission yields a new full list; e.g. if only one
        // type's row is enabled, that type is true and all others are false, including types with
        // no row.
        return Flowable.combineLatest<List<NotificationEntity>, List<NotificationEntity>, List<NotificationEntity>>(
            Flowable.just(values),
            dao
                .getAll()
                .map {
                    // Stored ids must match current enum constant names, or valueOf throws and
                    // errors the stream.
                    it.map {
                        NotificationEntity(
                            NotificationEntity.NotificationType.valueOf(it.id),
                            it.isEnabled
                        )
                    }
                },
            {a, b ->
                a.map { notification ->
                    notification.copy(
                        isEnabled = b.firstOrNull { it.type ==  notification.type }?.isEnabled == true
                    )
                }
            }
        )

    }

    /**
     * Deferred: the delegate runs only on subscription, on bgScheduler, and any exception it
     * throws becomes onError.
     */
    private fun asCompletable(delegate: () -> Unit): Completable =
        Completable
            .fromAction { delegate() }
            .subscribeOn(bgScheduler)
}
