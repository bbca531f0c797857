// Stand-in for the Google Mobile Ads SDK (AdMob), with the members this app calls: not the real
// SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

/**
 * Video controller of a native ad. Test ads have no video.
 */
public class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Sets the video callbacks; without video they are never called.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * Video lifecycle callbacks; onVideoEnd is called when a video ends.
     */
    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
