// Stand-in for the Zoom Video SDK (not served by any registry): microphone and speaker tests before a session.
package us.zoom.sdk;

public interface ZoomVideoSDKTestAudioDeviceHelper {
    int playMicTest();

    int startMicTest();

    int startSpeakerTest();

    int stopMicTest();

    int stopSpeakerTest();
}
