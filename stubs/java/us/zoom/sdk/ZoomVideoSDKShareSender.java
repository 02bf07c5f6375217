// Stand-in for the Zoom Video SDK (not served by any registry): pushes frames of an external share.
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKShareSender {
    int sendShareFrame(ByteBuffer buffer, int width, int height, int frameLength);

    int sendShareFrame(ByteBuffer buffer, int width, int height, int frameLength, ExternalSourceDataFormat externalSourceDataFormat);
}
