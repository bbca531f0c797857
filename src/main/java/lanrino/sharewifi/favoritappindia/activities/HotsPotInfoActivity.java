/*
 * Lets the user set an automatic hotspot turn-off time and a one-time data limit, each controlled
 * by a checkbox routed through onCheckedChanged. Checking turn-off cancels any running timer and
 * opens the time picker. The selection comes back through onTimeSelected or onDateSelected and is
 * scheduled on the shared HotspotManager, which also stores the time so onStart can show it
 * checked again. Checking the data limit opens a confirm dialog, and onLimitSelected broadcasts a
 * chosen limit as a "limit_data" intent with status 1. Unchecking the data limit broadcasts the
 * same intent with status 0. Any state set from code uses setCheckedSilently, so restoring a box
 * does not reopen a picker or send a broadcast.
 */
package lanrino.sharewifi.favoritappindia.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import app.hotspot.SettingsManager;
import app.hotspot.SettingsManager.UserSettings;

import timer.HotspotManager;

import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.services.TrafficStatsService;

import java.util.Calendar;
import java.util.Date;

public class HotsPotInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private CheckBox turnOffCheck;
    private CheckBox limitDataCheck;
    private TextView tvTurnOffText;
    private TextView tvLimitDataText;
    private HotspotManager timerController;

    String wifiName = "";
    String wifiPassword = "";

    //uncheckSilently
    private void uncheckSilently(CheckBox checkBox) {
        setCheckedSilently(checkBox, false);
    }

    // setCheckedSilently Method
    private void setCheckedSilently(CheckBox checkBox, boolean value) {
        // The listener is detached around setChecked so that onCheckedChanged, which would open a
        // dialog or send a broadcast, does not run.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(value);
        checkBox.setOnCheckedChangeListener(this);
    }

    //ResetDataLimit
    private void resetDataLimit() {
        // Unchecked silently, so no status-0 broadcast is sent when a selection is rejected.
        uncheckSilently(limitDataCheck);
        tvLimitDataText.setText("One time data limit");

    }

    /**
     * timerActive is set before the call so that a later uncheck cancels and clears the timer.
     * saveTimerTime is what lets onStart restore the checked state.
     */
    private void scheduleTurnOff(long time) {
        try {
            timerActive = true;
            timerController.setTimer(time, wifiName, wifiPassword);
            timerController.saveTimerTime(time);
            tvTurnOffText.setText("Turn off hotspot " + formatTimestamp(time));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //RestoreDataLimit
    private void restoreDataLimit(boolean onlySystem) {
        try {
            long limit;

            // A running service's limit takes priority over the saved settings. A value of -1
            // means no limit, and the box is then left unchecked.
            if (TrafficStatsService.isRunning()) {
                limit = TrafficStatsService.getDataLimit();
            } else {
                UserSettings settings = SettingsManager.getInstance().getUserSettings();
                if (settings.isRememberDataLimit()) {
                    limit = settings.getDataLimit();
                } else {
                    limit = -1;
                }
            }

            if (limit != -1) {
                // Checked with the listener detached so that restoring state does not open the
                // confirm dialog.
                limitDataCheck.setOnCheckedChangeListener(null);
                limitDataCheck.setChecked(true);
                tvLimitDataText.setText("One time data limit : " + Formatter.formatShortFileSize(this, limit));
                limitDataCheck.setOnCheckedChangeListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set only by scheduleTurnOff and onStart, and cleared when the box is unchecked or the picker
     * is dismissed. It decides whether unchecking cancels the manager's timer.
     */
    private boolean timerActive;

    private void setDataLimitEnabled(boolean enabled) {
        if (enabled) {
            try {
                showConfirmDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvLimitDataText.setText("One time data limit");
            Intent intent = new Intent("limit_data");
            intent.putExtra("limit_data_status", 0);
            sendBroadcast(intent);
        }
    }

    private void setTurnOffEnabled(boolean enabled) {
        if (enabled) {
            try {
                if (timerController.isTimerSet()) {
                    // An existing timer is cancelled before the picker opens, so at most one
                    // turn-off is pending.
                    timerController.cancelTimer();
                }
                showTimePicker();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // When timerActive is false, as after onDismissedWithoutSelection, unchecking only
            // resets the label.
            if (timerActive) {
                timerActive = false;
                timerController.cancelTimer();
                timerController.clearTimer();
            }
            tvTurnOffText.setText("Turn off hotspot automatically");
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        }
        setContentView(R.layout.activity_hots_pot_info);


        timerController = HotspotManager.getInstance();

        turnOffCheck = findViewById(R.id.activity_main_cbTurnOff);
        limitDataCheck = findViewById(R.id.activity_main_cbLimitData);
        tvTurnOffText = findViewById(R.id.tvTurnOffText);
        tvLimitDataText = findViewById(R.id.tvLimitDataText);

        timerActive = false;

        // Getting Wifi Name and Password from Intents
        Intent intent = getIntent();
        if (intent != null) {
            wifiName = intent.getStringExtra("wifiName");
            // The password is read from the "wifiPass" extra.
            wifiPassword = intent.getStringExtra("wifiPass");
        }

        turnOffCheck.setOnCheckedChangeListener(this);
        limitDataCheck.setOnCheckedChangeListener(this);
        restoreDataLimit(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        turnOffCheck = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the checked state silently from the manager's stored time, so the time picker
        // is not reopened. A stored time of -1 leaves the box unchecked.
        if (timerController.isTimerSet()) {
            long timestamp = timerController.getTimerTime();

            if (timestamp != -1) {
                timerActive = true;
                setCheckedSilently(turnOffCheck, true);
                tvTurnOffText.setText("Turn off hotspot " + formatTimestamp(timestamp));
            }
        }
    }

    @Override
    public void onTimeSelected(int time) {
        // The time is in minutes from now. For example, 30 at 10:00 schedules 10:30 in epoch
        // milliseconds. A value of -1 opens the date picker instead.
        if (time != -1) {
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, time);
            scheduleTurnOff(calendar.getTimeInMillis());
        } else {
            showDatePicker();
        }
    }

    @Override
    public void onDismissedWithoutSelection() {
        // timerActive is cleared first, so the uncheck below reaches setTurnOffEnabled(false)
        // without cancelling a timer.
        timerActive = false;
        turnOffCheck.setChecked(false);
    }


    @Override
    public void onDateSelected(Date date) {
        long finalTime = date.getTime();

        // A time at or before now is rejected. The uncheck below is not silent, so it also resets
        // the label.
        if (Calendar.getInstance().getTimeInMillis() >= finalTime) {
            turnOffCheck.setChecked(false);
            Toast.makeText(this, R.string.text_error_time_set_turn_off_wifi_hotspot, Toast.LENGTH_SHORT).show();
        } else {
            scheduleTurnOff(finalTime);
        }
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches by view id, because both checkboxes share this one listener.
        switch (buttonView.getId()) {
            case R.id.activity_main_cbTurnOff:
                setTurnOffEnabled(isChecked);
                break;
            case R.id.activity_main_cbLimitData:
                setDataLimitEnabled(isChecked);
                break;
        }
    }

    @Override
    public void onLimitSelected(long value) {
        // A value of -1 resets the box. Otherwise the limit must exceed the traffic counted so
        // far: with 500 MB used, a 1 GB limit is broadcast with status 1 and its byte count, while
        // 400 MB is rejected with a toast.
        if (value == -1) {
            resetDataLimit();
        } else if (value > TrafficStatsService.getTotalTraffic()) {
            tvLimitDataText.setText("One time data limit : " + Formatter.formatShortFileSize(this, value));
            Intent intent = new Intent("limit_data");
            intent.putExtra("limit_data_status", 1);
            intent.putExtra("limit_data_byte", value);
            sendBroadcast(intent);
        } else {
            resetDataLimit();
            Toast.makeText(this, R.string.text_msg_error_limit_data, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideDataLimitOption() {
        limitDataCheck.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled() {
        // The date sheet closed without OK.
        resetTurnOffCheck();
    }

    public void resetTurnOffCheck() {
        // After onDestroy, turnOffCheck is null, so this does nothing.
        if (turnOffCheck != null) {
            turnOffCheck.setChecked(false);
        }
    }
}
