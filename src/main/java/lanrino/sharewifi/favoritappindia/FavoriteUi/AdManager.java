/*
 * Loads ads from the Facebook Audience Network and Google AdMob and shows them in LinearLayout
 * containers that callers pass in. All members are static. The public entry points pick a network
 * by which configured id is non-empty and start an asynchronous load. On success a listener
 * inflates a layout, fills it from the ad's assets and makes it the container's only content; a
 * failed Facebook load falls back to the matching AdMob format. The interstitial lives in one
 * static field: loadInterstitial must create it before showInterstitial can display it, and each
 * close requests the next one.
 */
package lanrino.sharewifi.favoritappindia.FavoriteUi;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanrino.sharewifi.favoritappindia.R;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * The load methods read these ids at call time, so assigning a field before a load changes
     * which placement or unit is requested. The selector methods skip a network whose id is an
     * empty string.
     */
    public static String fbBannerAdId = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String fbNativeAdId =  "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fbInterstitialAdId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static String adMobNativeAdId =  "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String adMobInterstitialAdId =  "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static String adMobBannerAdId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";


    /**
     * The single interstitial shared by loadInterstitial and showInterstitial. It is null until
     * loadInterstitial first runs, and every call to loadInterstitial replaces it with a new
     * instance.
     */
    private static InterstitialAd interstitialAd;

    /**
     * The latest Facebook native ad. loadFbNativeAd overwrites it on every call, and onAdLoaded
     * renders only while the callback's ad is still this object.
     */
    private static NativeAd fbNativeAd;
    /**
     * Set by renderFbNativeAd to the view it inflated; each render replaces it.
     */
    private static LinearLayout fbNativeAdView;
    /**
     * Set by renderFbBannerAd to the banner row it inflated; each render replaces it.
     */
    private static LinearLayout fbBannerAdView;


    /**
     * The latest native banner ad. It plays the same role for loadFbBannerAd that fbNativeAd plays
     * for the full native ad.
     */
    private static NativeBannerAd fbNativeBannerAd;
    /**
     * The listeners are held in static fields, so each stays strongly referenced until the next
     * load of its kind replaces it.
     */
    private static NativeAdListener fbNativeAdListener, fbNativeBannerAdListener;

    /**
     * Unregisters the ad from any earlier views, then inflates facebook_native into a new
     * NativeAdLayout that replaces everything in the container. It puts the AdChoices view first
     * in its holder and fills the text fields from the ad's metadata. Registration comes last: the
     * media and icon MediaViews are passed to the SDK, and only the title and call-to-action
     * button are clickable.
     */
    private static void renderFbNativeAd(NativeAd fbNativeAd, Context context, LinearLayout fbNativeLayout) {

        fbNativeAd.unregisterView();
        NativeAdLayout adLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and added to adLayout below, after adLayout is already
        // in the container.
        fbNativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native, adLayout, false);

        // Clearing first means repeated loads into one container do not stack; each render leaves
        // exactly one NativeAdLayout child.
        fbNativeLayout.removeAllViews();
        fbNativeLayout.addView(adLayout);

        adLayout.addView(fbNativeAdView);
        LinearLayout adChoicesContainer = fbNativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = fbNativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fbNativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = fbNativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fbNativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fbNativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fbNativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fbNativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        // The text is still set on the next line either way.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        fbNativeAd.registerViewForInteraction(
                fbNativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Follows the same sequence as renderFbNativeAd, using the smaller facebook_banner layout.
     * There is no media view or body text, the only MediaView handed to the SDK is the icon, and
     * the AdChoices holder here is a RelativeLayout.
     */
    private static void renderFbBannerAd(NativeBannerAd fbBannerAd, Context context, LinearLayout nativeBannerAdContainer) {
        fbBannerAd.unregisterView();

        NativeAdLayout adLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        fbBannerAdView = (LinearLayout) inflater.inflate(R.layout.facebook_banner, adLayout, false);

        nativeBannerAdContainer.removeAllViews();
        nativeBannerAdContainer.addView(adLayout);

        // Add the ad view to the ad layout
        adLayout.addView(fbBannerAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = fbBannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, fbBannerAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = fbBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = fbBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = fbBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = fbBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = fbBannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(fbBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(fbBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(fbBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(fbBannerAd.getAdSocialContext());

        sponsoredLabel.setText(fbBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        fbBannerAd.registerViewForInteraction(
                fbBannerAdView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * Creates a fresh InterstitialAd for adMobInterstitialAdId and starts a request. After each
     * close the same instance requests another ad, so a later showInterstitial can find one ready
     * without calling this again.
     */
    public static void loadInterstitial( Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adMobInterstitialAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request the next interstitial
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("Ad TAG", "The interstitial wasn't loaded yet, Error Code : " + i);
            }

            @Override
            public void onAdLoaded() {
                // Called when an interstitial ad request succeeded.
                Log.e("Ad TAG", "The interstitial loaded.");
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });

    }

    /**
     * Prefers AdMob. If the AdMob native id is non-empty it loads the large AdMob native ad,
     * otherwise it tries Facebook; if both ids are empty nothing is requested and the container is
     * left untouched. Example: adMobNativeAdId "" and fbNativeAdId set calls loadFbNativeAd, whose
     * error handler then makes no fallback because the AdMob id is empty.
     */
    public static void showNativeAd(Context context, LinearLayout nativeAdFrameLayout) {
        if (!adMobNativeAdId.equals("") && adMobNativeAdId != null) {
            loadAdMobNativeAd(context, nativeAdFrameLayout);
        } else if (fbNativeAdId != null && !fbNativeAdId.equals("")) {
            loadFbNativeAd(context, nativeAdFrameLayout);
        }

    }

    /**
     * Mirrors showNativeAd with Facebook preferred. Because loadFbNativeAd falls back to AdMob on
     * error, with both ids set a Facebook failure still ends in an AdMob request.
     */
    public static void loadNativeAdFbFirst(Context c,LinearLayout nativeAdFrameLayout){
        if (fbNativeAdId != null && !fbNativeAdId.equals("")) {
            loadFbNativeAd(c, nativeAdFrameLayout);
        } else if (!adMobNativeAdId.equals("") && adMobNativeAdId != null) {
            loadAdMobNativeAd(c, nativeAdFrameLayout);
        }
    }

    /**
     * Picks a compact ad: the Facebook native banner when its id is set, otherwise the small AdMob
     * native layout. The AdMob path requests adMobNativeAdId.
     */
    public static void loadBannerAd(Context c, LinearLayout layout) {
        if (fbBannerAdId != null && !fbBannerAdId.equals("")) {
            loadFbBannerAd(c, layout);
        } else if (!adMobNativeAdId.equals("") && adMobNativeAdId != null) {
            loadAdMobSmallNativeAd(c, layout);
        }
    }

    /**
     * Builds an AdLoader for unified native ads on adMobNativeAdId with default video options and
     * issues one request. When an ad arrives, google_native is inflated, filled by
     * populateAdMobNativeAd and made the only child of adContainer. A failure is only logged and
     * does not fall back to Facebook. The callbacks capture context and adContainer, so both must
     * still be usable when the ad arrives.
     */
    public static void loadAdMobNativeAd(Context context, LinearLayout adContainer) {

        AdLoader.Builder builder = new AdLoader.Builder(context, adMobNativeAdId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // show the ad
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.google_native, null);
                populateAdMobNativeAd(unifiedNativeAd, adView);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Ad native int load :", errorCode + "");

            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Issues the same request on the same unit id as loadAdMobNativeAd, but renders into
     * google_native_small through populateAdMobSmallNativeAd.
     */
    public static void loadAdMobSmallNativeAd(Context context, LinearLayout adContainer) {

        AdLoader.Builder builder = new AdLoader.Builder(context, adMobNativeAdId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // show the ad
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.google_native_small, null);
                populateAdMobSmallNativeAd(unifiedNativeAd, adView);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Ad native int load :", errorCode + "");

            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Assigns each asset view of google_native to the UnifiedNativeAdView, fills them from the ad,
     * and calls setNativeAd only after every view is set. Null optional assets are hidden: the
     * icon with GONE, which frees its space, and price, store, rating and advertiser with
     * INVISIBLE, which keeps theirs. Example: an ad with a 4.5 rating and no price shows 4.5 stars
     * and an empty gap where the price would be.
     */
    private static void populateAdMobNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // The callback only delegates to the default onVideoEnd. The hasVideoContent check below
        // is what chooses the media view.
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Exactly one of the two views is shown. When vc.hasVideoContent() is false, the first drawable in
        // nativeAd.getImages() is used as the image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);

        } else {
            // Otherwise use the normal image asset
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }

        // The getters used below return whatever view was assigned here, so these assignments must
        // come first.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Does the same wiring as populateAdMobNativeAd without the media and image views. The body
     * view is registered, but only the headline and call to action receive text.
     */
    private static void populateAdMobSmallNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Replaces fbNativeAd and its listener with new ones and starts a load. Success renders into
     * fbNativeLayout through renderFbNativeAd. Failure requests the large AdMob native ad when its
     * id is set, and the error is logged in either case.
     */
    public static void loadFbNativeAd(Context context, LinearLayout fbNativeLayout) {
        fbNativeAd = new NativeAd(context, fbNativeAdId);
        fbNativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to AdMob
                if (!adMobNativeAdId.equals("") && adMobNativeAdId != null) {
                    loadAdMobNativeAd(context, fbNativeLayout);
                }
                Log.e("Fb native ad load :", adError.getErrorMessage() + "");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }

                // Inflate Native Ad into Container
                renderFbNativeAd(fbNativeAd, context, fbNativeLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(fbNativeAdListener).build());
    }

    /**
     * Follows the same flow as loadFbNativeAd, using a NativeBannerAd rendered by
     * renderFbBannerAd. Errors fall back to the small AdMob layout.
     */
    public static void loadFbBannerAd(Context context, LinearLayout nativeBannerAdContainer) {

        fbNativeBannerAd = new NativeBannerAd(context, fbBannerAdId);

        fbNativeBannerAdListener = new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the small AdMob native ad
                if (!adMobNativeAdId.equals("") && adMobNativeAdId != null) {
                    loadAdMobSmallNativeAd(context, nativeBannerAdContainer);
                }
                Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // Applies the same stale-callback guard as the full native ad, this time against
                // fbNativeBannerAd.
                if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                    return;
                }
                renderFbBannerAd(fbNativeBannerAd, context, nativeBannerAdContainer);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {

            }
        };
        fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig().withAdListener(fbNativeBannerAdListener).build());
    }

    /**
     * Shows the interstitial only once it has finished loading. Otherwise it starts a fresh load,
     * replacing any pending instance, and shows nothing on this call. Example: on the very first
     * call interstitialAd is null, so loadInterstitial runs and an ad can appear on a later call
     * at the earliest.
     */
    public static void showInterstitial(Context context) {

        if (interstitialAd != null && interstitialAd.isLoaded()) {

            interstitialAd.show();
        } else {
            loadInterstitial( context);
            Log.e("Ad TAG", "The interstitial wasn't loaded yet.");
        }

    }


}
