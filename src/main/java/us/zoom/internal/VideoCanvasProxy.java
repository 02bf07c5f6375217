/*
 * Adapts the SDK video-canvas interface to the SDKVideoRender stored as a tag on each
 * ZoomVideoSDKVideoView. A canvas is backed either by a full user object or by a bare user id plus
 * a native multi-stream pipe handle. Status queries go to the user when one is set; otherwise they
 * go through IZoomVideoSDKRawDataPipe with the pipe handle. Subscribing finds the render on the
 * view, sets aspect and resolution, and binds the render to the canvas user id; isSubscribed
 * records success and gates setResolution. After onRemovePipe clears both backings, the status
 * getters return null and the view operations return 1.
 */
package us.zoom.internal;

import us.zoom.internal.video.SDKVideoRender;
import us.zoom.sdk.ZoomVideoSDKCanvasType;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKVideoAspect;
import us.zoom.sdk.ZoomVideoSDKVideoCanvas;
import us.zoom.sdk.ZoomVideoSDKVideoResolution;
import us.zoom.sdk.ZoomVideoSDKVideoStatus;
import us.zoom.sdk.ZoomVideoSDKVideoView;

public class VideoCanvasProxy implements ZoomVideoSDKVideoCanvas {

    // user类，包含完整功能
    private ZoomVideoSDKUserImpl user;
    /**
     * Native pipe handle, where 0 means none; isValid treats 0 as absent.
     */
    private long multiStreamPipe;
    /**
     * Set only by a successful subscribe and cleared by unSubscribe. setResolution refuses to act
     * while it is false.
     */
    private boolean isSubscribed = false;
    // 是否为共享类canvas
    private boolean isShare;

    /**
     * Uses the id derived from the user's native handle when a user is set. A pipe-backed canvas
     * has no user, so it falls back to the cmmUserId given to its constructor.
     */
    protected int getCanvasUserId() {
        if (user == null) {
            return cmmUserId;
        } else {
            return JNIMappingHelper.getInternalUserID(user.getNativeHandle());
        }
    }
    private int cmmUserId;

    /**
     * 构造VideoCanvasProxy，通过user对象
     *
     * @param isShare 是否是共享Canvas
     * @param user    用户
     */
    public VideoCanvasProxy(boolean isShare, ZoomVideoSDKUserImpl user) {
        this.isShare = isShare;
        this.user = user;
    }

    /**
     * Pipe-backed form with no user object: the id and pipe handle are taken as given. Passing a
     * pipe of 0 makes the canvas invalid from the start.
     */
    public VideoCanvasProxy(boolean isShare, int userId, long pipe) {
        this.isShare = isShare;
        this.cmmUserId = userId;
        this.multiStreamPipe = pipe;
    }


    /**
     * Canvas是否有效
     *
     * @return 若Canvas对应的user被回收，则无效
     */
    private boolean isValid() {
        return user != null || multiStreamPipe != 0;
    }

    @Override
    public ZoomVideoSDKCanvasType getCanvasType() {
        return isShare ? ZoomVideoSDKCanvasType.ZoomVideoSDKCanvasType_ShareData : ZoomVideoSDKCanvasType.ZoomVideoSDKCanvasType_VideoData;
    }

    @Override
    public ZoomVideoSDKShareStatus getShareStatus() {
        if (!isValid()) {
            return null;
        }
        if (user == null) {
            if (0 == multiStreamPipe) {
                return null;
            }
            return JNIMappingHelper.mappingShareStatus(IZoomVideoSDKRawDataPipe.getShareStatus(multiStreamPipe));
        }
        return user.getShareStatus();
    }

    @Override
    public ZoomVideoSDKVideoStatus getVideoStatus() {
        if (!isValid()) {
            return null;
        }
        if (user == null) {
            if (0 == multiStreamPipe) {
                return null;
            }
            JNIOutPut output = IZoomVideoSDKRawDataPipe.getVideoStatus(multiStreamPipe);
            // Builds a new status object on every call from the native output's device-present and
            // on flags.
            ZoomVideoSDKVideoStatus status = new ZoomVideoSDKVideoStatusImpl(output.isHasVideoDevice, output.isOn);
            return status;
        }
        return user.getVideoStatus();
    }

