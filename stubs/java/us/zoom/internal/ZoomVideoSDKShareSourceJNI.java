// Stand-in for the Zoom Video SDK (not served by any registry): binds the app's shareSource to a native counterpart, like the
// vendored ZoomVideoSDKDelegateJNI; only the vendored native share helper creates one.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKShareSource;

public class ZoomVideoSDKShareSourceJNI {
    private final ZoomVideoSDKShareSource shareSource;
    private final long nativeHandle;

    private native long initImpl();

    public ZoomVideoSDKShareSourceJNI(ZoomVideoSDKShareSource shareSource) {
        this.shareSource = shareSource;
        this.nativeHandle = initImpl();
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
