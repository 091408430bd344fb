package com.galvimex.dioptra.simplecontroller

import android.widget.SeekBar
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SeekEvent
import io.reactivex.subjects.PublishSubject

/**
 * Turns the user's drags on [seekBar] into [SeekEvent]s with the position as a fraction, and shows
 * the playback position and buffer.
 */
class SeekBarViewImpl(private val seekBar: SeekBar) {

    val seekEvents = PublishSubject.create<SeekEvent>()!!

    init {
        seekBar.max = MAX
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) = seekEvents.onNext(SeekEvent.Start(fraction()))

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) seekEvents.onNext(SeekEvent.Progress(fraction()))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) = seekEvents.onNext(SeekEvent.Stop(fraction()))
        })
    }

    /**
     * Nothing is shown until the duration is known.
     */
    fun showProgress(progress: Progress) {
        if (progress.duration <= 0) return
        seekBar.progress = (progress.progress * MAX / progress.duration).toInt()
        seekBar.secondaryProgress = (progress.buffer * MAX / progress.duration).toInt()
    }

    private fun fraction() = seekBar.progress.toFloat() / MAX

    private companion object {
        const val MAX = 1000
    }
}
