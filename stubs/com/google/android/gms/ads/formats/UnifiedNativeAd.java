// Stand-in for the Google Mobile Ads SDK (AdMob), with the members this app calls: not the real
// SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/**
 * Unified native ad, here always the same plain test ad (no video).
 */
public class UnifiedNativeAd {

    private final Image image = new Image(Color.rgb(52, 168, 83));
    private final VideoController videoController = new VideoController();

    public String getAdvertiser() {
        return "Test advertiser";
    }

    public String getBody() {
        return "A plain test ad shown in place of a network ad.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getHeadline() {
        return "Test ad";
    }

    public Image getIcon() {
        return image;
    }

    public List<Image> getImages() {
        return Collections.singletonList(image);
    }

    public String getPrice() {
        return "Free";
    }

    public Double getStarRating() {
        return 4.0;
    }

    public String getStore() {
        return "Test store";
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Listener told when a native ad has loaded.
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /**
     * An image asset: its drawable is, here a solid colour.
     */
    public static class Image {
        private final int colour;

        Image(int colour) {
            this.colour = colour;
        }

        public Drawable getDrawable() {
            return new ColorDrawable(colour);
        }
    }
}
