// Stand-in for the Google Mobile Ads SDK (AdMob), with the members this app calls: not the real
// SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Interstitial ad: show() only logs, and uses the ad up. A load answers on the main thread:
 * onAdFailedToLoad(3) for a blank unit id, onAdLoaded otherwise.
 */
public class InterstitialAd {

    static final String TAG = "AdMobStandIn";

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
                loaded = !blank;
                if (listener != null && blank) {
                    listener.onAdFailedToLoad(3);
                } else if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(TAG, "Showing test interstitial: " + adUnitId);
        loaded = false;
    }
}
