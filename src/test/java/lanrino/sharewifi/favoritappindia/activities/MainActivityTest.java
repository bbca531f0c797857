/*
 * Drives the hotspot screen end to end under Robolectric: taps start and stop, feeds AP state
 * broadcasts, and checks the views, dialogs, the traffic service and the settings permission
 * request that follow. Static shadow state, the AsyncTask executor and the HotspotHelper singleton
 * are reset before each test so that no test sees another's leftovers. The helpers all work on the
 * one activity that open() creates, so open() must run before any of them. Each helper that
 * changes state idles the main looper, so posted work and broadcasts are delivered before the next
 * assertion.
 */
package lanrino.sharewifi.favoritappindia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import app.hotspot.SettingsManager;

import lanrino.sharewifi.favoritappindia.HotspotShadows;
import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.services.TrafficStatsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import utils.HotspotHelper;

/** The hotspot screen as the app starts it, with the hidden tethering and AP state calls shadowed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HotspotShadows.Tethering.class, HotspotShadows.ApState.class})
public class MainActivityTest {

    // The activity, the services and the shadows queried here all share this application context,
    // so started services, stopped services and sent broadcasts are all read from it.
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // HotspotShadows keeps static counters and state that persist across tests in one JVM, so
        // they are reset first; the start and stop counts are asserted as exact numbers later.
        HotspotShadows.reset(11);
        // Runs AsyncTask background work inline on the calling thread, so a toggle's result is
        // ready as soon as the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the HotspotHelper singleton so each test builds it against its own fresh
        // application.
        ReflectionHelpers.setStaticField(HotspotHelper.class, "instance", null);
        // With the mobile data notification turned on and the mobile network reported as
        // disconnected, hotspotTogglesAndCountsTraffic expects the MobileDataDialog alert once the
        // hotspot comes up.
        SettingsManager.getInstance().getUserSettings().setMobileDataNotification(true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the screen is laid out
        // before the first assertion.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        while (shadowOf(app).getNextStoppedService() != null) ;
        shadowOf(app).clearStartedServices();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling lets the click's posted work, such as the toggle task's result, run before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void apBroadcast(int state) {
        // The shadow's AP state is set before the broadcast, so a receiver that queries the state
        // gets the same value the intent carries.
        HotspotShadows.apState = state;
        app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", state));
        ShadowLooper.idleMainLooper();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean alertShown() {
        // The alert is found by its fragment tag, so it counts as shown only while that fragment
        // is attached.
        return activity.getSupportFragmentManager().findFragmentByTag("MobileDataDialog") != null;
    }

    /** Start, the on broadcast with the alert, the service's counters, the off broadcast, stop. */
    @Test
    public void hotspotTogglesAndCountsTraffic() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts on, so the test can later see it switched back on after the hotspot stops.
        wifi.setWifiEnabled(true);
        open();
        assertTrue(shown(R.id.rlStart));

        click(R.id.rlStart);
        assertEquals(1, HotspotShadows.starts);
        assertTrue(shown(R.id.rlStop) && shown(R.id.btnHotspotSetup));
        // The loading dialog stays up from the tap until the enabled broadcast arrives.
        assertTrue(activity.loadingDialog.isShowing());
        // The tap starts TrafficStatsService, and its intent is kept to build that service below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(TrafficStatsService.class.getName(), service.getComponent().getClassName());
        assertTrue(text(R.id.activity_main_tvName).startsWith("Wifi : "));

        // 13 (enabled) closes the loading dialog and brings up the mobile data alert.
        apBroadcast(13);
        assertFalse(activity.loadingDialog.isShowing());
        assertTrue(alertShown());

        // Both counters read 1000 when the service starts, and that value becomes the baseline.
        ShadowTrafficStats.setMobileRxBytes(1000);
        ShadowTrafficStats.setMobileTxBytes(1000);
        ServiceController<TrafficStatsService> traffic =
                Robolectric.buildService(TrafficStatsService.class, service).create().startCommand(0, 1);
        try {
            assertNotNull(shadowOf(traffic.get()).getLastForegroundNotification());
            ShadowTrafficStats.setMobileRxBytes(1000 + 5000);
            ShadowTrafficStats.setMobileTxBytes(1000 + 200000);
            // After one second the screen shows traffic since the baseline: received 6000 − 1000 =
            // 5000 bytes and sent 201000 − 1000 = 200000 bytes, both formatted with
            // formatShortFileSize.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(Formatter.formatShortFileSize(activity, 5000), text(R.id.activity_main_tvReceive));
            assertEquals(Formatter.formatShortFileSize(activity, 200000), text(R.id.activity_main_tvTransmit));
        } finally {
            // Destroying the service in finally keeps it from outliving the test even when an
            // assertion fails.
            traffic.destroy();
        }
        // An "error" broadcast is answered with the "Data Network Error" toast.
        app.sendBroadcast(new Intent("error"));
        ShadowLooper.idleMainLooper();
        assertEquals("Data Network Error", ShadowToast.getTextOfLatestToast());

        // Wi-Fi is switched off here, so the assertion after the disabled broadcast shows the
        // screen turning it back on.
        wifi.setWifiEnabled(false);
        // 11 (disabled) stops the traffic service and returns the screen to its start state, with
        // the Wi-Fi info hidden.
        apBroadcast(11);
        assertEquals(TrafficStatsService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shown(R.id.rlStart) && !shown(R.id.vInfoWifi));
        assertTrue(wifi.isWifiEnabled());

        // A start is followed by a stop: the stop count is exactly 1, and the stop takes the
        // traffic service down again.
        click(R.id.rlStart);
        click(R.id.rlStop);
        assertEquals(1, HotspotShadows.stops);
        assertTrue(shown(R.id.rlStart));
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    /** 12 and 13 open the screen on; 10, 11 and 14 open it off. */
    @Test
    public void apStateMapsToOnOrOff() {
        // One word is recorded per state, so a single assertion shows the whole mapping.
        StringBuilder seen = new StringBuilder();
        for (int state = 10; state <= 14; state++) {
            HotspotShadows.apState = state;
            // Each state gets a fresh screen, since the state is read when the screen opens.
            open();
            seen.append(shown(R.id.rlStop) && !shown(R.id.rlStart) ? "on " : "off ");
            // Tearing the screen down before the next open keeps one activity's receivers and
            // dialogs from answering for the next.
            controller.pause().stop().destroy();
        }
        assertEquals("off off on on off ", seen.toString());
    }

    /**
     * Without the permission the settings screen opens and the alert is held back; a later resume
     * shows the grant dialog (OK asks again, Cancel closes); a toggle lets the alert show again.
     */
    @Test
    public void permissionFlow() {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        String op = AppOpsManager.OPSTR_WRITE_SETTINGS;
        // MODE_ERRORED for OPSTR_WRITE_SETTINGS leaves the app without the write settings
        // permission.
        shadowOf(ops).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        open();
        // Opening without the permission sends the user to the system's manage write settings
        // screen for this package.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        assertTrue(activity.dialogSuppressed);
        // While dialogSuppressed is set, an enabled AP does not bring up the mobile data alert.
        apBroadcast(13);
        assertFalse(alertShown());

        // The grant dialog is built only on a resume after the one in open(), so it is still null
        // here.
        assertNull(activity.permissionDialog);
        controller.pause().resume();
        assertTrue(activity.permissionDialog.isShowing());
        // OK sends the user to the settings screen again; Cancel then dismisses the dialog.
        activity.permissionDialog.findViewById(R.id.btOk).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        activity.permissionDialog.findViewById(R.id.btCancel).performClick();
        assertFalse(activity.permissionDialog.isShowing());

        // With the permission granted, turning the hotspot off and tapping start clears the
        // suppression, so the next enabled state shows the alert.
        shadowOf(ops).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        apBroadcast(11);
        click(R.id.rlStart);
        assertFalse(activity.dialogSuppressed);
        apBroadcast(13);
        assertTrue(alertShown());

        // On a new screen, a tap before any later resume builds and shows the grant dialog.
        shadowOf(ops).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // A second activity opens while the first is still alive, and the tap alone shows the
        // grant dialog with no resume in between.
        open();
        click(R.id.rlStart);
        assertTrue(activity.permissionDialog.isShowing());
    }
}
