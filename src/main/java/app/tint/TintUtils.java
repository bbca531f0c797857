/*
 * Builds a colour filter from a tint list, using the colour for the drawable's current state;
 * returns null when either the tint or the mode is missing.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintUtils {
    public static PorterDuffColorFilter applyTint(Drawable drawable,
                                                  ColorStateList tint,
                                                  PorterDuff.Mode mode) {
        if (tint == null || mode == null) {
            return null;
        }
        // Falls back to 0, which is fully transparent, when the list has no colour for this state.
        int color = tint.getColorForState(drawable.getState(), 0);
        return new PorterDuffColorFilter(color, mode);
    }
}
