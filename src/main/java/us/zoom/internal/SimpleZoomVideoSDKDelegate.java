/*
 * Supplies a do-nothing implementation of the SDK event delegate, so a listener can extend it and
 * override only the callbacks it needs. Every method body here is empty, and enableCache, the only
 * method that returns a value, returns false. ZoomVideoSDKAudioHelperImpl in this package uses it
 * this way: an anonymous subclass overrides onSessionJoin alone and is registered through
 * ZoomVideoSDK.getInstance().addListener. The class holds no fields, so subclasses share no state
 * through it and instances can be created in any order.
 */
package us.zoom.internal;

import java.util.List;

import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKAudioHelper;
import us.zoom.sdk.ZoomVideoSDKAudioRawData;
import us.zoom.sdk.ZoomVideoSDKCRCCallStatus;
import us.zoom.sdk.ZoomVideoSDKChatHelper;
import us.zoom.sdk.ZoomVideoSDKChatMessage;
import us.zoom.sdk.ZoomVideoSDKChatMessageDeleteType;
import us.zoom.sdk.ZoomVideoSDKChatPrivilegeType;
import us.zoom.sdk.ZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper;
import us.zoom.sdk.ZoomVideoSDKLiveStreamStatus;
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;
import us.zoom.sdk.ZoomVideoSDKMultiCameraStreamStatus;
import us.zoom.sdk.ZoomVideoSDKNetworkStatus;
import us.zoom.sdk.ZoomVideoSDKPasswordHandler;
import us.zoom.sdk.ZoomVideoSDKPhoneFailedReason;
import us.zoom.sdk.ZoomVideoSDKPhoneStatus;
import us.zoom.sdk.ZoomVideoSDKProxySettingHandler;
import us.zoom.sdk.ZoomVideoSDKRawDataPipe;
import us.zoom.sdk.ZoomVideoSDKRecordingConsentHandler;
import us.zoom.sdk.ZoomVideoSDKRecordingStatus;
import us.zoom.sdk.ZoomVideoSDKSSLCertificateInfo;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKTestMicStatus;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKUserHelper;
import us.zoom.sdk.ZoomVideoSDKVideoCanvas;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;
import us.zoom.sdk.ZoomVideoSDKVideoSubscribeFailReason;
import us.zoom.sdk.ZoomVideoSDKVideoView;

/**
 * The class is not abstract, so it can be instantiated directly as a listener that ignores every
 * event. Any method added to ZoomVideoSDKDelegate needs an empty stub here too, or this class no
 * longer satisfies the interface.
 */
public class SimpleZoomVideoSDKDelegate implements ZoomVideoSDKDelegate {
    /**
     * The error code is dropped and nothing in this class records it, so a subclass that must
     * react to failures has to override this method.
     */
    @Override
    public void onError(int errorCode) {

    }

    /**
     * The join and leave callbacks receive a helper and a list of users, and this base touches
     * neither. What is done with the list is up to the overriding subclass.
     */
    @Override
    public void onUserJoin(ZoomVideoSDKUserHelper helper, List<ZoomVideoSDKUser> userList) {

    }

    @Override
    public void onUserLeave(ZoomVideoSDKUserHelper helper, List<ZoomVideoSDKUser> userList) {

    }

    @Override
    public void onSessionJoin() {

    }

    @Override
    public void onSessionLeave() {

    }

    @Override
    public void onMicSpeakerVolumeChanged(int micVolume, int speakerVolume) {

    }

    @Override
    public void onTestMicStatusChanged(ZoomVideoSDKTestMicStatus status) {

    }

    @Override
    public void onUserActiveAudioChanged(ZoomVideoSDKAudioHelper helper, List<ZoomVideoSDKUser> list) {

    }

