package com.cylario.data.util

import android.app.Application
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

private const val CACHE_SIZE = 10L * 1024 * 1024

/**
 * The client's HTTP cache, in the app's cache folder; responses are cached as their headers allow.
 */
fun OkHttpClient.Builder.createCache(application: Application): OkHttpClient.Builder =
    cache(Cache(File(application.cacheDir, "http"), CACHE_SIZE))
