package com.galvimex.coreui

import android.content.pm.ActivityInfo
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.KoinComponent

/**
 * The app's activities: optionally with a content layout, held in portrait except while a video plays
 * full screen; they take their dependencies from Koin.
 */
open class BaseActivity : AppCompatActivity, KoinComponent {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /** Back to the app's portrait orientation, after full screen. */
    fun requestScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
