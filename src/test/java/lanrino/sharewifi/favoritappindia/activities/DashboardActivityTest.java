/*
 * Exercises the launcher screen that lists devices read from the ARP table. Background reads are
 * queued by swapping the AsyncTask executor for a list, so a test decides when each read happens;
 * readArpTable runs them and drains the main looper so their results reach the screen. Results are
 * also pushed straight in through onArpTableRead to check the empty text, the row binding and that
 * each result replaces the list rather than adding to it. The last test checks the two buttons'
 * target screens and the extras given to the QR screen.
 */
package lanrino.sharewifi.favoritappindia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hotspot.DeviceInfo;

import lanrino.sharewifi.favoritappindia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The launcher screen: the device list from the ARP table, its empty text, refresh and buttons. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Read bodies held back by the overridden executor; readArpTable runs them and then empties
     * the list.
     */
    private final List<Runnable> pendingReads = new ArrayList<>();

    /** Rows of /proc/net/arp whose fourth column is a MAC address. */
    private static long arpDevices() throws Exception {
        // Keeps lines whose fourth whitespace-separated column is six colon-separated hex pairs,
        // which drops the header line; this is the real table of the machine running the test, so
        // the expected count depends on that machine.
        return Files.readAllLines(Paths.get("/proc/net/arp")).stream()
                .filter(line -> line.matches("\\S+\\s+\\S+\\s+\\S+\\s+(\\p{XDigit}{2}:){5}\\p{XDigit}{2}\\s.*"))
                .count();
    }

    private void readArpTable() {
        for (Runnable read : pendingReads) {
            read.run();
        }
        pendingReads.clear();
        // The bodies ran on the test thread; idling the main looper delivers their results to the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsDevicesAndRefreshReloadsIt() throws Exception {
        // From here no read runs until readArpTable, so the read started by setup stays pending.
        ShadowPausedAsyncTask.overrideExecutor(pendingReads::add);
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.activity_devices_connected_rcvContent);
        View noData = activity.findViewById(R.id.noData);

        activity.onArpTableRead(Collections.emptyList());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noData.getVisibility());

        DeviceInfo device = new DeviceInfo();
        device.mac = "02:00:00:00:00:01";
        device.device = "wlan0";
        activity.onArpTableRead(Collections.singletonList(device));
        assertEquals(View.GONE, noData.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("MAC : 02:00:00:00:00:01",
                ((TextView) row.findViewById(R.id.row_recycler_view_device_connect_tvMAC)).getText().toString());
        assertEquals("Device : wlan0",
                ((TextView) row.findViewById(R.id.row_recycler_view_device_connect_tvDevice)).getText().toString());

        // A swipe leaves the shown rows until its read arrives; each result replaces the list, so
        // the reads from the resume and the swipe, and a later resume, pile nothing up.
        activity.onRefresh();
        // The swipe does not clear the rows: the single device pushed in above is still the only
        // item.
        assertEquals(1, list.getAdapter().getItemCount());
        readArpTable();
        controller.pause().resume();
        readArpTable();
        // Both pending batches have now run; had results been appended, this count would be a
        // multiple of the real table's devices.
        assertEquals(arpDevices(), list.getAdapter().getItemCount());
        activity.onArpTableRead(Collections.singletonList(device));
        activity.onArpTableRead(Collections.singletonList(device));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void readFinishingAfterTheScreenIsDestroyedIsDropped() {
        ShadowPausedAsyncTask.overrideExecutor(pendingReads::add);
        Robolectric.buildActivity(DashboardActivity.class).setup().destroy();
        // Delivers the read queued by setup after the screen is gone; the test passes as long as
        // that late result throws nothing.
        readArpTable();
    }

    @Test
    public void buttonsOpenHotspotAndQrScreens() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        activity.findViewById(R.id.btnHotspot).performClick();
        Intent hotspot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), hotspot.getComponent().getClassName());

        activity.findViewById(R.id.btnGenerateQR).performClick();
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GenerateQRActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(Build.MODEL, qr.getStringExtra("wifiName"));
        assertEquals("", qr.getStringExtra("wifiPassword"));
    }
}
