/*
 * An Application subclass that stores itself in a static instance when the process starts. It also
 * installs MultiDex, begins Mobile Ads initialization and constructs an AppOpenManager. Both
 * getInstance and getAppContext return null until onCreate has reached the lines that set them.
 */
package lanrino.sharewifi.favoritappindia.FavoriteUi;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Myapplication extends MultiDexApplication {

    private static Myapplication instance;
    private Context context;

    public static synchronized Myapplication getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        // The empty completion callback means nothing waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        new AppOpenManager(this);
        // Assigned after the ad setup, so getAppContext returns null until this point.
        context = getApplicationContext();
    }
}
