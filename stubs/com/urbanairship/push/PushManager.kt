// Stand-in for the push service SDK's push manager (see UAirship.kt).
package com.urbanairship.push

class PushManager {

    private var enabled = false

    fun setUserNotificationsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
