/*
 * Declares reading the app config and a Completable that loads it.
 */
package com.cylario.core.repositories.config

import io.reactivex.Completable

interface ConfigRepository {
    fun getConfig(): ConfigEntity

    fun loadConfig(): Completable
}
