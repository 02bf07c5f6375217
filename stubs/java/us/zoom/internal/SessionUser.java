// Stand-in for the Zoom Video SDK (not served by any registry): a user of the stand-in session. It is a
// ZoomVideoSDKUserImpl, as the vendored code expects of every user (it casts to it and builds the
// video canvas from it), but its state is kept here instead of in a native user object: every
// member that would ask the native library answers from these fields.
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDKAudioStatus;
import us.zoom.sdk.ZoomVideoSDKRawDataPipe;
import us.zoom.sdk.ZoomVideoSDKRemoteCameraControlHelper;
import us.zoom.sdk.ZoomVideoSDKShareStatisticInfo;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKVideoCanvas;
import us.zoom.sdk.ZoomVideoSDKVideoStatisticInfo;
import us.zoom.sdk.ZoomVideoSDKVideoStatus;

class SessionUser extends ZoomVideoSDKUserImpl {
    private final String userId;
    private final boolean local;
    private volatile String userName;
    private volatile boolean host;
    private volatile boolean manager;
    private volatile ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType audioType = ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None;
    private volatile boolean muted;
    private volatile boolean hasVideoDevice;
    private volatile boolean videoOn;
    private volatile ZoomVideoSDKShareStatus shareStatus;
    private volatile float volume = 10f;
    private volatile float shareVolume = 10f;

    /**
     * Built with handle 0 so the parent reads nothing from native code, then given its own
     * handle, which keeps users apart in equals and hashCode and serves as its internal user id.
     */
    SessionUser(long handle, String userName, boolean local, boolean hasVideoDevice) {
        super(0);
        setNativeHandle(handle);
        this.userId = String.valueOf(handle);
        this.userName = userName;
        this.local = local;
        this.host = local;
        this.hasVideoDevice = hasVideoDevice;
    }

    boolean isLocal() {
        return local;
    }

    void setUserName(String userName) {
        this.userName = userName;
    }

    void setHost(boolean host) {
        this.host = host;
    }

    void setManager(boolean manager) {
        this.manager = manager;
    }

    void setAudio(ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType audioType, boolean muted) {
        this.audioType = audioType;
        this.muted = muted;
    }

    void setVideo(boolean hasVideoDevice, boolean on) {
        this.hasVideoDevice = hasVideoDevice;
        this.videoOn = on;
    }

    void setShareStatus(ZoomVideoSDKShareStatus shareStatus) {
        this.shareStatus = shareStatus;
    }

    /** Only another user's volume can be set, as in a real session. */
    @Override
    public boolean canSetUserVolume(boolean isShareAudio) {
        return !local;
    }

    /** Talking needs audio flowing, which nothing supplies here. */
    @Override
    public ZoomVideoSDKAudioStatus getAudioStatus() {
        return new ZoomVideoSDKAudioStatusImpl(audioType, muted, false);
    }

    @Override
    public String getCustomIdentity() {
        return "";
    }

    /** Extra cameras come from the service; a stand-in user has none. */
    @Override
    public List<ZoomVideoSDKVideoCanvas> getMultiCameraCanvasList() {
        return new ArrayList<>();
    }

    @Override
    public List<ZoomVideoSDKRawDataPipe> getMultiCameraStreamList() {
        return new ArrayList<>();
    }

    /** Remote camera control is a service feature the stand-in session does not offer. */
    @Override
    public ZoomVideoSDKRemoteCameraControlHelper getRemoteCameraControlHelper() {
        return null;
    }

    /** No media flows through the stand-in, so there is no stream to measure. */
    @Override
    public ZoomVideoSDKShareStatisticInfo getShareStatisticInfo() {
        return null;
    }

    @Override
    public ZoomVideoSDKShareStatus getShareStatus() {
        return shareStatus;
    }

    @Override
    public String getUserID() {
        return userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public float getUserVolume(boolean isShareAudio) {
        return isShareAudio ? shareVolume : volume;
    }

    /** No media flows through the stand-in, so there is no stream to measure. */
    @Override
    public ZoomVideoSDKVideoStatisticInfo getVideoStatisticInfo() {
        return null;
    }

    @Override
    public ZoomVideoSDKVideoStatus getVideoStatus() {
        return new ZoomVideoSDKVideoStatusImpl(hasVideoDevice, videoOn);
    }

    /** There is no cloud recording to consent to. */
    @Override
    public boolean hasIndividualRecordingConsent() {
        return false;
    }

    @Override
    public boolean isHost() {
        return host;
    }

    @Override
    public boolean isManager() {
        return manager;
    }

    /** Volumes run from 0 to 10. */
    @Override
    public boolean setUserVolume(float fVolume, boolean isShareAudio) {
        if (!canSetUserVolume(isShareAudio) || fVolume < 0f || fVolume > 10f) {
            return false;
        }
        if (isShareAudio) {
            shareVolume = fVolume;
        } else {
            volume = fVolume;
        }
        return true;
    }
}
