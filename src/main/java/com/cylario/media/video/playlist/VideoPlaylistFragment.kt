/*
 * Shows a vertical list of videos in which one shared player view is moved into the player
 * container of whichever cell is selected, by snapping, by a click or by automatic advance. The
 * list is only set up after the toolbar's first measure, because its top padding is taken from the
 * toolbar's bottom edge. Going fullscreen lifts the player out of its cell into the activity's
 * content root and puts it back afterwards, while an orientation sensor listener can drive the
 * same switch. When a video ends, playback advances to the next cell; if the player was
 * fullscreen, that advance waits for the configuration change caused by leaving fullscreen. A
 * premium item opened without a signed-in account shows a login or register dialog instead of the
 * player.
 */
package com.cylario.media.video.playlist

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylario.core.LoginParams
import com.cylario.core.OpenWebParams
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.core.repositories.kentico.VideoPlaylistArgs
import com.cylario.media.R
import com.cylario.media.video.category.models.VideoUIMapper
import com.cylario.media.video.playlist.cells.VideoPlaylistCell
import com.cylario.media.video.playlist.util.MilanGravitySnapHelper
import com.cylario.media.video.playlist.util.Orientation
import com.cylario.media.video.playlist.util.VideoOrientationListener
import com.cylario.media.video.playlist.view.MilanVideoView
import com.cylario.profile.single.SingleLoginFragmentArgs
import com.galvimex.coreui.BaseActivity
import com.galvimex.coreui.databinding.HomePremiumContentDialogBinding
import com.galvimex.coreui.fragments.BaseTypedRecyclerFragment
import com.galvimex.coreui.utils.extensions.nonNullObserve
import com.galvimex.coreui.utils.extensions.safeNavigate
import com.galvimex.coreui.utils.extensions.setImmersiveMode
import com.galvimex.dioptra.core.PlayerState
import com.galvimex.dioptra.core.ScreenMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject

class VideoPlaylistFragment : BaseTypedRecyclerFragment<VideoPlaylistCell>() {
    /**
     * Parsed from the arguments bundle on every access; requireNotNull throws if the fragment was
     * created without arguments.
     */
    private val args: VideoPlaylistFragmentArgs
        get() = VideoPlaylistFragmentArgs.fromBundle(requireNotNull(arguments))

    private val playlist: VideoPlaylistArgs
        get() = args.playlist

    /**
     * Created once in createPlayerView and moved between cells and rootContainer; its tag holds
     * the adapter position it was last assigned to, or is unset before the first move.
     */
    private lateinit var playerView: MilanVideoView
    /**
     * The cell container the player left when entering fullscreen, so it can be put back; null
     * while not fullscreen.
     */
    private var playerParent: ViewGroup? = null
    private lateinit var orientationEventListener: VideoOrientationListener
    /**
     * True between toggleFullScreen(true) and toggleFullScreen(false); it drives back handling,
     * sensor filtering and the immersive mode restore in onStart.
     */
    private var isFullScreen = false
    private lateinit var rootContainer: ViewGroup
    private lateinit var gravitySnapHelper: MilanGravitySnapHelper
    private var completePlaybackDisposable: Disposable? = null
    /**
     * Set when playback ends in fullscreen, so that onConfigurationChanged performs the advance
     * once the rotation back has happened.
     */
    private var needToWaitRotation = false
    /**
     * Re-enables snapping after each move, since handleItemClick turns it off before calling this
     * listener.
     */
    private val snapListener = object : MilanGravitySnapHelper.SnapListener {
        override fun onSnap(position: Int) {
            movePlayer(position)
            gravitySnapHelper.setEnabled(true)
        }
    }

    private val linearLayoutManager: LinearLayoutManager
        get() = contentView.contentRecyclerView.layoutManager as LinearLayoutManager

    private val drawerRepo by inject<DrawerMenuRepository>()
    private val videoUiMapper by inject<VideoUIMapper>()

