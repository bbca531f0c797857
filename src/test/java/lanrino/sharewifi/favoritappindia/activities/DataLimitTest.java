/*
 * Drives the one-time mobile data limit end to end. The limit checkbox on the hotspot info screen
 * opens a confirm dialog, a choice there may open a byte-entry dialog, and confirming broadcasts a
 * "limit_data" intent that the running TrafficStatsService acts on. Helpers find dialogs by
 * fragment tag and their views by resource id name, so the tests press the real buttons. Each test
 * starts with the remembered choice cleared and mobile byte counters at zero, because the settings
 * come from a shared singleton. Advancing the main looper by a second is what lets the service
 * check usage again.
 */
package lanrino.sharewifi.favoritappindia.activities;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.hotspot.SettingsManager;

import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.services.TrafficStatsService;
import lanrino.sharewifi.favoritappindia.services.TurnOffWifiHotspotService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

/** The one-time data limit, from the screen to the hotspot turn-off. */
@RunWith(RobolectricTestRunner.class)
public class DataLimitTest {

    private HotsPotInfoActivity activity;
    private CheckBox box;

    @Before
    public void setUp() {
        // Clears any remembered choice so one test's saved option cannot preselect a radio button
        // in another.
        SettingsManager.getInstance().getUserSettings().clearChoiceDataLimit();
        ShadowTrafficStats.setMobileRxBytes(0);
        ShadowTrafficStats.setMobileTxBytes(0);
        activity = open();
        box = activity.findViewById(R.id.activity_main_cbLimitData);
    }

    private static HotsPotInfoActivity open() {
        Intent intent = new Intent(getApplication(), HotsPotInfoActivity.class);
        intent.putExtra("wifiName", "Home").putExtra("wifiPass", "pw");
        return Robolectric.buildActivity(HotsPotInfoActivity.class, intent).setup().get();
    }

    /** A bare id name is the limit dialog's. */
    private static View view(Dialog d, String name) {
        // A name with an underscore is used as the full id name; for example "btOk" becomes
        // "fragment_dialog_limit_data_btOk", while "fragment_dialog_byte_data_select_btOk" is
        // looked up unchanged.
        String full = (name.contains("_") ? "" : "fragment_dialog_limit_data_") + name;
        int id = getApplication().getResources().getIdentifier(full, "id", getApplication().getPackageName());
        return d.findViewById(id);
    }

    private static void click(Dialog d, String... names) {
        for (String name : names) {
            view(d, name).performClick();
            // Idling after each click lets dialogs opened or closed by that click settle before
            // the next name is clicked.
            idleMainLooper();
        }
    }

    private Dialog shown(String tag) {
        idleMainLooper();
        // Idling first lets a pending fragment transaction add the dialog before it is looked up
        // by tag.
        Dialog d = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        assertTrue(d.isShowing());
        return d;
    }

    private Dialog tick() {
        box.performClick();
        return shown("ConfirmDialog");
    }

    private Dialog enterBytes(String amount, int unit) {
        Dialog d = shown("ByteDataDialog");
        String p = "fragment_dialog_byte_data_select_";
        ((TextView) view(d, p + "edtByte")).setText(amount);
        ((Spinner) view(d, p + "spType")).setSelection(unit); // 0 MB, 1 GB
        click(d, p + "btOk");
        return d;
    }

    /** Last "limit_data" broadcast as "status/bytes". */
    private static String lastLimit() {
        // Stays empty when no "limit_data" broadcast was sent; otherwise only the last such
        // broadcast counts.
        String last = "";
        for (Intent i : shadowOf(getApplication()).getBroadcastIntents()) {
            if ("limit_data".equals(i.getAction())) {
                // The defaults 9 and -1 show up in the result when an extra is absent, so a
                // missing status reads as 9.
                last = i.getIntExtra("limit_data_status", 9) + "/" + i.getLongExtra("limit_data_byte", -1);
            }
        }
        return last;
    }

