package com.cylario.core.repositories.config

/**
 * The current time in epoch milliseconds.
 */
interface ExactTime {
    fun getTime(): Long
}
