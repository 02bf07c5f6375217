// Stand-in for the Zoom Video SDK (not served by any registry): binds the app's shareAudioSource to a native counterpart, like the
// vendored ZoomVideoSDKDelegateJNI; only the vendored native share helper creates one.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKShareAudioSource;

public class ZoomVideoSDKAudioSourceJNI {
    private final ZoomVideoSDKShareAudioSource shareAudioSource;
    private final long nativeHandle;

    private native long initImpl();

    public ZoomVideoSDKAudioSourceJNI(ZoomVideoSDKShareAudioSource shareAudioSource) {
        this.shareAudioSource = shareAudioSource;
        this.nativeHandle = initImpl();
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
