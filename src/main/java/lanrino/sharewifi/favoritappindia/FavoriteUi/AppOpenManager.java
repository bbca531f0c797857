package lanrino.sharewifi.favoritappindia.FavoriteUi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Shows an interstitial each time the app comes to the foreground, that is when an activity starts
 * while none was started. A stop and start caused by a configuration change (rotation) does not
 * count. When no ad is ready, AdManager.showInterstitial loads one for the next time.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private int startedActivities;
    private boolean changingConfigurations;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && !changingConfigurations) {
            AdManager.showInterstitial(activity);
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
