// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

/**
 * Video options; built by w_2.a.a().
 */
public class w_2 {

    public static class a {
        public w_2 a() {
            return new w_2();
        }
    }
}
