// Stand-in for the Zoom Video SDK (not served by any registry): the local camera and video controls.
package us.zoom.sdk;

import java.util.List;

public interface ZoomVideoSDKVideoHelper {
    boolean enableOriginalAspectRatio(boolean enable);

    List<ZoomVideoSDKCameraDevice> getCameraList();

    int getNumberOfCameras();

    boolean isMyVideoMirrored();

    boolean isOriginalAspectRatioEnabled();

    int mirrorMyVideo(boolean isMirror);

    boolean rotateMyVideo(int surfaceRotation);

    int setVideoQualityPreference(ZoomVideoSDKVideoPreferenceSetting pref);

    int startVideo();

    int startVideoCanvasPreview(ZoomVideoSDKVideoView canvas, ZoomVideoSDKVideoAspect aspect);

    int startVideoPreview(ZoomVideoSDKRawDataPipeDelegate videoPreviewDelegate);

    int stopVideo();

    int stopVideoCanvasPreview(ZoomVideoSDKVideoView canvas);

    int stopVideoPreview(ZoomVideoSDKRawDataPipeDelegate videoPreviewDelegate);

    boolean switchCamera();

    boolean switchCamera(ZoomVideoSDKCameraDevice device);
}
