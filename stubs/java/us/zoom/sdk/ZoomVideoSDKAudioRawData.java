// Stand-in for the Zoom Video SDK (not served by any registry): one reference-counted audio frame.
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKAudioRawData {
    ByteBuffer getBuffer();

    byte[] getArray();

    int getBufferLen();

    int getSampleRate();

    int getChannelNum();

    long getNativeHandle();

    void addRef();

    boolean canAddRef();

    void releaseRef();
}
