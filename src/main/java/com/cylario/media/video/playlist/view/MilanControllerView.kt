/*
 * Inflates the video controller layout and ties its buttons and panels to a
 * MilanMediaControllerPresenter in both directions. Play, fullscreen and mute clicks are debounced
 * and pushed into presenter subjects, while subscriptions to presenter streams set icons, labels
 * and visibilities. The quality picker and the main controls panel take turns: the quality button
 * opens the picker, and the close button or hidden controls bring the main panel back. Touches
 * report KEEP on every event and SOFT_TOGGLE when a down and up pair stays within the touch slop.
 */
package com.cylario.media.video.playlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cylario.core.repositories.kentico.MediaEntity
import com.cylario.media.R
import com.cylario.media.video.common.VideoUI
import com.jakewharton.rxbinding3.view.clicks
import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.MediaControlsPresenterProvider
import com.galvimex.dioptra.core.PlaybackState
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.dioptra.core.VisibilityEvent
import com.galvimex.dioptra.simplecontroller.SeekBarPresenter
import com.galvimex.dioptra.simplecontroller.SeekBarViewImpl
import com.galvimex.dioptra.simplecontroller.asTextObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * This class represents media controls view
 */

class MilanControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IMediaControlsView<SeekBarPresenter>,
    MediaControlsPresenterProvider<MilanMediaControllerPresenter> {

    /**
     * Pixel distance below which a down and up pair in onTouchEvent counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Holds the presenter-stream subscriptions made in init.
     */
    private val disposables = CompositeDisposable()

    /**
     * A track chosen here goes to presenter.videoTrack, and the subscription to that subject then
     * sets the adapter's selectedTrack.
     */
    private val qualityAdapter = VideoTrackAdapter()
    /**
     * Runs on the main thread after the fullscreen icon changes, once per screenMode emission; it
     * does nothing by default.
     */
    var screenModeListener: (screenMode: ScreenMode) -> Unit = {}

    /**
     * Every handler that touches these two panels makes one of them VISIBLE and the other GONE.
     */
    private val mediaControlsPanel: View
    private val qualityPickerPanel: View

    private val playPause: ImageView
    private val quality: ImageView
    private val fullscreen: ImageView
    private val seekBar: SeekBar
    private val totalTime: TextView
    private val progress: ProgressBar
    private val controls: View
    private val liveLabel: TextView
    private val premiumLabel: TextView
    private val playbackErrorView: View

    override val seekPresenter: SeekBarPresenter
    override val presenter: MilanMediaControllerPresenter

    private val muteButton: ImageView
    /**
     * Starts false and flips on each muteClicked emission, so it only reflects clicks seen by this
     * view.
     */
    private var isMuted = false

    /**
     * Set by both onInterceptTouchEvent and onTouchEvent, because a down event passes through
     * intercept even when a child then handles it.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    init {
        // Attaches the layout to this view, which must happen before any findViewById below.
        View.inflate(getContext(), R.layout.video_controller_view, this)

        mediaControlsPanel = findViewById(R.id.mediaControlsPanel)
        qualityPickerPanel = findViewById(R.id.qualityPickerPanel)

        playPause = findViewById(R.id.play)

        quality = findViewById(R.id.qualityButton)
        quality.setOnClickListener {
            qualityPickerPanel.visibility = View.VISIBLE
            mediaControlsPanel.visibility = View.GONE
        }

        fullscreen = findViewById(R.id.fullScreenButton)
        seekBar = findViewById(R.id.seekBar)
        totalTime = findViewById(R.id.totalTime)
        progress = findViewById(R.id.progress)
        controls = findViewById(R.id.controls_panel)
        liveLabel = findViewById(R.id.liveLabel)
        premiumLabel = findViewById(R.id.premiumLabel)
        playbackErrorView = findViewById(R.id.playbackErrorView)

        seekPresenter = SeekBarPresenter(SeekBarViewImpl(seekBar))
        // Created before the click streams below subscribe to presenter subjects; the presenter
        // receives this view.
        presenter = MilanMediaControllerPresenter(this)

        findViewById<RecyclerView>(R.id.streamQualityList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = qualityAdapter
        }

        // Debounce emits only after 100 ms without clicks, so clicks at 0 and 60 ms give one
        // emission at about 160 ms; the icon changes in the muteClicked subscription, not here.
        muteButton = findViewById<ImageView>(R.id.muteButton).apply {
            clicks()
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribe(presenter.muteClicked)
        }

        // Choosing a track only pushes it into the presenter; the selection highlight follows from
        // the videoTrack subscription.
        qualityAdapter.onTrackSelectedListener = object : VideoTrackAdapter.OnTrackSelectedListener {
            override fun onTrackSelected(track: VideoTrack) {
                presenter.videoTrack.onNext(track)
            }
        }

        findViewById<View>(R.id.closeQualityPicker).apply {
            setOnClickListener {
                qualityPickerPanel.visibility = View.GONE
                mediaControlsPanel.visibility = View.VISIBLE
            }
        }

        presenter.timeLeftText.subscribe(asTextObserver(totalTime))

        // The adapter gets every track, but the quality button shows only when there is more than
        // one non-adaptive track.
        disposables += presenter.videoTracks.observeOn(AndroidSchedulers.mainThread()).subscribe {
            quality.visibility = if (isTrackSelectionAvailable(it)) View.VISIBLE else View.GONE
            qualityAdapter.setTracks(it)
        }
        playPause.clicks()
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe(presenter.playClicked)

        fullscreen.clicks()
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe(presenter.fullScreenClicked)

        // Each emission flips the flag, so two debounced clicks return to unmuted.
        disposables += presenter.muteClicked.observeOn(AndroidSchedulers.mainThread()).subscribe {
            setMuted(!isMuted)
        }

        // The icon shows the mode the next tap would switch to: in fullscreen the button shows the
        // normal-screen icon.
        disposables += presenter.screenMode.observeOn(AndroidSchedulers.mainThread()).subscribe {
            fullscreen.setImageResource(
                when (it) {
                    ScreenMode.FULLSCREEN -> R.drawable.ic_video_normalscreen
                    ScreenMode.NORMAL -> R.drawable.ic_video_fullscreen
                }
            )
            screenModeListener.invoke(it)
        }

        // Every state other than PLAYING shows the play icon.
        disposables += presenter.playbackStateSubject.subscribe {
            playPause.setImageResource(
                if (it == PlaybackState.PLAYING)
                    R.drawable.ic_video_controller_pause
                else
                    R.drawable.ic_video_controller_play
            )
        }

        disposables += presenter.progressVisibility.subscribe {
            progress.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Hiding the controls also resets the picker, so the next show starts on the main panel.
        disposables += presenter.visible.observeOn(AndroidSchedulers.mainThread()).subscribe {
            controls.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            if (!it.isVisible) {
                qualityPickerPanel.visibility = View.GONE
                mediaControlsPanel.visibility = View.VISIBLE
            }
        }

        disposables += presenter.videoTrack.subscribe {
            qualityAdapter.selectedTrack = it
        }

        disposables += presenter.playbackErrorVisibility.subscribe {
            playbackErrorView.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun setMuted(value: Boolean) {
        isMuted = value
        if (value) {
            muteButton.setImageResource(R.drawable.ic_video_mute)
        } else {
            muteButton.setImageResource(R.drawable.ic_video_unmute)
        }
    }

    /**
     * Goes through performClick so the call uses the same debounced stream as a user tap.
     */
    fun toggleFullScreen() {
        fullscreen.performClick()
    }

    /**
     * For live content the seek bar and time are INVISIBLE, which keeps their layout space. The
     * live label follows videoUI.isLive, while the seek bar and time follow videoUI.entity.isLive.
     */
    fun setVideoUi(videoUI: VideoUI) {
        val isLive = videoUI.entity.isLive
        seekBar.visibility = if (isLive) View.INVISIBLE else View.VISIBLE
        totalTime.visibility = if (!isLive) View.VISIBLE else View.INVISIBLE
        liveLabel.visibility = if (videoUI.isLive) View.VISIBLE else View.GONE
        premiumLabel.visibility = if (videoUI.isPremium.not()) View.GONE else View.VISIBLE
    }
    /**
     * Same as the VideoUI overload, but one isLive flag drives the seek bar, time and label.
     */
    fun setVideoUi(media: MediaEntity) {
        val isLive = media.isLive
        seekBar.visibility = if (isLive) View.INVISIBLE else View.VISIBLE
        totalTime.visibility = if (!isLive) View.VISIBLE else View.INVISIBLE
        liveLabel.visibility = if (isLive) View.VISIBLE else View.GONE
        premiumLabel.visibility = if (media.isPremium.not()) View.GONE else View.VISIBLE
    }

    /**
     * Returns true so the rest of the gesture arrives here. Example with slop 8: down at (100,100)
     * and up at (104,103) is a tap, so SOFT_TOGGLE is sent and then KEEP. Moves send only KEEP.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }
        if (ev.action == MotionEvent.ACTION_UP) {
            if (abs(ev.x - downX) < touchSlop && abs(ev.y - downY) < touchSlop) {
                presenter.visibilityChange.onNext(VisibilityEvent.SOFT_TOGGLE)
            }
        }
        presenter.visibilityChange.onNext(VisibilityEvent.KEEP)
        return true
    }

    /**
     * Records the down position and reports activity, but leaves interception to the default
     * behaviour so children still get events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        }

        presenter.visibilityChange.onNext(VisibilityEvent.KEEP)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Forwards the request to the parent without calling super, so this view's own intercept flag
     * stays clear and onInterceptTouchEvent keeps sending KEEP while a child such as the seek bar
     * is dragged.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Example: adaptive auto, 720p and 480p give a count of 2, so true; auto and 720p give 1, so
     * false.
     */
    private fun isTrackSelectionAvailable(tracks: List<VideoTrack>): Boolean {
        return tracks.asSequence().filter { !it.isAdaptive }.count() > 1
    }
}
