// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

public class IZoomVideoSDKTestAudioDeviceHelper {
    private static native int playMicTestRecordingImpl(long handle);

    public static int playMicTestRecording(long handle) {
        return playMicTestRecordingImpl(handle);
    }

    private static native int startMicTestRecordingImpl(long handle, String deviceId);

    public static int startMicTestRecording(long handle, String deviceId) {
        return startMicTestRecordingImpl(handle, deviceId);
    }

    private static native int stopMicTestRecordingImpl(long handle);

    public static int stopMicTestRecording(long handle) {
        return stopMicTestRecordingImpl(handle);
    }

    private static native int startSpeakerTestImpl(long handle, String deviceId);

    public static int startSpeakerTest(long handle, String deviceId) {
        return startSpeakerTestImpl(handle, deviceId);
    }

    private static native int stopSpeakerTestImpl(long handle);

    public static int stopSpeakerTest(long handle) {
        return stopSpeakerTestImpl(handle);
    }
}
