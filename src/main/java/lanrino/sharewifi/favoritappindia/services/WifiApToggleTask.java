/*
 * Switches the hotspot on or off in the background and reports the result on the UI thread. It
 * maps the outcome to a status code: 0 for off, 1 for on, 2 for failure. That code chooses which
 * listener callback fires. Callers set the listener and then call toggle, which stores the
 * credentials and starts the task.
 */
package lanrino.sharewifi.favoritappindia.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import app.hotspot.TetheringHelper;
import app.hotspot.WifiApHelper;

public class WifiApToggleTask extends AsyncTask<Boolean, Void, Integer> {

    private String ssid;
    private String password;

    private ToggleListener listener;

    public WifiApToggleTask(Context context) { }

    @Override
    public Integer doInBackground(Boolean... values) {
        // Every path assigns 0, 1 or 2, and any exception is folded into 2, so onPostExecute
        // always receives one of these three codes.
        int status;
        try {
            final boolean enabled = values[0];

            // From API 26 onward the tethering helper is used, and the stored name and password
            // are not passed to it. Older releases pass them to WifiApHelper.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                TetheringHelper helper = new TetheringHelper();
                if (enabled) {
                    if (helper.startTethering()) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                } else {
                    if (helper.stopTethering()) {
                        status = 0;
                    } else {
                        status = 2;
                    }
                }
            } else {
                WifiApHelper helper = new WifiApHelper();
                if (helper.setHotspotEnabled(enabled, ssid, password)) {
                    // On the older path, success maps to the requested state: turning the hotspot
                    // off yields 0, and turning it on yields 1.
                    status = enabled ? 1 : 0;
                } else {
                    status = 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 2;
        }
        return status;
    }

    @Override
    public void onPostExecute(Integer status) {
        super.onPostExecute(status);

        if (listener != null) {
            if (status == 0) {
                listener.onApToggled(false);
            } else if (status == 1) {
                listener.onApToggled(true);
            } else if (status == 2) {
                listener.onToggleFailed();
            }
        }
    }

    /**
     * The credentials must be stored before execute, because doInBackground reads them on the
     * worker thread. An AsyncTask instance can run only once, so each toggle needs a new task.
     */
    public void toggle(boolean switchOn, String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        execute(switchOn);
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    public interface ToggleListener {
        void onApToggled(boolean enabled);
        void onToggleFailed();
    }

}
