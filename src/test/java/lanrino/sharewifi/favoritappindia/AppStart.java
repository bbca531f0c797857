/*
 * Resolves the launcher class from the manifest's launch intent, drives it through setup, and lets
 * queued main-thread work run. It then walks the decor view for visible text. Only in native mode
 * does it measure, lay out and draw that view at display size into a bitmap and write it as PNG;
 * other modes print a hint and stop there.
 */
package lanrino.sharewifi.favoritappindia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: the application and the launcher activity that the
 * manifest names. Prints the texts on that screen and, in native graphics mode
 * (-Drobolectric.graphicsMode=NATIVE), saves a picture of it as target/screen.png.
 * Not a test (its name keeps it out of the test run): mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager answers from the manifest's MAIN/LAUNCHER entry; when none exists
        // this is null and the next line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and making it visible, in that
        // order.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks the activity posted during setup, so views filled in by them are present
        // before the tree is read.
        ShadowLooper.idleMainLooper();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + launcher.getName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // Outside native mode drawing produces no real pixels, so the picture is skipped rather
        // than saving an empty image.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("Picture: add -Drobolectric.graphicsMode=NATIVE (Linux x86_64, macOS) to save target/screen.png");
            return;
        }
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // EXACTLY specs force the decor view to the display's size, so layout and drawing fill the
        // whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; under Maven that is the module
        // root, where target exists.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree, so text inside an invisible or gone parent is
        // not printed even when the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty labels are skipped so the printout lists only text a user would see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
