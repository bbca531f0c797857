/*
 * Checks that the hotspot timer's alarm turns the Wi-Fi hotspot off through
 * TurnOffWifiHotspotService, and only when the AP is enabled. Shadows on WifiManager and
 * ConnectivityManager report a chosen AP state and record each stopTethering call in a static
 * list. fireTimer runs the whole path: it sets the timer, sends the alarm, runs the service the
 * alarm starts, then idles the main looper so the result is delivered.
 */
package lanrino.sharewifi.favoritappindia.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.List;

import timer.HotspotManager;

/** The platform's hidden hotspot calls answer nothing here: shadows give the AP state and record the stop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TurnOffWifiHotspotServiceTest.ApWifi.class, TurnOffWifiHotspotServiceTest.Tethering.class})
public class TurnOffWifiHotspotServiceTest {

    // These fields are static because Robolectric creates the shadow instances, and the shadows
    // read these fields directly.
    static int apState;
    // Holds every tethering type passed to stopTethering; the list outlives a test, so each test
    // clears it.
    static final List<Integer> stopped = new ArrayList<>();

    @Implements(WifiManager.class)
    public static class ApWifi extends ShadowWifiManager {
        @Implementation
        protected int getWifiApState() {
            return apState;
        }
    }

    @Implements(ConnectivityManager.class)
    public static class Tethering extends ShadowConnectivityManager {
        @Implementation
        protected void stopTethering(int type) {
            stopped.add(type);
        }
    }

    private void fireTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The timer is set one minute ahead. The test never waits for the alarm; it sends the
        // alarm's PendingIntent directly.
        HotspotManager.getInstance().setTimer(System.currentTimeMillis() + 60_000, "Home", "secret12");
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation.send();
        // Firing the alarm clears the timer.
        assertFalse(HotspotManager.getInstance().isTimerSet());
        Intent started = shadowOf(app).getNextStartedService();
        // The intent the alarm started is run through the service by hand, since Robolectric only
        // records started services.
        Robolectric.buildService(TurnOffWifiHotspotService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void alarmTurnsHotspotOffOnlyWhenItIsOn() throws Exception {
        stopped.clear();
        // AsyncTask work runs inline, so the stop happens before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        apState = 11; // WIFI_AP_STATE_DISABLED
        fireTimer();
        // A disabled AP gets no stop call.
        assertTrue(stopped.isEmpty());

        apState = 13; // WIFI_AP_STATE_ENABLED
        fireTimer();
        assertEquals(List.of(ConnectivityManager.TETHERING_WIFI), stopped);
        // An enabled AP is stopped once with TETHERING_WIFI, and no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
