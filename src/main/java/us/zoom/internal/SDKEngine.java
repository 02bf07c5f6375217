/*
 * Static wrappers over native calls for the NEON capability check and the engine heartbeat.
 */
package us.zoom.internal;

public class SDKEngine {
    static native boolean isNeonSupportedImpl();

    static native void heartBeatImpl();

    public static boolean isNeonSupported() {
        return isNeonSupportedImpl();
    }

    public static void heartBeat() {
        heartBeatImpl();
    }
}
