/*
 * Bridges native callbacks to the application's ZoomVideoSDKDelegate. It turns native user handles
 * into Java user objects through JNIMappingHelper, maps int codes to enums, and wraps other native
 * pointers in Impl or proxy objects. The constructor stores the delegate and registers a native
 * counterpart, keeping its handle. release tears that counterpart down and drops the delegate.
 * Every callback first checks the delegate, so after release, events are silently dropped. The
 * helper objects passed along (video, chat, user, audio, share, live stream) are fetched from the
 * ZoomVideoSDK singleton at the moment each event fires.
 */
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKChatMessage;
import us.zoom.sdk.ZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDKUser;

public class ZoomVideoSDKDelegateJNI {
    private final static String TAG = ZoomVideoSDKDelegateJNI.class.getSimpleName();

    /**
     * Set once by the constructor and nulled by release. Every callback below returns without
     * effect while it is null.
     */
    private ZoomVideoSDKDelegate delegate;

    /**
     * Handle of the native counterpart returned by initImpl. It is zero after release.
     */
    private long nativeHandle;

    public ZoomVideoSDKDelegateJNI(ZoomVideoSDKDelegate delegate) {
        this.delegate = delegate;
        // The delegate is assigned before initImpl runs, so it is already set by the time the
        // native handle exists.
        nativeHandle = initImpl();
    }

    private native long initImpl();

    private native void unitImpl(long handle);

    /**
     * The handle and delegate are cleared only after unitImpl has used the handle. Afterwards
     * getNativeHandle returns 0 and every callback drops out at its delegate check.
     */
    public void release() {
        unitImpl(nativeHandle);
        nativeHandle = 0;
        delegate = null;
    }

    /**
     * Only errorType reaches the delegate. detailErrorCode is not passed on.
     */
    public void onError(int errorType, int detailErrorCode) {
        if (delegate != null) {
            delegate.onError(errorType);
        }
    }

    /**
     * Each native user handle is mapped in list order. A null list drops the event, while an empty
     * list is delivered as an empty user list.
     */
    public void onUserVideoStatusChanged(List<Long> pUserList) {
        if (delegate != null && pUserList != null) {
            List<ZoomVideoSDKUser> userList = new ArrayList<ZoomVideoSDKUser>();
            for (Long pUser : pUserList) {
                userList.add(JNIMappingHelper.getUserByHandle(pUser));
            }
            delegate.onUserVideoStatusChanged(ZoomVideoSDK.getInstance().getVideoHelper(), userList);
        }
    }

    public void onUserVideoNetworkStatusChanged(int status, long pUser) {
        if (delegate != null) {
            delegate.onUserVideoNetworkStatusChanged(JNIMappingHelper.mappingNetworkStatus(status), JNIMappingHelper.getUserByHandle(pUser));
        }
    }

    public void onMicSpeakerVolumeChanged(int micVolume, int speakerVolume) {
        if (delegate != null) {
            delegate.onMicSpeakerVolumeChanged(micVolume, speakerVolume);
        }
    }

    /**
     * Builds the chat message by reading each field from the native message handle. The sender and
     * receiver come back as handles and are mapped to user objects.
     */
    public void onChatNewMessageNotify(long pChatHandler) {
        if (delegate != null) {
            if (null != delegate) {
                ZoomVideoSDKChatMessage chatMsg = new ZoomVideoSDKChatMessage(
                        IZoomVideoSDKChatMessage.getMessageID(pChatHandler),
                        JNIMappingHelper.getUserByHandle(IZoomVideoSDKChatMessage.getSendUser(pChatHandler)),
                        JNIMappingHelper.getUserByHandle(IZoomVideoSDKChatMessage.getReceiveUser(pChatHandler)),
                        IZoomVideoSDKChatMessage.getContent(pChatHandler),
                        IZoomVideoSDKChatMessage.getTimeStamp(pChatHandler),
                        IZoomVideoSDKChatMessage.isChatToAll(pChatHandler),
                        IZoomVideoSDKChatMessage.isSelfSend(pChatHandler)
                );

                delegate.onChatNewMessageNotify(ZoomVideoSDK.getInstance().getChatHelper(), chatMsg);
            }
        }
    }

