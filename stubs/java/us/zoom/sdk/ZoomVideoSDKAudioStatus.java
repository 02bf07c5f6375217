// Stand-in for the Zoom Video SDK (not served by any registry): a user's audio state.
package us.zoom.sdk;

public interface ZoomVideoSDKAudioStatus {
    ZoomVideoSDKAudioType getAudioType();

    boolean isMuted();

    boolean isTalking();

    /**
     * None: no audio connected. VOIP: audio connected over the internet, what the stand-in audio
     * helper's startAudio gives.
     */
    enum ZoomVideoSDKAudioType {
        ZoomVideoSDKAudioType_None,
        ZoomVideoSDKAudioType_VOIP
    }
}
