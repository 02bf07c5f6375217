/*
 * Implements the share API by forwarding most calls to the native share helper from
 * IZoomVideoSDK.getShareHelper(), while keeping Java-side state for screen sharing, view sharing
 * and a single annotation helper. The constructor registers a delegate with ZoomVideoSDK so that
 * session events come back here. Leaving the session stops sharing, and share-start and annotation
 * events fill in the native handle of a pending annotation wrap whose handle is still 0. The wrap
 * field is shared between the public methods and those callbacks: createAnnotationHelper sets it,
 * and destroyAnnotationHelper or the clean-up callback clears it. Starting a share opens the
 * native share session first and only then hands the content to ScreenShareServer or ShareServer,
 * while stopping tears those down before the native session closes.
 */
package us.zoom.internal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;

import us.zoom.internal.share.DesktopModeReceiver;
import us.zoom.internal.share.ScreenShareServer;
import us.zoom.internal.share.ShareServer;
import us.zoom.internal.video.SDKVideoUnitMgr;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKShareAudioSource;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKShareSource;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKVideoView;
import us.zoom.video_sdk.Logger2;
import us.zoom.video_sdk.DeviceInfo;

public class ZoomVideoSDKShareHelperImpl implements ZoomVideoSDKShareHelper, DesktopModeReceiver.DesktopModeListener {
    private static final String TAG = "ZoomVideoSDKShareHelperImpl";
    /**
     * Holds at most one annotation helper together with its native handle, and is null when none
     * exists. A nativeHandle of 0 marks a helper whose native side was not created, which the
     * delegate callbacks below retry.
     */
    private ZoomVideoSDKAnnotationHelperWrap wrap;

    /**
     * Registered in the constructor and reacts to session events that affect sharing and the
     * annotation wrap.
     */
    SimpleZoomVideoSDKDelegate delegate = new SimpleZoomVideoSDKDelegate(){

        @Override
        public void annotateStartedUp(boolean isMyself, long shareRenderInfo) {
            // Binds only when a wrap exists and still has handle 0. The native helper is built on
            // the render info passed in, and JNIMappingHelper is then given the Java helper with
            // the new handle so its record matches wrap.nativeHandle.
            if(wrap != null && wrap.nativeHandle == 0){
                wrap.nativeHandle = IZoomVideoSDKShareHelper.createAnnotationHelper(IZoomVideoSDK.getShareHelper(),shareRenderInfo);
                JNIMappingHelper.updateNativeHandleKey(wrap.annotationHelper,wrap.nativeHandle);
            }
        }

        @Override
        public void onAnnotationHelperCleanUp(ZoomVideoSDKAnnotationHelper helper) {
            // Drops the wrap without calling the native destroy, so the next
            // createAnnotationHelper builds a new wrap.
            wrap = null;
        }

        @Override
        public void onAnnotationPrivilegeChange(boolean enable, ZoomVideoSDKUser sender) {
            // Only a grant matters here, and a revoke leaves the wrap untouched. A wrap still at
            // handle 0 is retried through its video view and share render info, and it stays at 0
            // if either lookup returns nothing.
            if(enable){
                if(wrap != null && wrap.nativeHandle == 0){
                    ZoomVideoSDKVideoView videoView = JNIMappingHelper.getVideoViewFromNativeHandle(wrap.nativeHandle);
                    if(videoView != null){
                        long shareRenderInfo = SDKVideoUnitMgr.getInstance().getShareRenderInfo(videoView);
                        if(shareRenderInfo != 0){
                            wrap.nativeHandle = IZoomVideoSDKShareHelper.createAnnotationHelper(IZoomVideoSDK.getShareHelper(),shareRenderInfo);
                            JNIMappingHelper.updateNativeHandleKey(wrap.annotationHelper,wrap.nativeHandle);
                        }
                    }

                }
            }
        }

        @Override
        public void onSessionLeave() {
            // Leaving the session ends any outgoing share, and stopShare returns 1 early when
            // nothing is being shared.
            stopShare();
        }

        @Override
        public void onUserShareStatusChanged(ZoomVideoSDKShareHelper shareHelper, ZoomVideoSDKUser user, ZoomVideoSDKShareStatus status){
            ZoomVideoSDKSession session = ZoomVideoSDK.getInstance().getSession();
            if(null != session){
                // Reacts only to this user's own share starting, matched by reference. A wrap
                // still missing its handle then gets a native helper created with render info 0.
                if(user == session.getMySelf()){
                    if(status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start){
                        if(wrap != null && wrap.nativeHandle == 0){
                            wrap.nativeHandle = IZoomVideoSDKShareHelper.createAnnotationHelper(IZoomVideoSDK.getShareHelper(),0);
                            JNIMappingHelper.updateNativeHandleKey(wrap.annotationHelper,wrap.nativeHandle);
                        }
                    }
                }
            }
        }
    };



