// Stand-in for the Zoom Video SDK (not served by any registry): the SDK's log sink. It writes to logcat when enabled, from
// its level up (1 debug, 2 info, 3 warning, 4 error).
package com.zipow.cmmlib;

import android.util.Log;

public class Logger {
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    private static final Logger instance = new Logger();
    private volatile boolean enabled;
    private volatile int level = DEBUG;
    private volatile boolean nativeLog;

    public static Logger getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The native library's own log; there is none beside the stand-in, so only the choice is kept. */
    public void startNativeLog(boolean start) {
        this.nativeLog = start;
    }

    public void log(int level, String tag, String message, Throwable tr) {
        if (!enabled || level < this.level) {
            return;
        }
        int priority = level >= ERROR ? Log.ERROR : level == WARN ? Log.WARN : level == INFO ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag, tr == null ? message : message + '\n' + Log.getStackTraceString(tr));
    }
}
