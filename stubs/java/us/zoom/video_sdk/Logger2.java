// Stand-in for the Zoom Video SDK (not served by any registry): the SDK's log front end. Messages are formatted with
// String.format when arguments are given and go to the Logger set by setLogger, or to logcat.
package us.zoom.video_sdk;

import android.util.Log;

import java.util.Locale;

import com.zipow.cmmlib.Logger;

public class Logger2 {
    private static volatile Logger logger;

    public static void setLogger(Logger lg) {
        logger = lg;
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static void write(int level, String tag, Throwable tr, String format, Object... args) {
        String message = format(format, args);
        Logger lg = logger;
        if (lg != null) {
            lg.log(level, tag, message, tr);
            return;
        }
        int priority = level >= Logger.ERROR ? Log.ERROR : level == Logger.WARN ? Log.WARN : level == Logger.INFO ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag, tr == null ? message : message + '\n' + Log.getStackTraceString(tr));
    }

    public static void d(String tag, String format, Object... args) {
        write(Logger.DEBUG, tag, null, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        write(Logger.DEBUG, tag, null, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        write(Logger.INFO, tag, null, format, args);
    }

    public static void i(String tag, Throwable tr, String format, Object... args) {
        write(Logger.INFO, tag, tr, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(Logger.INFO, tag, null, format, args);
    }

    public static void log(String tag, String message) {
        write(Logger.INFO, tag, null, message);
    }

    public static void w(String tag, String format, Object... args) {
        write(Logger.WARN, tag, null, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        write(Logger.WARN, tag, null, format, args);
    }

    public static void warn(String tag, Throwable tr, String format, Object... args) {
        write(Logger.WARN, tag, tr, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        write(Logger.ERROR, tag, null, format, args);
    }

    public static void e(String tag, Throwable tr, String format, Object... args) {
        write(Logger.ERROR, tag, tr, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        write(Logger.ERROR, tag, null, format, args);
    }

    public static void error(String tag, Throwable tr, String format, Object... args) {
        write(Logger.ERROR, tag, tr, format, args);
    }

    public static void logError(String tag, String message) {
        write(Logger.ERROR, tag, null, message);
    }
}
