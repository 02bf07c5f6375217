// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): the SDK's debug log.
package com.zendatro.API;

import android.util.Log;

public class CSSLog {
    /** Logging is on only in debug mode. */
    public static boolean DEBUG = false;

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg == null ? "null" : msg);
        }
    }
}
