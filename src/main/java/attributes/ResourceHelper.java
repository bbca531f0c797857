package attributes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Reads attributes from a context's theme.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * Returns the attribute's value, references followed, or null when the theme does not set it.
     */
    public static TypedValue resolveTypedValue(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attrId, typedValue, true) ? typedValue : null;
    }

    /**
     * Returns the colour the attribute names; throws naming the colour when the theme does not set it.
     */
    public static int resolveColorByName(Context context, int attrId, String colorName) {
        return resolveColor(context, attrId, "The color " + colorName);
    }

    /**
     * Returns the colour the attribute names in the view's theme; throws naming the view when it is not set.
     */
    public static int resolveViewColor(View view, int attrId) {
        return resolveColor(view.getContext(), attrId, "The view " + view);
    }

    private static int resolveColor(Context context, int attrId, String subject) {
        TypedValue typedValue = resolveTypedValue(context, attrId);
        if (typedValue == null) {
            throw new IllegalArgumentException(subject + " needs the attribute 0x"
                    + Integer.toHexString(attrId) + " to be set in the theme.");
        }
        // A colour resource (plain or a state list) is read through its id; a literal colour is the data itself.
        return typedValue.resourceId != 0
                ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
    }
}
