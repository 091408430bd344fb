/*
 * Turns each accelerometer reading into a g-force by dividing its vector length by Earth gravity,
 * then fires the action only above a threshold and outside a cooldown. onResume and onPause must
 * pair up so the listener is registered once per resume.
 */
package com.cylario.home.utils

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.math.sqrt

/**
 * Calls [action] when the device is shaken (more than [SHAKE_G_FORCE] g), at most once a second.
 * It listens to the accelerometer while its owner is resumed.
 */
class ShakeManager(application: Application, private val action: () -> Unit) : LifecycleObserver, SensorEventListener {

    private val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Starts at 0; elapsedRealtime counts from boot, so the first strong reading passes the
     * cooldown.
     */
    private var lastShakeTime = 0L

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A device without an accelerometer gets null here, so nothing is registered and the
        // action never runs.
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // Example: a resting device reads about 9.81 m/s², so gForce ≈ 1; a reading of 30 m/s²
        // gives 30 / 9.81 ≈ 3.06, above 2.7.
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        val now = SystemClock.elapsedRealtime()
        // Cooldown example: after a shake at 5000 ms, a strong reading at 5800 ms is ignored (800
        // ≤ 1000) and one at 6100 ms fires (1100 > 1000).
        if (gForce > SHAKE_G_FORCE && now - lastShakeTime > SHAKE_INTERVAL_MS) {
            lastShakeTime = now
            action()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_G_FORCE = 2.7f
        const val SHAKE_INTERVAL_MS = 1000L
    }
}
