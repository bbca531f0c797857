// Stand-in for the Google Mobile Ads SDK (AdMob), under the short names this app calls: not the
// real SDK. Written from this app's callers; it never touches a network.
package b3;

/**
 * Initialisation status handed to c_2.a; nothing reads it.
 */
public class b {
}
