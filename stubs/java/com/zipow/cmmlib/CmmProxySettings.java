// Stand-in for the Zoom Video SDK (not served by any registry): the network proxy settings of the SDK's common library,
// bound to its context by initialize.
package com.zipow.cmmlib;

import android.content.Context;

public class CmmProxySettings {
    private static volatile Context context;

    public static void initialize(Context ctx) {
        context = ctx;
    }
}
