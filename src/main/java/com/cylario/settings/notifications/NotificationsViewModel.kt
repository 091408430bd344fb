/*
 * Builds the notification settings list and writes the user's toggles back. Each emission of the
 * repository's notification stream is mapped into one cell per group in groupNotificationsData.
 * Each cell carries its group's entities and a combined all-on flag, and the finished list is
 * published in notificationData. Cells call listener when a setting is toggled. Listener updates
 * an Urban Airship channel tag, reports analytics, and saves or removes the entity through the
 * repository. These save and remove calls are kept in disposables, which onCleared disposes.
 */
package com.cylario.settings.notifications

import androidx.lifecycle.MutableLiveData
import com.cylario.core.repositories.settings.NotificationEntity
import com.cylario.core.repositories.settings.NotificationGroupEntity
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.settings.R
import com.cylario.settings.notifications.cell.EditorialNotificationCell
import com.cylario.settings.notifications.cell.MatchNotificationCell
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.urbanairship.UAirship
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class NotificationsViewModel : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    /**
     * Published list of cells, one per group, in the order of groupNotificationsData: editorial,
     * men's match, women's match.
     */
    val notificationData = MutableLiveData<List<Cell<*>>>()

    /**
     * Which groups are shown and in what order; subscribeData reads it on every emission.
     */
    private val groupNotificationsData = MutableLiveData<List<NotificationGroupEntity>>()
    private val notificationsRepository: NotificationsRepository = get()
    /**
     * Holds the save and remove subscriptions started by execute, so they end in onCleared.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Passed to every cell, and a null notification does nothing. The flag is the new state: true
     * saves the entity and false removes it.
     */
    private val listener: (NotificationEntity?, Boolean) -> Unit = { notification, isActive ->
        notification?.let {
            val editor = UAirship.shared().channel.editTags()
            // One tag covers every setting: turning any one on removes it and turning any one off
            // adds it, whatever the others are.
            if (isActive) editor.removeTag(NOTIFICATIONS_ELEMENT_DISABLED).apply() else editor.addTag(NOTIFICATIONS_ELEMENT_DISABLED).apply()
            analytics.trackNotificationsChanged(notification.tag, isActive)

            // Only the stored entity is changed here; notificationData is not edited by the
            // listener.
            execute(
                if (isActive) notificationsRepository.addNotification(notification)
                else notificationsRepository.removeNotification(notification)
            )
        }
    }

    init {
        // Filled before firstLoad(), because the map in subscribeData reads this value; a null
        // here would make the mapped list null, which RxJava rejects as an error.
        groupNotificationsData.value = getNotifictaionItems()

        firstLoad()
    }


    override fun onCleared() {
        // Disposed before super.onCleared(), so pending save and remove calls end with the view
        // model.
        disposables.dispose()
        super.onCleared()
    }

    private fun getNotifictaionItems(): List<NotificationGroupEntity> {
        return listOf(
            NotificationGroupEntity(NotificationGroupEntity.GroupType.EDITORIAL),
            NotificationGroupEntity(NotificationGroupEntity.GroupType.MEN_MATCH),
            NotificationGroupEntity(NotificationGroupEntity.GroupType.WOMEN_MATCH)
        )
    }

    /**
     * Subscribes with empty handlers, so completion and errors are both dropped here.
     */
    private fun execute(completable: Completable) {
        disposables.add(
            completable
                .subscribe(
                    { },
                    { }
                )
        )
    }

    override fun subscribeData(force: Boolean): Disposable {
        // Each emission is the full stored notification list, and every type looked up below must
        // be in it, or getNotificationEntity throws and the error handler runs.
        return observeOnMain(notificationsRepository.observeNotifications()
            .map { roomNotifications ->
                val matchClubNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.CLUB)
                val matchTimelineNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.MATCH_TIMELINE)
                val matchGoalsNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.MATCH_GOALS)
                val matchEventsNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.MATCH_EVENTS)

                val womenMatchTimelineNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.WOMEN_MATCH_TIMELINE)
                val womenMatchGoalsNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.WOMEN_MATCH_GOALS)
                val womenMatchEventsNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.WOMEN_MATCH_EVENTS)

                val matchGalleryNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.GALLERY)
                val matchNewsNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.NEWS)
                val matchVideosNotificationEntity =
                    getNotificationEntity(roomNotifications, NotificationEntity.NotificationType.VIDEOS)

                // Builds one cell per group, in group order; club is grouped with the editorial
                // settings, not with the matches.
                groupNotificationsData.value?.map { notificationItem ->
                    when (notificationItem.type) {
                        NotificationGroupEntity.GroupType.MEN_MATCH -> {
                            // The id comes from the timeline type's name. The all flag is true
                            // only when timeline, goals and events are all on; for example,
                            // timeline and goals on with events off gives false.
                            MatchNotificationCell(
                                MatchNotificationUI(
                                    matchTimelineNotificationEntity.type.name,
                                    (matchTimelineNotificationEntity.isEnabled && matchEventsNotificationEntity.isEnabled && matchGoalsNotificationEntity.isEnabled),
                                    matchTimelineNotificationEntity,
                                    matchGoalsNotificationEntity,
                                    matchEventsNotificationEntity,
                                    R.string.settings_notification_match_title
                                ), listener
                            )
                        }
                        NotificationGroupEntity.GroupType.WOMEN_MATCH -> {
                            // Has the same shape as the men's cell, but uses the women's timeline,
                            // goals and events entities and its own header string.
                            MatchNotificationCell(
                                MatchNotificationUI(
                                    womenMatchTimelineNotificationEntity.type.name,
                                    (womenMatchTimelineNotificationEntity.isEnabled && womenMatchGoalsNotificationEntity.isEnabled
                                            && womenMatchEventsNotificationEntity.isEnabled),
                                    womenMatchTimelineNotificationEntity,
                                    womenMatchGoalsNotificationEntity,
                                    womenMatchEventsNotificationEntity,
                                    R.string.settings_notification_match_women_title
                                ), listener
                            )
                        }
                        NotificationGroupEntity.GroupType.EDITORIAL -> {
                            // The id comes from the gallery type's name, and the all flag needs
                            // gallery, news, videos and club all on. Entities are passed in
                            // constructor order: news, videos, club, gallery.
                            EditorialNotificationCell(
                                EditorialNotificationUI(
                                    matchGalleryNotificationEntity.type.name,
                                    (matchGalleryNotificationEntity.isEnabled && matchNewsNotificationEntity.isEnabled
                                            && matchVideosNotificationEntity.isEnabled && matchClubNotificationEntity.isEnabled),
                                    matchNewsNotificationEntity,
                                    matchVideosNotificationEntity,
                                    matchClubNotificationEntity,
                                    matchGalleryNotificationEntity
                                ), listener
                            )
                        }
                    }
                }
            }
        )
            .subscribe(
                {
                    // Replaces the whole list on each emission.
                    notificationData.value = it
                },
                {
                    // Errors, including a type missing in getNotificationEntity, go to the base
                    // data state and leave notificationData unchanged.
                    baseDataState.handleError()
                }
            )
    }

    /**
     * Returns the first entity of the given type. requireNotNull throws IllegalArgumentException
     * when there is none, and inside the map that becomes a stream error.
     */
    private fun getNotificationEntity(
        roomNotifications: List<NotificationEntity>,
        type: NotificationEntity.NotificationType
    ): NotificationEntity = requireNotNull(roomNotifications.find { it.type == type })

    companion object {
        // Urban Airship tag set while the user has a push setting turned off
        private const val NOTIFICATIONS_ELEMENT_DISABLED = "user_disabled_push_setting"
    }
}
