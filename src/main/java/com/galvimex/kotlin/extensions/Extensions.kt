/*
 * Small Android helpers for resource colours, dp to pixel conversion, theme dimension lookup and a
 * chainable way to fill Fragment arguments.
 */
package com.galvimex.kotlin.extensions

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getColorInt(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.getColorInt(@ColorRes id: Int): Int = requireContext().getColorInt(id)

/**
 * Scales by the display density, so at density 2.0, 16dp gives 32f.
 */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Int.dpToPx(context: Context): Float = context.dpToPx(toFloat())

/**
 * Reads a dimension theme attribute, e.g. actionBarSize, in pixels; 0 when the theme lacks it.
 */
fun Context.getAttrDimen(@AttrRes attr: Int): Float {
    val value = TypedValue()
    // resolveRefs is true, so references are followed to the final value before it is read as a
    // dimension.
    if (!theme.resolveAttribute(attr, value, true)) return 0f
    return TypedValue.complexToDimension(value.data, resources.displayMetrics)
}

fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T = apply {
    // Reuses an existing Bundle, so earlier arguments survive, and apply returns the fragment for
    // chaining.
    arguments = (arguments ?: Bundle()).apply(block)
}
