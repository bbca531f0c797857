/*
 * Walks the QR screen from input checks to a saved image. Empty fields get errors and nothing
 * opens; a missing storage permission leads to a permission request instead; once it is granted
 * the screen writes a JPEG, opens the display screen with its path and finishes. The saved file is
 * then decoded with ZXing and parsed as a Wi-Fi QR payload, so the encoded text itself is checked,
 * including a name and password with characters that need escaping. The image side is checked
 * against the screen size, and the display screen must load that same image.
 */
package lanrino.sharewifi.favoritappindia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import lanrino.sharewifi.favoritappindia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GenerateQRActivityTest {

    @Test
    public void generateValidatesInputsThenSavesDecodableQrAndOpensDisplay() throws Exception {
        // The start intent gives an empty name and a password with a space, so the first click
        // fails only on the name.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GenerateQRActivity.class)
                .putExtra("wifiName", "").putExtra("wifiPassword", "pass 123");
        GenerateQRActivity activity = Robolectric.buildActivity(GenerateQRActivity.class, start).setup().get();
        EditText name = activity.findViewById(R.id.etWifiName);
        EditText password = activity.findViewById(R.id.etWifiPassword);

        // Empty name: only the name shows an error while a password is there; both once it is gone.
        activity.findViewById(R.id.btnGenerate).performClick();
        assertNotNull(name.getError());
        assertNull(password.getError());
        password.setText("");
        activity.findViewById(R.id.btnGenerate).performClick();
        assertNotNull(password.getError());
        // Neither failed click starts any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A name but no storage permission: the permission is asked for, the display is not opened.
        name.setText("Home;Net");
        password.setText("pa:ss\\1");
        activity.findViewById(R.id.btnGenerate).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is recorded as a started activity with this action, so it is
        // taken off the queue before checking that nothing else opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The grant is on the application shadow, so the activity's permission check sees it on
        // the next click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btnGenerate).performClick();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRDisplayActivity.class.getName(), shown.getComponent().getClassName());
        String path = shown.getStringExtra("imagePath");
        // The path doubles as the failure message, so a wrong or missing file is easy to spot.
        assertTrue(path, new File(path).isFile() && path.endsWith(".jpg"));
        assertTrue(activity.isFinishing());

        Bitmap saved = BitmapFactory.decodeFile(path);
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // HybridBinarizer turns the ARGB pixels into black and white; decode throws when no QR
        // code is found, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(saved.getWidth(), saved.getHeight(), pixels)))).getText();
        // No type picked gives WPA; the name and password come back whole through their escapes.
        WifiParsedResult wifi = (WifiParsedResult) ResultParser.parseResult(new Result(text, null, null, null));
        assertEquals("WPA", wifi.getNetworkEncryption());
        // ";", ":" and "\" are special in Wi-Fi QR text, so these values come back intact only if
        // the screen escaped them.
        assertEquals("Home;Net", wifi.getSsid());
        assertEquals("pa:ss\\1", wifi.getPassword());

        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // The side is three quarters of the shorter screen edge with integer division, e.g. a 480
        // × 800 screen gives 480 * 3 / 4 = 360.
        assertEquals(Math.min(screen.x, screen.y) * 3 / 4, saved.getWidth());

        QRDisplayActivity display = Robolectric.buildActivity(QRDisplayActivity.class, shown).setup().get();
        BitmapDrawable image = (BitmapDrawable) ((ImageView) display.findViewById(R.id.ivQrCode)).getDrawable();
        // The display screen is started with the same intent, so it loads the image from the same
        // path.
        assertEquals(saved.getWidth(), image.getBitmap().getWidth());
    }
}
