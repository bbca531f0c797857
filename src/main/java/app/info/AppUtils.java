/*
 * Static helpers shared across the app: link strings, bold-font loading from assets, one shared
 * AppItem list, and a connectivity check.
 */
package app.info;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lanrino.sharewifi.favoritappindia.FavoriteUi.AppItem;

import java.util.ArrayList;

public class AppUtils {

    public static String websiteUrl = "https://developer-site.example/apps";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";

    public static Typeface loadBoldFont(Context context) {
        // Creates a fresh Typeface from the asset on every call.
        return Typeface.createFromAsset(context.getAssets(), "TitilliumWeb-Bold.ttf");
    }

    /**
     * One static list shared by all callers for the whole process.
     */
    public static ArrayList<AppItem> items = new ArrayList<>();

    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, reported as false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
