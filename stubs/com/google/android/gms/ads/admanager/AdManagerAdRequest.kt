// Stand-in for the Google Mobile Ads SDK (play-services-ads): an Ad Manager request with its
// custom targeting.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val customTargeting: Map<String, String>) {

    class Builder {
        private val targeting = mutableMapOf<String, String>()

        fun addCustomTargeting(key: String, value: String) = apply { targeting[key] = value }

        fun build() = AdManagerAdRequest(targeting.toMap())
    }
}
