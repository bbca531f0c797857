/*
 * Checks the ThemeColors attribute lookups against the app theme and against a bare application
 * context, and checks its colour blending. Lookups fall back to a given default or throw
 * IllegalArgumentException naming what is missing. Blending draws an overlay over a base with the
 * overlay's alpha scaled.
 */
package theme.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import lanrino.sharewifi.favoritappindia.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {

    @Test
    public void resolvesThemeAttributesAndNamesWhatIsMissing() {
        Context app = RuntimeEnvironment.getApplication();
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        assertEquals(0xFFFFFFFF, ThemeColors.resolveAttrData(themed, R.attr.colorSurface, 7));
        // The bare application context does not resolve colorSurface, so the fallback 7 comes
        // back.
        assertEquals(7, ThemeColors.resolveAttrData(app, R.attr.colorSurface, 7));
        assertEquals(0xFF000000, ThemeColors.resolveColorByName(themed, R.attr.elevationOverlayColor, "overlay"));
        // A missing colour throws, with the given name in the message.
        assertTrue(assertThrows(IllegalArgumentException.class,
                () -> ThemeColors.resolveColorByName(app, R.attr.colorSurface, "surfaceTint"))
                .getMessage().contains("surfaceTint"));
        // A view without the theme throws, naming the view's class.
        assertTrue(assertThrows(IllegalArgumentException.class,
                () -> ThemeColors.resolveViewColor(new View(app), R.attr.colorSurface))
                .getMessage().contains("android.view.View"));
    }

    @Test
    public void drawsTheOverlayOverTheBaseWithOnlyItsAlphaScaled() {
        // Black at alpha 128 over white gives 255 × (1 − 128/255) = 127, which is 0x7F per
        // channel, fully opaque.
        assertEquals(0xFF7F7F7F, ThemeColors.compositeColors(0xFFFFFFFF, 0x80000000));
        // Over a transparent base the result is the overlay itself: alpha 201 * 0.5 rounds to 101.
        assertEquals(0x65FF0000, ThemeColors.overlayWithScaledAlpha(0, 0xC9FF0000, 0.5f));
        // The theme's white surface is the base, its black overlay is drawn at alpha 128.
        View view = new View(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertEquals(0xFF7F7F7F,
                ThemeColors.blendViewColors(view, R.attr.colorSurface, R.attr.elevationOverlayColor, 0.5f));
    }
}
