package qrcode;

import android.graphics.Bitmap;

/**
 * Constants shared by the QR code builder and writer.
 */
public final class QrConstants {

    private QrConstants() {
    }

    /**
     * Image formats a QR code can be saved in: the file extension and the bitmap compression
     * that goes with each.
     */
    public enum QrImageFormat {
        JPEG(".jpg", Bitmap.CompressFormat.JPEG);

        final String extension;
        final Bitmap.CompressFormat compressFormat;

        QrImageFormat(String extension, Bitmap.CompressFormat compressFormat) {
            this.extension = extension;
            this.compressFormat = compressFormat;
        }
    }
}
