/*
 * Connects a SeekBarViewImpl to ISeekPresenter: seek events come straight from the view's subject,
 * and each Progress pushed into the returned observer is drawn on the view.
 */
package com.galvimex.dioptra.simplecontroller

import com.galvimex.dioptra.core.ISeekPresenter
import com.galvimex.dioptra.core.Progress
import com.galvimex.dioptra.core.SeekEvent
import com.galvimex.dioptra.core.SimpleObserver
import io.reactivex.Observable
import io.reactivex.Observer

class SeekBarPresenter(private val view: SeekBarViewImpl) : ISeekPresenter {

    private val progress = object : SimpleObserver<Progress>() {
        override fun onNext(t: Progress) = view.showProgress(t)
    }

    override fun getSeekEvents(): Observable<SeekEvent> = view.seekEvents

    override fun getProgress(): Observer<Progress> = progress
}
