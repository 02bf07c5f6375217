// Stand-in for the Zoom Video SDK (not served by any registry): Android version and device class checks.
package us.zoom.video_sdk;

import android.os.Build;

import us.zoom.libtools.utils.ZmDeviceUtils;

public class DeviceInfo {
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAtLeastU() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /** Fewer than 4 cores or under 2 GB of memory. */
    public static boolean isLowEndDevice() {
        return ZmDeviceUtils.getCPUKernalNumbers() < 4 || ZmDeviceUtils.getTotalMemorySizeInKB() < 2 * 1024 * 1024;
    }

    /** Screen capture (MediaProjection) exists from Android 5.0. */
    public static boolean isShareSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
