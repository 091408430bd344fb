/*
 * Loads news for the current match and keeps it refreshed. Loading starts the first time the
 * shared match LiveData emits a non-null match. The query tag is built from the competition tag
 * and both teams' short names. The query repeats 60 seconds after each success and retries 60
 * seconds after each error. Each article becomes a cell whose click is published through onClicked
 * for the fragment.
 */
package com.cylario.squad.matchcenter.news

import androidx.lifecycle.Observer
import com.cylario.core.repositories.kentico.KenticoContentRepository
import com.cylario.core.repositories.squad.MatchItem
import com.cylario.media.news.models.NewsUI
import com.cylario.media.news.models.NewsUIMapper
import com.cylario.squad.matchcenter.flow.MatchCenterViewModel
import com.cylario.squad.matchcenter.news.cells.MatchCenterNewsCell
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.utils.extensions.handleError
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MatchCenterNewsViewModel(
    private val matchCenterViewModel: MatchCenterViewModel
) : BaseStateViewModel<List<Cell<*>>>(), KoinComponent {

    private val kenticoRepository: KenticoContentRepository by inject()
    private val newsUiMapper: NewsUIMapper by inject()

    private val autorefreshIntervalInSeconds = 60L

    /**
     * Only the first non-null match is accepted, and it triggers firstLoad exactly once; later
     * emissions are ignored, so the tag stays fixed for the life of this view model.
     */
    private var matchItem: MatchItem? = null
        set(value) {
            if (field != null || value == null) return
            field = value
            firstLoad()
        }

    /**
     * The observer is kept in a field so the same instance can be removed in onCleared.
     */
    private val matchObserver = Observer<MatchItem> { matchItem = it }

    val onClicked = SingleLiveEvent<ClickItem<NewsUI>>()

    init {
        baseDataState.showLoadingScene()
        // observeForever is not tied to any lifecycle, so the removal in onCleared is required to
        // stop updates after clearing.
        matchCenterViewModel.match.observeForever(matchObserver)
    }

    override fun onCleared() {
        matchCenterViewModel.match.removeObserver(matchObserver)
        super.onCleared()
    }

    override fun subscribeData(force: Boolean): Disposable {
        // This requires that matchItem has already been set; otherwise it throws
        // IllegalArgumentException.
        val match = requireNotNull(matchItem)
        val competitionTag = matchCenterViewModel.competition?.tag
        val homeTeam = match.homeTeam.shortName?.lowercase(Locale.ROOT)
        val awayTeam = match.awayTeam.shortName?.lowercase(Locale.ROOT)
        // For example, competition tag "cup" with teams "ABC" and "XYZ" gives "cup,abc_xyz"; any
        // null part is written as "null".
        val tag = "$competitionTag,${homeTeam}_$awayTeam"
        // The error state is shown first, and a later successful reload replaces it with content.
        return kenticoRepository.getNewsByTag(tag)
            .observeOnMain()
            .doOnError { baseDataState.handleError() }
            // autorefresh data
            .repeatWhen { it.delay(autorefreshIntervalInSeconds, TimeUnit.SECONDS) }
            .retryWhen { it.delay(autorefreshIntervalInSeconds, TimeUnit.SECONDS) }
            .map { news ->
                news.map { newsUiMapper.mapNews(it) }
                    .map { article ->
                        MatchCenterNewsCell(article) { onClicked.value = it }
                    }
            }
            .observeOnMain()
            .subscribe({
                // Each refresh replaces the whole content with the newly mapped cell list.
                baseDataState.showContentScene(it)
            }, {
                baseDataState.handleError()
            })
    }
}
