package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import lanrino.sharewifi.favoritappindia.activities.MainActivity;

/**
 * The "modify system settings" permission the hotspot switch needs.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context) {
        return Settings.System.canWrite(context);
    }

    /**
     * Opens the system screen that grants the permission to this package, when it is not held.
     * The mobile data alert is suppressed while the user is away on that screen.
     */
    public static void requestPermission(MainActivity activity) {
        if (hasPermission(activity))
            return;
        activity.dialogSuppressed = true;
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Called after the user toggled the hotspot, so the mobile data alert follows that toggle.
     */
    public static void onHotspotToggled(MainActivity activity) {
        activity.dialogSuppressed = false;
    }
}
