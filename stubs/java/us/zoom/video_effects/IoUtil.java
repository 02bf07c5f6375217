// Stand-in for the Zoom Video SDK (not served by any registry): stream helpers.
package us.zoom.video_effects;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {
    /** Closes the stream if there is one, ignoring errors. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
