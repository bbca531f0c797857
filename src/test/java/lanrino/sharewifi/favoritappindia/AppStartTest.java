/*
 * Checks that the manifest wiring holds: the application object is Myapplication and the launch
 * intent targets DashboardActivity. Started with that intent, the dashboard shows its RecyclerView
 * list, both buttons visible and an ad container holding at least one view.
 */
package lanrino.sharewifi.favoritappindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import lanrino.sharewifi.favoritappindia.FavoriteUi.Myapplication;
import lanrino.sharewifi.favoritappindia.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app starts: its application, and the launcher screen with its list, buttons and ad slot. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Myapplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DashboardActivity.class.getName(), launch.getComponent().getClassName());

        // The activity gets the launcher's intent, as it would when opened from the home screen.
        Activity activity = Robolectric.buildActivity(DashboardActivity.class, launch).setup().get();
        // Without running the queued work the ad container may still be empty when it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.activity_devices_connected_rcvContent) instanceof RecyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnHotspot).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnGenerateQR).getVisibility());
        assertTrue(((LinearLayout) activity.findViewById(R.id.ll_ad_container)).getChildCount() > 0);
    }
}
