package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Makes a square QR code bitmap of the given content through zxing.
 */
public class QrCodeBuilder {

    private final String content;
    private final int dimension;
    private int foregroundColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;

    /**
     * The content is encoded as given, as text: the only type callers use ("TEXT_TYPE"), which
     * reads nothing from the bundle.
     */
    public QrCodeBuilder(String content, Bundle bundle, String type, int dimension) {
        this.content = content;
        this.dimension = dimension;
    }

    /** Colour of the dark modules. */
    public void setForegroundColor(int color) {
        foregroundColor = color;
    }

    /** Colour of the light modules and the quiet zone around the code. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Encodes the content as a QR code of dimension x dimension pixels, quiet zone included.
     * Text that ISO-8859-1 cannot hold (e.g. a non-Latin network name) is encoded as UTF-8.
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(content)) {
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
