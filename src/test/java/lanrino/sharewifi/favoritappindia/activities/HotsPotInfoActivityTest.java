/*
 * Tests the scheduled hotspot turn-off by clicking the screen's real checkbox and answering the
 * dialogs it opens. Ticking the box shows a time dialog; a preset radio button schedules an alarm
 * at once, while Other opens a date and time sheet. The alarm is read back from the AlarmManager
 * shadow and must start the turn-off service with the name and password the screen was opened
 * with. Timer state sits in the HotspotManager singleton, so a screen opened later sees a timer
 * set earlier, and unticking clears both the alarm and that state. formatTimestamp is checked on
 * its own for past, near and far times.
 */
package lanrino.sharewifi.favoritappindia.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.services.TurnOffWifiHotspotService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import timer.HotspotManager;

/** Turning the hotspot off at a chosen time, through the screen's real dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HotsPotInfoActivityTest {

    private HotsPotInfoActivity activity;
    private CheckBox box;

    private void start() {
        // The screen is opened with wifiName and wifiPass, while the scheduled service intent is
        // expected to carry them as wifi_name and wifi_pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotsPotInfoActivity.class)
                .putExtra("wifiName", "Home").putExtra("wifiPass", "secret12");
        activity = Robolectric.buildActivity(HotsPotInfoActivity.class, intent).setup().get();
        box = activity.findViewById(R.id.activity_main_cbTurnOff);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.tvTurnOffText)).getText().toString();
    }

    private Dialog tick() {
        box.performClick();
        // Idling lets the dialog fragment be added so the tag lookup below finds it.
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TimeDialog")).getDialog();
    }

    /** Ticks the box and answers the time dialog with the given radio button. */
    private void tickAndChoose(int radio) {
        Dialog dialog = tick();
        assertTrue(dialog.isShowing());
        ((RadioGroup) dialog.findViewById(R.id.fragment_dialog_time_stop_hotspot_rgTime)).check(radio);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /** Picks the date in the sheet that Other opened; ok false closes it the way back does. */
    private void pickDate(Calendar date, boolean ok) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(activity.getString(R.string.text_title_time_select),
                ((TextView) sheet.findViewById(R.id.sheetTitle)).getText().toString());
        ((SingleDateAndTimePicker) sheet.findViewById(R.id.picker)).selectDate(date);
        if (ok) {
            sheet.findViewById(R.id.buttonOk).performClick();
        } else {
            // cancel() takes the sheet's cancel path, as the back key does, rather than just
            // hiding it.
            sheet.cancel();
        }
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void presetTimeSchedulesTurnOffUntilUnticked() {
        start();
        tickAndChoose(R.id.fragment_dialog_time_stop_hotspot_rb30);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger is an absolute wall-clock time, so the gap is measured from now and may be
        // up to a minute under 30 for time spent since scheduling.
        long in = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(in > 29 * 60_000 && in <= 30 * 60_000);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TurnOffWifiHotspotService.class.getName(), intent.getComponent().getClassName());
        assertEquals("Home", intent.getStringExtra("wifi_name"));
        assertEquals("secret12", intent.getStringExtra("wifi_pass"));
        // Either 29 or 30 can appear, depending on how much time passed before the label was
        // computed.
        assertTrue(label(), label().matches("Turn off hotspot : (29|30) minutes"));

        start(); // a screen opened later shows the running timer, and unticking it cancels that
        assertTrue(box.isChecked());

        box.performClick();
        assertNull(alarms().peekNextScheduledAlarm());
        assertFalse(HotspotManager.getInstance().isTimerSet());
        // -1 is what getTimerTime returns when no timer is saved, as the last test also shows.
        assertEquals(-1, HotspotManager.getInstance().getTimerTime());
    }

    @Test
    public void otherPicksDateInSheet() {
        start();
        Calendar midnight = Calendar.getInstance();
        for (int field : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
            // Zeroing hour, minute, second and millisecond gives the start of today, which is
            // already past whenever the test runs.
            midnight.set(field, 0);
        }
        Calendar future = (Calendar) midnight.clone();
        // 2 × 1440 + 630 minutes is two days plus 10 hours 30 minutes, so the target is 10:30 two
        // days from today.
        future.add(Calendar.MINUTE, 2 * 1440 + 630);
        tickAndChoose(R.id.fragment_dialog_time_stop_hotspot_rbOther);
        pickDate(future, true);
        // The alarm fires at exactly the picked instant, with no rounding.
        assertEquals(future.getTimeInMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertTrue(box.isChecked());
        assertTrue(label(), label().endsWith(
                android.text.format.DateFormat.getTimeFormat(activity).format(future.getTime())));

        // A time already gone is refused.
        box.performClick();
        tickAndChoose(R.id.fragment_dialog_time_stop_hotspot_rbOther);
        // The start of today lies in the past, so the screen rejects it with the toast and
        // schedules nothing.
        pickDate(midnight, true);
        assertEquals(activity.getString(R.string.text_error_time_set_turn_off_wifi_hotspot),
                ShadowToast.getTextOfLatestToast());
        assertFalse(box.isChecked());
        assertNull(alarms().peekNextScheduledAlarm());

        // Closing the sheet, or the time dialog, without a choice unticks the box.
        tickAndChoose(R.id.fragment_dialog_time_stop_hotspot_rbOther);
        pickDate(future, false);
        assertFalse(box.isChecked());
        // Cancelling the time dialog itself, with no radio button picked, also unticks the box.
        tick().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(box.isChecked());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void formatTimestampDescribesTimeLeft() {
        start();
        long now = System.currentTimeMillis();
        String minutes = activity.getString(R.string.text_label_minutes);
        assertEquals(": -90 " + activity.getString(R.string.text_label_seconds),
                activity.formatTimestamp(now - 90_000));
        // 630000 ms is 10.5 minutes, shown as 10, so part minutes are dropped.
        assertEquals(": 10 " + minutes, activity.formatTimestamp(now + 630_000));
        assertEquals(": 1 " + activity.getString(R.string.text_label_hours) + " 30 " + minutes,
                activity.formatTimestamp(now + 5_430_000));
        long later = now + 3 * 24 * 3_600_000L;
        String date = activity.formatTimestamp(later);
        // Three days ahead switches to a date form whose end is the locale's time format for that
        // instant.
        assertTrue(date, date.endsWith(" " + android.text.format.DateFormat.getTimeFormat(activity).format(later)));
    }

    @Test
    public void timerTimeIsKeptUntilCleared() {
        HotspotManager m = HotspotManager.getInstance();
        assertEquals(-1, m.getTimerTime());
        // A saved value such as 5 is returned as stored until clearTimer, after which -1 marks no
        // timer.
        m.saveTimerTime(5L);
        assertEquals(5L, m.getTimerTime());
        m.clearTimer();
        assertEquals(-1, m.getTimerTime());
    }
}
