// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Interstitial ad: f sets the unit id, d the listener, c loads, b tells whether one is ready,
 * i shows it (only logs, and uses the ad up). A load answers on the main thread: C(3) for a blank
 * unit id, H otherwise.
 */
public class n_2 {

    static final String TAG = "AdMobStandIn";

    private String adUnitId;
    private c_2 listener;
    private boolean loaded;

    public n_2(Context context) {
    }

    public void f(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }

    public void c(f_2 request) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
                loaded = !blank;
                if (listener != null && blank) {
                    listener.C(3);
                } else if (listener != null) {
                    listener.H();
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        Log.i(TAG, "Showing test interstitial: " + adUnitId);
        loaded = false;
    }
}
