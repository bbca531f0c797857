package graphics;

import android.graphics.Color;

/**
 * Arithmetic on ARGB colour ints.
 */
public final class ColorOps {

    private ColorOps() {
    }

    /**
     * Returns the color with its alpha replaced by alpha (0 to 255).
     */
    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255, was " + alpha);
        }
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * Source-over compositing: the overlay is drawn on top of the base, each weighted by its alpha.
     */
    public static int blendColors(int overlay, int base) {
        float overlayAlpha = Color.alpha(overlay) / 255f;
        float baseAlpha = Color.alpha(base) / 255f;
        float alpha = overlayAlpha + baseAlpha * (1f - overlayAlpha);
        if (alpha == 0f) {
            return Color.TRANSPARENT;
        }
        float baseWeight = baseAlpha * (1f - overlayAlpha);
        return Color.argb(Math.round(alpha * 255f),
                blendChannel(Color.red(overlay), Color.red(base), overlayAlpha, baseWeight, alpha),
                blendChannel(Color.green(overlay), Color.green(base), overlayAlpha, baseWeight, alpha),
                blendChannel(Color.blue(overlay), Color.blue(base), overlayAlpha, baseWeight, alpha));
    }

    private static int blendChannel(int overlay, int base, float overlayWeight, float baseWeight,
                                    float alpha) {
        return Math.round((overlay * overlayWeight + base * baseWeight) / alpha);
    }
}
