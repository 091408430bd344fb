/*
 * Adds two streams to the base controller presenter: remaining time as text, fed from progress,
 * and full-screen clicks turned into screen-mode changes.
 */
package com.cylario.media.video.playlist.view

import com.galvimex.dioptra.core.IMediaControlsView
import com.galvimex.dioptra.core.ScreenMode
import com.galvimex.dioptra.simplecontroller.SeekBarPresenter
import com.galvimex.dioptra.simplecontroller.SimpleMediaControllerPresenter
import io.reactivex.subjects.PublishSubject

class MilanMediaControllerPresenter(view: MilanControllerView) : SimpleMediaControllerPresenter<SeekBarPresenter, MilanControllerView>(view) {
    val timeLeftText = PublishSubject.create<String>()
    val fullScreenClicked = PublishSubject.create<Unit>()

    init {
        // For duration 90 and progress 30 this emits timeToString(60), once for every progress
        // update.
        progress.map { timeToString(it.duration - it.progress) }.subscribe(timeLeftText)
        // Each click flips the mode: FULLSCREEN becomes NORMAL, and any other mode becomes
        // FULLSCREEN.
        fullScreenClicked.map { if (screenMode.value == ScreenMode.FULLSCREEN) ScreenMode.NORMAL else ScreenMode.FULLSCREEN }.subscribe(screenMode)
    }
}
