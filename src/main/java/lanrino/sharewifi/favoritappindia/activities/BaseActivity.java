/*
 * Base screen that wires three broadcast receivers to itself and turns their events, plus the
 * results of date, time and confirm dialogs, into empty hook methods that subclasses override.
 * onCreate builds the intent filters, receivers and the shared loadingDialog; onResume registers
 * the receivers and onPause unregisters them, so hooks fire only while the screen is in the
 * foreground. This relies on onCreate running before onResume, because registration uses the
 * filters and receivers built there. A helper renders a timestamp relative to the current time.
 */
package lanrino.sharewifi.favoritappindia.activities;

import app.dialog.ConfirmDialog;
import app.dialog.DatePickerHelper;
import app.dialog.TimePickerDialog;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.receivers.ApStateReceiver;
import lanrino.sharewifi.favoritappindia.receivers.NetworkStateReceiver;
import lanrino.sharewifi.favoritappindia.receivers.TrafficChangeReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity implements
        DatePickerHelper.DatePickerListener,
        TimePickerDialog.TimePickerListener,
        ConfirmDialog.ConfirmListener,
        NetworkStateReceiver.NetworkStateListener,
        TrafficChangeReceiver.TrafficListener,
        ApStateReceiver.ApStateListener {


    /**
     * Non-cancelable dialog with a transparent window, shown and dismissed by subclasses; it is
     * nulled in onDestroy, so any use after that throws.
     */
    protected Dialog loadingDialog;
    private NetworkStateReceiver networkStateReceiver;
    private ApStateReceiver apStateReceiver;
    private TrafficChangeReceiver trafficReceiver;
    private IntentFilter trafficFilter;
    private IntentFilter connectivityFilter;
    private IntentFilter wifiApFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null checks let a filter built earlier on this instance be reused; onDestroy resets
        // them to null. "traffic_change" and "error" are app-defined actions handled by
        // TrafficChangeReceiver.
        if (trafficFilter == null) {
            trafficFilter = new IntentFilter();
            trafficFilter.addAction("traffic_change");
            trafficFilter.addAction("error");
        }

        if (wifiApFilter == null)
            wifiApFilter = new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED");

        if (connectivityFilter == null)
            connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");

        // Each receiver reports back to this activity, so an override in a subclass is what
        // finally handles the event.
        trafficReceiver = new TrafficChangeReceiver();
        trafficReceiver.setListener(this);
        apStateReceiver = new ApStateReceiver();
        apStateReceiver.setListener(this);
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.setListener(this);

        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.loading_dialog);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trafficFilter = null;
        wifiApFilter = null;
        connectivityFilter = null;
        networkStateReceiver = null;
        apStateReceiver = null;
        trafficReceiver = null;
        loadingDialog = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each unregister pairs with a register in onResume; the two must stay balanced, since
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered.
        unregisterReceiver(networkStateReceiver);
        unregisterReceiver(apStateReceiver);
        unregisterReceiver(trafficReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Filters and receivers come from onCreate, so this needs onCreate to have run first.
        registerReceiver(networkStateReceiver, connectivityFilter);
        registerReceiver(apStateReceiver, wifiApFilter);
        registerReceiver(trafficReceiver, trafficFilter);

    }

    /**
     * Default hooks do nothing; subclasses override only the events they care about.
     */
    public void onConfirmed() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onLimitSelected(long usageInBytes) {

    }

    @Override
    public void onTimeSelected(int minutes) {

    }

    @Override
    public void onDismissedWithoutSelection() {

    }

    public void onPercentageSet(int percentage) {

    }

    @Override
    public void onNetworkConnected(NetworkInfo info) {

    }

    @Override
    public void onTrafficChanged(long rx, long tx) {

    }

    @Override
    public void onErrorOccurred() {

    }

    @Override
    public void onApEnabled() {

    }

    @Override
    public void onApDisabled() {

    }

    @Override
    public void onConnectivityLost() {

    }

    /**
     * The picked date comes back through onDateSelected, because this activity is set as the
     * selection listener.
     */
    public void showDatePicker() {
        DatePickerHelper.Builder builder = new DatePickerHelper.Builder(this);

        builder.enableBottomSheet();
        builder.mustBeOnFuture();

        builder.setColor(getResources().getColor(R.color.colorOrange));
        builder.setTitleTextColor(getResources().getColor(R.color.colorOrange));
        builder.setDefaultDate(Calendar.getInstance().getTime());
        builder.setTitle(getString(R.string.text_title_time_select));
        builder.setSelectionListener(this);

        builder.show();
    }

    public void showTimePicker() {
        // Results come back through the TimePickerListener methods this activity implements.
        TimePickerDialog dialog = new TimePickerDialog();

        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "TimeDialog");

    }

    public void showConfirmDialog() {
        // The class simple name serves as the fragment tag, and the user's choice comes back
        // through onConfirmed or onCancelled.
        ConfirmDialog dialog = new ConfirmDialog();

        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), ConfirmDialog.class.getSimpleName());
    }

    @Override
    public void onDateSelected(Date date) {

    }

    /**
     * Result depends on how far the timestamp is from now, in whole minutes truncated toward zero.
     * Past times give seconds, for example 90 s ago gives ": -90 seconds". From 0 to 59 minutes
     * gives minutes, for example 45 min ahead gives ": 45 minutes". From 60 to 120 minutes gives
     * hours plus leftover minutes, so 95 min gives ": 1 hours 35 minutes". Anything later gives a
     * date and time. A time less than a minute in the past truncates to 0 and so lands in the
     * minutes branch.
     */
    public String formatTimestamp(long timestamp) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long difference = timestamp - currentTime;
        long diff = TimeUnit.MILLISECONDS.toMinutes(difference);

        String result = " ";
        DateFormat dateFormat;
        if (diff < 0) {
            diff = TimeUnit.MILLISECONDS.toSeconds(difference);
            result = ": " + diff + " " + getString(R.string.text_label_seconds);
        } else if (diff >= 0 && diff < 60) {
            diff = TimeUnit.MILLISECONDS.toMinutes(difference);
            result = ": " + diff + " " + getString(R.string.text_label_minutes);
        } else if (diff >= 60 && diff <= 120) {
            diff = TimeUnit.MILLISECONDS.toHours(difference);
            result = ": " + diff + " " + getString(R.string.text_label_hours) + " " +
                    (TimeUnit.MILLISECONDS.toMinutes(difference) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(difference))) + " " + getString(R.string.text_label_minutes);
        } else {
            String format;
            // This is the user's system date pattern; when it is null or empty, the locale's
            // medium date format is used instead.
            format = Settings.System.getString(getContentResolver(), Settings.System.DATE_FORMAT);

            if (TextUtils.isEmpty(format)) {
                dateFormat = android.text.format.DateFormat.getMediumDateFormat(getApplicationContext());
            } else {
                dateFormat = new SimpleDateFormat(format);
            }

            // The time part follows the device's 12/24-hour setting for this context.
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(this);

            result = " " + dateFormat.format(timestamp) + " " + timeFormat.format(timestamp);
        }


        return result;
    }
}