    /**
     * Drops both the user and the pipe, so isValid becomes false and the canvas can no longer
     * subscribe or report status.
     */
    protected void onRemovePipe() {
        user = null;
        this.multiStreamPipe = 0L;
    }

    @Override
    public int setAspectMode(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoAspect videoAspect) {
        if (!isValid()) {
            return 1;
        }
        // Aspect mode applies only to video canvases, so a share canvas gets 1, the same code as
        // an invalid canvas.
        if (isShare) {
            return 1;
        }

        if (videoView == null || (videoAspect == null)) {
            return 7;
        }

        // The render is found through the view's tag. If no render is attached, the aspect change
        // is skipped but 0 is still returned.
        SDKVideoRender render = (SDKVideoRender) videoView.getTag(SDKVideoRender.KEY_TAG);
        if (render != null) {
            render.setVideoAspectMode(videoAspect.ordinal());
        }
        return 0;
    }

    @Override
    public int setResolution(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoResolution videoResolution) {
        if (!isValid()) {
            return 1;
        }
        if (isShare) {
            return 1;
        }
        if (videoView == null || videoResolution == null) {
            return 7;
        }

        // Resolution can change only after a successful subscribe. The render lookup that follows
        // works the same way as in setAspectMode.
        if (!isSubscribed) {
            return 1;
        }

        SDKVideoRender render = (SDKVideoRender) videoView.getTag(SDKVideoRender.KEY_TAG);
        if (render != null) {
            render.setResolution(videoResolution);
        }
        return 0;
    }

    @Override
    public int subscribe(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoAspect videoAspect) {
        if (!isValid()) {
            return 1;
        }
        // Uses automatic resolution as the default. The overload repeats the validity check.
        return subscribe(videoView, videoAspect, ZoomVideoSDKVideoResolution.ZoomVideoSDKResolution_Auto);
    }

    @Override
    public int subscribe(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect aspect, ZoomVideoSDKVideoResolution resolution) {
        if (!isValid()) {
            return 1;
        }
        // The result stays 2 when no render is attached or the render fails to subscribe. Only a
        // true from subscribeVideo turns it into 0.
        int result = 2;
        SDKVideoRender render = (SDKVideoRender) view.getTag(SDKVideoRender.KEY_TAG);
        // If the canvas is already subscribed, or the view's render is bound to a user id of 0 or
        // more, unSubscribe(view) releases it first. That call also clears isSubscribed before the
        // new binding is made.
        if ((isSubscribed) || (render != null && render.getUserId() >= 0)) {
            // 先把原有的UnSub
            unSubscribe(view);
        }
        if (render != null) {
            render.setVideoAspectMode(aspect.ordinal());
            render.setResolution(resolution);
            // The second argument selects the stream kind: 1 for a share canvas, 0 for video. For
            // example, a pipe-backed video canvas built with userId 5 calls subscribeVideo(5, 0).
            if(render.subscribeVideo(getCanvasUserId(), isShare ? 1 : 0)) {
                result = 0;
            }
        }
        if (result == 0) {
            isSubscribed = true;
        }
        return result;
    }

    @Override
    public int unSubscribe(ZoomVideoSDKVideoView view) {
        if (!isValid()) {
            return 1;
        }
        if (view == null) {
            return 1;
        }
        // The flag is cleared before the render lookup. Even a call that ends with 2 therefore
        // leaves the canvas unsubscribed and blocks setResolution.
        isSubscribed = false;
        SDKVideoRender render = (SDKVideoRender) view.getTag(SDKVideoRender.KEY_TAG);
        if (render != null) {
            if (render.unSubscribeVideo()) {
                return 0;
            }
        }
        return 2;
    }

    public long getMultiStreamPipe() {
        return multiStreamPipe;
    }
}
