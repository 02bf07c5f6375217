// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class IZoomVideoSDKSpeakerDevice {
    private static native String getDeviceIdImpl(long handle);

    public static String getDeviceId(long handle) {
        return getDeviceIdImpl(handle);
    }

    private static native String getDeviceNameImpl(long handle);

    public static String getDeviceName(long handle) {
        return getDeviceNameImpl(handle);
    }
}
