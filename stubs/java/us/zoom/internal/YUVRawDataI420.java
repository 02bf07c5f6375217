// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class YUVRawDataI420 {
    private static native boolean addRefImpl(long handle);

    public static boolean addRef(long handle) {
        return addRefImpl(handle);
    }

    private static native boolean canAddRefImpl(long handle);

    public static boolean canAddRef(long handle) {
        return canAddRefImpl(handle);
    }

    private static native int releaseImpl(long handle);

    public static int release(long handle) {
        return releaseImpl(handle);
    }
}