    public void onChatDeleteMessageNotify(String messageID, int deleteBy) {
        if (delegate != null) {
            if (null != delegate) {
                delegate.onChatDeleteMessageNotify(ZoomVideoSDK.getInstance().getChatHelper(), messageID,
                        JNIMappingHelper.mappingChatMessageDeleteType(deleteBy));
            }
        }
    }

    public void onChatPrivilegeChanged(int privilege) {
        if (delegate != null) {
            if (null != delegate) {
                delegate.onChatPrivilegeChanged(
                        ZoomVideoSDK.getInstance().getChatHelper(),
                        JNIMappingHelper.mappingChatPrivilegeType(privilege)
                );
            }
        }
    }

    /**
     * Same conversion as the video-status event, but reported through the user helper.
     */
    public void onUserJoin(List<Long> pUserList) {
        if (delegate != null && pUserList != null) {
            List<ZoomVideoSDKUser> userList = new ArrayList<ZoomVideoSDKUser>();
            for (Long pUser : pUserList) {
                userList.add(JNIMappingHelper.getUserByHandle(pUser));
            }
            delegate.onUserJoin(ZoomVideoSDK.getInstance().getUserHelper(), userList);
        }
    }

    /**
     * Unlike onUserJoin, a null list still notifies the delegate, with an empty user list. The
     * list is built before the delegate check.
     */
    public void onUserLeave(List<Long> pUserList) {
        List<ZoomVideoSDKUser> userList = new ArrayList<ZoomVideoSDKUser>();
        if (pUserList != null) {
            for (Long pUser : pUserList) {
                userList.add(JNIMappingHelper.getUserByHandle(pUser));
            }
        }
        if (delegate != null) {
            delegate.onUserLeave(ZoomVideoSDK.getInstance().getUserHelper(), userList);
        }
    }

    /**
     * Same list conversion, reported through the audio helper.
     */
    public void onUserActiveAudioChanged(List<Long> pUserList) {
        if (delegate != null && pUserList != null) {
            List<ZoomVideoSDKUser> userList = new ArrayList<ZoomVideoSDKUser>();
            for (Long pUser : pUserList) {
                userList.add(JNIMappingHelper.getUserByHandle(pUser));
            }
            delegate.onUserActiveAudioChanged(ZoomVideoSDK.getInstance().getAudioHelper(), userList);
        }
    }

    public void onUserShareStatusChanged(long pUser, int status) {
        if (delegate != null) {
            delegate.onUserShareStatusChanged(ZoomVideoSDK.getInstance().getShareHelper(), JNIMappingHelper.getUserByHandle(pUser), JNIMappingHelper.mappingShareStatus(status));
        }
    }

    public void onLiveStreamStatusChanged(int status) {
        if (delegate != null) {
            delegate.onLiveStreamStatusChanged(ZoomVideoSDK.getInstance().getLiveStreamHelper(), JNIMappingHelper.mappingLiveStreamStatus(status));
        }
    }

    public void onCloudRecordingStatus(int status, long pRecordingConsentHandler) {
        if (delegate != null) {
            // A consent handler is wrapped only when the native pointer is nonzero. For example, a
            // pointer of 0 reaches the delegate as a null handler.
            ZoomVideoSDKRecordingConsentHandlerImpl handler = (pRecordingConsentHandler != 0) ? new ZoomVideoSDKRecordingConsentHandlerImpl(pRecordingConsentHandler) : null;
            delegate.onCloudRecordingStatus(JNIMappingHelper.mappingCloudRecordingStatus(status), handler);
        }
    }

    public void onHostAskUnmute() {
        if (delegate != null) {
            delegate.onHostAskUnmute();
        }
    }

    public void onInviteByPhoneStatus(int status, int reason) {
        if (delegate != null) {
            delegate.onInviteByPhoneStatus(JNIMappingHelper.mappingPhoneStatus(status), JNIMappingHelper.mappingPhoneFailReason(reason));
        }
    }

