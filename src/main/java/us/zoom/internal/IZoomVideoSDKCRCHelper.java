/*
 * Forwards CRC queries and calls for a native helper handle to native methods and returns their
 * results unchanged.
 */
package us.zoom.internal;

public class IZoomVideoSDKCRCHelper {
    /**
     * The SIP string and protocol int go to native code with no checks.
     */
    private static native int callCRCDeviceImpl(long handle, String sip, int protocol);

    private static native int cancelCallCRCDeviceImpl(long handle);

    private static native boolean isCRCEnabledImpl(long handle);

    public static boolean isCRCEnabled(long handle) {
        return isCRCEnabledImpl(handle);
    }

    public static int callCRCDevice(long handle, String sip, int protocol) {
        return callCRCDeviceImpl(handle, sip, protocol);
    }

    public static int cancelCallCRCDevice(long handle) {
        return cancelCallCRCDeviceImpl(handle);
    }
}
