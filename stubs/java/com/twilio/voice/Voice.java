// Stand-in for the Twilio Voice SDK (its calls need Twilio's voice service and its native media
// libraries, which a JVM cannot load): only the members this app calls. A call is placed with an
// access token and the "To" number; it rings, connects to the voice service (not rebuilt) and ends
// when the app hangs up. Listeners hear of each step on the main thread, as the SDK reports them.
package com.twilio.voice;

import android.content.Context;

public abstract class Voice {

    private Voice() {
    }

    /** Places the call; a malformed token or a missing number is reported to onConnectFailure. */
    public static Call connect(Context context, ConnectOptions options, Call.Listener listener) {
        if (context == null || options == null || listener == null) {
            throw new IllegalArgumentException("context, options and listener are required");
        }
        Call call = new Call(options, listener);
        call.place();
        return call;
    }
}
