/*
 * Turns the system hotspot-state broadcast into two callbacks on one optional listener. A state
 * equal to the enabled constant calls onApEnabled, and every other state, including enabling or
 * disabling, calls onApDisabled.
 */
package lanrino.sharewifi.favoritappindia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class ApStateReceiver extends BroadcastReceiver {

    private ApStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
            // Taking the value modulo 10 makes a raw 13 compare equal to WIFI_STATE_ENABLED (3). A
            // missing extra reads as 0, which takes the disabled branch.
            final int state = intent.getIntExtra("wifi_state", 0) % 10;

            if (WifiManager.WIFI_STATE_ENABLED == state) {
                if (listener != null) {
                    listener.onApEnabled();
                }
            } else {
                if (listener != null) {
                    listener.onApDisabled();
                }
            }

        }
    }

    public void setListener(ApStateListener listener) {
        this.listener = listener;
    }

    public interface ApStateListener {
        void onApEnabled();
        void onApDisabled();
    }

}
