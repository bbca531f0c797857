/*
 * Runs WifiApToggleTask against the shared tethering shadow and records each listener callback as
 * a word, so one string shows the order of results. Each toggle builds a new task, runs its
 * background work inline and idles the main looper to deliver the callback.
 */
package lanrino.sharewifi.favoritappindia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import lanrino.sharewifi.favoritappindia.HotspotShadows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The toggle task's status rule: 1 = on, 0 = off, 2 = failed, through TetheringHelper on SDK 35. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotspotShadows.Tethering.class)
public class WifiApToggleTaskTest {

    /**
     * Listener results in call order, for example "on off ".
     */
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() {
        HotspotShadows.reset(11);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void toggle(boolean on) {
        WifiApToggleTask task = new WifiApToggleTask(RuntimeEnvironment.getApplication());
        task.setListener(new WifiApToggleTask.ToggleListener() {
            @Override
            public void onApToggled(boolean enabled) {
                events.append(enabled ? "on " : "off ");
            }

            @Override
            public void onToggleFailed() {
                events.append("failed ");
            }
        });
        task.toggle(on, "Home", "secret12");
        ShadowLooper.idleMainLooper();
    }

    /** Status 1 = on after a start, 0 = off after a stop, 2 = failed when tethering throws. */
    @Test
    public void statusMapsToListener() {
        toggle(true);
        toggle(false);
        // From here every tethering call throws, so both toggles report failure and neither adds
        // to the shadow's start or stop count.
        HotspotShadows.failTethering = true;
        toggle(true);
        toggle(false);
        assertEquals("on off failed failed ", events.toString());
        assertEquals(1, HotspotShadows.starts);
        assertEquals(1, HotspotShadows.stops);
        // The start hands a start-tethering callback to the platform call.
        assertTrue(HotspotShadows.callback instanceof ConnectivityManager.OnStartTetheringCallback);
    }
}
