// Stand-in for the Zoom Video SDK (not served by any registry): keeps the application context for the SDK's utilities.
package us.zoom.util;

import android.content.Context;

public class AndroidContext {
    private static volatile Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }
}
