// Stand-in for the Zoom Video SDK (not served by any registry): a transcription message as a value.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;

public class LiveTranscriptionMessageInfoImpl implements ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo {
    private final String messageId;
    private final String speakerId;
    private final String speakerName;
    private final String content;
    private final long timeStamp;
    private final ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType messageType;

    public LiveTranscriptionMessageInfoImpl(String messageId, String speakerId, String speakerName, String content, long timeStamp,
                                            ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType messageType) {
        this.messageId = messageId;
        this.speakerId = speakerId;
        this.speakerName = speakerName;
        this.content = content;
        this.timeStamp = timeStamp;
        this.messageType = messageType;
    }

    @Override
    public String getMessageID() {
        return messageId;
    }

    @Override
    public String getSpeakerID() {
        return speakerId;
    }

    @Override
    public String getSpeakerName() {
        return speakerName;
    }

    @Override
    public String getMessageContent() {
        return content;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType getMessageType() {
        return messageType;
    }
}
