// Stand-in for the Zoom Video SDK (not served by any registry): the render behind one ZoomVideoSDKVideoView: which user's
// video (or share) it is subscribed to, with what aspect and resolution. Subscribed renders are known
// to SDKVideoUnitMgr by their handle. No frames arrive, since no video service runs.
package us.zoom.internal.video;

import us.zoom.sdk.ZoomVideoSDKVideoResolution;
import us.zoom.sdk.ZoomVideoSDKVideoView;
import us.zoom.videomeetings.R;

public class SDKVideoRender {
    /** View tag under which a ZoomVideoSDKVideoView keeps its render. */
    public static final int KEY_TAG = R.id.zm_sdk_video_render;

    /** Subscribe types: a user's video or a user's share. */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_SHARE = 1;

    private final BaseSDKVideoView videoView;
    private final long handle;
    private final ZoomVideoSDKVideoView sdkVideoView;
    private int userId = -1;
    private int type = TYPE_VIDEO;
    private int aspectMode;
    private ZoomVideoSDKVideoResolution resolution = ZoomVideoSDKVideoResolution.ZoomVideoSDKResolution_Auto;

    public SDKVideoRender(BaseSDKVideoView videoView, long handle, ZoomVideoSDKVideoView sdkVideoView) {
        this.videoView = videoView;
        this.handle = handle;
        this.sdkVideoView = sdkVideoView;
    }

    public long getHandle() {
        return handle;
    }

    public ZoomVideoSDKVideoView getSDKVideoView() {
        return sdkVideoView;
    }

    /** The subscribed user's internal id, -1 while unsubscribed. */
    public synchronized int getUserId() {
        return userId;
    }

    public synchronized int getType() {
        return type;
    }

    public synchronized void setVideoAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
    }

    public synchronized void setResolution(ZoomVideoSDKVideoResolution resolution) {
        if (resolution != null) {
            this.resolution = resolution;
        }
    }

    /** Binds the render to a user's video (type 0) or share (type 1); false for a negative id or another type. */
    public synchronized boolean subscribeVideo(int userId, int type) {
        if (userId < 0 || (type != TYPE_VIDEO && type != TYPE_SHARE)) {
            return false;
        }
        this.userId = userId;
        this.type = type;
        SDKVideoUnitMgr.getInstance().onSubscribed(this);
        return true;
    }

    /** False when nothing was subscribed. */
    public synchronized boolean unSubscribeVideo() {
        if (userId < 0) {
            return false;
        }
        userId = -1;
        SDKVideoUnitMgr.getInstance().onUnsubscribed(this);
        return true;
    }
}
