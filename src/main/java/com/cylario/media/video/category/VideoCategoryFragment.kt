/*
 * Shows one video category in the base recycler screen with a back toolbar above it, asking the
 * view model for the next page while the list scrolls. The category reaches the view model through
 * a factory fed from the navigation arguments. A tap reported by the view model opens the playlist
 * screen with every video now in the adapter and the tapped position.
 */
package com.cylario.media.video.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.repositories.kentico.VideoPlaylistArgs
import com.cylario.media.R
import com.cylario.media.video.common.VideoUI
import com.cylario.media.video.playlist.VideoPlaylistFragmentArgs
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.views2.content.IRecyclerContentView
import com.galvimex.coreui.fragments.BaseRecyclerFragment
import com.galvimex.coreui.utils.extensions.listenScroll
import com.galvimex.coreui.utils.extensions.safeNavigate

/**
 * The videos of one category, page by page; a tap plays the loaded videos from the tapped one.
 */
class VideoCategoryFragment : BaseRecyclerFragment() {

    /**
     * Parsed again on each read. requireArguments throws if the fragment has no arguments, and
     * fromBundle throws if category or navigationFrom is absent.
     */
    private val args: VideoCategoryFragmentArgs
        get() = VideoCategoryFragmentArgs.fromBundle(requireArguments())

    override fun getViewModel() = super.getViewModel() as VideoCategoryListViewModel

    override fun getLayoutId(): Int = R.layout.common_fragment_recycler_frame_header

    /**
     * A factory is needed because the view model takes the category in its constructor.
     * ViewModelProviders returns an already stored instance, so the factory only runs when none
     * exists for this fragment yet.
     */
    override fun createViewModel(): VideoCategoryListViewModel =
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoCategoryListViewModel(args.category) as T
        }).get(VideoCategoryListViewModel::class.java)

    override fun initRecycler(contentView: IRecyclerContentView) {
        super.initRecycler(contentView)
        contentView.contentRecyclerView.listenScroll(viewModel::loadNextPage, 5)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<ViewGroup>(R.id.header_container)
        // attachToRoot true puts the back toolbar inside header_container, which is what lets the
        // toolbar and burgerIcon lookups below find it.
        LayoutInflater.from(view.context).inflate(R.layout.include_toolbar_back, header, true)
        view.findViewById<View>(R.id.toolbar).setBackgroundResource(R.color.app_black)
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener { findNavController().navigateUp() }
        // Posted so the header has been laid out and its height is no longer 0. The content then
        // gets that height as top padding, so its first rows start below the header.
        header.post { (contentView as View).setPadding(0, header.height, 0, 0) }

        viewModel.onClicked.observe(viewLifecycleOwner) { click ->
            val videos = adapter.currentList.mapNotNull { (it as Cell<*>).data as? VideoUI }.map { it.entity }
            findNavController().safeNavigate(
                R.id.action_videoFragment_to_videoPlaylistFragment,
                VideoPlaylistFragmentArgs(VideoPlaylistArgs(videos = videos, position = click.position)).toBundle()
            )
        }
    }
}
