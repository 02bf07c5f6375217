// Stand-in for the Zoom Video SDK (not served by any registry): JNI pass-throughs like their vendored
// siblings (IZoomVideoSDKUser ...). Only the vendored native-backed helpers and native callbacks reach
// them, never the stand-in session, so they stay native.
package us.zoom.internal;

import java.nio.ByteBuffer;

public class IZoomVideoSDKShareSender {
    private static native int sendShareFrameImpl(long handle, ByteBuffer buffer, int width, int height, int frameLength, int format);

    public static int sendShareFrame(long handle, ByteBuffer buffer, int width, int height, int frameLength, int format) {
        return sendShareFrameImpl(handle, buffer, width, height, frameLength, format);
    }
}
