package utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import lanrino.sharewifi.favoritappindia.FavoriteUi.Myapplication;

import java.lang.reflect.Method;

/**
 * Reads the access point state and remembers whether Wi-Fi was on when the helper was created, so
 * the hotspot screen can turn Wi-Fi back on after the hotspot has gone off.
 */
public class HotspotHelper {

    private static HotspotHelper instance;

    private final WifiManager wifiManager;
    /**
     * Whether Wi-Fi was on when this helper was created.
     */
    private final boolean wifiWasEnabled;

    private HotspotHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        wifiWasEnabled = wifiManager.isWifiEnabled();
    }

    public static synchronized HotspotHelper getInstance() {
        if (instance == null)
            instance = new HotspotHelper(Myapplication.getInstance());
        return instance;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * The value of the hidden WifiManager.getWifiApState: 10 disabling, 11 disabled, 12 enabling,
     * 13 enabled, 14 failed. Reflection failures are thrown to the caller.
     */
    public int getWifiApState() throws Exception {
        Method method = wifiManager.getClass().getDeclaredMethod("getWifiApState");
        method.setAccessible(true);
        return (Integer) method.invoke(wifiManager);
    }

    /**
     * True when Wi-Fi was on when this helper was created and is off now.
     */
    public boolean shouldRestoreWifi() {
        return wifiWasEnabled && !wifiManager.isWifiEnabled();
    }

    public void restoreWifi() {
        wifiManager.setWifiEnabled(true);
    }
}
