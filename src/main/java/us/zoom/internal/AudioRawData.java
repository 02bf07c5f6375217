/*
 * Exposes native audio-buffer operations as static methods keyed by a long handle. Each public
 * method passes the handle unchanged to its native counterpart and returns that result, with no
 * checks or state on the Java side.
 */
package us.zoom.internal;

import java.nio.ByteBuffer;

public class AudioRawData {
    /**
     * The handle is an opaque native value: the Java side never validates it, so a zero or stale
     * handle reaches native code as is.
     */
    private static native boolean addRefImpl(long handle);

    private static native boolean canAddRefImpl(long handle);

    private static native ByteBuffer getBufferImpl(long handle);

    private static native int getBufferLenImpl(long handle);

    private static native int getChannelNumImpl(long handle);

    private static native int getSampleRateImpl(long handle);

    private static native int releaseImpl(long handle);

    /**
     * The addRef, canAddRef and release wrappers only forward the call, and any pairing of add and
     * release is left to callers.
     */
    public static boolean addRef(long handle) {
        return addRefImpl(handle);
    }

    public static boolean canAddRef(long handle) {
        return canAddRefImpl(handle);
    }

    public static ByteBuffer getBuffer(long handle) {
        return getBufferImpl(handle);
    }

    public static int getBufferLen(long handle) {
        return getBufferLenImpl(handle);
    }

    public static int getChannelNum(long handle) {
        return getChannelNumImpl(handle);
    }

    public static int getSampleRate(long handle) {
        return getSampleRateImpl(handle);
    }

    public static int release(long handle) {
        return releaseImpl(handle);
    }
}
