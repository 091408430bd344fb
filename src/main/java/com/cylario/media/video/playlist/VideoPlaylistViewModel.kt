/*
 * Holds the playlist screen's state. setupData maps the videos handed in by the screen to cells
 * and publishes them as content. loadVideoById fetches one video for a deep link and exposes it
 * through videoDetails instead of as cells. Taps and login requests leave as one-shot events for
 * the screen to act on, and the repository, mapper and profile dependencies are resolved through
 * Koin injection.
 */
package com.cylario.media.video.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.deepLinks.DeepLinkEntity
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.media.video.category.models.VideoUIMapper
import com.cylario.media.video.playlist.cells.VideoPlaylistCell
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleContent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The playlist's videos as cells: given by the screen, or one video loaded from a link.
 */
class VideoPlaylistViewModel : BaseStateViewModel<List<VideoPlaylistCell>>(), KoinComponent {

    private val kenticoRepository: KenticoContentRepository by inject()
    private val videoUiMapper: VideoUIMapper by inject()
    val profileRepository: ProfileRepository by inject()

    /**
     * Kept mutable in here, while the screen observes only the read-only videoDetails.
     */
    private val videoDetailsData = MutableLiveData<VideoEntity>()
    val videoDetails: LiveData<VideoEntity> get() = videoDetailsData

    /** The position of a tapped video. */
    val onClicked = SingleLiveEvent<Int>()
    val openWebLiveData = SingleLiveEvent<OpenWebParams>()

    fun setupData(videos: List<VideoEntity>) {
        // Each cell captures a lambda that forwards the tapped item's position to onClicked.
        baseDataState.handleContent(videos.map { video ->
            VideoPlaylistCell(videoUiMapper.mapVideo(video)) { onClicked.value = it.position }
        })
    }

    fun loadVideoById(deepLink: DeepLinkEntity) {
        // The loading scene is raised before the request. Only a failure changes the base state
        // again, while a success goes to videoDetailsData.
        baseDataState.showLoadingScene()
        setDisposable(
            kenticoRepository.getVideoById(deepLink.id, deepLink.language)
                .observeOnMain()
                .subscribe({ videoDetailsData.value = it }, { baseDataState.handleError() })
        )
    }

    fun openLogin(params: OpenWebParams) {
        openWebLiveData.value = params
    }

    /** The videos come from the screen, not from a load of this model's own. */
    override fun subscribeData(force: Boolean): Disposable? = null
}
