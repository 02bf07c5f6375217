// Stand-in for the iHealth device SDK (not served by any registry): only the members this app calls.
package com.ihealth.communication.utils;

/** The SDK's logger: writes to Android's log. */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
