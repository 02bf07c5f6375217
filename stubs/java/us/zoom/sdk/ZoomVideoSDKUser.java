// Stand-in for the Zoom Video SDK (not served by any registry): one participant of a session.
package us.zoom.sdk;

import java.util.List;

public interface ZoomVideoSDKUser {
    boolean canSetUserVolume(boolean isShareAudio);

    ZoomVideoSDKAudioStatus getAudioStatus();

    String getCustomIdentity();

    List<ZoomVideoSDKVideoCanvas> getMultiCameraCanvasList();

    List<ZoomVideoSDKRawDataPipe> getMultiCameraStreamList();

    ZoomVideoSDKRemoteCameraControlHelper getRemoteCameraControlHelper();

    ZoomVideoSDKVideoCanvas getShareCanvas();

    ZoomVideoSDKRawDataPipe getSharePipe();

    ZoomVideoSDKShareStatisticInfo getShareStatisticInfo();

    @Deprecated
    ZoomVideoSDKShareStatus getShareStatus();

    String getUserID();

    String getUserName();

    float getUserVolume(boolean isShareAudio);

    ZoomVideoSDKVideoCanvas getVideoCanvas();

    ZoomVideoSDKRawDataPipe getVideoPipe();

    ZoomVideoSDKVideoStatisticInfo getVideoStatisticInfo();

    @Deprecated
    ZoomVideoSDKVideoStatus getVideoStatus();

    boolean hasIndividualRecordingConsent();

    boolean isHost();

    boolean isManager();

    boolean setUserVolume(float fVolume, boolean isShareAudio);
}
