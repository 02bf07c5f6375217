// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class IZoomVideoSDKSSLCertificateInfo {
    private static native String getCertIssuedToImpl(long handle);

    public static String getCertIssuedTo(long handle) {
        return getCertIssuedToImpl(handle);
    }

    private static native String getCertIssuedByImpl(long handle);

    public static String getCertIssuedBy(long handle) {
        return getCertIssuedByImpl(handle);
    }

    private static native String getCertSerialNumImpl(long handle);

    public static String getCertSerialNum(long handle) {
        return getCertSerialNumImpl(handle);
    }

    private static native String getCertFingerprintImpl(long handle);

    public static String getCertFingerprint(long handle) {
        return getCertFingerprintImpl(handle);
    }
}
