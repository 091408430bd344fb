/*
 * Runs a three-page onboarding flow (welcome, notifications, login) and builds the
 * notification-settings cells shown on the notifications page. On construction it publishes the
 * fixed tab list as content, seeds the three notification groups and calls the base class's
 * firstLoad. subscribeData turns each repository emission into one cell per group and posts the
 * result to notificationData. Every cell shares one toggle listener, which edits a push tag on the
 * UAirship channel and adds or removes the notification in the repository. The new state then
 * comes back through the observed stream rather than being written to the cells directly.
 */
package com.cylario.home.onboarding.flow

import androidx.lifecycle.MutableLiveData

import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.settings.NotificationEntity
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.CLUB
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.GALLERY
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.MATCH_EVENTS
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.MATCH_GOALS
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.MATCH_TIMELINE
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.NEWS
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.VIDEOS
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.WOMEN_MATCH_EVENTS
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.WOMEN_MATCH_GOALS
import com.cylario.core.repositories.settings.NotificationEntity.NotificationType.WOMEN_MATCH_TIMELINE
import com.cylario.core.repositories.settings.NotificationGroupEntity
import com.cylario.core.repositories.settings.NotificationGroupEntity.GroupType
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.home.R
import com.cylario.home.onboarding.flow.OnboardingTab.OnboardingType
import com.cylario.settings.notifications.EditorialNotificationUI
import com.cylario.settings.notifications.MatchNotificationUI
import com.cylario.settings.notifications.cell.EditorialNotificationCell
import com.cylario.settings.notifications.cell.MatchNotificationCell
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import com.urbanairship.UAirship
import com.urbanairship.channel.TagEditor

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.koin.core.component.get

class OnboardingViewModel : BaseStateViewModel<List<OnboardingTab>>() {

    /**
     * Holds the cells for the notifications page and is replaced as a whole on each repository
     * emission, always set on the main thread.
     */
    val notificationData = MutableLiveData<List<Cell<*>>>()
    /**
     * Holds the groups in display order; subscribeData maps over this list, so its order decides
     * the order of the cells.
     */
    private val groupNotificationsData = MutableLiveData<List<NotificationGroupEntity>>()

    /**
     * Resolved from the Koin container when the view model is created.
     */
    private val notificationsRepository: NotificationsRepository = get()
    val deepLinksRepository: DeepLinksRepository = get()

    /**
     * Collects the subscriptions for the repository writes started by execute, so onCleared can
     * dispose of them.
     */
    private val disposables = CompositeDisposable()

    /**
     * One listener is passed to every cell, and a null notification does nothing. The tag follows
     * only the latest toggle: switching off any one type, for example news, adds the tag, and
     * switching on any other type removes it again.
     */
    private val listener = { notification: NotificationEntity?, isChecked: Boolean ->
        notification?.let {
            val channel = UAirship.shared().channel

            if (isChecked) {
                val tagEditor: TagEditor = channel.editTags()
                // Nothing is sent until apply() commits the editor.
                tagEditor.removeTag("user_disabled_push_setting")
                tagEditor.apply()
            } else {
                val tagEditor: TagEditor = channel.editTags()
                tagEditor.addTag("user_disabled_push_setting")
                tagEditor.apply()
            }

            // The write is fire-and-forget; the UI updates only when observeNotifications() emits
            // the changed list.
            if (isChecked) {
                execute(notificationsRepository.addNotification(it))
            } else {
                execute(notificationsRepository.removeNotification(it))
            }
        }
        Unit
    }

    /**
     * Builds a new list on every read, in the order editorial, men's match, women's match.
     */
    private val notificationItems: List<NotificationGroupEntity>
        get() = listOf(
            NotificationGroupEntity(GroupType.EDITORIAL),
            NotificationGroupEntity(GroupType.MEN_MATCH),
            NotificationGroupEntity(GroupType.WOMEN_MATCH)
        )

