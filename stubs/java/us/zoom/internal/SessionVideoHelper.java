// Stand-in for the Zoom Video SDK (not served by any registry): the local video of the stand-in session. The cameras are
// the device's (android.hardware.Camera); turning video on or off is recorded on the local user and
// reported through onUserVideoStatusChanged, and a preview binds the local user's canvas to the view.
// No frames are captured or sent.
package us.zoom.internal;

import android.hardware.Camera;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.sdk.ZoomVideoSDKCameraDevice;
import us.zoom.sdk.ZoomVideoSDKRawDataPipeDelegate;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKVideoAspect;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;
import us.zoom.sdk.ZoomVideoSDKVideoPreferenceSetting;
import us.zoom.sdk.ZoomVideoSDKVideoView;

class SessionVideoHelper implements ZoomVideoSDKVideoHelper {
    private final ZoomVideoSDKImpl sdk;
    private final Set<ZoomVideoSDKRawDataPipeDelegate> previewDelegates = new CopyOnWriteArraySet<>();
    /** Null until a camera is chosen; then the id of the camera the video comes from. */
    private volatile String selectedCameraId;
    private volatile boolean mirrored;
    private volatile boolean originalAspectRatio;

    SessionVideoHelper(ZoomVideoSDKImpl sdk) {
        this.sdk = sdk;
    }

    private static String nameOf(Camera.CameraInfo info, int id) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return "Front Camera";
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            return "Back Camera";
        }
        return "Camera " + id;
    }

    /** The front camera when there is one, else the first. */
    private String selectedId(List<String> ids) {
        String selected = selectedCameraId;
        if (selected != null && ids.contains(selected)) {
            return selected;
        }
        for (String id : ids) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Integer.parseInt(id), info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return ids.isEmpty() ? null : ids.get(0);
    }

    private List<String> cameraIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < getNumberOfCameras(); i++) {
            ids.add(String.valueOf(i));
        }
        return ids;
    }

    private void reportChanged(SessionUser user) {
        final List<ZoomVideoSDKUser> changed = Collections.<ZoomVideoSDKUser>singletonList(user);
        sdk.post(listener -> listener.onUserVideoStatusChanged(this, changed));
    }

    @Override
    public boolean enableOriginalAspectRatio(boolean enable) {
        originalAspectRatio = enable;
        return true;
    }

    @Override
    public List<ZoomVideoSDKCameraDevice> getCameraList() {
        List<String> ids = cameraIds();
        String selected = selectedId(ids);
        List<ZoomVideoSDKCameraDevice> cameras = new ArrayList<>();
        for (String id : ids) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Integer.parseInt(id), info);
            cameras.add(new ZoomVideoSDKCameraDeviceImpl(id, nameOf(info, Integer.parseInt(id)), id.equals(selected)));
        }
        return cameras;
    }

    @Override
    public int getNumberOfCameras() {
        try {
            return Camera.getNumberOfCameras();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public boolean isMyVideoMirrored() {
        return mirrored;
    }

    @Override
    public boolean isOriginalAspectRatioEnabled() {
        return originalAspectRatio;
    }

    @Override
    public int mirrorMyVideo(boolean isMirror) {
        mirrored = isMirror;
        return ZoomVideoSDKImpl.SUCCESS;
    }

    /** Takes the display rotation in quarter turns, 0 to 3, kept where the SDK keeps the local rotation. */
    @Override
    public boolean rotateMyVideo(int surfaceRotation) {
        if (surfaceRotation < 0 || surfaceRotation > 3) {
            return false;
        }
        JNIMappingHelper.setRotateMyVideoAction(surfaceRotation);
        return true;
    }

    /** The preference steers the encoder of the service; with none to steer it is only checked. */
    @Override
    public int setVideoQualityPreference(ZoomVideoSDKVideoPreferenceSetting pref) {
        return pref == null ? ZoomVideoSDKImpl.INVALID_PARAMETER : ZoomVideoSDKImpl.SUCCESS;
    }

    /** Turns the local user's video on; a device without a camera cannot. */
    @Override
    public int startVideo() {
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (getNumberOfCameras() == 0) {
            return ZoomVideoSDKImpl.NO_DEVICE;
        }
        SessionUser myself = session.getMySelf();
        if (!myself.getVideoStatus().isOn()) {
            myself.setVideo(true, true);
            reportChanged(myself);
        }
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int startVideoCanvasPreview(ZoomVideoSDKVideoView canvas, ZoomVideoSDKVideoAspect aspect) {
        if (canvas == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (aspect == null) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.NO_MYSELF;
        }
        return session.getMySelf().getVideoCanvas().subscribe(canvas, aspect);
    }

    /**
     * Registers the delegate for the local camera's raw frames. The stand-in captures no frames,
     * so none are delivered.
     */
    @Override
    public int startVideoPreview(ZoomVideoSDKRawDataPipeDelegate videoPreviewDelegate) {
        if (videoPreviewDelegate == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (sdk.currentSession() == null) {
            return ZoomVideoSDKImpl.NO_MYSELF;
        }
        if (getNumberOfCameras() == 0) {
            return ZoomVideoSDKImpl.NO_DEVICE;
        }
        previewDelegates.add(videoPreviewDelegate);
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int stopVideo() {
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        SessionUser myself = session.getMySelf();
        if (myself.getVideoStatus().isOn()) {
            myself.setVideo(myself.getVideoStatus().isHasVideoDevice(), false);
            reportChanged(myself);
        }
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int stopVideoCanvasPreview(ZoomVideoSDKVideoView canvas) {
        if (canvas == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.NO_MYSELF;
        }
        return session.getMySelf().getVideoCanvas().unSubscribe(canvas);
    }

    /** A delegate that was never registered gives 0, as with the SDK. */
    @Override
    public int stopVideoPreview(ZoomVideoSDKRawDataPipeDelegate videoPreviewDelegate) {
        if (videoPreviewDelegate == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (sdk.currentSession() == null) {
            return ZoomVideoSDKImpl.NO_MYSELF;
        }
        previewDelegates.remove(videoPreviewDelegate);
        return ZoomVideoSDKImpl.SUCCESS;
    }

    /** Moves to the next camera; needs at least two. */
    @Override
    public boolean switchCamera() {
        List<String> ids = cameraIds();
        if (ids.size() < 2) {
            return false;
        }
        int current = ids.indexOf(selectedId(ids));
        selectedCameraId = ids.get((current + 1) % ids.size());
        return true;
    }

    @Override
    public boolean switchCamera(ZoomVideoSDKCameraDevice device) {
        if (device == null || TextUtils.isEmpty(device.getDeviceId()) || !cameraIds().contains(device.getDeviceId())) {
            return false;
        }
        selectedCameraId = device.getDeviceId();
        return true;
    }
}
