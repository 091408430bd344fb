/*
 * A match-centre tab that lists the match's videos and opens a playlist when one is tapped. Its
 * view model is built through a factory that hands over the shared matchCenterViewModel. Each
 * click rebuilds the video list from the content shown at that moment and navigates with that list
 * and the clicked position.
 */
package com.cylario.squad.matchcenter.video

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.repositories.kentico.VideoPlaylistArgs
import com.cylario.media.R
import com.cylario.media.video.common.VideoUI
import com.cylario.media.video.playlist.VideoPlaylistFragmentArgs
import com.cylario.squad.matchcenter.base.BaseMatchCenterFragment
import com.galvimex.components.adapter.recycler.decoration.SpaceItemDecoration
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.toPx

class MatchCenterVideoFragment : BaseMatchCenterFragment() {

    /**
     * This cast succeeds only if the base returns the instance built by createViewModel below.
     */
    override fun getViewModel() = super.getViewModel() as MatchCenterVideoViewModel

    override fun createViewModel(): MatchCenterVideoViewModel {
        // A custom factory is needed because the view model takes matchCenterViewModel as a
        // constructor argument. The unchecked cast to T holds only because get asks for
        // MatchCenterVideoViewModel.
        return ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MatchCenterVideoViewModel(matchCenterViewModel) as T
            }
        }).get(MatchCenterVideoViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView.contentRecyclerView.addItemDecoration(
            SpaceItemDecoration(10.toPx(), 0, 0, 10.toPx(), 10.toPx(), 0, 10.toPx())
        )

        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed,
        // even if the fragment stays.
        viewModel.onClicked.observe(viewLifecycleOwner) { clickItem ->
            val videos = viewModel.baseDataState.contentData.value?.mapNotNull { (it.data as? VideoUI)?.entity } ?: listOf()

            findNavController().safeNavigate(
                R.id.action_matchCenterFragment_to_videoPlayListFragment,
                VideoPlaylistFragmentArgs(
                    VideoPlaylistArgs(
                        videos,
                        clickItem.position
                    )
                ).toBundle()
            )
        }
    }

    companion object {
        fun newInstance() = MatchCenterVideoFragment()
    }
}
