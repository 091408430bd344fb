/*
 * Loads the videos tagged for the current match and polls the repository again every 60 seconds.
 * Loading starts only after the shared MatchCenterViewModel delivers its first non-null match.
 * Each video is mapped to a VideoUI and wrapped in a cell. A cell's click is published through
 * onClicked, which the fragment observes.
 */
package com.cylario.squad.matchcenter.video

import androidx.lifecycle.Observer
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.media.video.category.models.VideoUIMapper
import com.cylario.media.video.common.VideoUI
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.cylario.squad.matchcenter.video.cells.MatchCenterVideoCell
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale
import java.util.concurrent.TimeUnit

class MatchCenterVideoViewModel(private val matchCenterViewModel: MatchCenterViewModel) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    private var matchItem: MatchItem? = null
    private val kenticoContentRepository: KenticoContentRepository by inject()
    private val videoUiMapper: VideoUIMapper by inject()
    /**
     * The same interval sets both the wait between polls after a successful load and the wait
     * before retrying after an error.
     */
    private val autorefreshIntervalInSeconds = 60L

    val onClicked = SingleLiveEvent<ClickItem<VideoUI>>()

    /**
     * Kept in a field so that onCleared can remove this same instance.
     */
    private val matchObserver = Observer<MatchItem> { setMatchItem(it) }

    init {
        baseDataState.showLoadingScene()
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        matchCenterViewModel.match.observeForever(matchObserver)
    }

    /**
     * Only the first non-null match is kept. Later updates are ignored, so the tag is built and
     * loading starts just once. For example, if match A arrives and then match B, A is kept.
     */
    private fun setMatchItem(value: MatchItem?) {
        if (matchItem == null && value != null) {
            matchItem = value
            firstLoad()
        }
    }

    override fun onCleared() {
        matchCenterViewModel.match.removeObserver(matchObserver)
        super.onCleared()
    }

    override fun subscribeData(force: Boolean): Disposable {
        // Throws IllegalArgumentException if this runs before any match has been stored.
        val matchItem = requireNotNull(matchItem)
        // A competition tag "league" with short names "ABC" and "XYZ" gives "league,abc_xyz". A
        // null part is written as "null".
        val tag =
            "${matchCenterViewModel.competition?.tag},${matchItem.homeTeam.shortName?.lowercase(Locale.ROOT)}_${matchItem.awayTeam.shortName?.lowercase(Locale.ROOT)}"
        return kenticoContentRepository.getVideosByTag(tag)
            .observeOnMain()
            .doOnError { baseDataState.handleError() }
            .repeatWhen {
                it.delay(
                    autorefreshIntervalInSeconds,
                    TimeUnit.SECONDS
                )
            } // poll data from repo
            .retryWhen {
                it.delay(
                    autorefreshIntervalInSeconds,
                    TimeUnit.SECONDS
                )
            }
            .map { it.map(videoUiMapper::mapVideo).map(::mapToMatchCenterCell) }
            .observeOnMain()
            .subscribe(baseDataState::showContentScene) { baseDataState.handleError() }
    }

    /**
     * A cell's click callback sets onClicked, which passes the ClickItem on to the fragment.
     */
    private fun mapToMatchCenterCell(videoUI: VideoUI): Cell<*> =
        MatchCenterVideoCell(videoUI) { onClicked.value = it }
}
