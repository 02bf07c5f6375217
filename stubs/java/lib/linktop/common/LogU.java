// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): the SDK's log, written to logcat in debug mode.
package lib.linktop.common;

import android.util.Log;

public class LogU {
    public static boolean DEBUG = false;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
