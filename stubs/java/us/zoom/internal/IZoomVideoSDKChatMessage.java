// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class IZoomVideoSDKChatMessage {
    private static native String getMessageIDImpl(long handle);

    public static String getMessageID(long handle) {
        return getMessageIDImpl(handle);
    }

    private static native long getSendUserImpl(long handle);

    public static long getSendUser(long handle) {
        return getSendUserImpl(handle);
    }

    private static native long getReceiveUserImpl(long handle);

    public static long getReceiveUser(long handle) {
        return getReceiveUserImpl(handle);
    }

    private static native String getContentImpl(long handle);

    public static String getContent(long handle) {
        return getContentImpl(handle);
    }

    private static native long getTimeStampImpl(long handle);

    public static long getTimeStamp(long handle) {
        return getTimeStampImpl(handle);
    }

    private static native boolean isChatToAllImpl(long handle);

    public static boolean isChatToAll(long handle) {
        return isChatToAllImpl(handle);
    }

    private static native boolean isSelfSendImpl(long handle);

    public static boolean isSelfSend(long handle) {
        return isSelfSendImpl(handle);
    }
}