    @Test
    public void limitFromScreenTurnsHotspotOffWhenReached() {
        Intent start = new Intent().putExtra("wifi_name", "Home").putExtra("wifi_pass", "pw");
        // The service gets the hotspot name and password it hands on when the limit is hit, and is
        // destroyed in the finally block so its checks stop.
        TrafficStatsService service =
                Robolectric.buildService(TrafficStatsService.class, start).create().startCommand(0, 1).get();
        try {
            click(tick(), "rb300MB", "btOk");
            TextView label = activity.findViewById(R.id.tvLimitDataText);
            // 300 MB is 300 × 1024 × 1024 = 314572800 bytes; the label shows decimal megabytes,
            // 314572800 / 1000000 ≈ 314.6, rounded to 315.
            assertEquals("One time data limit : 315 MB", label.getText().toString());
            assertEquals("1/314572800", lastLimit());
            box.performClick();
            idleMainLooper();
            // Unticking the box clears the service's limit, which reads -1 when none is set.
            assertEquals(-1, TrafficStatsService.getDataLimit());

            Dialog d = tick();
            click(d, "rbOther");
            enterBytes("2", 1);
            // 2 GB is 2 × 1024³ = 2147483648 bytes; in decimal gigabytes that is about 2.15, shown
            // with one decimal as 2.1.
            assertEquals("Custom: 2.1 GB", ((TextView) view(d, "rbOther")).getText().toString());
            click(d, "btOk");
            assertEquals("1/2147483648", lastLimit());
            // A newly opened screen reads the saved limit and starts with the box ticked.
            assertTrue(((CheckBox) open().findViewById(R.id.activity_main_cbLimitData)).isChecked()); // on open

            // Integer.MAX_VALUE received is 2147483647 bytes, one short of the limit, so after a
            // second of looper time no turn-off service starts.
            ShadowTrafficStats.setMobileRxBytes(Integer.MAX_VALUE);
            idleMainLooper(1, SECONDS);
            assertNull(shadowOf(getApplication()).getNextStartedService());
            // One sent byte brings the total to 2147483648, equal to the limit, so the next check
            // starts the turn-off service with the name and password given to the traffic service.
            ShadowTrafficStats.setMobileTxBytes(1);
            idleMainLooper(1, SECONDS);
            Intent off = shadowOf(getApplication()).getNextStartedService();
            assertEquals(TurnOffWifiHotspotService.class.getName() + "/Home/pw", off.getComponent().getClassName()
                    + "/" + off.getStringExtra("wifi_name") + "/" + off.getStringExtra("wifi_pass"));

            // Cancel resets the box; a limit at the 2 GB used is refused.
            box.performClick();
            click(tick(), "btCancel");
            assertFalse(box.isChecked());
            click(tick(), "rb2GB", "btOk");
            // Usage now stands at 2147483648 bytes, already equal to a 2 GB limit, so that choice
            // is refused with a toast.
            assertEquals(activity.getString(R.string.text_msg_error_limit_data), ShadowToast.getTextOfLatestToast());
            assertFalse(box.isChecked());
            // Status 0 with byte value -1, unlike the status 1 broadcasts sent each time a limit
            // was set.
            assertEquals("0/-1", lastLimit());
        } finally {
            service.onDestroy();
        }
    }

    @Test
    public void byteDialogRejectsEmptyAndNonNumberInput() {
        Dialog d = tick();
        click(d, "rb300MB", "rbOther");
        // The byte dialog stays open on both bad inputs; only the toast text differs.
        assertTrue(enterBytes("", 0).isShowing());
        assertEquals(activity.getString(R.string.text_msg_no_byte_data_input), ShadowToast.getTextOfLatestToast());
        assertTrue(enterBytes("12abc", 0).isShowing());
        assertEquals(activity.getString(R.string.text_msg_invalid_input_data), ShadowToast.getTextOfLatestToast());
        click(shown("ByteDataDialog"), "fragment_dialog_byte_data_select_btCancel");
        assertFalse(((CompoundButton) view(d, "rbOther")).isChecked()); // Cancel clears Other and the 300MB before it
        assertEquals("Other", ((TextView) view(d, "rbOther")).getText().toString());
        click(d, "btOk");
        // Ok with no option selected sends no limit broadcast at all.
        assertEquals("", lastLimit());
    }

    @Test
    public void rememberedChoiceIsRestored() {
        Dialog d = tick();
        // With remember ticked, the 300MB option is saved, so unticking and ticking the box again
        // shows it preselected.
        click(d, "rb300MB", "cbRememberChoice", "btOk");
        box.performClick();
        d = tick();
        assertTrue(((CompoundButton) view(d, "rb300MB")).isChecked());
        assertTrue(((CheckBox) view(d, "cbRememberChoice")).isChecked());
        click(d, "rbOther");
        enterBytes("5", 0);
        click(d, "btOk");
        box.performClick();
        d = tick();
        assertTrue(((CompoundButton) view(d, "rbOther")).isChecked());
        click(d, "btOk");
        // 5 MB is 5 × 1024 × 1024 = 5242880 bytes, so the remembered custom amount is restored,
        // not just the Other button.
        assertEquals("1/5242880", lastLimit());

        box.performClick();
        click(tick(), "cbRememberChoice", "btOk");
        // Confirming with remember unticked removes the saved choice altogether.
        assertNull(SettingsManager.getInstance().getUserSettings().getChoiceDataLimit());
    }
}
