// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.w_2;

/**
 * Native ad options; d_2.a.h sets the video options, a() builds.
 */
public class d_2 {

    public static class a {
        public a h(w_2 videoOptions) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
