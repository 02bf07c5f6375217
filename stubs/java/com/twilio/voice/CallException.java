// Stand-in for the Twilio Voice SDK (see Voice): why a call failed, with Twilio's error code.
package com.twilio.voice;

public class CallException extends Exception {
    /** The access token is not a signed token. */
    public static final int EXCEPTION_INVALID_ACCESS_TOKEN = 20101;
    /** The request lacks what the voice application needs (the number to call). */
    public static final int EXCEPTION_MALFORMED_REQUEST = 31100;

    private final int errorCode;

    CallException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
