/*
 * Shows one news item and its video inside a parent fragment. The item and an optional next item
 * come in as arguments and are bound to the newsDetails view in onViewCreated. When the item has
 * no content, full details are loaded through the view model. Video plays only while the fragment
 * is resumed. Screen-mode events from the video view drive toggleFullScreen, which switches
 * orientation, immersive mode and the drawer. onAttach must set viewModel before onViewCreated
 * reads it, and binding is valid only between onCreateView and onDestroyView.
 */
package com.cylario.media.news.details.item

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.kentico.NewsEntity
import com.cylario.media.R
import com.cylario.media.databinding.NewsDetailsItemBinding
import com.cylario.media.news.details.NewsDetailsViewModel
import com.galvimex.coreui.BaseActivity
import com.galvimex.coreui.fragments.BaseFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.setImmersiveMode
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.kotlin.extensions.withArguments
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class NewsItemsFragment : BaseFragment() {

    companion object {

        const val EXTRA_ITEM = "EXTRA_ITEM"
        const val EXTRA_NEXT = "EXTRA_NEXT"

        /**
         * Both entities go into the arguments as Serializable; a null next is stored as null and
         * read back as null by the nullable cast.
         */
        fun newInstance(
            item: NewsEntity,
            next: NewsEntity?
        ): NewsItemsFragment {
            return NewsItemsFragment().withArguments {
                putSerializable(EXTRA_ITEM, item)
                putSerializable(EXTRA_NEXT, next)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.news_details_item

    private val drawerRepository: DrawerMenuRepository by inject()

    private lateinit var viewModel: NewsItemsViewModel

    private var _binding: NewsDetailsItemBinding? = null
    /**
     * requireNotNull throws if this is read before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding: NewsDetailsItemBinding
        get() = requireNotNull(_binding)

    /**
     * Disposed before each new subscription and in onDestroyView.
     */
    private var completePlaybackDisposable: Disposable? = null
    private var isFullScreen: Boolean = false
    /**
     * True only between onResume and onPause; both play paths below check it so nothing starts
     * while the fragment is not resumed.
     */
    private var isVisibleToUser = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            com.cylario.media.databinding.NewsDetailsItemBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was not built with arguments, as newInstance builds it.
        val arguments = requireNotNull(arguments)
        arguments.getSerializable(EXTRA_ITEM)
            .let { item ->
                item as NewsEntity
                with(binding.newsDetails) {
                    childFragmentManager = getChildFragmentManager()
                    settingsRepository = viewModel.settingsRepository
                    news = item
                    nextNewsValue = arguments.getSerializable(EXTRA_NEXT) as NewsEntity?

                    nextNewsClickListener = View.OnClickListener {
                        // Pauses the current video before the parent view model moves to the next
                        // item.
                        videoView.state.onNext(PlaybackState.PAUSED)
                        ViewModelProviders.of(requireParentFragment())
                            .get(NewsDetailsViewModel::class.java).nextNewsClicked()
                    }

                    // An item with no content is loaded by codename, and the newsDetails observer
                    // below starts the video once the details arrive; otherwise it plays at once
                    // if resumed.
                    if (item.content.isNullOrEmpty()) {
                        viewModel.loadNewsDetails(item.codename)
                    } else if (isVisibleToUser) {
                        playVideoIfExist()
                    }
                }
            }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.newsDetails.nonNullObserve(viewLifecycleOwner) { item ->
            with(binding.newsDetails) {
                details = item

                if (isVisibleToUser) {
                    playVideoIfExist()
                }
            }
        }

        binding.newsDetails.videoView.also {
            it.setLifecycle(viewLifecycleOwner.lifecycle)
            it.screenModeListener = { screenMode: ScreenMode ->
                toggleFullScreen(screenMode == ScreenMode.FULLSCREEN)
            }
        }

        completePlaybackDisposable?.dispose()
        completePlaybackDisposable =
            binding.newsDetails.videoView.playerState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playerState ->
                    if (playerState == PlayerState.ENDED && isFullScreen) {
                        binding.newsDetails.videoView.setFullScreen(false)
                    }
                }

        view.findViewById<View>(R.id.toolbarContainer)
    }

    private fun toggleFullScreen(isFullScreen: Boolean) {
        // Repeated events for the same mode return here. For example, a second FULLSCREEN event
        // does not reapply orientation or drawer state.
        if (isFullScreen == this.isFullScreen) {
            return
        }

        if (isFullScreen) {
            with(requireActivity()) {
                this.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                setImmersiveMode(true)
            }
        } else {
            // The cast throws if the host activity is not a BaseActivity.
            with(requireActivity() as BaseActivity) {
                this.requestScreenOrientation()
                setImmersiveMode(false)
            }
        }
        // The drawer stays disabled for as long as the video is full screen.
        drawerRepository.setDrawerEnabled(!isFullScreen)
        binding.newsDetails.toggleFullScreen(isFullScreen = isFullScreen)
        // Stored last, so the guard above always compares against the previous mode.
        this.isFullScreen = isFullScreen
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The factory ignores modelClass and returns a NewsItemsViewModel from Koin.
        // ViewModelProviders calls it only when this fragment has no cached instance yet.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                get<NewsItemsViewModel>() as T
        }).get(NewsItemsViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        // The newsDetails observer makes the same call once details arrive, so either path can
        // start playback.
        binding.newsDetails.playVideoIfExist()
    }

    override fun onPause() {
        // Cleared before super.onPause so details that arrive while paused do not autoplay.
        isVisibleToUser = false
        super.onPause()
    }

    override fun onDestroyView() {
        // Disposing here stops playerState events from reaching the binding after it is cleared.
        _binding = null
        completePlaybackDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // In full screen, back only leaves full screen and consumes the event.
        if (isFullScreen) {
            binding.newsDetails.videoView.setFullScreen(false)
            return true
        }
        return super.onBackPressed()
    }
}