    public void onUserHostChanged(long pUser) {
        if (delegate != null) {
            if (null != delegate) {
                delegate.onUserHostChanged(ZoomVideoSDK.getInstance().getUserHelper(), JNIMappingHelper.getUserByHandle(pUser));
            }
        }
    }

    public void onUserManagerChanged(long pUser) {
        if (delegate != null) {
            if (null != delegate) {
                delegate.onUserManagerChanged(JNIMappingHelper.getUserByHandle(pUser));
            }
        }
    }

    public void onUserNameChanged(long pUser) {
        if (delegate != null) {
            if (null != delegate) {
                delegate.onUserNameChanged(JNIMappingHelper.getUserByHandle(pUser));
            }
        }
    }

    public void onCommandReceived(long pSender, String strCmd) {
        if (delegate != null) {
            delegate.onCommandReceived(JNIMappingHelper.getUserByHandle(pSender), strCmd);
        }
    }

    public void onCommandChannelConnectResult(boolean isSuccess) {
        if (delegate != null) {
            delegate.onCommandChannelConnectResult(isSuccess);
        }
    }

    public void onCallCRCDeviceStatusChanged(int status) {
        if (delegate != null) {
            delegate.onCallCRCDeviceStatusChanged(JNIMappingHelper.mappingCRCDeviceStatusChanged(status));
        }
    }

    /**
     * Delivers the same status and user twice. The first call carries a proxy around the pipe
     * handle. The second carries the canvas returned by getMultiStreamCanvas for the pipe's user
     * ID.
     */
    public void onMultiCameraStreamStatusChanged(int status, long pUser, long pVideoPipe) {
        if (delegate != null) {
            ZoomVideoSDKUserImpl user = JNIMappingHelper.getUserByHandle(pUser);
            delegate.onMultiCameraStreamStatusChanged(JNIMappingHelper.mappingMultiCameraStreamStatus(status), user, new ZoomVideoSDKMultiSteamPipeProxy(user, pVideoPipe));
            int pipeUserID = JNIMappingHelper.getPipeUserID(pVideoPipe);
            delegate.onMultiCameraStreamStatusChanged(JNIMappingHelper.mappingMultiCameraStreamStatus(status), user, ZoomVideoSDKMultiSteamPipeProxy.getMultiStreamCanvas(user, pipeUserID, pVideoPipe));
        }
    }

    /**
     * The wrapper reads the buffer, length, sample rate and channel count from the native handle
     * and also keeps the handle itself. This lets the delegate call addRef or releaseRef on the
     * same native block.
     */
    public void onMixedAudioRawDataReceived(long rawDataHandler) {
        if (delegate != null) {
            ZoomVideoSDKAudioRawDataImpl raw = new ZoomVideoSDKAudioRawDataImpl(
                    AudioRawData.getBuffer(rawDataHandler),
                    AudioRawData.getBufferLen(rawDataHandler),
                    AudioRawData.getSampleRate(rawDataHandler),
                    AudioRawData.getChannelNum(rawDataHandler),
                    rawDataHandler
            );
            delegate.onMixedAudioRawDataReceived(raw);
        }
    }

    /**
     * Same wrapping as the mixed stream. userInfo is the native handle of the speaking user and is
     * mapped to a user object.
     */
    public void onOneWayAudioRawDataReceived(long rawDataHandler, long userInfo) {
        if (delegate != null) {
            ZoomVideoSDKAudioRawDataImpl raw = new ZoomVideoSDKAudioRawDataImpl(
                    AudioRawData.getBuffer(rawDataHandler),
                    AudioRawData.getBufferLen(rawDataHandler),
                    AudioRawData.getSampleRate(rawDataHandler),
                    AudioRawData.getChannelNum(rawDataHandler),
                    rawDataHandler
            );
            delegate.onOneWayAudioRawDataReceived(raw, JNIMappingHelper.getUserByHandle(userInfo));
        }
    }

