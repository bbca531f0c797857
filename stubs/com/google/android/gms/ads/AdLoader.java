// Stand-in for the Google Mobile Ads SDK (AdMob), with the members this app calls: not the real
// SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native ad loader, built by AdLoader.Builder. loadAd(request) answers on the main thread: the ad listener's
 * onAdFailedToLoad(3) for a blank unit id, otherwise the loaded listener's onUnifiedNativeAdLoaded(ad) with a plain test ad.
 */
public class AdLoader {

    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.adUnitId == null || builder.adUnitId.trim().isEmpty()) {
                    if (builder.adListener != null) {
                        builder.adListener.onAdFailedToLoad(3);
                    }
                } else if (builder.loadedListener != null) {
                    builder.loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                }
            }
        });
    }

    /**
     * The ad options have no effect here.
     */
    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
