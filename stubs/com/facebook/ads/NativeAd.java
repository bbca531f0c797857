// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK. Written
// from this app's callers; it never touches a network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Full native ad: a body text and a media view besides the banner's fields.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return "A plain test ad shown in place of a network ad.";
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        register(clickableViews, mediaView, iconView);
    }
}
