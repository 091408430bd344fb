// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served versions lack the Ad Manager
// classes the app calls: the Ad Manager ad view (Java, as the SDK's, so both setAdUnitId(...) and the
// adUnitId property work from Kotlin). There is no ad server here, so a load shows nothing and reports,
// a moment later on the main thread, that no ad was had (no fill), as the SDK does when its server
// sends none.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;
import java.util.List;

public class AdManagerAdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;
    private List<AdSize> adSizes;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public List<AdSize> getAdSizes() {
        return adSizes;
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = Arrays.asList(sizes);
    }

    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }

    /** Releases the ad: a load still pending reports to no listener. */
    public void destroy() {
        adListener = null;
    }
}
