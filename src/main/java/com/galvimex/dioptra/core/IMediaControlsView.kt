/*
 * A controls view that exposes its seek presenter, typed by SEEK.
 */
package com.galvimex.dioptra.core

interface IMediaControlsView<SEEK : ISeekPresenter> {
    val seekPresenter: SEEK
}