    /**
     * The single video loaded through a deep link; it is used in place of playlist.videos when
     * that list is null.
     */
    private var newsDetails: VideoEntity? = null

    override fun getViewModel(): VideoPlaylistViewModel = super.getViewModel() as VideoPlaylistViewModel

    override fun getLayoutId(): Int = R.layout.common_fragment_recycler_frame_header

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity's content root hosts the player in fullscreen so it covers both the toolbar
        // and the list.
        rootContainer = requireActivity().findViewById(android.R.id.content)
        val filterContainer = view.findViewById<ViewGroup>(R.id.header_container)
        LayoutInflater.from(view.context).inflate(R.layout.include_toolbar_back, filterContainer, true)
        val toolbar = view.findViewById<View>(R.id.toolbar)
        toolbar.setBackgroundResource(R.color.app_black)
        toolbar.findViewById<View>(R.id.burgerIcon).setOnClickListener { findNavController().navigateUp() }

        // Starts disabled; it is only enabled in screenModeListener, the first time the mode
        // changes while the orientation is still UNKNOWN.
        orientationEventListener = VideoOrientationListener(view.context).also {
            it.disable()
        }

        // The toolbar's size is known only after layout; for example, a top of 0 and a height of
        // 56 px give a list padding of 56 px.
        OneShotPreDrawListener.add((toolbar)) {
            setupRecycler(toolbar.measuredHeight + toolbar.top)
        }

