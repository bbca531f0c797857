/*
 * Turns device tethering on and off by looking up ConnectivityManager methods at run time and
 * invoking them. startTethering first builds a callback class with CallbackClassGenerator,
 * instantiates it through its int constructor, and passes it with a main-looper Handler to the
 * looked-up startTethering method; stopTethering invokes stopTethering with the same type value 0.
 * Both take the system service through the Myapplication instance, and lookup or call failures
 * reach the caller as the declared exceptions.
 */
package app.hotspot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import lanrino.sharewifi.favoritappindia.FavoriteUi.Myapplication;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Starts and stops tethering through hidden ConnectivityManager methods via reflection.
public class TetheringHelper {

    public boolean startTethering() throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Context context = Myapplication.getInstance().getApplicationContext();
        Class callbackClass = new CallbackClassGenerator().generate(context);

        // The generated class must declare a constructor taking one int; otherwise
        // getDeclaredConstructor throws NoSuchMethodException.
        Object object = callbackClass.getDeclaredConstructor(Integer.TYPE).newInstance(0);
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        // Class.forName throws ClassNotFoundException when this nested callback type is not
        // present on the device.
        Class callbackType = Class.forName("android.net.ConnectivityManager$OnStartTetheringCallback");
        // getDeclaredMethod throws NoSuchMethodException unless a method with exactly these four
        // parameter types is declared.
        Method startTethering = connectivityManager.getClass().getDeclaredMethod("startTethering", Integer.TYPE, Boolean.TYPE, callbackType, Handler.class);
        if (startTethering == null)
            return false;
        // The Handler on the main looper makes callbacks to the generated object arrive on the
        // main thread; an exception thrown inside startTethering comes back wrapped in
        // InvocationTargetException.
        startTethering.invoke(connectivityManager, 0, false, object, new Handler(Looper.getMainLooper()));
        return true;
    }

    public boolean stopTethering() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        ConnectivityManager connectivityManager = Myapplication.getInstance().getAppContext().getApplicationContext().getSystemService(ConnectivityManager.class);
        Method stopTethering = connectivityManager.getClass().getDeclaredMethod("stopTethering", Integer.TYPE);
        if (stopTethering == null)
            return false;
        stopTethering.invoke(connectivityManager, 0);
        return true;
    }
}
