package com.cylario.core.utils

/**
 * The HTTP inspector (Chucker), opened by shaking the device where it is enabled.
 */
interface ChuckManager {

    fun isChuckEnabled(): Boolean

    fun openChuck()
}
