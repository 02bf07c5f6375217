// Stand-in for the Zoom Video SDK (not served by any registry): a user's audio state as a value.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKAudioStatus;

public class ZoomVideoSDKAudioStatusImpl implements ZoomVideoSDKAudioStatus {
    private final ZoomVideoSDKAudioType audioType;
    private final boolean muted;
    private final boolean talking;

    public ZoomVideoSDKAudioStatusImpl(ZoomVideoSDKAudioType audioType, boolean muted, boolean talking) {
        this.audioType = audioType;
        this.muted = muted;
        this.talking = talking;
    }

    @Override
    public ZoomVideoSDKAudioType getAudioType() {
        return audioType;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean isTalking() {
        return talking;
    }
}
