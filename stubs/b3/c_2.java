// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package b3;

/**
 * Told when the SDK has finished initialising.
 */
public interface c_2 {
    void a(b status);
}