    public ZoomVideoSDKShareHelperImpl(){
        // Hooks the delegate up so that session and share events reach this instance.
        ZoomVideoSDK.getInstance().addListener(delegate);
    }


    @Override
    public ZoomVideoSDKAnnotationHelper createAnnotationHelper(ZoomVideoSDKVideoView videoView) {
        // Returns null unless some share is active, either outgoing or from another user.
        if(!isSharingOut() && !isOtherSharing()){
            return null;
        }
        long shareRenderInfo = SDKVideoUnitMgr.getInstance().getShareRenderInfo(videoView);
        long handle = IZoomVideoSDKShareHelper.createAnnotationHelper(IZoomVideoSDK.getShareHelper(),shareRenderInfo);
        // When no wrap exists, the Java helper is created around the new handle and kept in wrap;
        // otherwise the existing wrap's helper is returned.
        if(wrap == null) {
            ZoomVideoSDKAnnotationHelper annotationHelperImpl = RTCConfVBHelper.createAnnotationHelperImpl(videoView,handle);
            wrap = new ZoomVideoSDKAnnotationHelperWrap(annotationHelperImpl,handle);
        }
        return  wrap.annotationHelper;
    }

    @Override
    public int destroyAnnotationHelper(ZoomVideoSDKAnnotationHelper annotationHelper) {
        // Returns 1 while this user is sharing out, and 7 when the given helper is not the one
        // held in wrap (compared by reference), so only the current helper can be destroyed.
        if(isSharingOut()){
            return 1;
        }
        if(wrap == null || wrap.annotationHelper != annotationHelper){
            return 7;
        }
        // The native destroy runs first, then the wrap is dropped, then the annotate IPC side is
        // notified.
        IZoomVideoSDKShareHelper.destroyAnnotationHelper(IZoomVideoSDK.getShareHelper(),wrap.nativeHandle);
        wrap = null;
        destroyAnnotationHelperInternal();
        return 0;
    }

    @Override
    public int disableViewerAnnotation(boolean disable) {
        return IZoomVideoSDKShareHelper.disableViewerAnnotation(IZoomVideoSDK.getShareHelper(),disable);
    }

    @Override
    public boolean isAnnotationFeatureSupport() {
        return IZoomVideoSDKShareHelper.isAnnotationFeatureSupport(IZoomVideoSDK.getShareHelper());
    }

    @Override
    public boolean isOtherSharing() {
        return IZoomVideoSDKShareHelper.isOtherSharing(IZoomVideoSDK.getShareHelper());
    }

    @Override
    public boolean isScreenSharingOut() {
        // Counts only when a native share is active and ScreenShareServer reports sharing;
        // startShareView never sets that flag.
        if(!isSharingOut()) return false;
        return ScreenShareServer.getInstance().isSharing();
    }

    @Override
    public boolean isShareLocked() {
        return IZoomVideoSDKShareHelper.isShareLocked(IZoomVideoSDK.getShareHelper());
    }

    @Override
    public boolean isSharingOut() {
        return IZoomVideoSDKShareHelper.isSharingOut(IZoomVideoSDK.getShareHelper());
    }

    protected  boolean isValidHandle(long handle){
        // With no wrap, every handle is rejected, including 0.
        if(wrap == null){
            return  false;
        }
        return wrap.nativeHandle == handle;
    }



    @Override
    public boolean isViewerAnnotationDisabled() {
        return IZoomVideoSDKShareHelper.isViewerAnnotationDisabled(IZoomVideoSDK.getShareHelper());
    }

    @Override
    public int lockShare(boolean lock) {
        return IZoomVideoSDKShareHelper.lockShare(IZoomVideoSDK.getShareHelper(),lock);
    }


    private void destroyAnnotationHelperInternal(){
        // Sends a message with what = 3 to the annotate IPC interface, and nothing is sent when no
        // interface is available.
        AnnotateIPCHelper.AnnotateInterface serverInterface = AnnotateIPCHelper.getInstance().getAnnotateInterface();
        if(serverInterface!=null){
            Message msg = new Message();
            msg.what = 3;
            serverInterface.sendMessage(msg);
        }
    }

    private void resetAnnotationForStopShareScreen() {
        // Acts only during a screen share and sends what = 5. stopShare calls this before it stops
        // ScreenShareServer.
        if (!ScreenShareServer.getInstance().isSharing()) return;
        AnnotateIPCHelper.AnnotateInterface serverInterface = AnnotateIPCHelper.getInstance().getAnnotateInterface();
        if(serverInterface != null) {
            Message msg = new Message();
            msg.what = 5;
            serverInterface.sendMessage(msg);
        }
    }

