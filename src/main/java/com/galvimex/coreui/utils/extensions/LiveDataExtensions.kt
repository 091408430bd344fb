/*
 * LiveData helpers that skip null values when observing, and read a list's current value with an
 * empty list for null.
 */
package com.galvimex.coreui.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes only the non-null values.
 */
fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, block: (T) -> Unit) =
    observe(owner) { value -> value?.let(block) }

fun <T> LiveData<List<T>>.getValueOrEmpty(): List<T> = value ?: emptyList()
