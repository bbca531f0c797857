package qrcode;

import android.graphics.Bitmap;
import android.util.Log;

import qrcode.QrConstants.QrImageFormat;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a QR code bitmap as an image file.
 */
public class QrCodeWriter {

    /**
     * Writes the bitmap to folder + name + the format's extension (for JPEG "<folder><name>.jpg").
     * The folder string must end with a separator and the folder must exist. Returns true when the
     * file was written.
     */
    public boolean save(String folder, String name, Bitmap bitmap, QrImageFormat format) {
        try (FileOutputStream out = new FileOutputStream(folder + name + format.extension)) {
            return bitmap.compress(format.compressFormat, 100, out);
        } catch (IOException e) {
            Log.e("QrCodeWriter", "save failed", e);
            return false;
        }
    }
}
