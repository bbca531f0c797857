// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the real SDK. Written
// from this app's callers; it never touches a network.
package com.facebook.ads;

/**
 * Why a load failed: a code and a message.
 */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
