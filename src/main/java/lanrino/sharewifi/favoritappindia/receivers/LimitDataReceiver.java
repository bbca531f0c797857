/*
 * Relays "limit_data" broadcasts to a listener. A status of 0 clears the limit, and a status of 1
 * reports a new limit in bytes. Nothing is delivered until setListener has been called.
 */
package lanrino.sharewifi.favoritappindia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LimitDataReceiver extends BroadcastReceiver {

    private DataLimitListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && intent != null) {
            String action = intent.getAction();
            if ("limit_data".equals(action)) {
                // A missing status defaults to -1. That value, like any status other than 0 or 1,
                // matches neither branch, so the broadcast is ignored.
                int status = intent.getIntExtra("limit_data_status", -1);
                if (status == 0) {
                    listener.onDataLimitCleared();
                } else if (status == 1) {
                    // If the byte extra is absent, the listener receives -1, which
                    // TrafficStatsService treats as no limit.
                    long dataLimit = intent.getLongExtra("limit_data_byte", -1);
                    listener.onDataLimitReached(dataLimit);
                }
            }
        }
    }

    public void setListener(DataLimitListener listener) {
        this.listener = listener;
    }

    public interface DataLimitListener {
        void onDataLimitReached(long dataLimit);
        void onDataLimitCleared();
    }

}
