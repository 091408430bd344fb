/*
 * Shows a recycler list of MainVideoCell items under a toolbar with a burger icon and a logo,
 * backed by a MainVideoViewModel made for the menuId taken from the fragment arguments. The view
 * model comes from a custom factory so that it receives that menuId, and the base class's
 * viewModel is cast back to it. Navigation is driven by the view model: each emission on its
 * category or playlist LiveData opens the matching screen. The toolbar's look follows the list
 * scroll through a Disposable held for the view's lifetime and disposed in onDestroyView.
 */
package com.cylario.media.video.main

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.repositories.kentico.VideoNavigationFrom
import com.cylario.media.R
import com.cylario.media.video.category.VideoCategoryFragmentArgs
import com.cylario.media.video.main.cells.MainVideoCell
import com.cylario.media.video.playlist.VideoPlaylistFragmentArgs
import com.cylario.media.views.changeAlphaAccordingRecyclerScroll
import com.galvimex.coreui.fragments.BaseTypedRecyclerFragment
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.smoothScroll
import com.galvimex.kotlin.extensions.getColorInt
import io.reactivex.disposables.Disposable

class MainVideoFragment : BaseTypedRecyclerFragment<MainVideoCell>() {

    private val args: MainVideoFragmentArgs
        get() = MainVideoFragmentArgs.fromBundle(requireArguments())
    /**
     * Read once and then cached; fromBundle throws if the arguments lack a non-null menuId.
     */
    private val menuId by lazy { args.menuId }

    private val mainVideoViewModel: MainVideoViewModel
        get() = viewModel as MainVideoViewModel

    private var viewDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.common_fragment_recycler_with_burger

    override fun createViewModel(): MainVideoViewModel {
        val viewModelProviderFactory = object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always builds a MainVideoViewModel; the unchecked cast
                // holds because get() below asks for exactly that class.
                return MainVideoViewModel(menuId = menuId) as T
            }
        }
        return ViewModelProviders.of(this, viewModelProviderFactory).get(MainVideoViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val logo = view.findViewById<View>(R.id.logo)
        // Logo starts fully transparent and is handed to the scroll helper below.
        logo.alpha = 0f

        view.findViewById<View>(R.id.burgerIcon).setOnClickListener { mainVideoViewModel.openDrawer() }
        contentView.contentRecyclerView.setBackgroundResource(R.color.app_black)
        val toolbarContainer = view.findViewById<View>(R.id.toolbarContainer)
        // Keep the list content below the toolbar once its height is known
        toolbarContainer.doOnPreDraw {
            contentView.contentRecyclerView.updatePadding(top = it.height)
        }

        // The subscription is kept so onDestroyView can dispose it; the helper gets the list, the
        // black colour and the logo.
        viewDisposable = toolbarContainer.changeAlphaAccordingRecyclerScroll(
            contentView.contentRecyclerView,
            view.context.getColorInt(R.color.app_black),
            logo
        )

        // Each category emission opens the category screen, marked as reached from the videos
        // section, through safeNavigate.
        mainVideoViewModel.categoryEntityLiveDate.observe(viewLifecycleOwner, Observer {
            findNavController().safeNavigate(
                R.id.action_mainVideoFragment_to_videoFragment,
                VideoCategoryFragmentArgs(it, VideoNavigationFrom.VIDEOS).toBundle()
            )
        })

        // Each playlist emission opens the playlist screen with that value as its argument.
        mainVideoViewModel.videoPlayListLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().safeNavigate(
                R.id.action_mainVideoFragment_to_videoPlaylistFragment,
                VideoPlaylistFragmentArgs(it).toBundle()
            )
        })

        // Tapping the logo scrolls the list back to position 0.
        logo.setOnClickListener {
            contentView.contentRecyclerView.smoothScroll(0)
        }
    }

    override fun onDestroyView() {
        // Ends the scroll subscription bound to this view; the next onViewCreated makes a new one.
        viewDisposable?.dispose()
        super.onDestroyView()
    }
}
