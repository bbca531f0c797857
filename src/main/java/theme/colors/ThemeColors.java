/*
 * Reads theme attribute values and colors through ResourceHelper and combines colors through
 * ColorOps. blendViewColors chains both: it resolves two colors from a view's theme, scales the
 * overlay's alpha, then composites the overlay onto the base.
 */
package theme.colors;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attributes.ResourceHelper;
import graphics.ColorOps;

public class ThemeColors {

    public static int resolveAttrData(Context context, int attrId, int defaultValue) {
        TypedValue typedValue = ResourceHelper.resolveTypedValue(context, attrId);
        // A null TypedValue means the attribute did not resolve, so the caller's default is
        // returned.
        return typedValue != null ? typedValue.data : defaultValue;
    }

    public static int resolveColorByName(Context context, int attrId, String colorName) {
        return ResourceHelper.resolveColorByName(context, attrId, colorName);
    }

    public static int resolveViewColor(View view, int attrId) {
        return ResourceHelper.resolveViewColor(view, attrId);
    }

    public static int resolveViewAttrData(View view, int attrId, int defaultValue) {
        return resolveAttrData(view.getContext(), attrId, defaultValue);
    }

    // Draws the overlay color on top of the base color.
    public static int compositeColors(int baseColor, int overlayColor) {
        // ColorOps.blendColors takes the overlay first and the base second.
        return ColorOps.blendColors(overlayColor, baseColor);
    }

    public static int overlayWithScaledAlpha(int baseColor, int overlayColor, float alphaScale) {
        // Example: overlay alpha 200 with alphaScale 0.5 gives round(100.0) = 100.
        int scaledAlpha = Math.round(Color.alpha(overlayColor) * alphaScale);
        int adjustedColor = ColorOps.withAlpha(overlayColor, scaledAlpha);
        return compositeColors(baseColor, adjustedColor);
    }

    /**
     * The baseColorAttr color is the base; the overlayColorAttr color is drawn over it.
     */
    public static int blendViewColors(View view, int baseColorAttr, int overlayColorAttr, float alphaScale) {
        // Both colors are resolved against the view's own context theme.
        int baseColor = resolveViewColor(view, baseColorAttr);
        int overlayColor = resolveViewColor(view, overlayColorAttr);
        return overlayWithScaledAlpha(baseColor, overlayColor, alphaScale);
    }
}
