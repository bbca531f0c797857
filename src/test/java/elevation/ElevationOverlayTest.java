/*
 * Checks ElevationOverlay against the app theme at xhdpi. The overlay alpha is expected to grow
 * with elevation, stop at 1, and be 0 at no elevation or at zero density. compositeOverlay should
 * tint only the theme's surface colour, keep the input's alpha, and change nothing when a theme
 * overlay turns the feature off.
 */
package elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import lanrino.sharewifi.favoritappindia.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ElevationOverlayTest {

    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void alphaGrowsWithElevationInDpAndIsCapped() {
        Context context = themed();
        ElevationOverlay overlay = new ElevationOverlay(context);
        // The tolerance of 0.0005 allows for float rounding in the expected alpha for an elevation
        // of 8.
        assertEquals(0.0924f, overlay.calculateOverlayAlpha(8f), 0.0005f);
        assertEquals(1f, overlay.calculateOverlayAlpha(1e30f), 0f);
        assertEquals(0f, overlay.calculateOverlayAlpha(0f), 0f);
        // The display metrics are shared by the context's resources, so the change reaches the
        // overlay built on the next line, which is expected to give alpha 0.
        context.getResources().getDisplayMetrics().density = 0f;
        assertEquals(0f, new ElevationOverlay(context).calculateOverlayAlpha(8f), 0f);
    }

    @Test
    public void tintsOnlyTheSurfaceColourWhenEnabledAndKeepsItsAlpha() {
        ElevationOverlay overlay = new ElevationOverlay(themed());
        assertTrue(overlay.isEnabled());
        // White surface, black overlay at alpha round(255 * 0.0924) = 24: 255 - 24 = 231.
        assertEquals(0xFFE7E7E7, overlay.compositeOverlay(0xFFFFFFFF, 8f));
        // The input's half alpha (0x80) is expected back unchanged, and its colour channels are
        // tinted as in the opaque case.
        assertEquals(0x80E7E7E7, overlay.compositeOverlay(0x80FFFFFF, 8f));
        // Pure green is not the theme's surface colour, so it is expected to come back as given.
        assertEquals(0xFF00FF00, overlay.compositeOverlay(0xFF00FF00, 8f));

        Context flat = themed();
        // applyStyle with force set to true overrides the base theme's values, so this context
        // alone sees flat surfaces.
        flat.getTheme().applyStyle(R.style.ThemeOverlay_App_FlatSurfaces, true);
        ElevationOverlay disabled = new ElevationOverlay(flat);
        assertFalse(disabled.isEnabled());
        assertEquals(0xFFFFFFFF, disabled.compositeOverlay(0xFFFFFFFF, 8f));
    }
}
