// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK. Written
// from this app's callers; it never touches a network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * What NativeAd and NativeBannerAd share. A load answers on the main thread with a plain test ad:
 * fixed texts and a solid-colour image. A blank placement id answers onError instead.
 */
public abstract class NativeAdBase implements Ad {

    static final String TAG = "FbAdsStandIn";

    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        final NativeAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.trim().isEmpty()) {
                    listener.onError(NativeAdBase.this, new AdError(1001, "No fill: blank placement id"));
                } else {
                    listener.onAdLoaded(NativeAdBase.this);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return "Test advertiser";
    }

    public String getAdSocialContext() {
        return "Test ad, not from a network";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Image views get the ad's solid-colour image; clickable views log a click.
     */
    void register(List<View> clickableViews, MediaView... imageViews) {
        for (MediaView imageView : imageViews) {
            if (imageView != null) {
                imageView.setBackground(new ColorDrawable(Color.rgb(66, 103, 178)));
                registeredViews.add(imageView);
            }
        }
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "Test ad clicked: " + placementId);
                }
            });
            registeredViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            if (view instanceof MediaView) {
                view.setBackground(null);
            } else {
                view.setOnClickListener(null);
            }
        }
        registeredViews.clear();
    }

    public class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }

    public static class LoadAdConfig {
        final NativeAdListener listener;

        LoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