    public void onSharedAudioRawDataReceived(long rawDataHandler) {
        if (delegate != null) {
            ZoomVideoSDKAudioRawDataImpl raw = new ZoomVideoSDKAudioRawDataImpl(
                    AudioRawData.getBuffer(rawDataHandler),
                    AudioRawData.getBufferLen(rawDataHandler),
                    AudioRawData.getSampleRate(rawDataHandler),
                    AudioRawData.getChannelNum(rawDataHandler),
                    rawDataHandler
            );
            // Forwarded to the delegate's onShareAudioRawDataReceived, whose name differs from
            // this callback's.
            delegate.onShareAudioRawDataReceived(raw);
        }
    }

    /**
     * Same list conversion as onUserActiveAudioChanged, reported through the audio helper.
     */
    public void onUserAudioStatusChanged(List<Long> pUserList) {
        if (delegate != null && pUserList != null) {
            List<ZoomVideoSDKUser> userList = new ArrayList<ZoomVideoSDKUser>();
            for (Long pUser : pUserList) {
                userList.add(JNIMappingHelper.getUserByHandle(pUser));
            }
            delegate.onUserAudioStatusChanged(ZoomVideoSDK.getInstance().getAudioHelper(), userList);
        }
    }

    public void onSessionJoin() {
        if (delegate != null) {
            delegate.onSessionJoin();
        }
    }

    /**
     * Before announcing the leave, every annotation helper still registered is removed and
     * reported as cleaned up, so the delegate sees those cleanups before onSessionLeave. When no
     * delegate is set, the map is left untouched.
     */
    public void onSessionLeave() {
        if (delegate != null) {
            for (Long pAnnotationHandler : JNIMappingHelper.annotationHelperMap.keySet()) {
                if (pAnnotationHandler != null) {
                    ZoomVideoSDKAnnotationHelper helper = JNIMappingHelper.removeAnnotationHelp(pAnnotationHandler);
                    delegate.onAnnotationHelperCleanUp(helper);
                }
            }
            // Clears whatever the loop did not remove, including any entry under a null key, so no
            // helper survives into the next session.
            JNIMappingHelper.clearAnnotationMap();
            delegate.onSessionLeave();
        }
    }

    /**
     * The password handler wraps the native handle so the delegate can respond through it.
     * onSessionNeedPassword below does the same.
     */
    public void onSessionPasswordWrong(long handler) {
        if (delegate != null) {
            delegate.onSessionPasswordWrong(new ZoomVideoSDKPasswordHandlerImpl(handler));
        }
    }

    public void onSessionNeedPassword(long handler) {
        if (delegate != null) {
            delegate.onSessionNeedPassword(new ZoomVideoSDKPasswordHandlerImpl(handler));
        }
    }

    /**
     * The helper is reported only if it was still registered. An unknown handle yields null, and
     * the delegate is not called.
     */
    public void onAnnotationHelperCleanUp(long pAnnotationHandler) {
        if (delegate != null) {
            ZoomVideoSDKAnnotationHelper helper = JNIMappingHelper.removeAnnotationHelp(pAnnotationHandler);
            if (helper != null) {
                delegate.onAnnotationHelperCleanUp(helper);
            }
        }
    }

    public void onAnnotationPrivilegeChange(long pUser, boolean enable) {
        if (delegate != null) {
            delegate.onAnnotationPrivilegeChange(enable, JNIMappingHelper.getUserByHandle(pUser));
        }
    }

    public void onTestMicStatusChanged(int status) {
        if (delegate != null) {
            delegate.onTestMicStatusChanged(JNIMappingHelper.mappingZoomVideoSDKTestMicStatus(status));
        }
    }

    public void onLiveTranscriptionStatus(int status) {
        if (delegate != null) {
            delegate.onLiveTranscriptionStatus(JNIMappingHelper.mappingLiveTranscriptionStatus(status));
        }
    }

