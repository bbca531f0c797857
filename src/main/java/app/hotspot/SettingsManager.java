/*
 * Gives one shared access point to the user's hotspot preferences, stored in the private
 * SharedPreferences file user_setting. The singleton is built eagerly when the class loads, and
 * its constructor opens the preferences through the Myapplication instance, so that instance must
 * already be usable by then. Callers reach the getters and setters through
 * getInstance().getUserSettings().
 */
package app.hotspot;

import android.content.Context;
import android.content.SharedPreferences;

import lanrino.sharewifi.favoritappindia.FavoriteUi.Myapplication;

public class SettingsManager {

    private static SettingsManager INSTANCE = new SettingsManager();
    private UserSettings userSettings;

    private SettingsManager() {
        userSettings = new UserSettings(Myapplication.getInstance());
    }

    public final static synchronized SettingsManager getInstance() {

        return INSTANCE;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public class UserSettings {
        private SharedPreferences prefs;

        private UserSettings(Context context) {
            prefs = context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);

        }

        public long getDataLimit() {
            // Returns -1 when no limit has been stored.
            return prefs.getLong("data_limit", -1);
        }

        public String getChoiceDataLimit() {
            // Null means no choice is stored; clearChoiceDataLimit restores that state.
            return prefs.getString("choice_data_limit", null);
        }

        public void clearChoiceDataLimit() {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("choice_data_limit");
            // commit writes to disk synchronously before returning, so a read right after sees the
            // change.
            editor.commit();
        }

        public void setChoiceDataLimit(String choice) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("choice_data_limit", choice);
            editor.commit();
        }

        public String getWifiName() {
            return prefs.getString("wifi_name", "");
        }


        public String getWifiPass() {
            return prefs.getString("wifi_pass", "");
        }

        public void saveWifiCredentials(String wifiName, String pass) {

            // Both values go through one editor and one commit, so they are stored together.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("wifi_pass", pass);
            editor.putString("wifi_name", wifiName);
            editor.commit();
        }

        public boolean isWifiHidden() {
            return prefs.getBoolean("wifi_hidden", false);
        }

        public boolean isMobileDataNotificationOn() {
            // Defaults to true, so the notification counts as on until
            // setMobileDataNotification(false) is called.
            return prefs.getBoolean("notification_turn_on_mobile_data", true);
        }

        public void setMobileDataNotification(boolean on) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("notification_turn_on_mobile_data", on);
            editor.commit();
        }

        /**
         * When the keys are unset, remember_data_limit reads as false and remember_wifi, below, as
         * true.
         */
        public boolean isRememberDataLimit() {
            return prefs.getBoolean("remember_data_limit", false);
        }

        public boolean isRememberWifi() {
            return prefs.getBoolean("remember_wifi", true);
        }
    }
}
