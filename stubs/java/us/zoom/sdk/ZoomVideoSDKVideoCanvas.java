// Stand-in for the Zoom Video SDK (not served by any registry): where a user's video (or share) is drawn into a ZoomVideoSDKVideoView.
package us.zoom.sdk;

public interface ZoomVideoSDKVideoCanvas {
    ZoomVideoSDKCanvasType getCanvasType();

    ZoomVideoSDKShareStatus getShareStatus();

    ZoomVideoSDKVideoStatus getVideoStatus();

    int setAspectMode(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoAspect videoAspect);

    int setResolution(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoResolution videoResolution);

    int subscribe(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoAspect videoAspect);

    int subscribe(ZoomVideoSDKVideoView view, ZoomVideoSDKVideoAspect aspect, ZoomVideoSDKVideoResolution resolution);

    int unSubscribe(ZoomVideoSDKVideoView view);
}
