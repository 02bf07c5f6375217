// Stand-in for the Zoom Video SDK (not served by any registry): one reference-counted I420 video frame.
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKVideoRawData {
    void addRef();

    boolean canAddRef();

    int getFormat();

    long getNativeHandle();

    long getNativeUBuffer();

    long getNativeVBuffer();

    long getNativeYBuffer();

    int getRotation();

    int getStreamHeight();

    int getStreamWidth();

    byte[] getUArray();

    byte[] getVArray();

    byte[] getYArray();

    ByteBuffer getuBuffer();

    ByteBuffer getvBuffer();

    ByteBuffer getyBuffer();

    boolean isLimited();

    void releaseRef();
}
