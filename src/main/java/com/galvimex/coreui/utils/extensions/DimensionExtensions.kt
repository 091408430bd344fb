package com.galvimex.coreui.utils.extensions

import android.content.res.Resources
import android.util.TypedValue

/** dp to px with the display's density. */
fun toPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

@JvmName("floatToPx")
fun Float.toPx(): Float = toPx(this)

fun Int.toPx(): Int = toPx(toFloat()).toInt()

/** sp to px with the display's font scale. */
fun spToPx(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics).toInt()

@JvmName("intSpToPx")
fun Int.spToPx(): Int = spToPx(this)
