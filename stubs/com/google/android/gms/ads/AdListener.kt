// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served versions lack the Ad Manager
// classes the app calls: the ad listener. Only the members the app calls.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
