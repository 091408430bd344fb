/*
 * Covers Optional's handling of null, and RxUtils.initErrorHandler, which must keep an RxJava
 * error that nobody can receive from reaching the thread's uncaught-exception handler. The test
 * captures that handler to see whether anything escapes. The global Rx hook is reset after each
 * test.
 */
package com.cylario.core.utils

import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OptionalAndRxUtilsTest {

    @After
    fun tearDown() {
        // RxJavaPlugins holds static state. Without this reset, the handler installed here would
        // stay in place for later tests in the same JVM.
        RxJavaPlugins.reset()
    }

    @Test
    fun optionalOfNullIsAbsentAndGetsNull() {
        // of(null) behaves like empty(): the value is absent, and get() returns null instead of
        // throwing.
        val missing = Optional.of<String>(null)
        assertFalse(missing.isPresent)
        assertNull(missing.get())
        assertFalse(Optional.empty<String>().isPresent)
        assertTrue(Optional.of("news").isPresent)
        assertEquals("news", Optional.of("news").get())
    }

    @Test
    fun errorsNoOneReceivesAreSwallowed() {
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        // Kept so it can be restored, since the capturing handler is only meant to live for this
        // test.
        val previous = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            // Installed before subscribing, so the error emitted after onSuccess goes to this
            // handler instead of RxJava's default route to the uncaught-exception handler.
            RxUtils.initErrorHandler()
            // The subscriber is gone when the error comes, so the error goes to the global handler.
            Single.create<Int> { emitter -> emitter.onSuccess(1); emitter.onError(IllegalStateException()) }
                .subscribe({}, {})
        } finally {
            // Restored in finally, so a throwing subscribe does not leave the capturing handler on
            // the test thread.
            thread.uncaughtExceptionHandler = previous
        }
        // An empty list means initErrorHandler swallowed the error.
        assertTrue(uncaught.isEmpty())
    }
}
