/*
 * Forwards audio actions for a native helper handle: subscribe, start and stop, muting a user, and
 * listing and selecting devices. Each method passes its arguments unchanged to a native method and
 * returns an int status, a boolean, or a list.
 */
package us.zoom.internal;

import java.util.List;

public class IZoomVideoSDKAudioHelper {
    /**
     * Device lists come back as a List of Long values, not as device objects.
     */
    private static native List<Long> getMicListImpl(long handle);

    private static native List<Long> getSpeakerListImpl(long handle);

    /**
     * The user is identified by a long handle, as are the users in the session wrapper.
     */
    private static native int muteAudioImpl(long handle, long user);

    /**
     * The device is named by both an ID string and a name string, and both are passed to native
     * code as is.
     */
    private static native int selectMicImpl(long handle, String deviceID, String deviceName);

    private static native int selectSpeakerImpl(long handle, String speakerID, String speakerName);

    private static native int startAudioImpl(long handle);

    private static native int stopAudioImpl(long handle);

    private static native int subscribeImpl(long handle);

    private static native int unMuteAudioImpl(long handle, long user);

    private static native int unSubscribeImpl(long handle);

    public static int subscribe(long handle) {
        return subscribeImpl(handle);
    }

    public static int unSubscribe(long handle) {
        return unSubscribeImpl(handle);
    }

    public static int muteAudio(long handle, long user) {
        return muteAudioImpl(handle, user);
    }

    public static int unMuteAudio(long handle, long user) {
        return unMuteAudioImpl(handle, user);
    }

    public static int startAudio(long handle) {
        return startAudioImpl(handle);
    }

    public static int stopAudio(long handle) {
        return stopAudioImpl(handle);
    }

    public static List<Long> getSpeakerList(long handle) {
        return getSpeakerListImpl(handle);
    }

    public static List<Long> getMicList(long handle) {
        return getMicListImpl(handle);
    }

    public static int selectSpeaker(long handle, String speakerID, String speakerName) {
        return selectSpeakerImpl(handle, speakerID, speakerName);
    }

    public static int selectMic(long handle, String deviceID, String deviceName) {
        return selectMicImpl(handle, deviceID, deviceName);
    }
}
