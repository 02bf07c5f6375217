// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class IZoomVideoSDKProxySettingHandler {
    private static native String getProxyHostImpl(long handle);

    public static String getProxyHost(long handle) {
        return getProxyHostImpl(handle);
    }

    private static native int getProxyPortImpl(long handle);

    public static int getProxyPort(long handle) {
        return getProxyPortImpl(handle);
    }

    private static native String getProxyDescriptionImpl(long handle);

    public static String getProxyDescription(long handle) {
        return getProxyDescriptionImpl(handle);
    }
}
