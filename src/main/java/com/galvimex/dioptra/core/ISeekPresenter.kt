/*
 * Seek bar contract: seek events go out, playback progress comes in.
 */
package com.galvimex.dioptra.core

import io.reactivex.Observable
import io.reactivex.Observer

interface ISeekPresenter {
    fun getSeekEvents(): Observable<SeekEvent>
    fun getProgress(): Observer<Progress>
}
