// Stand-in for the Zoom Video SDK (not served by any registry): live transcription; only the nested types the delegate callbacks carry.
package us.zoom.sdk;

public interface ZoomVideoSDKLiveTranscriptionHelper {
    /**
     * No constant is named by the callers; native codes mapped by JNIMappingHelper find none.
     */
    enum ZoomVideoSDKLiveTranscriptionStatus {
    }

    /**
     * No constant is named by the callers; native codes mapped by JNIMappingHelper find none.
     */
    enum ZoomVideoSDKLiveTranscriptionOperationType {
    }

    interface ILiveTranscriptionMessageInfo {
        String getMessageID();

        String getSpeakerID();

        String getSpeakerName();

        String getMessageContent();

        long getTimeStamp();

        ZoomVideoSDKLiveTranscriptionOperationType getMessageType();
    }

    interface ILiveTranscriptionLanguage {
        int getLTTLanguageID();

        String getLTTLanguageName();
    }
}
