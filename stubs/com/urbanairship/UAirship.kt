// Stand-in for the push service's SDK (Airship), which Maven Central does not serve. Only the
// members the app calls: the start (takeOff), the shared instance, its push manager and its
// channel. Nothing is sent to a push service; the channel keeps its tags in memory.
package com.urbanairship

import android.app.Application
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

class UAirship private constructor() {

    val pushManager = PushManager()
    val channel = AirshipChannel()

    companion object {
        private val instance = UAirship()

        @JvmStatic
        fun shared(): UAirship = instance

        /** The SDK's start: the stand-in's shared instance is ready as it is. */
        @JvmStatic
        fun takeOff(application: Application) = Unit
    }
}
