/*
 * Checks how AdManager fills an ad slot. The dashboard is expected to get the Facebook native
 * layout. The Facebook-first native load fills a bare container, an empty banner id makes the
 * small AdMob ad take the slot, and a failing Facebook native id makes the full AdMob ad replace
 * it. The tests overwrite AdManager's static ids, and each test puts them back afterwards.
 */
package lanrino.sharewifi.favoritappindia.FavoriteUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.activities.DashboardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * These fields are set when JUnit creates the test instance, before the test body runs, so
     * they hold the ids as they were before any test changed them.
     */
    private final String fbBannerAdId = AdManager.fbBannerAdId;
    private final String fbNativeAdId = AdManager.fbNativeAdId;

    /**
     * The ids are static and outlive this test, so without restoring them the empty and blank ids
     * would carry into later tests.
     */
    @After
    public void restoreIds() {
        AdManager.fbBannerAdId = fbBannerAdId;
        AdManager.fbNativeAdId = fbNativeAdId;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheFacebookBanner() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        LinearLayout container = activity.findViewById(R.id.ll_ad_container);
        assertTrue(container.getChildAt(0) instanceof NativeAdLayout);
        assertNotNull(container.findViewById(R.id.native_icon_view));
        assertEquals("Test advertiser", text(container, R.id.native_ad_title));
    }

    @Test
    public void choosesTheNetworkAndFallsBackToAdMob() {
        // A plain activity and a fresh container leave nothing in the slot but what the AdManager
        // calls below put there.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);

        // Facebook first: its native layout fills the slot.
        AdManager.loadNativeAdFbFirst(activity, container);
        // The loads answer on the main looper, so the views appear only after it has run.
        ShadowLooper.idleMainLooper();
        assertEquals("Test advertiser", text(container, R.id.native_ad_title));
        assertNotNull(container.findViewById(R.id.native_ad_media));

        // No Facebook banner id: the small AdMob ad takes the banner slot.
        AdManager.fbBannerAdId = "";
        AdManager.loadBannerAd(activity, container);
        ShadowLooper.idleMainLooper();
        // One child means the banner replaced the native ad left by the previous step rather than
        // adding to it.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals("Test ad", text(container, R.id.ad_headline));
        // The small AdMob layout has no body view, so the lookup is expected to find nothing.
        assertNull(container.findViewById(R.id.ad_body));

        // Facebook answers with an error: the full AdMob ad replaces what was there.
        AdManager.fbNativeAdId = " ";
        AdManager.loadNativeAdFbFirst(activity, container);
        ShadowLooper.idleMainLooper();
        // Again a single child, so the full AdMob ad replaced the small one instead of being
        // appended after it.
        assertEquals(1, container.getChildCount());
        assertEquals("Test ad", text(container, R.id.ad_headline));
        assertEquals("A plain test ad shown in place of a network ad.", text(container, R.id.ad_body));
    }
}
