// Stand-in for the Zoom Video SDK (not served by any registry): collection helpers.
package us.zoom.video_sdk;

import java.util.Collection;

public class CollectionUtil {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
