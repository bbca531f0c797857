/*
 * Turns the hotspot off when started with the stored network name and password. It reads the
 * current hotspot state by reflection and, if the hotspot is enabled, runs WifiApToggleTask to
 * switch it off. When the task reports the hotspot off, it stops TrafficStatsService if that
 * service is running, and it shows an error toast on any failure.
 */
package lanrino.sharewifi.favoritappindia.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import lanrino.sharewifi.favoritappindia.R;

import java.lang.reflect.Method;

public class TurnOffWifiHotspotService extends IntentService implements WifiApToggleTask.ToggleListener {

    public TurnOffWifiHotspotService() {
        super("TurnOffWifiHotspotService");
    }

    @Override
    public void onHandleIntent(Intent workIntent) { }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        String ssid = intent.getStringExtra("wifi_name");
        String pass = intent.getStringExtra("wifi_pass");

        try {
            WifiManager manager = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // getWifiApState is not part of the public API, so it is looked up by reflection and
            // made accessible. Any failure in the lookup or call falls through to onToggleFailed.
            Method method = manager.getClass().getDeclaredMethod("getWifiApState");
            method.setAccessible(true);

            int actual = (Integer) method.invoke(manager);
            // As in ApStateReceiver, the state is taken modulo 10 before it is compared with
            // WIFI_STATE_ENABLED. A hotspot in any other state is left unchanged, and no callback
            // fires.
            final int state = actual % 10;

            if (WifiManager.WIFI_STATE_ENABLED == state) {
                WifiApToggleTask task = new WifiApToggleTask(this);
                task.setListener(this);
                task.toggle(false, ssid, pass);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onToggleFailed();
        }
    }

    @Override
    public void onApToggled(boolean enabled) {
        if(!enabled) {
            //Stop traffic stats service if its running.
            if(TrafficStatsService.isRunning()) {
                stopService(new Intent(this, TrafficStatsService.class));
            }
        }
    }

    @Override
    public void onToggleFailed() {
        Toast.makeText(this, R.string.text_label_error, Toast.LENGTH_SHORT).show();
    }

}
