// Stand-in for the Google Mobile Ads SDK (AdMob), with the members this app calls: not the real
// SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

/**
 * Ad listener. Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
