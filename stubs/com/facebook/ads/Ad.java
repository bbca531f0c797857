// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK. Written
// from this app's callers; it never touches a network.
package com.facebook.ads;

/**
 * Any ad object; listeners receive the ad that answered.
 */
public interface Ad {
}
