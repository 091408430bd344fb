package com.cylario.core.repositories.onetrust

import android.app.Activity

/**
 * The consent (cookie and tracking) banner and preference centre.
 */
interface OneTrustRepository {

    fun initOneTrust()

    fun showOneTrust(activity: Activity, fromSettings: Boolean = false)
}
