// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class IZoomVideoSDKRawDataPipe {
    private static native int getShareStatusImpl(long handle);

    public static int getShareStatus(long handle) {
        return getShareStatusImpl(handle);
    }

    private static native JNIOutPut getVideoStatusImpl(long handle);

    public static JNIOutPut getVideoStatus(long handle) {
        return getVideoStatusImpl(handle);
    }
}
