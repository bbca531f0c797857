// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK. Written
// from this app's callers; it never touches a network.
package com.facebook.ads;

/**
 * Callbacks of an InterstitialAd load and show.
 */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
