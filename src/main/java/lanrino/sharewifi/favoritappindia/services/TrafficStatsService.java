/*
 * Runs a foreground service that counts mobile bytes received and sent since it started. Once per
 * second it broadcasts the totals as "traffic_change" and compares them with a byte limit. When
 * the limit is reached, it starts TurnOffWifiHotspotService with the stored hotspot name and
 * password and then clears the limit. The limit can be set or cleared at runtime through
 * "limit_data" broadcasts. The running flag, baselines and limit are static, so other classes can
 * read them through the static getters.
 */
package lanrino.sharewifi.favoritappindia.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.hotspot.SettingsManager;

import lanrino.sharewifi.favoritappindia.R;
import lanrino.sharewifi.favoritappindia.activities.MainActivity;
import lanrino.sharewifi.favoritappindia.receivers.LimitDataReceiver;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class TrafficStatsService extends Service implements Runnable, LimitDataReceiver.DataLimitListener {

    /**
     * The static fields are reset in onDestroy, so the getters fall back to raw counters and -1
     * once the service is gone.
     */
    private static boolean running;

    private static long baseRxBytes;
    private static long baseTxBytes;
    /**
     * A value of -1 means no limit; null means the service has not been created or has been
     * destroyed.
     */
    private static AtomicLong dataLimit;

    private Handler handler;
    private Intent trafficIntent;
    private LimitDataReceiver limitReceiver;
    /**
     * Guards onStartCommand so that repeated start requests do not register the receiver twice or
     * schedule a second polling loop.
     */
    private AtomicBoolean started;
    private String wifiName;
    private String wifiPass;

    public static long getTotalTraffic() {
        // The mobile totals are offset by the baseline taken in onCreate. For example, a baseline
        // of 5000 and a current value of 8000 count as 3000 bytes.
        final long rxBytes = TrafficStats.getMobileRxBytes() - baseRxBytes;
        final long txBytes = TrafficStats.getMobileTxBytes() - baseTxBytes;
        return rxBytes + txBytes;
    }

    public static long getDataLimit() {
        if (dataLimit != null) {
            return dataLimit.get();
        }
        return -1;
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The service must call startForeground soon after it starts, so this runs in onCreate, after
     * the channel with the same id has been created.
     */
    private void showForegroundNotification() {
        final String channelId = "TrafficStatsService";
        final Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setOngoing(false);
        builder.setShowWhen(false);
        builder.setSmallIcon(R.drawable.icon128);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.text_label_traffic_data));
        builder.setTicker(getString(R.string.app_name));
        startForeground(1357, builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //On Android 8.0 or higher the foreground notification needs a notification channel.
        final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String serviceChannelId = "TrafficStatsService";
            final String serviceChannelName = getString(R.string.app_name);
            final String serviceChannelDescription = getString(R.string.text_msg_desc_traffic_stats_service);
            final NotificationChannel serviceChannel = new NotificationChannel(serviceChannelId,
                    serviceChannelName, NotificationManager.IMPORTANCE_LOW);
            serviceChannel.setDescription(serviceChannelDescription);
            nm.createNotificationChannel(serviceChannel);
        }

        showForegroundNotification();

        try {
            handler = new Handler();
            // TrafficStats returns -1 when mobile counters are unsupported, and onStartCommand
            // checks for that value before polling.
            baseRxBytes = TrafficStats.getMobileRxBytes();
            baseTxBytes = TrafficStats.getMobileTxBytes();

            trafficIntent = new Intent("traffic_change");

            running = true;

            SettingsManager.UserSettings settings =
                    SettingsManager.getInstance().getUserSettings();
            // A saved limit is reused only when the user chose to remember it; otherwise the
            // service starts with no limit.
            dataLimit = new AtomicLong(settings.isRememberDataLimit() ?
                    settings.getDataLimit() : -1);
            started = new AtomicBoolean(false);
            limitReceiver = new LimitDataReceiver();
            limitReceiver.setListener(this);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        try {
            if(handler != null)
                handler.removeCallbacks(this);
            handler = null;
            baseRxBytes = 0;
            baseTxBytes = 0;
            trafficIntent = null;
            running = false;
            dataLimit = null;
            started = null;
            // The receiver is registered only in onStartCommand. If the service is destroyed
            // before that, this call throws, and the catch block absorbs the exception.
            unregisterReceiver(limitReceiver);
            limitReceiver = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // An unsupported counter makes every later difference meaningless, so the service
            // reports an error and stops instead of polling.
            if (baseRxBytes == -1 || baseTxBytes == -1) {
                stopWithError();
                return Service.START_NOT_STICKY;
            }

            // A null intent or a second start leaves the existing loop untouched, because the
            // hotspot credentials are captured only on the first start.
            if (intent == null || started.get()) {
                return Service.START_NOT_STICKY;
            }

            wifiName = intent.getStringExtra("wifi_name");
            wifiPass = intent.getStringExtra("wifi_pass");

            // From Android 13 onward, a dynamically registered receiver must declare whether it is
            // exported. Declaring it not exported limits it to this app's own broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(limitReceiver, new IntentFilter("limit_data"),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(limitReceiver, new IntentFilter("limit_data"));
            }

            // The first sample is taken one second after start; run then reposts itself at the
            // same interval.
            handler.postDelayed(this, 1000);

            started.set(true);
        } catch(Exception ex) {
            ex.printStackTrace();
            stopWithError();
            return Service.START_NOT_STICKY;
        }

        return Service.START_NOT_STICKY;
    }

    private void stopWithError() {
        sendBroadcast(new Intent("error"));
        stopSelf();
    }

    @Override
    public void run() {
        try {
            // These deltas are recomputed from the baseline on each tick, so the broadcast carries
            // running totals, not per-second rates.
            final long rxBytes = TrafficStats.getMobileRxBytes() - baseRxBytes;
            final long txBytes = TrafficStats.getMobileTxBytes() - baseTxBytes;

            trafficIntent.putExtra("data_receive", rxBytes);
            trafficIntent.putExtra("data_transmit", txBytes);

            sendBroadcast(trafficIntent);

            // With a limit of 10000, a tick where rx is 6000 and tx is 4500 (10500 in total)
            // triggers the shutdown. Setting the limit to -1 afterwards keeps the next ticks from
            // starting the shutdown service again.
            if (dataLimit != null && dataLimit.get() > -1) {
                if ((rxBytes + txBytes) >= dataLimit.get()) {
                    Intent intent = new Intent(this, TurnOffWifiHotspotService.class);
                    intent.putExtra("wifi_name", wifiName);
                    intent.putExtra("wifi_pass", wifiPass);
                    startService(intent);

                    dataLimit.set(-1);
                }
            }

            // The loop reposts only after a tick succeeds. An exception stops polling, because the
            // catch block does not reschedule.
            handler.postDelayed(this, 1000);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDataLimitReached(long limit) {
        if (dataLimit != null)
            dataLimit.set(limit);
    }

    @Override
    public void onDataLimitCleared() {
        if (dataLimit != null)
            dataLimit.set(-1);
    }

}
