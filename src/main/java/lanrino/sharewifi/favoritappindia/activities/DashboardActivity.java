/*
 * Shows the devices found by an ARP-table read in a list, and links to the hotspot screen and the
 * QR generator. Each resume and each swipe-to-refresh calls onRefresh, which starts a new
 * ArpReaderTask with this activity as its listener. The list instance the adapter holds is created
 * once in onCreate and then refilled in place by onArpTableRead. onDestroy nulls the adapter, list
 * and refresh view, and onArpTableRead checks swipeRefresh for null before it does anything. The
 * QR button reads the hotspot name and password where the platform allows it and passes them as
 * the "wifiName" and "wifiPassword" extras.
 */
package lanrino.sharewifi.favoritappindia.activities;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.hotspot.DeviceAdapter;
import app.hotspot.DeviceInfo;

import lanrino.sharewifi.favoritappindia.FavoriteUi.AdManager;
import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.services.ArpReaderTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ArpReaderTask.ArpReaderListener {

    private SwipeRefreshLayout swipeRefresh;
    private DeviceAdapter adapter;
    private List<DeviceInfo> devices;
    TextView tvNoData;
    LinearLayout btnGenerateQr;
    LinearLayout btnHotspot;
    /**
     * Both start empty, so the first QR tap on Android O or later falls back to the device model
     * name. After a tap has set them, later taps start from those values.
     */
    public String wifiName = "";
    public String wifiPassword = "";
    private LinearLayout llAdContainer;

    /**
     * Each call builds and starts a separate task, so a swipe during a resume-triggered read runs
     * two reads. Both finish in onArpTableRead.
     */
    private void loadDevices()
    {
        ArpReaderTask task = new ArpReaderTask();
        task.setListener(this);
        task.execute();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * Results replace the contents of the same list the adapter holds, so overlapping reads do not
     * duplicate entries. On a null result only the refresh spinner stops, and the adapter is not
     * notified. A read that finishes after onDestroy is dropped.
     */
    @Override
    public void onArpTableRead(List<DeviceInfo> devices)
    {
        if (swipeRefresh == null) return;
        swipeRefresh.setRefreshing(false);
        if (devices != null) {
            this.devices.clear();
            this.devices.addAll(devices);
            if (this.devices.size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Status bar colouring needs API 21. The translucent flag is cleared so that the solid
        // colour set here is what shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.mainbg));
        }
        setContentView(R.layout.activity_dashboard);


        llAdContainer = findViewById(R.id.ll_ad_container);
        // The banner is placed inside llAdContainer, so the container must be found before this
        // call.
        AdManager.loadBannerAd(this,llAdContainer);



        btnGenerateQr = findViewById(R.id.btnGenerateQR);
        btnHotspot = findViewById(R.id.btnHotspot);
        tvNoData = findViewById(R.id.noData);
        swipeRefresh = findViewById(R.id.activity_devices_connected_spRefresh);
        RecyclerView rcvContent = findViewById(R.id.activity_devices_connected_rcvContent);


        swipeRefresh.setOnRefreshListener(this);
        rcvContent.setLayoutManager(new LinearLayoutManager(this));

        // The adapter keeps this exact list instance, so clear() and addAll() on it change what is
        // shown.
        devices = new ArrayList<>();
        adapter = new DeviceAdapter(devices);
        rcvContent.setAdapter(adapter);


        // on Hotspot btn Click Redirect to MainActivity
        btnHotspot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are closed and
                // it is brought forward instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // on GenerateQR btn Click Redirect to GenerateQR screen
        btnGenerateQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // getWifiApConfiguration is looked up by reflection. If the lookup or the call
                    // throws, the catch below only logs, and the QR screen still opens with the
                    // current wifiName and wifiPassword.
                    Method method = wifiManager.getClass().getMethod("getWifiApConfiguration");
                    if (method != null) {
                        // Below Android O, the configuration is read for its SSID and pre-shared
                        // key, and an empty SSID is replaced by Build.MODEL. On O and later the
                        // configuration is not read at all, and the model name is used only while
                        // wifiName is still empty.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            WifiConfiguration config = (WifiConfiguration) method.invoke(wifiManager);
                            wifiName = config.SSID;
                            wifiPassword = config.preSharedKey;
                            if (wifiName.length() <= 0) {
                                wifiName = Build.MODEL;
                            }
                        } else {
                            if (wifiName.length() <= 0) {
                                wifiName = Build.MODEL;
                                wifiPassword = "";
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs whether or not the lookup above succeeded, so GenerateQRActivity
                // always opens with a name and password, empty or not.
                Intent intent = new Intent(DashboardActivity.this, GenerateQRActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("wifiName", wifiName);
                intent.putExtra("wifiPassword", wifiPassword);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Nulling swipeRefresh is what makes a late onArpTableRead return early.
        adapter = null;
        devices = null;
        swipeRefresh = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The device list is reloaded every time the screen returns to the foreground, not only on
        // a swipe.
        onRefresh();
    }

    @Override
    public void onRefresh()
    {
        loadDevices();
    }
}
