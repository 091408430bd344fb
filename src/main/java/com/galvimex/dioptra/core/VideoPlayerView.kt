/*
 * Registered as an observer of a lifecycle owner, it forwards each lifecycle callback to the
 * playback and then the controller. The keep-screen subscription starts when the view is built and
 * lasts until onDestroy, so the view must see onDestroy to release it.
 */
package com.galvimex.dioptra.core

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the playback view with the controls view on top, keeps the screen on while the presenter
 * asks for it, and passes the owner's lifecycle to the playback and the controller.
 */
@SuppressLint("ViewConstructor")
class VideoPlayerView<
        CONTROLS_VIEW : View,
        PLAYBACK_VIEW : View,
        CONTROLLER : MediaControls,
        SOURCE,
        PLAYBACK : VideoPlayback<SOURCE>,
        PRESENTER : VideoPlayerPresenter<CONTROLLER, SOURCE, PLAYBACK>>(
    context: Context,
    val controlsView: CONTROLS_VIEW,
    val playbackView: PLAYBACK_VIEW,
    val presenter: PRESENTER
) : FrameLayout(context), DefaultLifecycleObserver {

    /**
     * Subscribed at construction, so keepScreenOn follows the presenter's keepScreenState from the
     * start; it is disposed only in onDestroy.
     */
    private val keepScreen = presenter.keepScreenState.subscribe { keepScreenOn = it }

    init {
        // Playback is added first, so the controls, added second, are drawn above it and get
        // touches first.
        addView(playbackView, MATCH_PARENT, MATCH_PARENT)
        addView(controlsView, MATCH_PARENT, MATCH_PARENT)
    }

    fun setSource(source: Source<SOURCE>?) {
        presenter.playback.source = source
    }

    override fun onCreate(owner: LifecycleOwner) = forward { onCreate() }

    override fun onStart(owner: LifecycleOwner) = forward { onStart() }

    override fun onResume(owner: LifecycleOwner) = forward { onResume() }

    override fun onPause(owner: LifecycleOwner) = forward { onPause() }

    override fun onStop(owner: LifecycleOwner) = forward { onStop() }

    override fun onDestroy(owner: LifecycleOwner) {
        forward { onDestroy() }
        keepScreen.dispose()
    }

    private fun forward(call: Lifecycle.() -> Unit) {
        // Playback gets every call before the controller.
        presenter.playback.call()
        presenter.controller.call()
    }
}
