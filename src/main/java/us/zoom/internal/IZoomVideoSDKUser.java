/*
 * Reads data for one participant through static wrappers. Each wrapper passes the long named
 * hander to a private native method and returns its result untouched. Results come back in several
 * forms: strings, booleans, ints, JNIOutPut objects, lists of longs, and longs for the video pipe,
 * share pipe and remote camera control helper. The three volume methods all take an isShareAudio
 * flag. getUserVolume writes into a JNIOutPut that the caller supplies and returns a boolean
 * instead of the volume. Nothing is cached, so every call goes to native code.
 */
package us.zoom.internal;

import java.util.List;

public class IZoomVideoSDKUser {
    /**
     * Whatever the native side returns is passed on as is, and Java does no null check, so a null
     * result would reach the caller.
     */
    public static JNIOutPut getVideoStatisticInfo(long hander) {
        return getVideoStatisticInfoImpl(hander);
    }
    private static native JNIOutPut getVideoStatisticInfoImpl(long hander);
    public static JNIOutPut getShareStatisticInfo(long hander) {
        return getShareStatisticInfoImpl(hander);
    }
    private static native JNIOutPut getShareStatisticInfoImpl(long hander);
    public static JNIOutPut getAudioStatus(long hander) {
        return getAudioStatusImpl(hander);
    }
    private static native JNIOutPut getAudioStatusImpl(long hander);
    public static JNIOutPut getVideoStatus(long hander) {
        return getVideoStatusImpl(hander);
    }
    private static native JNIOutPut getVideoStatusImpl(long hander);
    public static String getUserName(long hander) {
        return getUserNameImpl(hander);
    }
    private static native String getUserNameImpl(long hander);
    public static boolean isHost(long hander) {
        return isHostImpl(hander);
    }
    private static native boolean isHostImpl(long hander);
    public static boolean isManager(long hander) {
        return isManagerImpl(hander);
    }
    private static native boolean isManagerImpl(long hander);
    public static int getShareStatus(long hander) {
        return getShareStatusImpl(hander);
    }
    private static native int getShareStatusImpl(long hander);
    /**
     * The pipe comes back as a raw long with no Java wrapper. Its meaning depends on the native
     * code that produced it.
     */
    public static long getVideoPipe(long hander) {
        return getVideoPipeImpl(hander);
    }
    private static native long getVideoPipeImpl(long hander);
    public static long getSharePipe(long hander) {
        return getSharePipeImpl(hander);
    }
    private static native long getSharePipeImpl(long hander);
    public static String getCustomIdentity(long hander) {
        return getCustomIdentityImpl(hander);
    }
    private static native String getCustomIdentityImpl(long hander);
    public static boolean canSetUserVolume(long hander, boolean isShareAudio) {
        return canSetUserVolumeImpl(hander, isShareAudio);
    }
    private static native boolean canSetUserVolumeImpl(long hander, boolean isShareAudio);
    /**
     * The volume is read from the volume argument after the call, not from the return value, so
     * the caller must pass in a JNIOutPut object.
     */
    public static boolean getUserVolume(long hander, JNIOutPut volume, boolean isShareAudio) {
        return getUserVolumeImpl(hander, volume, isShareAudio);
    }
    private static native boolean getUserVolumeImpl(long hander, JNIOutPut volume, boolean isShareAudio);
    /**
     * The float is forwarded without a range check in Java, so any limits are applied only on the
     * native side.
     */
    public static boolean setUserVolume(long hander, float volume, boolean isShareAudio) {
        return setUserVolumeImpl(hander, volume, isShareAudio);
    }
    private static native boolean setUserVolumeImpl(long hander, float volume, boolean isShareAudio);
    public static long getRemoteCameraControlHelper(long hander) {
        return getRemoteCameraControlHelperImpl(hander);
    }
    private static native long getRemoteCameraControlHelperImpl(long hander);
    public static boolean hasIndividualRecordingConsent(long hander) {
        return hasIndividualRecordingConsentImpl(hander);
    }
    private static native boolean hasIndividualRecordingConsentImpl(long hander);
    public static String getUserID(long hander) {
        return getUserIDImpl(hander);
    }
    private static native String getUserIDImpl(long hander);
    /**
     * Each element is a raw long from native code. Java does not check the list for null or for
     * duplicate entries.
     */
    public static List<Long> getMultiCameraStreamList(long hander) {
        return getMultiCameraStreamListImpl(hander);
    }
    private static native List<Long> getMultiCameraStreamListImpl(long hander);
}
