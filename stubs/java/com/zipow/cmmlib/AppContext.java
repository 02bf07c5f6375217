// Stand-in for the Zoom Video SDK (not served by any registry): keeps the application context for the SDK's common library.
package com.zipow.cmmlib;

import android.content.Context;

public class AppContext {
    private static volatile Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }
}
