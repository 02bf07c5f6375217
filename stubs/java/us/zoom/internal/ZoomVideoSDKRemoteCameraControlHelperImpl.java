// Stand-in for the Zoom Video SDK (not served by any registry): wraps the native RemoteCameraControlHelper handle it is given.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKRemoteCameraControlHelper;

public class ZoomVideoSDKRemoteCameraControlHelperImpl implements ZoomVideoSDKRemoteCameraControlHelper {
    private final long nativeHandle;

    public ZoomVideoSDKRemoteCameraControlHelperImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
