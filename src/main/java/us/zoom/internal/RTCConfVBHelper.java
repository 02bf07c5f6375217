/*
 * Static bridge to native calls that set up and tear down virtual background and annotation
 * support and create their helper objects.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKVideoView;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;

public class RTCConfVBHelper {
    public static native ZoomVideoSDKAnnotationHelper createAnnotationHelperImpl(ZoomVideoSDKVideoView videoView, long nativeHandle);

    public static native ZoomVideoSDKVirtualBackgroundHelper createHelperImpl();

    public static native void destroyZoomVideoSDKObjImpl();

    public static native void initAnnotateImpl();

    public static native void initImpl();

    /**
     * Runs the base native setup before the annotation setup.
     */
    public static void init() {
        initImpl();
        initAnnotateImpl();
    }

    public static void destroyZoomVideoSDKObj() {
        destroyZoomVideoSDKObjImpl();
    }
}
