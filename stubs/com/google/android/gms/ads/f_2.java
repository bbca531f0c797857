// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

/**
 * Ad request; built by f_2.a.d().
 */
public class f_2 {

    public static class a {
        public f_2 d() {
            return new f_2();
        }
    }
}
