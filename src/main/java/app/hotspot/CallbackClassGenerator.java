package app.hotspot;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Supplies the class TetheringHelper instantiates as the callback of the hidden
 * ConnectivityManager.startTethering. The callback type is hidden from the public SDK but present
 * in the platform, so a plain subclass of it serves; TetheringHelper builds it through its (int)
 * constructor.
 */
public class CallbackClassGenerator {

    /**
     * Returns the callback subclass. The context is accepted for callers that need it; the class
     * does not depend on it.
     */
    public Class<?> generate(Context context) {
        return TetheringCallback.class;
    }

    /**
     * The platform's default callback behaviour. The int given to the constructor is the
     * tethering type it was built for.
     */
    public static class TetheringCallback extends ConnectivityManager.OnStartTetheringCallback {

        public TetheringCallback(int type) {
            super();
        }
    }
}
