// Stand-in for the Zoom Video SDK (not served by any registry): wraps the native PasswordHandler handle it is given.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKPasswordHandler;

public class ZoomVideoSDKPasswordHandlerImpl implements ZoomVideoSDKPasswordHandler {
    private final long nativeHandle;

    public ZoomVideoSDKPasswordHandlerImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
