// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): where the vendor cloud's API lives. The cloud is not
// part of this build and no request leaves the device, so the host check finds no reachable host and
// the API host stays the placeholder the SDK's accounts are named after.
package com.zendatro.API;

import android.content.Context;

public class CSSApi {
    /** "host:port" of the cloud API. */
    private static volatile String apiHost = "vendor.example:80";

    /**
     * Looks for a reachable cloud host and keeps it as the API host; true when one was found.
     * Nothing is reachable here, so the host is left as it is.
     */
    public static boolean checkHostports(Context context, boolean force) {
        return false;
    }

    public static String getApiHost() {
        return apiHost;
    }
}
