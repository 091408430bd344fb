package com.galvimex.kmm.gaba

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Stores run on the main thread; a failing command does not cancel the store.
 */
fun createStoreScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
