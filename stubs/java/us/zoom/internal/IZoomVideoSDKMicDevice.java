// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class IZoomVideoSDKMicDevice {
    private static native String getDeviceIdImpl(long handle);

    public static String getDeviceId(long handle) {
        return getDeviceIdImpl(handle);
    }
}
