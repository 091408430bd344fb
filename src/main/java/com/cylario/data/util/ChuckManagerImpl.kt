/*
 * Gates the HTTP inspector on the app's debuggable flag and opens its screen.
 */
package com.cylario.data.util

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import com.chuckerteam.chucker.api.Chucker
import com.cylario.core.utils.ChuckManager

/**
 * The HTTP inspector is offered in debuggable builds only.
 */
class ChuckManagerImpl(private val application: Application) : ChuckManager {

    override fun isChuckEnabled(): Boolean =
        application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun openChuck() {
        // Starting an activity from the application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        application.startActivity(Chucker.getLaunchIntent(application).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
