// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

/**
 * Video controller of a native ad. Test ads have no video: a() is false.
 */
public class v_2 {

    public boolean a() {
        return false;
    }

    /**
     * Sets the video callbacks; without video they are never called.
     */
    public void b(a callbacks) {
    }

    /**
     * Video lifecycle callbacks; a() is called when a video ends.
     */
    public static abstract class a {
        public void a() {
        }
    }
}
