/*
 * Checks the favourite-apps list adapter and a font helper under Robolectric. The first test
 * builds a RecyclerView by hand inside a bare activity and lays it out so rows are bound. It then
 * reads the second row's name and logo and clicks its controls to see which link intent starts,
 * and finally makes activity resolution strict so the same link has nowhere to go. The second test
 * only checks that the bold typeface loads from the app's assets.
 */
package lanrino.sharewifi.favoritappindia.FavoriteUi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.info.AppUtils;

import lanrino.sharewifi.favoritappindia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAppsTest {

    @Test
    public void listShowsAppsAndOpensTheirLinks() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AppItem> apps = new ArrayList<>();
        apps.add(new AppItem("First app", null, "market://details?id=first.app"));
        apps.add(new AppItem("Second app", null, "market://details?id=second.app"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AppListAdapter(activity, apps));
        activity.setContentView(list);
        // Without an explicit measure and layout the RecyclerView binds no rows, so
        // findViewByPosition below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Second app", ((TextView) row.findViewById(R.id.appname)).getText().toString());
        // The item was built with null as its second argument, so a non-null drawable here shows
        // the row still sets a logo.
        assertNotNull(((ImageView) row.findViewById(R.id.applogo)).getDrawable());

        row.findViewById(R.id.getapk).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // the intents started after it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=second.app"), opened.getData());

        // Nothing can open the link: a toast instead of a crash.
        shadowOf(app).checkActivities(true);
        // This time the row container is clicked; with strict resolution the start fails, and the
        // adapter is expected to catch that and show the toast.
        row.findViewById(R.id.ll_app).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boldFontLoadsFromAssets() {
        assertNotNull(AppUtils.loadBoldFont(RuntimeEnvironment.getApplication()));
    }
}
