/*
 * Application subclass whose onCreate adds nothing beyond the superclass. It also holds a constant
 * flag and static API-level checks that PermissionManager uses to choose its permission rules.
 */
package com.jalmeren.jalmeren.linkTop;

import android.app.Application;
import android.os.Build;

public class App extends Application {
    public static final boolean isUseCustomBleDevService = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each check is inclusive: S is API 31, so a device on exactly Android 12 returns true.
     */
    public static boolean isAboveAndroidOS_12() {
        return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S);
    }

    public static boolean isAboveAndroidOS_09() {
        return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    public static boolean isAboveAndroidOS_06() {
        return (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }
}
