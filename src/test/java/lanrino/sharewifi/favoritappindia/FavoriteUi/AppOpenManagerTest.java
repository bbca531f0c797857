package lanrino.sharewifi.favoritappindia.FavoriteUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /** The stand-in interstitial logs under this tag only when shown. */
    private static int shownInterstitials() {
        return ShadowLog.getLogsForTag("AdMobStandIn").size();
    }

    private static void interstitialReady(Application app) {
        AdManager.loadInterstitial(app);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsAnInterstitialWhenTheAppComesToTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Myapplication);

        interstitialReady(app);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, shownInterstitials());

        // A turn of the screen, or a second screen while the app is in front: no ad.
        interstitialReady(app);
        first.recreate();
        assertEquals(1, shownInterstitials());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, shownInterstitials());

        // Back from the background: the ready ad is shown.
        second.pause().stop();
        first.pause().stop();
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, shownInterstitials());
    }
}
