/*
 * Reads a camera device's ID, name and selected state from native code by its handle.
 */
package us.zoom.internal;

public class IZoomVideoSDKCameraDevice {
    private static native String getDeviceIdImpl(long handle);

    private static native String getDeviceNameImpl(long handle);

    private static native boolean isSelectedDeviceImpl(long handle);

    public static String getDeviceName(long handle) {
        return getDeviceNameImpl(handle);
    }

    public static String getDeviceId(long handle) {
        return getDeviceIdImpl(handle);
    }

    public static boolean isSelectedDevice(long handle) {
        return isSelectedDeviceImpl(handle);
    }
}