    init {
        // The list order is the page order of the onboarding flow.
        baseDataState.showContentScene(
            listOf(
                OnboardingTab(
                    title = R.string.onboarding_welcome,
                    subtitle = R.string.onboarding_welcome_text,
                    description = R.string.onboarding_welcome,
                    type = OnboardingType.WELCOME
                ),
                OnboardingTab(
                    title = R.string.onboarding_notifications,
                    subtitle = R.string.onboarding_notifications_text,
                    description = R.string.onboarding_notifications,
                    type = OnboardingType.NOTIFICATIONS
                ),
                OnboardingTab(
                    title = R.string.onboarding_login_title,
                    subtitle = R.string.onboarding_login_text,
                    description = R.string.onboarding_login,
                    type = OnboardingType.LOGIN
                )
            )
        )

        // Must be set before firstLoad, because subscribeData reads this value; a null value would
        // make the map return null, which RxJava 2 reports as an error.
        groupNotificationsData.value = notificationItems

        firstLoad()
    }

    override fun subscribeData(force: Boolean): Disposable {
        // Each emission carries the full stored list, so all cells are rebuilt every time.
        return notificationsRepository.observeNotifications()
            .map { roomNotifications ->
                val menNotification = roomNotifications.getNotificationEntity(MATCH_TIMELINE)
                val women_notification = roomNotifications.getNotificationEntity(WOMEN_MATCH_TIMELINE)
                val newsNews = roomNotifications.getNotificationEntity(NEWS)
                val videosNews = roomNotifications.getNotificationEntity(VIDEOS)
                val galleryNews = roomNotifications.getNotificationEntity(GALLERY)
                val transferNews = roomNotifications.getNotificationEntity(CLUB)

                val menGoals = roomNotifications.getNotificationEntity(MATCH_GOALS)
                val womenGoals = roomNotifications.getNotificationEntity(WOMEN_MATCH_GOALS)
                val menEvents = roomNotifications.getNotificationEntity(MATCH_EVENTS)
                val womenEvents = roomNotifications.getNotificationEntity(WOMEN_MATCH_EVENTS)

                groupNotificationsData.value?.map { entity ->
                    when (entity.type) {
                        GroupType.MEN_MATCH -> MatchNotificationCell(
                            item = MatchNotificationUI(
                                id = menNotification.type.name,
                                all = menNotification.isEnabled && menEvents.isEnabled && menGoals.isEnabled,
                                timelineEntity = menNotification,
                                goalsEntity = menGoals,
                                eventsEntity = menEvents,
                                headerTitle = R.string.settings_notification_match_title
                            ),
                            listener = listener
                        )
                        GroupType.WOMEN_MATCH -> MatchNotificationCell(
                            item = MatchNotificationUI(
                                id = women_notification.type.name,
                                all = women_notification.isEnabled && womenEvents.isEnabled && womenGoals.isEnabled,
                                timelineEntity = women_notification,
                                goalsEntity = womenGoals,
                                eventsEntity = womenEvents,
                                headerTitle = R.string.settings_notification_match_women_title
                            ),
                            listener = listener
                        )
                        GroupType.EDITORIAL -> EditorialNotificationCell(
                            item = EditorialNotificationUI(
                                id = galleryNews.type.name,
                                all = galleryNews.isEnabled &&
                                    newsNews.isEnabled && videosNews.isEnabled && transferNews.isEnabled,
                                gallery = galleryNews,
                                news = newsNews,
                                videos = videosNews,
                                club = transferNews
                            ),
                            listener = listener
                        )
                    }
                }
            }
            .observeOnMain()
            .subscribe({
                // Runs on the main thread because of observeOnMain, so a direct value assignment
                // is allowed.
                notificationData.value = it
            }, {
                // Any failure in the stream, including a missing notification type, is passed to
                // handleError on the base data state.
                baseDataState.handleError()
            })
    }

    /**
     * Subscribes right away and keeps the handle; both success and error are dropped, so a failed
     * write leaves the stored state, and therefore the cells, unchanged.
     */
    private fun execute(completable: Completable) {
        disposables.add(
            completable.subscribe(
                {
                    // No action needed. Updates arrive through observeNotifications().
                },
                {
                    // Errors are ignored.
                }
            )
        )
    }

    private fun List<NotificationEntity>.getNotificationEntity(notificationType: NotificationType): NotificationEntity {
        // Picks the first entry of the given type, so later duplicates are skipped; if there is no
        // match, requireNotNull throws IllegalArgumentException.
        return requireNotNull(firstOrNull { it.type == notificationType })
    }

    override fun onCleared() {
        // Stops any repository writes still running before the base class clears its own state.
        disposables.dispose()
        super.onCleared()
    }
}
