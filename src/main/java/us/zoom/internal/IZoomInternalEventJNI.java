/*
 * Receives callbacks from native code and relays them to a ZoomVideoSDKDelegate supplied at
 * construction. The constructor creates a native counterpart whose handle callers can read with
 * getNativeHandle. Each callback first reads the delegate, so after release() the callbacks do
 * nothing. Subscribe failures look up the render view through SDKVideoUnitMgr and map the reason
 * code with JNIMappingHelper. Annotation and share-size events go only to delegates that are
 * SimpleZoomVideoSDKDelegate. An annotation shutdown also removes, destroys and reports the
 * matching annotation helper.
 */
package us.zoom.internal;

import us.zoom.internal.video.SDKVideoRender;
import us.zoom.internal.video.SDKVideoUnitMgr;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKVideoSubscribeFailReason;
import us.zoom.sdk.ZoomVideoSDKVideoView;

public class IZoomInternalEventJNI {
    private static final String TAG = "IZoomInternalEventJNI";
    /**
     * Set in the constructor and nulled by release(). Every callback returns early when it is
     * null.
     */
    private ZoomVideoSDKDelegate delegate;
    /**
     * Holds the native object created in the constructor, and release() resets it to 0.
     */
    private long nativeHandle;

    private native long nativeInitImpl();

    private native void unNativeInitImpl(long handle);

    public IZoomInternalEventJNI(ZoomVideoSDKDelegate delegate) {
        this.delegate = delegate;
        // Each instance creates its own native object here, so each instance needs one release()
        // call to free it.
        this.nativeHandle = nativeInitImpl();
    }

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    public void release() {
        // The native object is freed before the fields are cleared. A second release() call would
        // pass 0 to unNativeInitImpl.
        unNativeInitImpl(this.nativeHandle);
        this.nativeHandle = 0L;
        this.delegate = null;
    }

    public void onRawdataSubscribeVideoFail(int subscribeType, int reason, int imagetype, long user, long renderHandle) {
        ZoomVideoSDKVideoView renderView;
        // The field is read once into a local, so the null check and the delegate calls use the
        // same reference.
        ZoomVideoSDKDelegate zoomVideoSDKDelegate = this.delegate;
        if (zoomVideoSDKDelegate == null) {
            return;
        }
        // An unknown render handle gives no render view, and the delegate then gets null for the
        // view.
        SDKVideoRender videoRender = SDKVideoUnitMgr.getInstance().getVideoRenderByHandle(renderHandle);
        if (videoRender != null) {
            renderView = videoRender.getSDKVideoView();
        } else {
            renderView = null;
        }
        // The reason is mapped before the type is checked, and a subscribeType other than 0 or 1
        // produces no delegate call.
        ZoomVideoSDKVideoSubscribeFailReason zoomVideoSDKVideoSubscribeFailReason = JNIMappingHelper.mappingZoomVideoSDKVideoSubscribeFailReason(reason);
        // type 0 is a video canvas, type 1 a share canvas
        if (subscribeType == 0) {
            zoomVideoSDKDelegate.onVideoCanvasSubscribeFail(zoomVideoSDKVideoSubscribeFailReason, JNIMappingHelper.getUserByHandle(user), renderView);
        } else if (subscribeType == 1) {
            zoomVideoSDKDelegate.onShareCanvasSubscribeFail(zoomVideoSDKVideoSubscribeFailReason, JNIMappingHelper.getUserByHandle(user), renderView);
        }
    }

    public void annotateStartedUp(boolean sharing, long annotationHelperInstance) {
        ZoomVideoSDKDelegate zoomVideoSDKDelegate = this.delegate;
        // For any other delegate type the event is dropped silently.
        if (zoomVideoSDKDelegate != null && (zoomVideoSDKDelegate instanceof SimpleZoomVideoSDKDelegate)) {
            ((SimpleZoomVideoSDKDelegate) zoomVideoSDKDelegate).annotateStartedUp(sharing, annotationHelperInstance);
        }
    }

    public void onShareDataSizeChanged(long screenInstance) {
        ZoomVideoSDKDelegate zoomVideoSDKDelegate = this.delegate;
        if (zoomVideoSDKDelegate != null && (zoomVideoSDKDelegate instanceof SimpleZoomVideoSDKDelegate)) {
            ((SimpleZoomVideoSDKDelegate) zoomVideoSDKDelegate).onShareDataSizeChanged(screenInstance);
        }
    }

    public void onAnnotateShutDown(long instance) {
        ZoomVideoSDKDelegate zoomVideoSDKDelegate = this.delegate;
        if (zoomVideoSDKDelegate != null && (zoomVideoSDKDelegate instanceof SimpleZoomVideoSDKDelegate)) {
            ((SimpleZoomVideoSDKDelegate) zoomVideoSDKDelegate).onAnnotateShutDown(instance);
            // The helper is removed from the mapping keyed by this instance. If none was
            // registered, nothing is destroyed and no cleanup callback fires.
            ZoomVideoSDKAnnotationHelper annotationHelper = JNIMappingHelper.removeAnnotationHelpByRenderView(instance);
            if (annotationHelper != null) {
                ZoomVideoSDKShareHelper shareHelper = ZoomVideoSDK.getInstance().getShareHelper();
                // With no share helper the annotation helper is not destroyed, but
                // onAnnotationHelperCleanUp is still called.
                if (shareHelper != null) {
                    shareHelper.destroyAnnotationHelper(annotationHelper);
                }
                this.delegate.onAnnotationHelperCleanUp(annotationHelper);
            }
        }
    }
}
