package com.galvimex.coreui.views

import android.content.Context
import com.galvimex.components.views2.content.BaseRecyclerContentView
import com.galvimex.coreui.utils.extensions.initColor

/**
 * The list content of the app's screens, with the app's refresh spinner colours.
 */
class RecyclerContentView(context: Context) : BaseRecyclerContentView(context) {
    init {
        initColor()
    }
}