    @Override
    public void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper helper, List<ZoomVideoSDKUser> userList) {

    }

    @Override
    public void onUserShareStatusChanged(ZoomVideoSDKShareHelper helper, ZoomVideoSDKUser userInfo, ZoomVideoSDKShareStatus status) {

    }

    @Override
    public void onLiveStreamStatusChanged(ZoomVideoSDKLiveStreamHelper liveStreamHelper, ZoomVideoSDKLiveStreamStatus status) {

    }

    @Override
    public void onChatNewMessageNotify(ZoomVideoSDKChatHelper helper, ZoomVideoSDKChatMessage messageItem) {

    }

    @Override
    public void onUserHostChanged(ZoomVideoSDKUserHelper helper, ZoomVideoSDKUser userInfo) {

    }

    @Override
    public void onUserManagerChanged(ZoomVideoSDKUser userInfo) {

    }

    @Override
    public void onUserNameChanged(ZoomVideoSDKUser userInfo) {

    }

    @Override
    public void onCommandReceived(ZoomVideoSDKUser sender, String strCmd) {

    }

    @Override
    public void onCommandChannelConnectResult(boolean isSuccess) {

    }

    /**
     * A consent handler arrives with the recording status, but this stub never calls it. Code that
     * must answer a consent request has to override this method.
     */
    @Override
    public void onCloudRecordingStatus(ZoomVideoSDKRecordingStatus status, ZoomVideoSDKRecordingConsentHandler handler) {

    }

    @Override
    public void onHostAskUnmute() {

    }

    @Override
    public void onInviteByPhoneStatus(ZoomVideoSDKPhoneStatus status, ZoomVideoSDKPhoneFailedReason reason) {

    }

    /**
     * Two overloads share this name and differ only in the third argument: a raw data pipe here
     * and a video canvas below. Overriding one leaves the other as a no-op, so a subclass must
     * override the overload that matches the stream delivery it uses.
     */
    @Override
    public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKRawDataPipe rawDataPipe) {

    }

    @Override
    public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKVideoCanvas videoCanvas) {

    }

    @Override
    public void onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus status) {

    }

    @Override
    public void onOriginalLanguageMsgReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {

    }

    @Override
    public void onLiveTranscriptionMsgInfoReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {

    }

    @Override
    public void onLiveTranscriptionMsgError(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage spokenLanguage, ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage transcriptionLanguage) {

    }

    @Override
    public void onLiveTranscriptionMsgReceived(String messageID, ZoomVideoSDKUser who, ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType type) {

    }

    @Override
    public void onChatPrivilegeChanged(ZoomVideoSDKChatHelper helper, ZoomVideoSDKChatPrivilegeType currentPrivilege) {

    }

    public void onShareDataSizeChanged(long user){}

    @Override
    public void onChatDeleteMessageNotify(ZoomVideoSDKChatHelper helper, String msgID, ZoomVideoSDKChatMessageDeleteType deleteBy) {

    }

    @Override
    public void onOneWayAudioRawDataReceived(ZoomVideoSDKAudioRawData data, ZoomVideoSDKUser user) {

    }

    @Override
    public void onMixedAudioRawDataReceived(ZoomVideoSDKAudioRawData data) {

    }

    @Override
    public void onShareAudioRawDataReceived(ZoomVideoSDKAudioRawData data){}

    @Override
    public void onProxySettingNotification(ZoomVideoSDKProxySettingHandler handler) {

    }

    @Override
    public void onSSLCertVerifiedFailNotification(ZoomVideoSDKSSLCertificateInfo info) {

    }

    @Override
    public void onVideoCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason fail_reason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view) {

    }

    @Override
    public void onShareCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason fail_reason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view) {

    }

    /**
     * These one-line stubs behave like the longer ones: the annotation, camera-control and
     * device-status arguments are ignored.
     */
    @Override
    public void onAnnotationPrivilegeChange(boolean enable, ZoomVideoSDKUser shareOwner){}

    @Override
    public void onAnnotationHelperCleanUp(ZoomVideoSDKAnnotationHelper helper){}

    @Override
    public void onCameraControlRequestResult(ZoomVideoSDKUser user, boolean isApproved){}

    @Override
    public void onCallCRCDeviceStatusChanged(ZoomVideoSDKCRCCallStatus status){}

    @Override
    public void onUserRecordingConsent(ZoomVideoSDKUser user) {

    }

    @Override
    public void onUserAudioStatusChanged(ZoomVideoSDKAudioHelper helper, List<ZoomVideoSDKUser> userList) {

    }

    @Override
    public void onUserVideoNetworkStatusChanged(ZoomVideoSDKNetworkStatus status, ZoomVideoSDKUser user) {

    }

    /**
     * The password handler is passed in but not used, and the wrong-password callback below does
     * the same. A subclass must override these methods to supply or retry a password.
     */
    @Override
    public void onSessionNeedPassword(ZoomVideoSDKPasswordHandler handler) {

    }

    @Override
    public void onSessionPasswordWrong(ZoomVideoSDKPasswordHandler handler) {

    }

    public void annotateStartedUp(boolean isMyself, long deviceId){}

    public void onAnnotateShutDown(long deviceId){}

    /**
     * Callers using the base class get false. A subclass that needs a different answer must
     * override this method.
     */
    public boolean enableCache(){return false;}
}
