package timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import lanrino.sharewifi.favoritappindia.FavoriteUi.Myapplication;
import lanrino.sharewifi.favoritappindia.services.TurnOffWifiHotspotService;

/**
 * The one turn-off timer: an alarm that starts TurnOffWifiHotspotService at the chosen time, and
 * that time kept in SharedPreferences so a screen can show it again. The alarm's pending intent is
 * one-shot, so once it has fired the timer no longer counts as set.
 */
public class HotspotManager {

    private static final String PREFS = "hotspot_timer";
    private static final String KEY_TIME = "timer_time";
    private static final int REQUEST_CODE = 1001;

    private static HotspotManager instance;

    public static synchronized HotspotManager getInstance() {
        if (instance == null) {
            instance = new HotspotManager();
        }
        return instance;
    }

    private HotspotManager() {
    }

    // Looked up on each call rather than kept, so the singleton holds no context.
    private Context context() {
        return Myapplication.getInstance().getApplicationContext();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Extras do not take part in matching, so every lookup finds the one timer whatever the name
     * and password; flags (with FLAG_NO_CREATE) must be the same ones the alarm was set with.
     */
    private PendingIntent pendingIntent(String name, String pass, int flags) {
        Intent intent = new Intent(context(), TurnOffWifiHotspotService.class);
        intent.putExtra("wifi_name", name);
        intent.putExtra("wifi_pass", pass);
        return PendingIntent.getService(context(), REQUEST_CODE, intent,
                flags | PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * time is epoch milliseconds; a timer already set is replaced. The alarm wakes the device and
     * fires on time even in Doze.
     */
    public void setTimer(long time, String name, String pass) {
        PendingIntent operation = pendingIntent(name, pass, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager().setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, operation);
        } else {
            alarmManager().setExact(AlarmManager.RTC_WAKEUP, time, operation);
        }
    }

    public boolean isTimerSet() {
        return pendingIntent(null, null, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public void cancelTimer() {
        PendingIntent operation = pendingIntent(null, null, PendingIntent.FLAG_NO_CREATE);
        if (operation != null) {
            alarmManager().cancel(operation);
            operation.cancel();
        }
    }

    public void saveTimerTime(long time) {
        prefs().edit().putLong(KEY_TIME, time).apply();
    }

    /** -1 when no time is saved. */
    public long getTimerTime() {
        return prefs().getLong(KEY_TIME, -1);
    }

    public void clearTimer() {
        prefs().edit().remove(KEY_TIME).apply();
    }
}
