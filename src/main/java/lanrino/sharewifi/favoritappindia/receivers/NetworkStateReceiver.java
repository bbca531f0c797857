/*
 * Reads the NetworkInfo carried by a connectivity broadcast. It reports a connection when that
 * info is in the CONNECTED state, or reports a loss when the broadcast carries the no-connectivity
 * flag. Any other combination, such as a disconnected network while another is still up, produces
 * no callback.
 */
package lanrino.sharewifi.favoritappindia.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkStateListener listener;

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent.getExtras() != null) {
            // The info is fetched from the raw extras bundle and cast, so it is null when the
            // broadcast omits it.
            final NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                if(listener != null) {
                    listener.onNetworkConnected(info);
                }
            } else if(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                if(listener != null) {
                    listener.onConnectivityLost();
                }
            }
        }
    }

    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public interface NetworkStateListener {
        void onNetworkConnected(NetworkInfo info);
        void onConnectivityLost();
    }

}
