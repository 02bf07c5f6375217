/*
 * Implements the video helper by passing the native helper handle from
 * IZoomVideoSDK.getVideoHelper() to static IZoomVideoSDKVideoHelper calls. Each instance registers
 * a listener in its constructor; when the local user's video turns on, and after
 * switchCamera(device), checkRotate reads the screen rotation and passes it to rotateMyVideo.
 * rotateMyVideo finds the selected camera, turns screen rotation and camera orientation into a
 * quarter-turn action, stores it in JNIMappingHelper, where ZoomVideoSDKUserImpl reads it for
 * statistics, and applies it natively, or through VideoSessionMgr when outside a session. Preview
 * methods resolve the local user and go through its video canvas or through a raw-data pipe
 * delegate that must be registered by startVideoPreview before stopVideoPreview can find it.
 */
package us.zoom.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zipow.nydus.NydusUtil;
import com.zipow.nydus.camera.ZMCameraMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.video.SDKVideoUnitMgr;
import us.zoom.internal.video.VideoSessionMgr;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKCameraDevice;
import us.zoom.sdk.ZoomVideoSDKRawDataPipeDelegate;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKVideoAspect;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;
import us.zoom.sdk.ZoomVideoSDKVideoPreferenceSetting;
import us.zoom.sdk.ZoomVideoSDKVideoView;
import us.zoom.video_sdk.Logger2;
import us.zoom.video_sdk.StringUtil;

public class ZoomVideoSDKVideoHelperImpl implements ZoomVideoSDKVideoHelper {
    private static final String TAG = "ZoomVideoSDKVideoHelperImpl";

