// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

/**
 * Ad listener: A closed, C(errorCode) failed to load, G left the app, H loaded, L opened.
 * Every callback does nothing unless overridden.
 */
public abstract class c_2 {

    public void A() {
    }

    public void C(int errorCode) {
    }

    public void G() {
    }

    public void H() {
    }

    public void L() {
    }
}
