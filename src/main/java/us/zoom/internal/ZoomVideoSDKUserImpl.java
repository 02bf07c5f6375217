/*
 * Wraps one native user handle and answers the SDK user interface by passing that handle to the
 * static IZoomVideoSDKUser calls, mapping raw JNIOutPut results into SDK value objects. A handle
 * of 0 means there is no native user, and most queries then return a default instead of calling
 * native code. The user ID and name are read once in the constructor, so they can still be
 * reported after setNativeHandle sets the handle to 0. Video and share canvases and pipes are
 * created on first request, kept for the object's life, and given this object so they can reach
 * the current handle later. Equality and hashing depend only on the handle.
 */
package us.zoom.internal;

import java.util.List;
import java.util.Objects;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioStatus;
import us.zoom.sdk.ZoomVideoSDKRawDataPipe;
import us.zoom.sdk.ZoomVideoSDKRemoteCameraControlHelper;
import us.zoom.sdk.ZoomVideoSDKShareStatisticInfo;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKVideoCanvas;
import us.zoom.sdk.ZoomVideoSDKVideoStatisticInfo;
import us.zoom.sdk.ZoomVideoSDKVideoStatus;

public class ZoomVideoSDKUserImpl implements ZoomVideoSDKUser {
    private static final String TAG = "ZoomVideoSDKUserImpl";
    /**
     * Zero means no native user; setNativeHandle can change it, and since equals and hashCode read
     * it, changing it while the object sits in a hash-based collection breaks lookups there.
     */
    private long nativeHandle;
    /**
     * Filled only by the constructor; getUserID and getUserName return these when the handle is 0.
     */
    private String userId = "";
    private String userName = "";
    private ZoomVideoSDKVideoCanvas videoCanvas;
    private ZoomVideoSDKVideoCanvas shareCanvas;
    private ZoomVideoSDKRawDataPipe videoPipe;
    private ZoomVideoSDKRawDataPipe sharePipe;
    /**
     * Created on the first call made while the handle is nonzero, then reused, even after
     * setNativeHandle moves the object to another handle.
     */
    private ZoomVideoSDKRemoteCameraControlHelper cameraControlHelper;

    public ZoomVideoSDKUserImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
        if (nativeHandle != 0) {
            // Snapshot taken now; a later setNativeHandle does not refresh it.
            this.userId = IZoomVideoSDKUser.getUserID(nativeHandle);
            this.userName = IZoomVideoSDKUser.getUserName(nativeHandle);
        }
    }

    @Override
    public boolean canSetUserVolume(boolean isShareAudio) {
        if (nativeHandle == 0) {
            return false;
        }
        return IZoomVideoSDKUser.canSetUserVolume(nativeHandle, isShareAudio);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZoomVideoSDKUserImpl that = (ZoomVideoSDKUserImpl) o;
        // Only the handle is compared, so two wrappers around the same native user are equal, and
        // so are any two whose handle is 0.
        return nativeHandle == that.getNativeHandle();
    }

    @Override
    public ZoomVideoSDKAudioStatus getAudioStatus() {
        if (nativeHandle == 0) {
            return null;
        }
        JNIOutPut output = IZoomVideoSDKUser.getAudioStatus(nativeHandle);
        // The native audio type code is translated by JNIMappingHelper; the mute and talking flags
        // are copied as they are.
        return new ZoomVideoSDKAudioStatusImpl(JNIMappingHelper.mappingAudioType(output.audioType), output.isMuted, output.isTalking);
    }

    @Override
    public String getCustomIdentity() {
        if (nativeHandle == 0) {
            return "";
        }
        return IZoomVideoSDKUser.getCustomIdentity(nativeHandle);
    }

    @Override
    public List<ZoomVideoSDKVideoCanvas> getMultiCameraCanvasList() {
        if (nativeHandle == 0) {
            return null;
        }
        // Passing this rather than the handle lets the proxy read whatever handle the object holds
        // when it runs.
        return ZoomVideoSDKMultiSteamPipeProxy.getMultiCameraCanvasList(this);
    }

    @Override
    public List<ZoomVideoSDKRawDataPipe> getMultiCameraStreamList() {
        if (nativeHandle == 0) {
            return null;
        }
        return ZoomVideoSDKMultiSteamPipeProxy.getMultiCameraStreamList(this);
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public ZoomVideoSDKRemoteCameraControlHelper getRemoteCameraControlHelper() {
        if (nativeHandle == 0) {
            return null;
        }
        if (cameraControlHelper == null) {
            cameraControlHelper = new ZoomVideoSDKRemoteCameraControlHelperImpl(IZoomVideoSDKUser.getRemoteCameraControlHelper(nativeHandle));
        }
        return cameraControlHelper;
    }

    @Override
    public ZoomVideoSDKVideoCanvas getShareCanvas() {
        if (shareCanvas == null) {
            // The true flag marks this canvas as the share canvas, where getVideoCanvas passes
            // false; no handle check is made, so a canvas is returned even for handle 0.
            shareCanvas = new VideoCanvasProxy(true, this);
        }
        return shareCanvas;
    }

    @Override
    public ZoomVideoSDKRawDataPipe getSharePipe() {
        if (sharePipe == null) {
            sharePipe = new ZoomVideoSDKSharePipeProxy(this);
        }
        return sharePipe;
    }

    @Override
    public ZoomVideoSDKShareStatisticInfo getShareStatisticInfo() {
        if (nativeHandle == 0) {
            return null;
        }
        JNIOutPut output = IZoomVideoSDKUser.getShareStatisticInfo(nativeHandle);
        // The last argument is null, so share statistics carry no network status, unlike the video
        // statistics built below.
        return new ZoomVideoSDKShareStatisticInfoImpl(output.width, output.height, output.fps, output.bpf, null);
    }

    @Override
    @Deprecated
    public ZoomVideoSDKShareStatus getShareStatus() {
        if (nativeHandle == 0) {
            return null;
        }
        return JNIMappingHelper.mappingShareStatus(IZoomVideoSDKUser.getShareStatus(nativeHandle));
    }

    @Override
    public String getUserID() {
        if (nativeHandle == 0) {
            // Falls back to the value cached at construction instead of an empty string.
            return userId;
        }
        return IZoomVideoSDKUser.getUserID(nativeHandle);
    }

    @Override
    public String getUserName() {
        if (nativeHandle == 0) {
            return userName;
        }
        return IZoomVideoSDKUser.getUserName(nativeHandle);
    }

    @Override
    public float getUserVolume(boolean isShareAudio) {
        if (nativeHandle == 0) {
            return 0;
        }
        // The native call fills this output object in place rather than returning one.
        JNIOutPut output = new JNIOutPut();
        IZoomVideoSDKUser.getUserVolume(nativeHandle, output, isShareAudio);
        return output.volume;
    }

    @Override
    public ZoomVideoSDKVideoCanvas getVideoCanvas() {
        if (videoCanvas == null) {
            videoCanvas = new VideoCanvasProxy(false, this);
        }
        return videoCanvas;
    }

    @Override
    public ZoomVideoSDKRawDataPipe getVideoPipe() {
        if (videoPipe == null) {
            videoPipe = new ZoomVideoSDKRawDataPipeProxy(this);
        }
        return videoPipe;
    }

    @Override
    public ZoomVideoSDKVideoStatisticInfo getVideoStatisticInfo() {
        if (nativeHandle == 0) {
            return null;
        }
        JNIOutPut output = IZoomVideoSDKUser.getVideoStatisticInfo(nativeHandle);
        int width = output.width;
        int height = output.height;
        // For the local user, actions 1 and 3 are quarter turns of 90 and 270 degrees
        // (rotateMyVideo stores action/90), so width and height are swapped: a 1280x720 stream
        // with action 1 is reported as 720x1280.
        if (JNIMappingHelper.isMyself(this)) {
            int action = JNIMappingHelper.getRotateMyVideoAction();
            if (action == 1 || action == 3) {
                width = output.height;
                height = output.width;
            }
        }
        return new ZoomVideoSDKVideoStatisticInfoImpl(width, height, output.fps, output.bpf, JNIMappingHelper.mappingNetworkStatus(output.videoNetworkStatus));
    }

    @Override
    @Deprecated
    public ZoomVideoSDKVideoStatus getVideoStatus() {
        // Outside a session a status with both flags true comes back before the handle check, so
        // even handle 0 gets a non-null result here.
        if (!ZoomVideoSDK.getInstance().isInSession()) {
            return new ZoomVideoSDKVideoStatusImpl(true, true);
        }
        if (nativeHandle == 0) {
            return null;
        }
        JNIOutPut output = IZoomVideoSDKUser.getVideoStatus(nativeHandle);
        return new ZoomVideoSDKVideoStatusImpl(output.isHasVideoDevice, output.isOn);
    }

    @Override
    public boolean hasIndividualRecordingConsent() {
        if (nativeHandle == 0) {
            return false;
        }
        return IZoomVideoSDKUser.hasIndividualRecordingConsent(nativeHandle);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects always hash alike.
        return Objects.hash(nativeHandle);
    }

    @Override
    public boolean isHost() {
        if (nativeHandle == 0) {
            return false;
        }
        return IZoomVideoSDKUser.isHost(nativeHandle);
    }

    @Override
    public boolean isManager() {
        if (nativeHandle == 0) {
            return false;
        }
        return IZoomVideoSDKUser.isManager(nativeHandle);
    }

    /**
     * Changes only the handle; the cached ID, name, canvases, pipes and camera control helper stay
     * as they were.
     */
    public void setNativeHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public boolean setUserVolume(float fVolume, boolean isShareAudio) {
        if (nativeHandle == 0) {
            return false;
        }
        return IZoomVideoSDKUser.setUserVolume(nativeHandle, fVolume, isShareAudio);
    }
}
