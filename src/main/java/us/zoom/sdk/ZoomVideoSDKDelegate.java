/*
 * Defines the callbacks through which session events reach the application: errors, joining and
 * leaving, user, audio, video and share status changes, raw audio data, chat, the command channel,
 * recording, live streaming, phone invites, annotation, live transcription and proxy or
 * certificate prompts. An implementation is registered with ZoomVideoSDK.addListener and removed
 * with removeListener. No method has a default body, so a concrete implementation has to supply
 * every one of them. Many callbacks pass the related helper along with the affected users, so a
 * handler can act on the event without fetching that helper from ZoomVideoSDK again, and several
 * pass a handler object alongside the event.
 */
package us.zoom.sdk;

import java.util.List;

/**
 * Receives session callbacks.
 */
public interface ZoomVideoSDKDelegate {

    /**
     * Error happens
     */
    void onError(int errorCode);
    /**
     * Join session
     */
    void onSessionJoin();

    /**
     * Leave session
     */
    void onSessionLeave();

    /**
     * Host asked you to unmute
     */
    void onHostAskUnmute();

    /**
     * Mic test status changed
     */
    void onTestMicStatusChanged(ZoomVideoSDKTestMicStatus status);

    /**
     * Mic and speaker volume changed
     */
    void onMicSpeakerVolumeChanged(int micVolume, int speakerVolume);

    /**
     * Callback for other users' audio status changes
     */
    void onUserAudioStatusChanged(ZoomVideoSDKAudioHelper audioHelper, List<ZoomVideoSDKUser> userList);

    /**
     * Callback for other users' video status changes
     */
    void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper videoHelper,List<ZoomVideoSDKUser> userList);

    /**
     * ZoomVideoSDKRawDataPipe
     */
    void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKRawDataPipe pipe);

    /**
     * ZoomVideoSDKVideoCanvas
     */
    void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKVideoCanvas canvas);

    /**
     * Subscribe Video fail callback
     */
    void onVideoCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason fail_reason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view);

    /**
     * Subscribe Share fail callback
     */
    void onShareCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason fail_reason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view);

    /**
     * CRC device call status changed
     */
    void onCallCRCDeviceStatusChanged(ZoomVideoSDKCRCCallStatus status);

    /**
     * Passes the live stream helper together with the new status, so the handler can query or act
     * on the stream directly.
     */
    void onLiveStreamStatusChanged(ZoomVideoSDKLiveStreamHelper pLiveStreamHelper, ZoomVideoSDKLiveStreamStatus status);

    /**
     * The recording status arrives with a consent handler object, while onUserRecordingConsent
     * below passes only the user.
     */
    void onCloudRecordingStatus(ZoomVideoSDKRecordingStatus status, ZoomVideoSDKRecordingConsentHandler handler);

    /**
     * Notify to accept recording consent
     */
    void onUserRecordingConsent(ZoomVideoSDKUser pUser);

    /**
     * A phone invite reports both a status and a failure reason in the same call.
     */
    void onInviteByPhoneStatus(ZoomVideoSDKPhoneStatus status, ZoomVideoSDKPhoneFailedReason reason);

    /**
     * Share audio and mixed audio raw data carry no user, unlike the one-way callback below, which
     * also names the user the data comes with.
     */
    void onShareAudioRawDataReceived(ZoomVideoSDKAudioRawData data_);

    void onMixedAudioRawDataReceived(ZoomVideoSDKAudioRawData data_);

    void onOneWayAudioRawDataReceived(ZoomVideoSDKAudioRawData data, ZoomVideoSDKUser pUser);

    /**
     * Join and leave both pass the user helper and a list, so a single call can report several
     * users at once.
     */
    void onUserJoin(ZoomVideoSDKUserHelper pUserHelper, List<ZoomVideoSDKUser> userList);

    void onUserLeave(ZoomVideoSDKUserHelper pUserHelper, List<ZoomVideoSDKUser> userList);

    void onUserNameChanged(ZoomVideoSDKUser pUser);

    /**
     * Active-audio changes pass the audio helper and a user list, in the same shape as
     * onUserAudioStatusChanged.
     */
    void onUserActiveAudioChanged(ZoomVideoSDKAudioHelper pAudioHelper, List<ZoomVideoSDKUser> userList);

    void onUserHostChanged(ZoomVideoSDKUserHelper pUserHelper, ZoomVideoSDKUser pUser);

    void onUserManagerChanged(ZoomVideoSDKUser pUser);

    /**
     * Share changes pass the share helper, the sharing user and the new share status together.
     */
    void onUserShareStatusChanged(ZoomVideoSDKShareHelper share, ZoomVideoSDKUser pUser, ZoomVideoSDKShareStatus status);

    void onUserVideoNetworkStatusChanged(ZoomVideoSDKNetworkStatus status, ZoomVideoSDKUser pUser);

    /**
     * Both password callbacks pass the same handler type, so one code path can serve the first
     * prompt and the retry after a wrong password.
     */
    void onSessionNeedPassword(ZoomVideoSDKPasswordHandler handler_);

    void onSessionPasswordWrong(ZoomVideoSDKPasswordHandler handler_);

    void onChatNewMessageNotify(ZoomVideoSDKChatHelper chatHelper_, ZoomVideoSDKChatMessage pMessage);

    /**
     * A deleted chat message is identified only by its message ID string, not by a message object.
     */
    void onChatDeleteMessageNotify(ZoomVideoSDKChatHelper chatHelper_, String msgID, ZoomVideoSDKChatMessageDeleteType bySelf);

    void onChatPrivilegeChanged(ZoomVideoSDKChatHelper chatHelper_, ZoomVideoSDKChatPrivilegeType currentPrivilege);

    /**
     * The command channel connection outcome is reported only as a boolean, with no error code.
     */
    void onCommandChannelConnectResult(boolean bSuccess_);

    /**
     * Each received command arrives as a raw string together with the user who sent it.
     */
    void onCommandReceived(ZoomVideoSDKUser pSender, String strcmd);

    void onSSLCertVerifiedFailNotification(ZoomVideoSDKSSLCertificateInfo info);

    void onCameraControlRequestResult(ZoomVideoSDKUser pUser, boolean approved);

    void onAnnotationPrivilegeChange(boolean enable_, ZoomVideoSDKUser pOwner);

    void onAnnotationHelperCleanUp(ZoomVideoSDKAnnotationHelper pHelper);

    /**
     * The transcription callbacks use types nested inside ZoomVideoSDKLiveTranscriptionHelper for
     * status, message info, language and operation type.
     */
    void onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus status);

    void onOriginalLanguageMsgReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo);

    void onLiveTranscriptionMsgInfoReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo);

    void onLiveTranscriptionMsgError(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage spokenLanguage, ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage transcriptionLanguage);

    /**
     * This callback gives only the message ID, the user and the operation type, not the message
     * text.
     */
    void onLiveTranscriptionMsgReceived(String messageID, ZoomVideoSDKUser who, ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType type);

    void onProxySettingNotification(ZoomVideoSDKProxySettingHandler handler);
}
