package com.galvimex.coreui

import android.content.pm.ActivityInfo
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activities: optionally with a content layout, held in portrait except while a video plays
 * full screen.
 */
open class BaseActivity : AppCompatActivity {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /** Back to the app's portrait orientation, after full screen. */
    fun requestScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
