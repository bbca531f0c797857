/*
 * Relays the "traffic_change" and "error" broadcasts sent by TrafficStatsService to a single
 * listener. It passes on the received and transmitted byte counts, or signals that the service
 * stopped on an error.
 */
package lanrino.sharewifi.favoritappindia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TrafficChangeReceiver extends BroadcastReceiver {

    private TrafficListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("traffic_change")) {
            if (listener != null) {
                // Both counts are byte totals since the service took its baseline, and each
                // defaults to 0 if its extra is missing.
                long dataReceived = intent.getLongExtra("data_receive", 0);
                long dataTransmitted = intent.getLongExtra("data_transmit", 0);
                listener.onTrafficChanged(dataReceived, dataTransmitted);
            }
        } else if (intent != null && intent.getAction().equals("error")) {
            if (listener != null) {
                listener.onErrorOccurred();
            }
        }
    }

    public void setListener(TrafficListener listener) {
        this.listener = listener;
    }

    public interface TrafficListener {
        void onTrafficChanged(long dataReceived, long dataTransmitted);
        void onErrorOccurred();
    }

}
