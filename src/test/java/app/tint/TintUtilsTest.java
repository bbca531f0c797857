/*
 * Checks that TintUtils.applyTint turns a tint list and a blend mode into a colour filter for the
 * drawable's current state. It returns null when either the tint or the mode is missing, and the
 * filter's colour follows later changes to the drawable's state.
 */
package app.tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TintUtilsTest {

    @Test
    public void filtersWithTheTintForTheDrawablesState() {
        int[] pressed = {android.R.attr.state_pressed};
        // ColorStateList takes the first entry whose state set matches, and the empty set matches
        // any state, so it must come last: pressed gives red and every other state gives blue.
        ColorStateList tint = new ColorStateList(new int[][] {pressed, {}}, new int[] {Color.RED, Color.BLUE});
        ColorDrawable drawable = new ColorDrawable();
        assertNull(TintUtils.applyTint(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(TintUtils.applyTint(drawable, tint, null));

        PorterDuffColorFilter filter = TintUtils.applyTint(drawable, tint, PorterDuff.Mode.SRC_IN);
        assertEquals(Color.BLUE, filter.getColor());
        assertEquals(PorterDuff.Mode.SRC_IN, filter.getMode());
        drawable.setState(pressed);
        assertEquals(Color.RED, TintUtils.applyTint(drawable, tint, PorterDuff.Mode.SRC_IN).getColor());
        ColorStateList pressedOnly = new ColorStateList(new int[][] {pressed}, new int[] {Color.RED});
        drawable.setState(new int[0]);
        // No entry matches an unpressed drawable here, and the filter is expected to carry colour
        // 0 in that case.
        assertEquals(0, TintUtils.applyTint(drawable, pressedOnly, PorterDuff.Mode.SRC_IN).getColor());
    }
}
