package com.cylario.squad.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.DrawableRes
import com.cylario.squad.views.DoubleStatValue
import com.cylario.squad.views.StatValue
import kotlin.math.roundToInt

/**
 * A missing value counts as 0.
 */
@JvmName("orZero")
fun Int?.getAsInt(): Int = this ?: 0

val Int?.asInt: Int
    @JvmName("asIntOrZero") get() = this ?: 0

/**
 * The share of value in total (0 to 1); 0 when there is no total.
 */
fun calculateProgress(value: Int, total: Int): Float = if (total <= 0) 0f else value.toFloat() / total

fun Float.roundStatToInt(): String = roundToInt().toString()

/**
 * This text followed by suffix drawn at textSizePx, e.g. "62" and "%" give "62%" with a smaller
 * per cent sign.
 */
fun String.concatWithTextSize(suffix: String, textSizePx: Int): CharSequence =
    SpannableStringBuilder(this).apply {
        val start = length
        append(suffix)
        setSpan(AbsoluteSizeSpan(textSizePx), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

/**
 * The value as its label, with its share of total as the progress.
 */
fun calculateStatValue(value: Int, total: Int): StatValue =
    StatValue(value.toString(), calculateProgress(value, total))

/**
 * The share of value in total as a per cent label ("75%", the sign at textSizePx) and progress.
 */
fun calculateStatPercent(value: Int?, total: Int?, textSizePx: Int): StatValue {
    val progress = calculateProgress(value.getAsInt(), total.getAsInt())
    return StatValue((progress * 100).roundStatToInt().concatWithTextSize("%", textSizePx), progress)
}

/**
 * A home and an away value side by side, each with its share of their sum.
 */
fun calculateDoubleStat(home: Int?, away: Int?, @DrawableRes icon: Int = 0): DoubleStatValue {
    val total = home.getAsInt() + away.getAsInt()
    return DoubleStatValue(
        home.getAsInt().toString(), away.getAsInt().toString(),
        calculateProgress(home.getAsInt(), total), calculateProgress(away.getAsInt(), total), icon
    )
}
