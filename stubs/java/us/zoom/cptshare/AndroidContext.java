// Stand-in for the Zoom Video SDK (not served by any registry): keeps the application context for the screen-share module.
package us.zoom.cptshare;

import android.content.Context;

public class AndroidContext {
    private static volatile Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }
}
