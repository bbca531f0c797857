/*
 * Tints surface-coloured backgrounds with a theme overlay colour whose strength grows with
 * elevation. The constructor reads the enable flag, overlay colour and surface colour from the
 * context's theme, plus the display density; compositeOverlay then blends only when the overlay is
 * enabled and the colour matches the surface colour, and returns any other colour unchanged.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import graphics.ColorOps;
import lanrino.sharewifi.favoritappindia.R;
import theme.colors.ThemeColors;

public class ElevationOverlay {


    private final boolean enabled;

    private final int overlayColor;

    private final int surfaceColor;

    private final float density;


    public ElevationOverlay(Context context) {
        enabled = ThemeColors.resolveAttrData(context, R.attr.elevationOverlayEnabled, 0) != 0;
        overlayColor = ThemeColors.resolveAttrData(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = ThemeColors.resolveAttrData(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    private boolean isSurfaceColor(int color) {
        // Alpha is forced to opaque before comparing, so a translucent form of the surface colour
        // still matches, while a surfaceColor that is itself not opaque never does.
        return ColorOps.withAlpha(color, 255) == surfaceColor;
    }

    // Overlay alpha grows logarithmically with the elevation in dp and is capped at 1.
    public float calculateOverlayAlpha(float elevation) {
        // Zero or negative elevation, or a non-positive density, gives no overlay and avoids
        // dividing by a zero density.
        if (density <= 0 || elevation <= 0) {
            return 0;
        }

        // Example: elevation 8 px at density 2 is 4 dp; log1p(4) is about 1.609, so the alpha is
        // (4.5 * 1.609 + 2) / 100, about 0.092.
        float dp = elevation / density;
        return Math.min((((4.5f * (float) Math.log1p(dp)) + 2f) / 100f), 1f);
    }

    public int blendOverlay(int color, float elevation) {
        float overlayAlphaFraction = calculateOverlayAlpha(elevation);
        // The input alpha is removed before blending and put back afterward, so the result keeps
        // the caller's transparency and only its RGB changes.
        int colorAlpha = Color.alpha(color);
        int colorWithAlphaRemoved = ColorOps.withAlpha(color, 255);
        return ColorOps.withAlpha(ThemeColors.overlayWithScaledAlpha(colorWithAlphaRemoved, overlayColor, overlayAlphaFraction), colorAlpha);
    }

    public int compositeOverlay(int color, float elevation) {
        if (enabled && isSurfaceColor(color)) {
            return blendOverlay(color, elevation);
        }
        return color;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
