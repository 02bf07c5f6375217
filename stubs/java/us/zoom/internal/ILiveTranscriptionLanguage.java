// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class ILiveTranscriptionLanguage {
    private static native int getLTTLanguageIDImpl(long handle);

    public static int getLTTLanguageID(long handle) {
        return getLTTLanguageIDImpl(handle);
    }

    private static native String getLTTLanguageNameImpl(long handle);

    public static String getLTTLanguageName(long handle) {
        return getLTTLanguageNameImpl(handle);
    }
}
