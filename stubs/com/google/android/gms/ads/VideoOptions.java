// Stand-in for the Google Mobile Ads SDK (AdMob), with the members this app calls: not the real
// SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

/**
 * Video options; built by VideoOptions.Builder.
 */
public class VideoOptions {

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
