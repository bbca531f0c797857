// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.d_2;
import com.google.android.gms.ads.formats.k_2;

/**
 * Native ad loader, built by e_2.a. a(request) answers on the main thread: the ad listener's
 * C(3) for a blank unit id, otherwise the loaded listener's x(ad) with a plain test ad.
 */
public class e_2 {

    private final a builder;

    e_2(a builder) {
        this.builder = builder;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.adUnitId == null || builder.adUnitId.trim().isEmpty()) {
                    if (builder.adListener != null) {
                        builder.adListener.C(3);
                    }
                } else if (builder.loadedListener != null) {
                    builder.loadedListener.x(new k_2());
                }
            }
        });
    }

    /**
     * e sets the loaded listener, f the ad listener, g the ad options (no effect here); a() builds.
     */
    public static class a {
        private final String adUnitId;
        private k_2.a loadedListener;
        private c_2 adListener;

        public a(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public a e(k_2.a loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public a f(c_2 adListener) {
            this.adListener = adListener;
            return this;
        }

        public a g(d_2 options) {
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
