/*
 * Main screen that switches the device's Wi-Fi hotspot on and off and shows its name, password,
 * mobile-data status and traffic counters. A tap on start or stop passes a permission check, then
 * toggleHotspotView calls startHotspot, which runs a WifiApToggleTask. Results come back through
 * onApToggled and onToggleFailed, and through the AP-state broadcasts delivered by BaseActivity to
 * onApEnabled and onApDisabled. These swap the start/stop layouts and start or stop
 * TrafficStatsService, whose broadcasts then feed onTrafficChanged. toggleState, wifiName and
 * wifiPass are shared by all of these paths. The screen also loads a banner and an interstitial ad
 * and manages a permission dialog.
 */
package lanrino.sharewifi.favoritappindia.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.hotspot.SettingsManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.skyfishjy.library.RippleBackground;

import app.dialog.MobileDataDialog;
import lanrino.sharewifi.favoritappindia.FavoriteUi.AdManager;
import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.services.TrafficStatsService;
import lanrino.sharewifi.favoritappindia.services.WifiApToggleTask;
import utils.HotspotHelper;
import utils.PermissionUtils;

import java.lang.reflect.Method;

public class MainActivity extends BaseActivity implements
        View.OnClickListener,
        WifiApToggleTask.ToggleListener {

    RelativeLayout startLayout, stopLayout;
    private LinearLayout setupLayout,adContainer;
    private TextView dataMobileText;
    private TextView wifiNameText;
    private TextView passText;
    private TextView receiveText;
    private TextView transmitText;
    private CardView infoCard;
    /**
     * 0 means the "off" layout is showing and the next tap starts the hotspot; 1 means the
     * reverse. It is set by toggleHotspotView, showHotspotOn and showHotspotOff.
     */
    private int toggleState;
    /**
     * Set to true after the first onResume, so the permission dialog is skipped on the resume that
     * follows onCreate, which already requested permission.
     */
    private boolean resumedOnce;
    /**
     * When true, onApEnabled skips the mobile-data dialog; the shown code sets it only to false.
     */
    public boolean dialogSuppressed;
    public Dialog permissionDialog;


    private HotspotHelper hotspotHelper;
    private RelativeLayout adProgressLayout;

    InterstitialAd interstitialAd;
    InterstitialAdListener adListener;


    /**
     * An empty name means no SSID is known yet; startHotspot then uses Build.MODEL.
     */
    String wifiName="";

    String wifiPass="";


    /**
     * Shows the loading dialog first, and the AP callbacks dismiss it later. The check passes
     * unless the name is non-empty and all whitespace: "" and "Home" toggle, while "  " does not.
     */
    private void toggleHotspotView() {
        showLoading();

        if (wifiName.isEmpty() || !wifiName.matches("^\\s*$")) {

            switch (toggleState) {
                case 0:
                    startHotspot(true);
                    stopLayout.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.GONE);
                    setupLayout.setVisibility(View.VISIBLE);
                    toggleState = 1;
                    break;
                case 1:
                    startHotspot(false);
                    startLayout.setVisibility(View.VISIBLE);
                    stopLayout.setVisibility(View.GONE);
                    setupLayout.setVisibility(View.GONE);
                    toggleState = 0;
                    break;
            }
        }
    }

    private void showHotspotState(boolean fromBroadcast) {

        try {
            // Values of the hidden WifiManager.WIFI_AP_STATE_* constants
            switch (hotspotHelper.getWifiApState()) {
                case 14: // failed
                    showHotspotOff(fromBroadcast);
                    break;
                case 10: // disabling
                    showHotspotOff(fromBroadcast);
                    break;
                case 13: // enabled
                    showHotspotOn(hotspotHelper.getWifiManager());
                    break;
                case 12: // enabling
                    showHotspotOn(hotspotHelper.getWifiManager());
                    break;
                case 11: // disabled
                    showHotspotOff(fromBroadcast);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized together with showLoading, so the check-then-act on isShowing is not
     * interleaved; the isFinishing check avoids touching the dialog while the activity is closing.
     */
    private synchronized void dismissLoading() {
        if (!isFinishing() && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private boolean isDataConnected() {
        boolean status = false;
        // Returns false while finishing, without querying ConnectivityManager.
        if (!isFinishing()) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE);
            // A device with no mobile radio has no mobile network info and counts as not connected.
            status = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        }
        return status;
    }

    /**
     * Reads the hotspot configuration through reflection on WifiManager. Below Android O it
     * displays and stores the SSID and pre-shared key. From O on it clears both and calls
     * startHotspot(true), which then names the network after Build.MODEL. Any reflection or
     * invocation error is printed and leaves the fields as they were.
     */
    private void loadWifiConfig(WifiManager wifiManager) {
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
            if (method == null) return;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                WifiConfiguration wifiConfiguration = (WifiConfiguration) method.invoke(wifiManager);
                updateWifiInfo(wifiConfiguration.SSID, wifiConfiguration.preSharedKey);
                wifiName=wifiConfiguration.SSID;
                wifiPass=wifiConfiguration.preSharedKey;
            } else {
                wifiName="";
                wifiPass="";
                startHotspot(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for the enabling and enabled states; it starts the traffic service before loading the
     * config, so the service gets the wifiName and wifiPass held at that moment.
     */
    private void showHotspotOn(WifiManager wifiManager) {
        toggleState = 1;
        stopLayout.setVisibility(View.VISIBLE);
        startLayout.setVisibility(View.GONE);
        setupLayout.setVisibility(View.VISIBLE);
        startTrafficService(false);
        loadWifiConfig(wifiManager);
    }

    /**
     * After the traffic service stops, Wi-Fi is restored only when HotspotHelper reports that it
     * should be.
     */
    private void showHotspotOff(boolean fromBroadcast) {
        toggleState = 0;


        startLayout.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.GONE);

        setupLayout.setVisibility(View.GONE);
        stopTrafficService(fromBroadcast);
        if (hotspotHelper.shouldRestoreWifi())
            hotspotHelper.restoreWifi();
    }

    private void updateWifiInfo(String wifiName, String wifiPass) {
        wifiNameText.setText("Wifi : " + ( wifiName));
        // A null or empty password shows as "---"; shareWifiInfo matches this exact text to leave
        // the password out.
        passText.setText("Pass : " + ((wifiPass == null ? "" : wifiPass).length() == 0 ? "---" : wifiPass));

    }

    /**
     * Makes the info card and "on" layout visible, then either reuses a running service or starts
     * a new one. When the service is already running, the credentials are reloaded from stored
     * user settings. Otherwise a remembered data limit is cleared, and the service is started in
     * the foreground with "wifi_name" and "wifi_pass" extras. With stateChange true the loading
     * dialog is shown as well. Any exception is printed.
     */
    private void startTrafficService(boolean stateChange) {
        try {

            infoCard.setVisibility(View.VISIBLE);
            stopLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
            setupLayout.setVisibility(View.VISIBLE);
            boolean taskRunning = TrafficStatsService.isRunning();

            if (taskRunning) {
                TrafficStatsService.getDataLimit();
                SettingsManager.UserSettings userSettings =
                        SettingsManager.getInstance().getUserSettings();

                wifiName = userSettings.getWifiName();
                wifiPass = userSettings.getWifiPass();


            } else {
                SettingsManager.UserSettings userSettings =
                        SettingsManager.getInstance().getUserSettings();
                if (userSettings.isRememberDataLimit())
                    userSettings.clearChoiceDataLimit();
            }

            if (!taskRunning) {
                Intent intent = new Intent(MainActivity.this, TrafficStatsService.class);
                intent.putExtra("wifi_name", wifiName);
                intent.putExtra("wifi_pass", wifiPass);
                ContextCompat.startForegroundService(MainActivity.this, intent);
            }

            if (stateChange)
                showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the info card, which onApDisabled checks to tell whether a running session must be
     * torn down.
     */
    private void stopTrafficService(boolean stateChange) {
        infoCard.setVisibility(View.GONE);

        startLayout.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.GONE);
        setupLayout.setVisibility(View.GONE);
        stopService(new Intent(MainActivity.this, TrafficStatsService.class));
        if (stateChange)
            showLoading();
    }

    /**
     * Sends the displayed name line, plus the password line unless it is the "---" placeholder, as
     * plain text to any app that accepts ACTION_SEND.
     */
    private void shareWifiInfo() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        StringBuilder sb = new StringBuilder();
        sb.append(wifiNameText.getText().toString()).append("\n");
        sb.append(passText.getText().toString().equals("Pass : ---") ? "" : passText.getText().toString());
        sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        startActivity(sendIntent);
    }

    /**
     * The dialog is built and shown only while the field is null. Once it exists, later calls
     * neither rebuild nor show it, so the onClick paths call show() themselves afterwards.
     */
    private void showPermissionDialog() {

        if (permissionDialog == null) {
            permissionDialog = new Dialog(MainActivity.this);
            permissionDialog.setCancelable(false);
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            permissionDialog.setContentView(R.layout.grant_permission_dialog);
            AppCompatButton btCancel = permissionDialog.findViewById(R.id.btCancel);
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            AppCompatButton ok = permissionDialog.findViewById(R.id.btOk);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK asks for the permission again but leaves the dialog open; onStop
                    // dismisses it when the screen leaves view.
                    PermissionUtils.requestPermission(MainActivity.this);
                }
            });
            permissionDialog.show();
        }


    }

    /**
     * When the ad loads, the progress overlay is hidden and the ad is shown at once. On error, the
     * overlay is hidden after 2 s. The other callbacks do nothing.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdManager.fbInterstitialAdId);
        adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());




                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adProgressLayout.setVisibility(View.GONE);

                            }
                        }, 2000);

            }

            @Override
            public void onAdLoaded(Ad ad) {

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    adProgressLayout.setVisibility(View.GONE);
                    interstitialAd.show();

                }


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }


    /**
     * Same guards as dismissLoading: no show while finishing, and no second show while the dialog
     * is already visible.
     */
    private synchronized void showLoading() {
        if (!isFinishing() && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * Example: with wifiName "" and the model "Pixel 7", the hotspot is requested as "Pixel 7" and
     * wifiName keeps that value for later toggles. The labels are updated before the task runs.
     * The credentials are saved only when the user chose to remember Wi-Fi.
     */
    private void startHotspot(boolean newConfig) {
        String newWifiName = wifiName;
        String newWifiPass = wifiPass;
        if (newWifiName.isEmpty()) {
            newWifiName = Build.MODEL;
            wifiName=newWifiName;
        }
        updateWifiInfo(newWifiName, newWifiPass);
        WifiApToggleTask task = new WifiApToggleTask(this);
        task.setListener(this);
        task.toggle(newConfig, newWifiName, newWifiPass);
        SettingsManager.UserSettings userSettings =
                SettingsManager.getInstance().getUserSettings();
        if (userSettings.isRememberWifi())
            userSettings.saveWifiCredentials(newWifiName, newWifiPass);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Starts the traffic service and may show the mobile-data dialog. The dialog appears only if
     * it is not suppressed, mobile data is not connected, the activity is not finishing, and the
     * user's mobile-data notification setting is on.
     */
    @Override
    public void onApEnabled() {
        dismissLoading();
        startTrafficService(false);
        try {
            if (!dialogSuppressed) {
                SettingsManager.UserSettings userSettings =
                        SettingsManager.getInstance().getUserSettings();

                if (!isDataConnected() && !isFinishing() && userSettings.isMobileDataNotificationOn()) {
                    MobileDataDialog dataAlertDialog = new MobileDataDialog();
                    dataAlertDialog.show(getSupportFragmentManager(), MobileDataDialog.class.getSimpleName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When disabled, it passes true so the loading dialog shows until onApDisabled dismisses it.
     */
    @Override
    public void onApToggled(boolean enabled) {
        if (enabled) {
            startTrafficService(false);
        } else {
            stopTrafficService(true);
        }
    }

    @Override
    public void onErrorOccurred() {
        Toast.makeText(this, "Data Network Error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTrafficChanged(long received, long transmit) {
        receiveText.setText(Formatter.formatShortFileSize(this, received));
        transmitText.setText(Formatter.formatShortFileSize(this, transmit));
    }

    /**
     * Acts only when the info card is visible, that is, after startTrafficService ran.
     * showHotspotState(true) may show the loading dialog through stopTrafficService(true); the
     * dismissLoading call at the end closes it.
     */
    @Override
    public void onApDisabled() {
        if (infoCard.getVisibility() == View.VISIBLE) {
            showHotspotState(true);
            stopTrafficService(false);
        }
        dismissLoading();
    }

    @Override
    public void onToggleFailed() {
        dismissLoading();
        Toast.makeText(this, R.string.text_msg_error_setup_wifi_hotspot, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectivityLost() {
        dataMobileText.setText(R.string.text_label_data_mobile_off);

    }

    @Override
    public void onNetworkConnected(NetworkInfo info) {
        dataMobileText.setText(
                (info.getType() == ConnectivityManager.TYPE_MOBILE ?
                        R.string.text_label_data_mobile_on : R.string.text_label_data_mobile_off));
    }

    /**
     * Back closes this screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Start and stop share one handler, since toggleHotspotView uses toggleState to decide
            // the direction.
            case R.id.rlStart:
                if (PermissionUtils.hasPermission(this)) {
                    toggleHotspotView();
                    PermissionUtils.onHotspotToggled(this);
                } else {
                    // Builds the dialog on the first tap, before any later resume has done so.
                    showPermissionDialog();
                    permissionDialog.show();
                }
                break;
            case R.id.rlStop:
                if (PermissionUtils.hasPermission(this)) {
                    toggleHotspotView();
                    PermissionUtils.onHotspotToggled(this);
                } else {
                    showPermissionDialog();
                    permissionDialog.show();
                }
                break;


            case R.id.btnHotspotSetup:
                // The current credentials are passed under the keys "wifiName" and "wifiPass".
                Intent intent = new Intent(MainActivity.this, HotsPotInfoActivity.class);
                intent.putExtra("wifiName",wifiName);
                intent.putExtra("wifiPass",wifiPass);
                startActivity(intent);

                break;

            case R.id.activity_main_ibtShare:
                shareWifiInfo();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate builds loadingDialog and the receivers, which later calls here use.
        super.onCreate(savedInstanceState);
        hotspotHelper = HotspotHelper.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        }

        setContentView(R.layout.activity_main);

        adContainer = findViewById(R.id.ll_ad_container);
        AdManager.loadBannerAd(MainActivity.this, adContainer);


        adProgressLayout = findViewById(R.id.ll_Ad_Progress);
        // The ad overlay is hidden after 5 s whether or not an ad has loaded.
        adProgressLayout.setVisibility(View.VISIBLE);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adProgressLayout.setVisibility(View.GONE);

            }
        }, 5000);

        loadInterstitialAd();


        RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();


        // These views must be bound before showHotspotState below, which changes their visibility.
        startLayout = findViewById(R.id.rlStart);
        stopLayout = findViewById(R.id.rlStop);
        setupLayout = findViewById(R.id.btnHotspotSetup);
        wifiNameText = findViewById(R.id.activity_main_tvName);
        passText = findViewById(R.id.activity_main_tvPass);
        dataMobileText = findViewById(R.id.activity_main_tvDataMobile);
        infoCard = findViewById(R.id.vInfoWifi);
        receiveText = findViewById(R.id.activity_main_tvReceive);
        transmitText = findViewById(R.id.activity_main_tvTransmit);

        startLayout.setOnClickListener(this);
        stopLayout.setOnClickListener(this);
        setupLayout.setOnClickListener(this);
        findViewById(R.id.activity_main_ibtShare).setOnClickListener(this);

        toggleState = 0;
        resumedOnce = false;
        dialogSuppressed = false;

        // Asks for permission, then draws the current AP state with fromBroadcast false, so no
        // loading dialog is shown.
        PermissionUtils.requestPermission(this);
        showHotspotState(false);

    }


    @Override
    public void onDestroy() {
        // BaseActivity has already nulled the dialog, receivers and filters at this point; these
        // views and the helper are released too.
        super.onDestroy();
        transmitText = null;
        receiveText = null;
        dataMobileText = null;
        wifiNameText = null;
        passText = null;
        hotspotHelper = null;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume; after that, a missing permission only rebuilds the dialog
        // when permissionDialog is still null.
        if (resumedOnce) {
            if (!PermissionUtils.hasPermission(this)) {
                showPermissionDialog();
            }
        }


        resumedOnce = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog instance is kept, so showPermissionDialog will not show it again on its own.
        if (permissionDialog != null && permissionDialog.isShowing())
            permissionDialog.dismiss();
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Sets the mobile-data label from the current state before any connectivity broadcast
            // arrives, and prints any error.
            if (isDataConnected()) {
                dataMobileText.setText(R.string.text_label_data_mobile_on);
            } else {
                dataMobileText.setText(R.string.text_label_data_mobile_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