    /**
     * Each field of the message is read from the native info handle into a new Impl object.
     * onLiveTranscriptionMsgInfoReceived below builds the same object the same way.
     */
    public void onOriginalLanguageMsgReceived(long pLiveTranscriptionMessageInfo) {
        if (delegate != null) {
            delegate.onOriginalLanguageMsgReceived(new LiveTranscriptionMessageInfoImpl(
                    ILiveTranscriptionMessageInfo.getMessageID(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getSpeakerID(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getSpeakerName(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getMessageContent(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getTimeStamp(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getMessageType(pLiveTranscriptionMessageInfo)
            ));
        }
    }

    public void onLiveTranscriptionMsgInfoReceived(long pLiveTranscriptionMessageInfo) {
        if (delegate != null) {
            delegate.onLiveTranscriptionMsgInfoReceived(new LiveTranscriptionMessageInfoImpl(
                    ILiveTranscriptionMessageInfo.getMessageID(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getSpeakerID(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getSpeakerName(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getMessageContent(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getTimeStamp(pLiveTranscriptionMessageInfo),
                    ILiveTranscriptionMessageInfo.getMessageType(pLiveTranscriptionMessageInfo)
            ));
        }
    }

    /**
     * Both arguments are native language handles. Each is read into an ID and name pair: first the
     * spoken language, then the transcription language.
     */
    public void onLiveTranscriptionMsgError(long spokenLanguage, long transcriptionLanguage) {
        if (delegate != null) {
            delegate.onLiveTranscriptionMsgError(
                    new LiveTranscriptionLanguageImpl(
                            ILiveTranscriptionLanguage.getLTTLanguageID(spokenLanguage),
                            ILiveTranscriptionLanguage.getLTTLanguageName(spokenLanguage)),
                    new LiveTranscriptionLanguageImpl(
                            ILiveTranscriptionLanguage.getLTTLanguageID(transcriptionLanguage),
                            ILiveTranscriptionLanguage.getLTTLanguageName(transcriptionLanguage)
                    ));
        }
    }

    public void onLiveTranscriptionMsgReceived(String message, long pOperatorInfo, int interpreteType) {
        if (delegate != null) {
            delegate.onLiveTranscriptionMsgReceived(message, JNIMappingHelper.getUserByHandle(pOperatorInfo), JNIMappingHelper.mappingLiveTranscriptionOperationType(interpreteType));
        }
    }

    /**
     * The proxy handler receives the host, port and description read from the handle, plus the
     * handle itself.
     */
    public void onProxySettingNotification(long handler) {
        if (delegate != null) {
            delegate.onProxySettingNotification(new ZoomVideoSDKProxySettingHandlerImpl(
                    IZoomVideoSDKProxySettingHandler.getProxyHost(handler),
                    IZoomVideoSDKProxySettingHandler.getProxyPort(handler),
                    IZoomVideoSDKProxySettingHandler.getProxyDescription(handler),
                    handler
            ));
        }
    }

    /**
     * The certificate handler is built from four strings read from the native certificate info.
     * Unlike the proxy handler, it is not given the handle.
     */
    public void onSSLCertVerifiedFailNotification(long handler) {
        if (delegate != null) {
            delegate.onSSLCertVerifiedFailNotification(new ZoomVideoSDKSSLCertVerificationHandlerImpl(
                    IZoomVideoSDKSSLCertificateInfo.getCertIssuedTo(handler),
                    IZoomVideoSDKSSLCertificateInfo.getCertIssuedBy(handler),
                    IZoomVideoSDKSSLCertificateInfo.getCertSerialNum(handler),
                    IZoomVideoSDKSSLCertificateInfo.getCertFingerprint(handler)
            ));
        }
    }

    public void onCameraControlRequestResult(long pUser, boolean isApproved) {
        if (delegate != null) {
            delegate.onCameraControlRequestResult(JNIMappingHelper.getUserByHandle(pUser), isApproved);
        }
    }

    public void onUserRecordingConsent(long pUser) {
        if (delegate != null) {
            delegate.onUserRecordingConsent(JNIMappingHelper.getUserByHandle(pUser));
        }
    }

    /**
     * Returns 0 once release has run.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }
}
