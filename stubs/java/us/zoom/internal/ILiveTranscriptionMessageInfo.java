// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs over a native transcription
// message, reached only from native callbacks (ZoomVideoSDKDelegateJNI), so they stay native.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;

public class ILiveTranscriptionMessageInfo {
    private static native String getMessageIDImpl(long handle);

    private static native String getSpeakerIDImpl(long handle);

    private static native String getSpeakerNameImpl(long handle);

    private static native String getMessageContentImpl(long handle);

    private static native long getTimeStampImpl(long handle);

    private static native int getMessageTypeImpl(long handle);

    public static String getMessageID(long handle) {
        return getMessageIDImpl(handle);
    }

    public static String getSpeakerID(long handle) {
        return getSpeakerIDImpl(handle);
    }

    public static String getSpeakerName(long handle) {
        return getSpeakerNameImpl(handle);
    }

    public static String getMessageContent(long handle) {
        return getMessageContentImpl(handle);
    }

    public static long getTimeStamp(long handle) {
        return getTimeStampImpl(handle);
    }

    public static ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType getMessageType(long handle) {
        return JNIMappingHelper.mappingLiveTranscriptionOperationType(getMessageTypeImpl(handle));
    }
}
