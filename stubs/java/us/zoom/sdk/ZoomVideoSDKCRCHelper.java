// Stand-in for the Zoom Video SDK (not served by any registry): calling a room connector device.
package us.zoom.sdk;

import us.zoom.internal.ZoomVideoSDKCRCProtocol;

public interface ZoomVideoSDKCRCHelper {
    int cancelCallCRCDevice();

    int callCRCDevice(String url, ZoomVideoSDKCRCProtocol protocol);

    boolean isCRCEnabled();
}
