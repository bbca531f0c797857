package lanrino.sharewifi.favoritappindia;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * Test-only shadows for the hidden platform calls the hotspot uses: tethering start and stop, and
 * the access point state. State is static so a test sets it before the screen reads it.
 */
public class HotspotShadows {

    public static int apState;
    public static int starts;
    public static int stops;
    public static Object callback;
    public static boolean failTethering;

    public static void reset(int state) {
        apState = state;
        starts = 0;
        stops = 0;
        callback = null;
        failTethering = false;
    }

    @Implements(ConnectivityManager.class)
    public static class Tethering extends ShadowConnectivityManager {
        @Implementation
        protected void startTethering(int type, boolean showUi,
                ConnectivityManager.OnStartTetheringCallback cb, Handler handler) {
            if (failTethering) throw new IllegalStateException("tethering refused");
            starts++;
            callback = cb;
        }

        @Implementation
        protected void stopTethering(int type) {
            if (failTethering) throw new IllegalStateException("tethering refused");
            stops++;
        }
    }

    @Implements(WifiManager.class)
    public static class ApState extends ShadowWifiManager {
        @Implementation
        protected int getWifiApState() {
            return apState;
        }
    }
}
