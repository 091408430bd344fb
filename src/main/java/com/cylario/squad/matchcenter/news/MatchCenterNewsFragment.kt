/*
 * Shows the match center's news list and opens a news article when the user taps an item. The view
 * model is built around the shared matchCenterViewModel. On each click, the fragment copies every
 * displayed article into the shared NewsDetailsRepository and then navigates to the details screen
 * with the tapped index.
 */
package com.cylario.squad.matchcenter.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.repositories.kentico.NewsDetailArgs
import com.cylario.core.repositories.kentico.NewsDetailsRepository
import com.cylario.media.R
import com.cylario.media.news.details.NewsDetailsFragmentArgs
import com.cylario.media.news.models.NewsUI
import com.cylario.squad.matchcenter.base.BaseMatchCenterFragment
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.toPx
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class MatchCenterNewsFragment : BaseMatchCenterFragment() {

    companion object {

        fun newInstance() = MatchCenterNewsFragment()
    }

    /**
     * This is the same repository instance the details screen is given; its newsList is
     * overwritten on every click.
     */
    private val newsDetailsRepository: NewsDetailsRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun getViewModel() = super.getViewModel() as MatchCenterNewsViewModel

    /**
     * A custom factory is needed because MatchCenterNewsViewModel takes matchCenterViewModel as a
     * constructor argument; the cast to T is unchecked.
     */
    override fun createViewModel(): MatchCenterNewsViewModel =
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                MatchCenterNewsViewModel(matchCenterViewModel) as T
        }).get(MatchCenterNewsViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView.contentRecyclerView.addItemDecoration(
            SpaceItemDecoration(10.toPx(), 0,
                0, 10.toPx(), 10.toPx(), 0, 10.toPx())
        )

        // Observing with viewLifecycleOwner detaches this observer when the view is destroyed, and
        // SingleLiveEvent delivers each click once.
        viewModel.onClicked.observe(viewLifecycleOwner, Observer { click ->
            val selectedIndex = click.position
            // Every cell's data is cast to NewsUI, so a cell of any other type would throw here;
            // if there is no content yet, the list becomes empty.
            val data = (viewModel.baseDataState.contentData.value)
                ?.map { (it.data as NewsUI).entity }
                .orEmpty()
            // This must be set before navigating, because the navigation arguments carry only the
            // index and not the list.
            newsDetailsRepository.newsList = data
            val args = NewsDetailArgs(selectedIndex, null)
            findNavController().safeNavigate(
                R.id.action_matchCenterFragment_to_newsDetailFragment,
                NewsDetailsFragmentArgs(args).toBundle()
            )
        })

    }

}
