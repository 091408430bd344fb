package com.galvimex.dioptra.dm

import android.annotation.SuppressLint
import android.content.Context
import com.dailymotion.android.player.sdk.PlayerWebView

/**
 * The Dailymotion player view with the presenter that drives it.
 */
@SuppressLint("ViewConstructor")
class DmPlayerView(context: Context) : PlayerWebView(context) {

    val presenter = DmPlayerPresenter(this)
}
