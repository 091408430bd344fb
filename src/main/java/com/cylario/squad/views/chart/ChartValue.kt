package com.cylario.squad.views.chart

import androidx.annotation.ColorRes

/**
 * One slice of a chart: its value and its colour.
 */
data class ChartValue(val value: Float, @ColorRes val color: Int)
