package com.cylario.squad.views

/**
 * A stat's label and its progress (0 to 1).
 */
data class StatValue(val valueLabel: CharSequence, val progress: Float)