        // Used on the deep link path: the loaded entity replaces the data with a one-item list,
        // and the player goes to position 0.
        viewModel.videoDetails.nonNullObserve(viewLifecycleOwner) { videoEntity ->
            newsDetails = videoEntity
            viewModel.setupData(listOf(videoEntity))
            // As in setupRecycler, the cell's view holder exists only after the next layout pass.
            contentView.contentRecyclerView.post { movePlayer(0) }
        }
        viewModel.openWebLiveData.observe(viewLifecycleOwner) {
            findNavController().safeNavigate(
                R.id.action_videoPlaylistFragment_to_loginWebFragment,
                SingleLoginFragmentArgs(LoginParams("app_and_pc_${it.state}", it.isRegistration)).toBundle()
            )
        }
    }

    /**
     * The factory builds the view model without arguments; ViewModelProviders gives back the same
     * instance for as long as this fragment's ViewModelStore lives.
     */
    override fun createViewModel(): VideoPlaylistViewModel =
        ViewModelProviders
            .of(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoPlaylistViewModel() as T
            })
            .get(VideoPlaylistViewModel::class.java)

    /**
     * Must run before movePlayer, toggleFullScreen or onBackPressed touch the lateinit playerView;
     * setupRecycler calls it first.
     */
    private fun createPlayerView() {
        playerView = MilanVideoView(requireContext()).apply {
            setLifecycle(viewLifecycleOwner.lifecycle)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            screenModeListener = { mode ->
                toggleFullScreen(mode == ScreenMode.FULLSCREEN)

                if (orientationEventListener.currentOrientation == Orientation.UNKNOWN) {
                    // Seeds the listener with the orientation that matches the mode just entered,
                    // so the sensor's first report is compared against the real state.
                    orientationEventListener.currentOrientation = if (mode == ScreenMode.FULLSCREEN) Orientation.LANDSCAPE else Orientation.PORTRAIT
                    orientationEventListener.enable()
                    orientationEventListener.setOrientationListener(this@VideoPlaylistFragment::changePlayerOrientation)
                }
            }
            // Kept so that onDestroyView can dispose it; state changes are handled on the main
            // thread because onPlaybackCompleted moves views.
            completePlaybackDisposable = playerState.observeOn(AndroidSchedulers.mainThread()).subscribe { playerState ->
                if (playerState == PlayerState.ENDED)
                    onPlaybackCompleted()
            }
        }
    }

    fun changePlayerOrientation(orientation: Orientation) {
        // Ignores sensor reports that already match the state, such as landscape while fullscreen;
        // any other report goes through setFullScreen and returns here by way of
        // screenModeListener and toggleFullScreen.
        if ((orientation == Orientation.LANDSCAPE && isFullScreen) || (orientation == Orientation.PORTRAIT && !isFullScreen)) return
        playerView.setFullScreen(orientation == Orientation.LANDSCAPE)
    }

    private fun toggleFullScreen(tofull: Boolean) {
        // The navigation drawer is locked while the player is fullscreen.
        drawerRepo.setDrawerEnabled(!tofull)
        gravitySnapHelper.attachToRecyclerView(contentView.contentRecyclerView)

        if (tofull) {
            playerParent = playerView.parent as? ViewGroup
            playerParent?.let {
                // Any exception thrown while detaching from the cell is swallowed, and the add to
                // the root still runs.
                runCatching { it.removeView(playerView) }
            }
            rootContainer.addView(playerView)

            requireActivity().run {
                // Sensor landscape allows either landscape direction while fullscreen.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                setImmersiveMode(true)
            }
        } else {
            rootContainer.removeView(playerView)
            // Returns the player to the remembered cell; if none was recorded, the player stays
            // detached until the next movePlayer.
            playerParent?.addView(playerView)
            playerParent = null

            requireActivity().run {
                (this as BaseActivity).requestScreenOrientation()
                setImmersiveMode(false)
            }
        }

        isFullScreen = tofull
    }

    override fun onStart() {
        super.onStart()
        // Immersive mode can be lost while in the background, so it is reapplied when the fragment
        // returns in fullscreen.
        if (isFullScreen) requireActivity().setImmersiveMode(true)
    }

    /**
     * Back first leaves fullscreen and consumes the event; only outside fullscreen is it passed
     * on.
     */
    override fun onBackPressed(): Boolean = if (isFullScreen) {
        playerView.setFullScreen(false)
        true
    } else super.onBackPressed()

    override fun onDestroyView() {
        // Stops the playback subscription and the sensor so that neither touches the destroyed
        // views.
        completePlaybackDisposable?.dispose()
        orientationEventListener.disable()
        super.onDestroyView()
    }

    private fun onPlaybackCompleted() {
        // An unset tag gives -1. With 5 items, a tag of 3 passes the check (3 < 4) and advances to
        // 4, while a tag of 4 is the last item and does not advance.
        val currentPosition = playerView.tag as? Int ?: -1
        if (currentPosition >= 0 && currentPosition < adapter.itemCount - 1) {
            analytics.trackNextVideo()
        }

        if (isFullScreen) {
            playerView.setFullScreen(false)
            // Leaving fullscreen rotates the screen, so the advance is left to
            // onConfigurationChanged rather than done now.
            needToWaitRotation = true
        }
        if (!needToWaitRotation)
            if (currentPosition >= 0 && currentPosition < adapter.itemCount - 1) {
                handleItemClick(currentPosition + 1)
            }
    }

    fun setupRecycler(recyclerPadding: Int) {
        createPlayerView()

        // When neither videos nor a deep link is given, no data is set here.
        when {
            playlist.videos != null -> {
                viewModel.setupData(playlist.videos!!)
            }
            playlist.deepLinkEntity != null -> {
                viewModel.loadVideoById(playlist.deepLinkEntity!!)
            }
        }

        (contentView as View).run {
            // The top padding keeps the first cell below the toolbar.
            setPadding(paddingLeft, recyclerPadding, paddingRight, paddingBottom)
        }
        contentView.run {
            setBackgroundResource(R.color.app_black)
            contentRefreshLayout?.isEnabled = false
        }

        val contentRecyclerView = contentView.contentRecyclerView
        gravitySnapHelper = MilanGravitySnapHelper(contentRecyclerView, snapListener)

        // Starts with the chosen item at the top; movePlayer is posted because its view holder
        // exists only after the next layout pass.
        linearLayoutManager.scrollToPositionWithOffset(playlist.position, 0)
        contentRecyclerView.post {
            movePlayer(playlist.position)
        }

        // Turns snapping back on once any scroll settles, including the smoothScrollBy started in
        // handleItemClick.
        contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    gravitySnapHelper.setEnabled(true)
                }
            }
        })
        viewModel.onClicked.observe(viewLifecycleOwner) { pos ->
            linearLayoutManager.scrollToPositionWithOffset(pos, 0)
            movePlayer(pos)
            // Same lookup as movePlayer: the playlist item at pos, or the deep-linked entity
            // whatever the position.
            val videoDetails = if (playlist.videos != null) playlist.videos?.getOrNull(pos) else newsDetails
            if (videoDetails != null && videoDetails.isPremium == true && viewModel.profileRepository.account.value == null) {
                showPremiumContentPopUp(videoDetails.id ?: "")
            }
        }
    }

    private fun handleItemClick(pos: Int) {
        // Snapping is disabled during the scripted scroll; the scroll moves down by the height of
        // the cell above pos, and snapListener then moves the player and re-enables snapping.
        gravitySnapHelper.setEnabled(false)
        if (pos > 0) {
            contentView.contentRecyclerView.findViewHolderForAdapterPosition(pos - 1)
                ?.let {
                    contentView.contentRecyclerView.smoothScrollBy(0, it.itemView.height)
                }
        }
        snapListener.onSnap(pos)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (needToWaitRotation) {
            // The flag is cleared first, so later configuration changes do not advance again.
            needToWaitRotation = false
            val currentPosition = playerView.tag as? Int ?: -1
            if (currentPosition >= 0 && currentPosition < adapter.itemCount - 1) {
                handleItemClick(currentPosition + 1)
            }
        }
    }

    /**
     * Login and register both call openLogin with the same id and differ only in the registration
     * flag; every button dismisses the dialog.
     */
    private fun showPremiumContentPopUp(id: String) {
        val dialog = Dialog(requireContext())
        with(HomePremiumContentDialogBinding.inflate(LayoutInflater.from(context), null, false)) {
            dialog.setContentView(this.root)
            login.setOnClickListener {
                viewModel.openLogin(OpenWebParams(id, false))
                dialog.dismiss()
            }
            register.setOnClickListener {
                viewModel.openLogin(OpenWebParams(id, true))
                dialog.dismiss()
            }
            close.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun movePlayer(position: Int) {
        // Nothing happens if the holder is not laid out yet, if the cell has no playerContainer,
        // or if the player's tag already equals this position.
        val holder = contentView.contentRecyclerView.findViewHolderForAdapterPosition(position)
        holder?.let {
            val playerContainer = it.itemView.findViewById<ViewGroup>(R.id.playerContainer)
            when (playerContainer) {
                // The 0 results are discarded; the when statements only choose a branch.
                null -> 0
                else -> {
                    when (position) {
                        playerView.tag -> 0
                        else -> {
                            (playerView.parent as? ViewGroup)?.removeView(playerView)
                            // The tag is set before the premium check, so a locked item leaves the
                            // player detached but still marked with this position, and repeated
                            // calls for that position do nothing.
                            playerView.tag = position
                            val videoDetails = if (playlist.videos != null) playlist.videos?.getOrNull(position) else newsDetails
                            if (videoDetails != null && videoDetails.isPremium == true && viewModel.profileRepository.account.value == null) {
                                showPremiumContentPopUp(videoDetails.id ?: "")
                            } else {
                                playerContainer.addView(playerView)
                                if (videoDetails != null) {
                                    playerView.setVideoUi(videoUiMapper.mapVideo(videoDetails))
                                    // Each time the player is placed on a video, the video is
                                    // recorded with the playlist's source.
                                    analytics.trackVideoDetails(args.playlist.source, videoDetails)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
