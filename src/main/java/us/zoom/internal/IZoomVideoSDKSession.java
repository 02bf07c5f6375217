/*
 * Reads session details from native code for a session handle. These include the local user,
 * remote users, host, name, ID, password, phone passcode, session number and the audio, video and
 * share statistics. Users come back as long values or lists of Long. Statistics return an int code
 * and fill a JNIOutPut that the caller supplies.
 */
package us.zoom.internal;

import java.util.List;

public class IZoomVideoSDKSession {
    /**
     * The local user comes back as a long, the same kind of value isValidUser takes as hUser.
     */
    private static native long getMyselfImpl(long handle);

    /**
     * Remote users come back as a List of Long values, not as user objects.
     */
    private static native List<Long> getRemoteUsersImpl(long handle);

    private static native int getSessionAudioStatisticInfoImpl(long handle, JNIOutPut send_info);

    private static native long getSessionHostImpl(long handle);

    private static native String getSessionHostNameImpl(long handle);

    private static native String getSessionIDImpl(long handle);

    private static native String getSessionNameImpl(long handle);

    /**
     * The session number is returned as a long, while the session ID is a String.
     */
    private static native long getSessionNumberImpl(long handle);

    private static native String getSessionPasswordImpl(long handle);

    private static native String getSessionPhonePasscodeImpl(long handle);

    private static native int getSessionShareStatisticInfoImpl(long handle, JNIOutPut send_info);

    private static native int getSessionVideoStatisticInfoImpl(long handle, JNIOutPut send_info);

    /**
     * Checks a user long against this session through native code, for example one from
     * getRemoteUsers.
     */
    private static native boolean isValidUserImpl(long handle, long hUser);

    public static long getMyself(long handle) {
        return getMyselfImpl(handle);
    }

    public static List<Long> getRemoteUsers(long handle) {
        return getRemoteUsersImpl(handle);
    }

    public static long getSessionHost(long handle) {
        return getSessionHostImpl(handle);
    }

    public static String getSessionHostName(long handle) {
        return getSessionHostNameImpl(handle);
    }

    public static String getSessionName(long handle) {
        return getSessionNameImpl(handle);
    }

    public static String getSessionPassword(long handle) {
        return getSessionPasswordImpl(handle);
    }

    public static String getSessionPhonePasscode(long handle) {
        return getSessionPhonePasscodeImpl(handle);
    }

    public static String getSessionID(long handle) {
        return getSessionIDImpl(handle);
    }

    public static boolean isValidUser(long handle, long hUser) {
        return isValidUserImpl(handle, hUser);
    }

    public static long getSessionNumber(long handle) {
        return getSessionNumberImpl(handle);
    }

    /**
     * The int result is the call's status, and the audio statistics are written into the given
     * JNIOutPut.
     */
    public static int getSessionAudioStatisticInfo(long handle, JNIOutPut send_info) {
        return getSessionAudioStatisticInfoImpl(handle, send_info);
    }

    /**
     * Works the same way as the audio version, with video statistics in the JNIOutPut.
     */
    public static int getSessionVideoStatisticInfo(long handle, JNIOutPut send_info) {
        return getSessionVideoStatisticInfoImpl(handle, send_info);
    }

    /**
     * Works the same way again, with share statistics in the JNIOutPut.
     */
    public static int getSessionShareStatisticInfo(long handle, JNIOutPut send_info) {
        return getSessionShareStatisticInfoImpl(handle, send_info);
    }
}