    private int startShareSession(long handle) {
        // Opens the native share with a default ShareOption. The handle is the hash code of the
        // shared object: this helper for a screen share, the view for a view share.
        ShareOption shareOption = new ShareOption();
        return IZoomVideoSDKShareHelper.startShareView(IZoomVideoSDK.getShareHelper(),handle,shareOption);
    }
    @Override
    public int startShareScreen(Intent data) {
        // Returns 1 on devices DeviceInfo reports as unable to share and 7 for a null intent,
        // before any state changes.
        if (!DeviceInfo.isShareSupported()) {
            return 1;
        }

        if(data == null){
            return 7;
        }

        // The sharing flag is set before the native session starts and is cleared again on a
        // non-zero result. prepare receives the intent and this helper only on success.
        ScreenShareServer.getInstance().setIsSharing(true);
        int iRet = startShareSession(this.hashCode());
        if(iRet == 0){
            ScreenShareServer.getInstance().prepare(data,this);
        }else{
            ScreenShareServer.getInstance().setIsSharing(false);
        }

        return iRet;

    }

    @Override
    public int startShareView(View view) {
        // A null view returns 7. On success ShareServer is given the view, and on failure nothing
        // is kept.
        if(view == null){
            return 7;
        }
        int iRet = startShareSession(view.hashCode());
        if(iRet == 0){
            ShareServer.getInstance().setShareView(view);
        }
        return iRet;
    }

    @Override
    public int startSharingExternalSource(ZoomVideoSDKShareSource shareSource, ZoomVideoSDKShareAudioSource audioSource) {
        // Stays 0 when audioSource is null; otherwise the native handle of a new JNI wrapper
        // around it is passed along with the share source's handle.
        long lAudioSourceHandle = 0L;
         if(null != audioSource){
             ZoomVideoSDKAudioSourceJNI zoomVideoSDKAudioSourceJNI = new ZoomVideoSDKAudioSourceJNI(audioSource);
             lAudioSourceHandle = zoomVideoSDKAudioSourceJNI.getNativeHandle();
         }

        ZoomVideoSDKShareSourceJNI zoomVideoSDKShareSourceJNI = new ZoomVideoSDKShareSourceJNI(shareSource);
        return IZoomVideoSDKShareHelper.startSharingExternalSource(IZoomVideoSDK.getShareHelper(), zoomVideoSDKShareSourceJNI.getNativeHandle(), lAudioSourceHandle);
    }

    @Override
    public int startSharingExternalSource(ZoomVideoSDKShareSource shareSource) {
        // Same as the two-argument form with no audio source, so the audio handle passed to native
        // code is 0.
        return  startSharingExternalSource(shareSource, null);
    }

    private int stopShareSession(){
        return IZoomVideoSDKShareHelper.stopShare(IZoomVideoSDK.getShareHelper());
    }
    @Override
    public int stopShare() {
        // Returns 1 with no side effects when nothing is shared out. Otherwise it ends the view
        // share, resets screen-share annotation and stops screen capture in that order, then
        // returns the native stop result.
        if (!isSharingOut()){
            return 1;
        }
        ShareServer.getInstance().endShare();
        resetAnnotationForStopShareScreen();
        ScreenShareServer.getInstance().stopShare();
        return stopShareSession();
    }

    @Override
    public boolean isShareDeviceAudioEnabled() {
        return IZoomVideoSDKShareHelper.isShareDeviceAudioEnabled(IZoomVideoSDK.getShareHelper());
    }

    @Override
    public int enableShareDeviceAudio(boolean enable) {
        // Sharing device audio needs RECORD_AUDIO; without it the call logs and returns 1, and the
        // native setting is left unchanged.
        int iRet =   SDKApplication.getInstance().checkSelfPermission(Manifest.permission.RECORD_AUDIO);
        if(iRet != PackageManager.PERMISSION_GRANTED){
            Logger2.log(TAG,"enableShareDeviceAudio not RECORD_AUDIO permission");
            return  1;
        }
        return  IZoomVideoSDKShareHelper.enableShareDeviceAudio(IZoomVideoSDK.getShareHelper(),enable);
    }

    @Override
    public void onDesktopModeChange(boolean bIsOn) {

    }

    /**
     * Pairs the Java annotation helper given to callers with the native handle it drives.
     */
    private class ZoomVideoSDKAnnotationHelperWrap {

        private long nativeHandle;

        private ZoomVideoSDKAnnotationHelper annotationHelper;

        public ZoomVideoSDKAnnotationHelperWrap(ZoomVideoSDKAnnotationHelper annotationHelper, long nativeHandle){
            this.annotationHelper = annotationHelper;
            this.nativeHandle = nativeHandle;
        }
    }
}
