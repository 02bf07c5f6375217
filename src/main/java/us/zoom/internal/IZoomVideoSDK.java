/*
 * Gives static access to the native SDK's global entry points: initialize, cleanup, joining and
 * leaving a session, session state and the version string. It also registers listener and
 * internal-event handles. Most getters return a native handle as a long, and the other classes in
 * this package take that kind of long as their first handle argument. No state is kept in Java, so
 * each call goes straight to native code and returns its result.
 */
package us.zoom.internal;

public class IZoomVideoSDK {
    private static native void addListenerImpl(long handle);

    private static native int cleanupImpl();

    private static native long getAudioDeviceTestHelperImpl();

    private static native long getAudioHelperImpl();

    private static native long getAudioSettingHelperImpl();

    private static native long getCRCHelperImpl();

    private static native long getChatHelperImpl();

    private static native long getCmdChannelImpl();

    private static native long getLiveStreamHelperImpl();

    private static native long getLiveTranscriptionHelperImpl();

    private static native long getNetworkConnectionHelperImpl();

    private static native long getPhoneHelperImpl();

    private static native long getRecordingHelperImpl();

    private static native String getSDKVersionImpl();

    private static native long getSessionInfoImpl();

    private static native long getShareHelperImpl();

    private static native long getShareSettingHelperImpl();

    private static native long getUserHelperImpl();

    private static native long getVideoHelperImpl();

    private static native long getVideoSettingHelperImpl();

    /**
     * The init parameters come as a plain Object, so Java does no type checking and any mismatch
     * surfaces only in native code.
     */
    private static native int initializeImpl(Object sdk_init_params);

    private static native boolean isInSessionImpl();

    /**
     * The session context is also an untyped Object, and the result comes back as a long, not a
     * Java session object.
     */
    private static native long joinSessionImpl(Object session_context);

    /**
     * The end flag goes to native code unchanged, and the int result is returned as is.
     */
    private static native int leaveSessionImpl(boolean end);

    private static native void removeListenerImpl(long handle);

    /**
     * Takes a raw long handle, such as the kind IZoomInternalEventJNI exposes through
     * getNativeHandle.
     */
    private static native void setInternalEventImpl(long handle);

    /**
     * Returns the native int status code without interpreting it.
     */
    public static int cleanup() {
        return cleanupImpl();
    }

    /**
     * The helper getters below take no arguments and each return one native handle as a long for
     * use with the matching helper wrapper.
     */
    public static long getLiveStreamHelper() {
        return getLiveStreamHelperImpl();
    }

    public static long getRecordingHelper() {
        return getRecordingHelperImpl();
    }

    public static long getVideoHelper() {
        return getVideoHelperImpl();
    }

    public static long getPhoneHelper() {
        return getPhoneHelperImpl();
    }

    public static long getAudioHelper() {
        return getAudioHelperImpl();
    }

    public static long getAudioDeviceTestHelper() {
        return getAudioDeviceTestHelperImpl();
    }

    public static long getUserHelper() {
        return getUserHelperImpl();
    }

    public static long getShareSettingHelper() {
        return getShareSettingHelperImpl();
    }

    public static long getShareHelper() {
        return getShareHelperImpl();
    }

    public static long getVideoSettingHelper() {
        return getVideoSettingHelperImpl();
    }

    public static long getSessionInfo() {
        return getSessionInfoImpl();
    }

    public static long getChatHelper() {
        return getChatHelperImpl();
    }

    public static long getNetworkConnectionHelper() {
        return getNetworkConnectionHelperImpl();
    }

    public static long getAudioSettingHelper() {
        return getAudioSettingHelperImpl();
    }

    public static long getLiveTranscriptionHelper() {
        return getLiveTranscriptionHelperImpl();
    }

    public static long getCmdChannel() {
        return getCmdChannelImpl();
    }

    /**
     * Returns a String, unlike the handle getters around it.
     */
    public static String getSDKVersion() {
        return getSDKVersionImpl();
    }

    public static long getCRCHelper() {
        return getCRCHelperImpl();
    }

    public static void setInternalEvent(long l_pInternalEventHandle) {
        setInternalEventImpl(l_pInternalEventHandle);
    }

    /**
     * addListener and removeListener both take the listener as a raw long handle, not as a Java
     * object.
     */
    public static void addListener(long l_pListenerHandle) {
        addListenerImpl(l_pListenerHandle);
    }

    public static void removeListener(long l_pListenerHandle) {
        removeListenerImpl(l_pListenerHandle);
    }

    public static long joinSession(Object jsessionContext) {
        return joinSessionImpl(jsessionContext);
    }

    public static int leaveSession(boolean end) {
        return leaveSessionImpl(end);
    }

    public static boolean isInSession() {
        return isInSessionImpl();
    }

    public static int initialize(Object jContext) {
        return initializeImpl(jContext);
    }
}
