// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): date formatting.
package lib.linktop.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {
    /** Pattern of a date alone, e.g. "2024-03-05". */
    public static final String sdf_only_date = "yyyy-MM-dd";

    /** Formats a millisecond time stamp in the device's time zone; a new formatter per call, so it is thread safe. */
    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }
}
