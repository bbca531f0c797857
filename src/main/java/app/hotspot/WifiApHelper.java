/*
 * Switches the Wi-Fi access point on or off through WifiManager, building its network
 * configuration from the given name and key. An empty key gives an open network; otherwise it is a
 * WPA-PSK network whose hidden flag comes from SettingsManager's user settings. The
 * setWifiApEnabled method is found by reflection and its boolean result is returned to the caller.
 */
package app.hotspot;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import lanrino.sharewifi.favoritappindia.FavoriteUi.Myapplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WifiApHelper {


    // Configures and toggles the access point through the hidden setWifiApEnabled method.
    public boolean setHotspotEnabled(boolean enabled, String ssid, String key) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        WifiConfiguration config;
        WifiManager manager = (WifiManager) Myapplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Station Wi-Fi is set to the opposite of the requested hotspot state: turned off before
        // the access point is enabled and back on when it is disabled.
        manager.setWifiEnabled(!enabled);

        Method method = manager.getClass().getDeclaredMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
        if (method == null)
            return false;
        // The configuration is built and passed even when enabled is false.
        config = new WifiConfiguration();

        // key must not be null, as isEmpty is called on it. For example, key "" with ssid "net"
        // gives an open network named net with key management NONE.
        if (key.isEmpty()) {
            config.SSID = ssid;
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (!ssid.isEmpty() || !key.isEmpty()) {
            SettingsManager.UserSettings userSettings = SettingsManager.getInstance().getUserSettings();
            config.SSID = ssid;
            config.preSharedKey = key;
            // Only the secured branch takes the hidden flag from settings; an open network keeps
            // the configuration's default.
            config.hiddenSSID = userSettings.isWifiHidden();
            config.status = WifiConfiguration.Status.ENABLED;
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
            config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        }

        // Exceptions thrown by setWifiApEnabled arrive wrapped in InvocationTargetException.
        return (Boolean) method.invoke(manager, config, enabled);
    }

}
