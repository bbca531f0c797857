// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.v_2;

import java.util.Collections;
import java.util.List;

/**
 * Unified native ad, here always the same plain test ad: a advertiser, b body, c call to action,
 * d headline, e icon, f images, g price, h star rating, i store, j video controller (no video).
 */
public class k_2 {

    private final Image image = new Image(Color.rgb(52, 168, 83));
    private final v_2 videoController = new v_2();

    public String a() {
        return "Test advertiser";
    }

    public String b() {
        return "A plain test ad shown in place of a network ad.";
    }

    public String c() {
        return "Install";
    }

    public String d() {
        return "Test ad";
    }

    public Image e() {
        return image;
    }

    public List<Image> f() {
        return Collections.singletonList(image);
    }

    public String g() {
        return "Free";
    }

    public Double h() {
        return 4.0;
    }

    public String i() {
        return "Test store";
    }

    public v_2 j() {
        return videoController;
    }

    /**
     * Listener told when a native ad has loaded.
     */
    public interface a {
        void x(k_2 ad);
    }

    /**
     * An image asset: a() gives its drawable, here a solid colour.
     */
    public static class Image {
        private final int colour;

        Image(int colour) {
            this.colour = colour;
        }

        public Drawable a() {
            return new ColorDrawable(colour);
        }
    }
}
