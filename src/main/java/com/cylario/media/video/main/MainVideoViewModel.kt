/*
 * Builds the main video screen for one menu. It loads that menu's top video and per-category
 * videos through the interactor, maps them to UI models and then to list cells, and feeds them
 * into the base data state. Cell clicks publish playlist or category arguments, and see-more
 * clicks also report analytics. On creation it shows loading and starts the first load. If a
 * pending deep link item is one this screen may handle, it navigates to the playlist and clears
 * the item.
 */
package com.cylario.media.video.main

import com.cylario.core.analytics.VideoSource
import com.cylario.core.repositories.deepLinks.DeepLinkType
import com.cylario.core.repositories.drawermenu.MenuId
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.kentico.KenticoCategoryEntity
import com.cylario.core.repositories.kentico.VideoPlaylistArgs
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.media.R
import com.cylario.media.video.category.models.VideoUIMapper
import com.cylario.media.video.common.ThumbnailType
import com.cylario.media.video.main.cells.CarouselVideoCell
import com.cylario.media.video.main.cells.MainVideoCell
import com.cylario.media.video.main.cells.TopVideoCell
import com.cylario.media.video.main.models.MainVideoUI
import com.cylario.media.video.main.models.TopVideo
import com.cylario.media.video.main.models.VideoByCategory
import com.cylario.media.video.main.models.VideoCategoryUI
import com.cylario.media.video.playlist.VideoPlaylistFragmentArgs
import com.galvimex.coreui.navigation.NavigationCommand
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.utils.extensions.subscribeState
import com.galvimex.coreui.viewmodel.BaseStateViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * menuId selects which menu's videos are loaded and decides whether podcast deep links are handled
 * here.
 */
class MainVideoViewModel(
    private val menuId: String
) : BaseStateViewModel<List<MainVideoCell>>(),
    KoinComponent {
    private val videoUiMapper: VideoUIMapper by inject()
    private val drawerMenuRepository: DrawerMenuRepository by inject()
    /**
     * Resolved eagerly with get(), unlike the lazily injected delegates; onSeeMoreClicked reads
     * the current language from it.
     */
    var settingsRepository: SettingsRepository? = get()
    val categoryEntityLiveDate = SingleLiveEvent<KenticoCategoryEntity>()
    val videoPlayListLiveData = SingleLiveEvent<VideoPlaylistArgs>()
    private val mainVideoInteractor: MainVideoInteractor by inject()
    private val deepLinksRepository: DeepLinksRepository = get()

    /**
     * Reads the repository on every access, so after setItem(null) it yields null.
     */
    private val deepLinkItem
        get() = deepLinksRepository.item

    init {
        baseDataState.showLoadingScene()
        firstLoad()
        deepLinkItem?.let {
            // A podcast deep link is only consumed on the podcasts menu; otherwise the item stays
            // in the repository untouched.
            if (it.type != DeepLinkType.PODCAST || menuId == MenuId.PODCASTS.key) {
                navigate(
                    NavigationCommand.To(
                        R.id.action_mainVideoFragment_to_videoPlaylistFragment,
                        VideoPlaylistFragmentArgs(VideoPlaylistArgs(null, 0, deepLinkItem, VideoSource.NOTIFICATION)).toBundle()
                    )
                )
                // Clearing the item stops the same deep link from opening the playlist again the
                // next time init runs.
                deepLinksRepository.setItem(null)
            }
        }
    }

    /**
     * Loads for menuId, switches to the main thread and maps the result to cells. On failure it
     * marks the data state as an error, then binds to baseDataState with force.
     */
    override fun subscribeData(force: Boolean) =
        mainVideoInteractor.loadData(menuId)
            .observeOnMain()
            .map { videoData ->
                mutableListOf<MainVideoUI>().apply {
                    // The top video comes first in the list and is skipped when the Optional is
                    // empty.
                    videoData.topVideo.get()?.let {
                        add(TopVideo(videoUiMapper.mapVideo(it, ThumbnailType.HOME)))
                    }
                    addAll(videoUiMapper.mapVideoByCategoryList(videoData.categories))
                }.map {
                    when (it) {
                        is TopVideo -> TopVideoCell(it).apply {
                            clickListener = { video ->
                                // Play inside the video's category (or the first one), prepending the video if it is missing
                                (videoData.categories.find { it.category.api == video.category }
                                    ?: videoData.categories.firstOrNull())
                                    ?.let { videoByCategoryEntity ->
                                        val videos =
                                            if (videoByCategoryEntity.videos.any { it.id == video.id }) videoByCategoryEntity.videos
                                            else listOf(video) + videoByCategoryEntity.videos
                                        // Example: a video missing from its three-video category
                                        // is prepended, giving four items with start index 0. With
                                        // no categories at all, the fallback below plays it alone.
                                        onVideoClicked(
                                            VideoPlaylistArgs(
                                                videos,
                                                videos.indexOfFirst { it.dailyMotionId == video.dailyMotionId }
                                            )
                                        )
                                    } ?: onVideoClicked(
                                    VideoPlaylistArgs(
                                        listOf(video)
                                    )
                                )
                            }
                        }
                        is VideoByCategory -> CarouselVideoCell(it.apply {
                            // Carousel clicks use the same handlers as the top video, so both
                            // paths publish on the same event holders.
                            categoryClickListener = this@MainVideoViewModel::onSeeMoreClicked
                            videoClickListener = this@MainVideoViewModel::onVideoClicked
                        })
                    }
                }
            }
            .doOnError { baseDataState.handleError() }
            .subscribeState(baseDataState, force)

    /**
     * The localized name is only looked up when localizedString is not null. In that case, a null
     * settingsRepository or current language makes requireNotNull throw.
     */
    internal fun onSeeMoreClicked(videoCategory: VideoCategoryUI) {
        categoryEntityLiveDate.value = videoCategory.entity
        analytics.trackSeeMore(
            videoCategory.entity.localizedString?.run { getValue(requireNotNull(settingsRepository?.currentLanguage)) }
        )
    }

    internal fun onVideoClicked(videoPlaylistArgs: VideoPlaylistArgs) {
        videoPlayListLiveData.value = videoPlaylistArgs
    }

    fun openDrawer() = drawerMenuRepository.openDrawer()
}
