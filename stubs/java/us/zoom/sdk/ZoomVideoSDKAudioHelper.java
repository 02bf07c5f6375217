// Stand-in for the Zoom Video SDK (not served by any registry): the session's audio controls, as the helpers and the app call them.
package us.zoom.sdk;

public interface ZoomVideoSDKAudioHelper {
    int startAudio();

    int stopAudio();

    int muteAudio(ZoomVideoSDKUser user);

    int unMuteAudio(ZoomVideoSDKUser user);

    int subscribe();

    int unSubscribe();

    boolean canSwitchSpeaker();

    boolean getSpeakerStatus();

    int setSpeaker(boolean on);
}
