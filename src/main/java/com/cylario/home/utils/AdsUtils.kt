package com.cylario.home.utils

import com.cylario.core.prefs.PrefsUtils
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Asks the ad server for the view's ad, targeted at the app's language.
 */
class AdsUtils {

    fun loadAdRequest(adView: AdManagerAdView, prefs: PrefsUtils) {
        val request = AdManagerAdRequest.Builder()
            .addCustomTargeting("language", prefs.language.orEmpty())
            .build()
        adView.loadAd(request)
    }
}
