/*
 * Small text and theme helpers: an underlined copy of a string, and whether the current
 * configuration is in night mode.
 */
package com.galvimex.coreui.utils

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan

fun String.underline(): CharSequence =
    SpannableString(this).apply { setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/**
 * Masks uiMode to its night bits first, so other flags in uiMode don't affect the check.
 */
fun Context.isDarkMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