    /**
     * Reacts to status changes for the local user only; the cast assumes every user in the list is
     * a ZoomVideoSDKUserImpl.
     */
    private SimpleZoomVideoSDKDelegate delegate =new  SimpleZoomVideoSDKDelegate(){
        @Override
        public void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper helper, List<ZoomVideoSDKUser> userList) {
            for(ZoomVideoSDKUser user : userList){
                if(JNIMappingHelper.isMyself((ZoomVideoSDKUserImpl) user)){
                    // Rotation is reapplied only when the video is now on; turning it off does
                    // nothing here.
                    if(user.getVideoStatus().isOn()){
                        checkRotate();
                    }
                }
            }
        }
    };
    public ZoomVideoSDKVideoHelperImpl() {
        ZoomVideoSDK.getInstance().addListener(delegate);
    }

    private void checkRotate(){
        // Display.getRotation returns 0 to 3 for quarter turns of the screen, the range
        // getActionBySurfaceRotation accepts.
        WindowManager windowManager = (WindowManager) SDKApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int screenRotation = windowManager.getDefaultDisplay().getRotation();
        rotateMyVideo(screenRotation);
    }


    private ZoomVideoSDKCameraDevice getSelectDevice(){
        List<ZoomVideoSDKCameraDevice> deviceList =  getCameraList();
        ZoomVideoSDKCameraDevice selectDevice = null;
        // Takes the first camera flagged as selected; with none, null comes back and rotateMyVideo
        // falls back to action 0.
        for (ZoomVideoSDKCameraDevice item : deviceList){
            if( item.isSelectedDevice()){
                selectDevice = item;
                break;
            }
        }
        if(selectDevice != null){
            Logger2.info(TAG,"selectDevice: "+selectDevice.getDeviceId()+": "+selectDevice.getDeviceName());
        }
        return selectDevice;
    }
    @Override
    public boolean enableOriginalAspectRatio(boolean enable) {
        return IZoomVideoSDKVideoHelper.enableOriginalAspectRatio(IZoomVideoSDK.getVideoHelper(),enable);
    }

    // Maps the screen rotation and the selected camera's orientation to a quarter-turn action (0..3).
    protected int getActionBySurfaceRotation(int surfaceRotation, String str_cameraID) {
        // Worked example: screen rotation 0, front non-mirrored camera with orientation 270 gives
        // 0 + 270 = 270, so action 3. Java's % keeps the sign, so a negative sum is wrapped into
        // 0..359: rotation 1 with orientation 90 gives -270 + 90 = -180, then 180, so action 2.
        Logger2.debug(TAG,"getActionBySurfaceRotation: screenRotation: "+surfaceRotation+", str_cameraID: "+StringUtil.mask(str_cameraID));
        // An out-of-range rotation or empty camera ID means no rotation, action 0.
        if (surfaceRotation < 0 || surfaceRotation > 3 || StringUtil.isEmpty(str_cameraID)) {
            return 0;
        }
        int deviceRotation = 0;
        try {
            // The camera ID must be numeric because it is also passed to NydusUtil.isCameraMirror
            // as an int; a non-numeric ID returns 0 here.
            deviceRotation = Integer.parseInt(str_cameraID);
        }catch (NumberFormatException e) {
            Logger2.debug(TAG, "str_cameraId:"+str_cameraID+":"+e);
            return deviceRotation;
        }

        // Base angle is the screen turn undone: rotation 0 gives 0, 1 gives 270, 2 gives 180, 3
        // gives 90.
        int action = (360 - surfaceRotation * 90) % 360;
        int orientation= 0;
        orientation = ZMCameraMgr.getOrientation(str_cameraID);
        int existCameraOrientation = orientation;
        Logger2.debug(TAG,"getActionBySurfaceRotation cameraOrientation: "+orientation);
        // Because && binds tighter than ||, the angle is negated for a non-mirrored front camera
        // or a mirrored back camera.
        if(!NydusUtil.isCameraMirror(deviceRotation) && ZMCameraMgr.isFrontCamera(str_cameraID)
                || NydusUtil.isCameraMirror(deviceRotation) && ZMCameraMgr.isBackCamera(str_cameraID)) {
            action *= -1;
            Logger2.debug(TAG,"getActionBySurfaceRotation orientation: "+action);
        }
        action += existCameraOrientation;
        action = (action % 360 + 360) % 360;

        // Integer division turns the 0..359 angle into 0..3; an orientation that is not a multiple
        // of 90 is rounded down to the lower quarter turn.
        return action / 90;
    }

    @Override
    public List<ZoomVideoSDKCameraDevice> getCameraList() {
        List<Long> deviceList = IZoomVideoSDKVideoHelper.getCameraList(IZoomVideoSDK.getVideoHelper());
        List<ZoomVideoSDKCameraDevice> returnList = new ArrayList<>();
        // Each native camera handle becomes a new object holding its ID, name and selected flag as
        // read at this moment, so the list does not follow later camera switches.
        for (Long nativeHandle : deviceList) {
            returnList.add(new ZoomVideoSDKCameraDeviceImpl(IZoomVideoSDKCameraDevice.getDeviceId(nativeHandle), IZoomVideoSDKCameraDevice.getDeviceName(nativeHandle), IZoomVideoSDKCameraDevice.isSelectedDevice(nativeHandle)));
        }
        return returnList;
    }

    @Override
    public int getNumberOfCameras() {
        return IZoomVideoSDKVideoHelper.getNumberOfCameras(IZoomVideoSDK.getVideoHelper());
    }

    @Override
    public boolean isMyVideoMirrored() {
        return IZoomVideoSDKVideoHelper.isMyVideoMirrored(IZoomVideoSDK.getVideoHelper());
    }

    @Override
    public boolean isOriginalAspectRatioEnabled() {
        return IZoomVideoSDKVideoHelper.isOriginalAspectRatioEnabled(IZoomVideoSDK.getVideoHelper());
    }

    @Override
    public int mirrorMyVideo(boolean isMirror) {
        return IZoomVideoSDKVideoHelper.mirrorMyVideo(IZoomVideoSDK.getVideoHelper(),isMirror);
    }

    @Override
    public boolean rotateMyVideo(int surfaceRotation) {
        // Stays 0 when no camera is selected, which still resets any earlier rotation below.
        int action = 0;
        ZoomVideoSDKCameraDevice selectDevice = getSelectDevice();
        if(selectDevice != null){
            String str_cameraId = selectDevice.getDeviceId();
            action= getActionBySurfaceRotation(surfaceRotation, str_cameraId);
            Logger2.debug(TAG,"rotateMyVideo: action: "+action);
        }

        // Stored before the native call, so ZoomVideoSDKUserImpl.getVideoStatisticInfo swaps
        // dimensions even if the call below fails.
        JNIMappingHelper.setRotateMyVideoAction(action);
        boolean result = IZoomVideoSDKVideoHelper.rotateMyVideo(IZoomVideoSDK.getVideoHelper(),action);
        long renderInfo = SDKVideoUnitMgr.getInstance().getPreviewRenderInfo();
        // Inside a session the native result is final, even if false; outside one, a failed native
        // call is retried through VideoSessionMgr with the preview render info read above.
        if(result || ZoomVideoSDK.getInstance().isInSession()){
            return result;
        }else {
            return VideoSessionMgr.getInstance().rotateDevice(action, renderInfo);
        }
    }

    @Override
    public int setVideoQualityPreference(ZoomVideoSDKVideoPreferenceSetting pref) {
        if (pref == null) {
            // A null preference returns 7 without reaching native code.
            return 7;
        }

        return IZoomVideoSDKVideoHelper.setVideoQualityPreference(IZoomVideoSDK.getVideoHelper(),pref);
    }

    @Override
    public int startVideo() {
        return IZoomVideoSDKVideoHelper.startVideo(IZoomVideoSDK.getVideoHelper());
    }

    @Override
    public int startVideoCanvasPreview(ZoomVideoSDKVideoView canvas,ZoomVideoSDKVideoAspect aspect) {
        if (canvas == null) {
            // A null view returns 1, and a missing local user returns 2001, before any
            // subscription.
            return 1;
        }
        ZoomVideoSDKUser user = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (user == null) {
            return 2001;
        }

        // Goes through the local user's lazily created video canvas, the same one getVideoCanvas
        // returns to callers.
        return user.getVideoCanvas().subscribe(canvas, aspect);
    }

    @Override
    public int startVideoPreview(ZoomVideoSDKRawDataPipeDelegate videoPreviewDelegate) {
        if (videoPreviewDelegate == null) {
            return 1;
        }

        ZoomVideoSDKUser user = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (user == null) {
            return 2001;
        }

        long nativePipeHandle = ((ZoomVideoSDKUserImpl) user).getNativeHandle();
        // The pipe handle belongs to the local user; the wrapper created next is what
        // stopVideoPreview later finds by delegate.
        long videoPipe = IZoomVideoSDKUser.getVideoPipe(nativePipeHandle);

        long nativeRawDataDelegate = JNIMappingHelper.createRawDataPipeDelegate(videoPreviewDelegate,videoPipe,nativePipeHandle);
        // An empty ID is sent when no camera is selected.
        String cameraId = "";
        ZoomVideoSDKCameraDevice device = getSelectDevice();
        if (device != null) {
            cameraId = device.getDeviceId();
        }
        return IZoomVideoSDKVideoHelper.startVideoPreview(IZoomVideoSDK.getVideoHelper(),nativeRawDataDelegate,cameraId);
    }

    @Override
    public int stopVideo() {
        return IZoomVideoSDKVideoHelper.stopVideo(IZoomVideoSDK.getVideoHelper());
    }

    @Override
    public int stopVideoCanvasPreview(ZoomVideoSDKVideoView canvas) {
        if (canvas == null) {
            return 1;
        }

        ZoomVideoSDKUser user = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (user == null) {
            return 2001;
        }

        return user.getVideoCanvas().unSubscribe(canvas);
    }

    @Override
    public int stopVideoPreview(ZoomVideoSDKRawDataPipeDelegate videoPreviewDelegate) {
        if (videoPreviewDelegate == null) {
            return 1;
        }

        ZoomVideoSDKUser user = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if (user == null) {
            return 2001;
        }

        // A delegate never passed to startVideoPreview has no wrapper, so nothing is stopped and 0
        // is returned.
        JNIMappingHelper.PipeDelegateWrap delegateWrap = JNIMappingHelper.getRawDataPipeDelegate(videoPreviewDelegate);
        int result = 0;
        if (delegateWrap != null) {
            result = IZoomVideoSDKVideoHelper.stopVideoPreview(IZoomVideoSDK.getVideoHelper(),delegateWrap.jniListener);
        }
        return result;
    }

    @Override
    public boolean switchCamera() {
        return IZoomVideoSDKVideoHelper.switchCamera(IZoomVideoSDK.getVideoHelper());
    }

    @Override
    public boolean switchCamera(ZoomVideoSDKCameraDevice device) {
        // A null device or empty ID fails without touching native state.
        if (device == null || TextUtils.isEmpty(device.getDeviceId())) {
            Logger2.debug(TAG,"switchCamera device fail for null camera device");
            return false;
        }
        boolean ret = IZoomVideoSDKVideoHelper.selectCamera(IZoomVideoSDK.getVideoHelper(),device.getDeviceId());
        // Rotation is recomputed because the new camera can differ in orientation and mirroring;
        // its result is ignored, and the selectCamera result is returned.
        checkRotate();
        return ret;
    }
}
