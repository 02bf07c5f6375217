/*
 * Relays events from the native video SDK to the listeners the app registers. init wraps one
 * internal delegate in two JNI bridge objects and registers their native handles with
 * IZoomVideoSDK, so native callbacks arrive at that delegate. The delegate passes each event to
 * every listener in the shared list. Most events are posted to the main thread; raw audio,
 * user-leave, multi-camera and annotation start/stop events run on the calling thread instead.
 * unInit clears the list at once, but releasing the bridges is queued on the main thread behind
 * any events already posted, so init must come before events and unInit ends delivery.
 */
package us.zoom.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
 * Owns the listener list and the two JNI bridges. Callers register listeners with addListener or
 * removeListener and call init, unInit or onClean. Native events only come in through the private
 * delegate field.
 */
public class ZoomVideoSDKDelegateHelper {
    /**
     * Bound to the main looper, so every posted Runnable runs on the main thread, one at a time,
     * in the order it was posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list makes each for-each loop walk a snapshot taken when the loop starts. A
     * listener that adds or removes listeners during a callback, or a thread that changes the list
     * while raw-data callbacks are looping, cannot cause a ConcurrentModificationException. The
     * change shows only in later loops.
     */
    private List<ZoomVideoSDKDelegate> sdkDelegates = new CopyOnWriteArrayList<>();
    /**
     * Created by init and released on the main thread by unInit. It wraps the same delegate as
     * internalEventJNI.
     */
    private ZoomVideoSDKDelegateJNI sdkDelegateJNI;
    /**
     * Created by init and released on the main thread by unInit. It wraps the same delegate, so
     * internal events and public events reach the same fan-out code.
     */
    private IZoomInternalEventJNI internalEventJNI;

    /**
     * Each bridge is built only while its field is null, that is, on the first call or after
     * unInit's queued release has run. The delegate field is set by an instance initializer while
     * the object is being constructed, so it is never null here even though it is declared further
     * down.
     */
    public void init() {
        if(this.sdkDelegateJNI == null) {
            this.sdkDelegateJNI = new ZoomVideoSDKDelegateJNI(this.delegate);
        }
        if(this.internalEventJNI == null) {
            this.internalEventJNI = new IZoomInternalEventJNI(this.delegate);
        }
        // The two handles are registered again on every call, whether or not the bridges were just
        // created. This requires both fields to be non-null, which the two checks above guarantee.
        IZoomVideoSDK.addListener(this.sdkDelegateJNI.getNativeHandle());
        IZoomVideoSDK.setInternalEvent(this.internalEventJNI.getNativeHandle());
    }

    /**
     * Removing before adding keeps at most one entry per listener, as judged by equals, and moves
     * a listener that registers again to the end. For example, with [A, B], adding A gives [B, A],
     * so A is now notified after B. A null listener is ignored.
     */
    public void addListener(ZoomVideoSDKDelegate listener) {
        if(listener == null) {
            return;
        }
        this.sdkDelegates.remove(listener);
        this.sdkDelegates.add(listener);
    }

    /**
     * Ignores null. Removing a listener that is not in the list changes nothing.
     */
    public void removeListener(ZoomVideoSDKDelegate listener) {
        if(listener == null) {
            return;
        }
        this.sdkDelegates.remove(listener);
    }

    /**
     * Calls onSessionLeave on every listener straight away on the caller's thread. Unlike the
     * delegate's onSessionLeave, nothing is posted to the main thread and
     * JNIMappingHelper.onSessionLeave is not called.
     */
    public void onClean() {
        for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
            delegate.onSessionLeave();
        }
    }

    /**
     * The releases are posted rather than run here, so they execute after any event runnables
     * already queued on the main thread. Those runnables read the list only when they run; if
     * unInit is called on the main thread, the clear below has already emptied it and they notify
     * no one.
     */
    public void unInit() {
        if(this.sdkDelegateJNI != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The field is read again when the Runnable runs, not when it was posted. If
                    // unInit is called twice before the main thread gets to the queue, two
                    // Runnables are posted: the first releases the bridge and sets the field to
                    // null, and the second sees null and skips the release.
                    if(sdkDelegateJNI != null) {
                        sdkDelegateJNI.release();
                    }
                    sdkDelegateJNI = null;
                }
            });
        }

        if(this.internalEventJNI != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Same re-check as for sdkDelegateJNI. If two unInit calls post two release
                    // Runnables, only the first one calls release.
                    if(internalEventJNI != null) {
                        internalEventJNI.release();
                    }
                    internalEventJNI = null;
                }
            });
        }
        // Runs at once, while the releases above are still queued. Any event handled after this
        // point reaches no listener until addListener is called again.
        this.sdkDelegates.clear();
    }

    /**
     * The only object the native side calls back into. Each override either posts a Runnable that
     * loops over sdkDelegates on the main thread, or loops over them on the calling thread. Every
     * parameter used inside a Runnable is final so the anonymous class can capture it.
     */
    private SimpleZoomVideoSDKDelegate delegate = new SimpleZoomVideoSDKDelegate(){
        @Override
        public void onError(final int errorCode) {
            // errorCode is captured and passed to each listener later, on the main thread, in
            // registration order.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onError(errorCode);
                    }
                }
            });
        }

        @Override
        public void onUserJoin(final ZoomVideoSDKUserHelper userHelper, final List<ZoomVideoSDKUser> userList) {
            // The user list is passed on as the same reference. The Runnable reads it later on the
            // main thread, so listeners see its contents at that time.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserJoin(userHelper, userList);
                    }
                }
            });
        }

        @Override
        public void onUserLeave(final ZoomVideoSDKUserHelper userHelper, final List<ZoomVideoSDKUser> userList) {
            // Runs on the calling thread, without posting. Every listener returns before the
            // users' native handles are collected and passed to JNIMappingHelper.onUserLeave.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                delegate.onUserLeave(userHelper, userList);
            }
            // Builds the list of native handles for JNIMappingHelper. A null userList gives an
            // empty list, which is still passed on. Each user is cast to ZoomVideoSDKUserImpl, so
            // a user of any other class throws ClassCastException here, after the listeners have
            // already run.
            ArrayList<Long> userLongList = new ArrayList<>();
            if (userList != null) {
                for (ZoomVideoSDKUser user : userList) {
                    userLongList.add(((ZoomVideoSDKUserImpl) user).getNativeHandle());
                }
            }
            JNIMappingHelper.onUserLeave(userLongList);
        }

        @Override
        public void onUserVideoStatusChanged(final ZoomVideoSDKVideoHelper videoHelper, final List<ZoomVideoSDKUser> userList) {
            // Posted to the main thread so listeners can act on the video helper and users from
            // the main looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserVideoStatusChanged(videoHelper, userList);
                    }
                }
            });
        }

        @Override
        public void onUserAudioStatusChanged(final ZoomVideoSDKAudioHelper audioHelper, final List<ZoomVideoSDKUser> userList) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserAudioStatusChanged(audioHelper, userList);
                    }
                }
            });
        }

        @Override
        public void onUserActiveAudioChanged(final ZoomVideoSDKAudioHelper audioHelper, final List<ZoomVideoSDKUser> list) {
            // Active-audio changes follow the same posting pattern. The list parameter is captured
            // as it is, without copying.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserActiveAudioChanged(audioHelper, list);
                    }
                }
            });
        }

        @Override
        public void onSessionNeedPassword(final ZoomVideoSDKPasswordHandler hand) {
            // The same password handler object goes to every listener in turn, so with several
            // listeners each one receives the same handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onSessionNeedPassword(hand);
                    }
                }
            });
        }

        @Override
        public void onSessionPasswordWrong(final ZoomVideoSDKPasswordHandler hand) {
            // Wrong-password events reuse the handler object from the native side. Like the
            // need-password event, it is posted to the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onSessionPasswordWrong(hand);
                    }
                }
            });
        }

        @Override
        public void onMixedAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData) {
            // Raw mixed audio is delivered on the thread that called in, not on the main thread.
            // Listener code therefore runs off the main looper while this thread waits for every
            // listener to return.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                delegate.onMixedAudioRawDataReceived(rawData);
            }
        }

        @Override
        public void onOneWayAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData, ZoomVideoSDKUser user) {
            // One-way raw audio is delivered directly on the calling thread, with the sending
            // user, to each listener in list order.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                delegate.onOneWayAudioRawDataReceived(rawData, user);
            }
        }

        @Override
        public void onShareAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData) {
            // Shared-audio raw data is also delivered synchronously on the calling thread, without
            // going through the handler.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                delegate.onShareAudioRawDataReceived(rawData);
            }
        }

        @Override
        public void onMicSpeakerVolumeChanged(final int micVolume, final int speakerVolume) {
            // Both volume ints are captured, and listeners receive them on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onMicSpeakerVolumeChanged(micVolume, speakerVolume);
                    }
                }
            });
        }

        @Override
        public void onSessionJoin() {
            // Join is posted to the main thread, so it reaches listeners after any events posted
            // before it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onSessionJoin();
                    }
                }
            });
        }

        @Override
        public void onSessionLeave() {
            // Inside the same Runnable, every listener is notified before
            // JNIMappingHelper.onSessionLeave runs. Both happen on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onSessionLeave();
                    }
                    JNIMappingHelper.onSessionLeave();
                }
            });
        }

        @Override
        public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKRawDataPipe videoPipe) {
            // Runs on the calling thread. Listeners get the pipe before any clean-up below, so
            // they still receive the proxy object when the stream has left.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                delegate.onMultiCameraStreamStatusChanged(status, user, videoPipe);
            }

            // Clean-up only happens for Status_Left with a non-null pipe. The pipe is cast to
            // ZoomVideoSDKRawDataPipeProxy, which throws ClassCastException for any other
            // implementation. Its inner pipe is removed from JNIMappingHelper before the proxy is
            // told through onRemovePipe.
            if(status == ZoomVideoSDKMultiCameraStreamStatus.Status_Left && videoPipe != null) {
                ZoomVideoSDKRawDataPipeProxy videoPipeProxy = (ZoomVideoSDKRawDataPipeProxy) videoPipe;
                JNIMappingHelper.removeRawDataPipe(videoPipeProxy.getPipe());
                videoPipeProxy.onRemovePipe();
            }
        }

        @Override
        public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKVideoCanvas canvas) {
            // The canvas overload is also delivered synchronously, but does no clean-up whatever
            // the status.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                delegate.onMultiCameraStreamStatusChanged(status, user, canvas);
            }
        }

        @Override
        public void onVideoCanvasSubscribeFail(final ZoomVideoSDKVideoSubscribeFailReason fail_reason, final ZoomVideoSDKUser pUser, final ZoomVideoSDKVideoView view) {
            // Canvas subscribe failures are posted, so the reason, user and view reach listeners
            // on the main thread.
            handler.post(new Runnable()
            {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onVideoCanvasSubscribeFail(fail_reason, pUser, view);
                    }
                }
            });
        }

        @Override
        public void onShareCanvasSubscribeFail(final ZoomVideoSDKVideoSubscribeFailReason fail_reason, final ZoomVideoSDKUser pUser, final ZoomVideoSDKVideoView view) {
            // Share-canvas subscribe failures use the same posted delivery as video canvases.
            handler.post(new Runnable()
            {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onShareCanvasSubscribeFail(fail_reason, pUser, view);
                    }
                }
            });
        }

        @Override
        public void onShareDataSizeChanged(final long user) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only listeners that are SimpleZoomVideoSDKDelegate instances receive this
                    // event; any other listener is skipped. The user argument is a long, not a
                    // user object.
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        if(delegate instanceof SimpleZoomVideoSDKDelegate) {
                            ((SimpleZoomVideoSDKDelegate) delegate).onShareDataSizeChanged(user);
                        }
                    }
                }
            });
        }

        @Override
        public void annotateStartedUp(final boolean isMyself, final long renderView) {
            // Runs on the calling thread and is filtered by SimpleZoomVideoSDKDelegate like
            // onShareDataSizeChanged. renderView is a long and is passed on unchanged.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                if(delegate instanceof SimpleZoomVideoSDKDelegate) {
                    ((SimpleZoomVideoSDKDelegate) delegate).annotateStartedUp(isMyself, renderView);
                }
            }
        }

        @Override
        public void onAnnotateShutDown(final long renderView) {
            // Also synchronous and filtered. A listener that is not a SimpleZoomVideoSDKDelegate
            // never learns that annotation shut down.
            for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                if(delegate instanceof SimpleZoomVideoSDKDelegate) {
                    ((SimpleZoomVideoSDKDelegate) delegate).onAnnotateShutDown(renderView);
                }
            }
        }

        @Override
        public void onAnnotationHelperCleanUp(final ZoomVideoSDKAnnotationHelper helper) {
            // Unlike annotation start and stop, helper clean-up is posted to the main thread and
            // goes to every listener.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onAnnotationHelperCleanUp(helper);
                    }
                }
            });
        }

        @Override
        public void onAnnotationPrivilegeChange(final boolean enable, final ZoomVideoSDKUser shareOwner) {
            // Annotation privilege changes are posted, with the flag and the share owner captured.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onAnnotationPrivilegeChange(enable, shareOwner);
                    }
                }
            });
        }

        @Override
        public void onUserHostChanged(final ZoomVideoSDKUserHelper userHelper, final ZoomVideoSDKUser userInfo) {
            // Host changes are posted, and the helper and user info objects are passed on
            // unchanged.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserHostChanged(userHelper, userInfo);
                    }
                }
            });
        }

        @Override
        public void onUserManagerChanged(final ZoomVideoSDKUser user) {
            // Manager changes are posted to the main thread, with the affected user.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserManagerChanged(user);
                    }
                }
            });
        }

        @Override
        public void onUserNameChanged(final ZoomVideoSDKUser user) {
            // Name changes are posted, so listeners read the user's name on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserNameChanged(user);
                    }
                }
            });
        }

        @Override
        public void onUserRecordingConsent(final ZoomVideoSDKUser user) {
            // Recording-consent events for a user are posted to the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserRecordingConsent(user);
                    }
                }
            });
        }

        @Override
        public void onCloudRecordingStatus(final ZoomVideoSDKRecordingStatus status, final ZoomVideoSDKRecordingConsentHandler hand) {
            // The consent handler is shared by all listeners in the same way as the password
            // handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onCloudRecordingStatus(status, hand);
                    }
                }
            });
        }

        @Override
        public void onHostAskUnmute() {
            // This event has no arguments, so only the event itself is posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onHostAskUnmute();
                    }
                }
            });
        }

        @Override
        public void onUserShareStatusChanged(final ZoomVideoSDKShareHelper shareHelper, final ZoomVideoSDKUser userInfo, final ZoomVideoSDKShareStatus status) {
            // Share status changes carry the helper, the user and the status, all captured for the
            // main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserShareStatusChanged(shareHelper, userInfo, status);
                    }
                }
            });
        }

        @Override
        public void onUserVideoNetworkStatusChanged(final ZoomVideoSDKNetworkStatus status, final ZoomVideoSDKUser user) {
            // Video network status is posted with the status and the user it belongs to.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onUserVideoNetworkStatusChanged(status, user);
                    }
                }
            });
        }

        @Override
        public void onCommandReceived(final ZoomVideoSDKUser sender, final String strCmd) {
            // The command string is passed to every listener exactly as it arrived, with no
            // parsing or copying.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onCommandReceived(sender, strCmd);
                    }
                }
            });
        }

        @Override
        public void onCommandChannelConnectResult(final boolean isSuccess) {
            // The connect result flag is captured and delivered on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onCommandChannelConnectResult(isSuccess);
                    }
                }
            });
        }

        @Override
        public void onCameraControlRequestResult(final ZoomVideoSDKUser user, final boolean isApproved) {
            // The approval flag and the user are posted together, so every listener sees the same
            // pair.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onCameraControlRequestResult(user, isApproved);
                    }
                }
            });
        }

        @Override
        public void onTestMicStatusChanged(final ZoomVideoSDKTestMicStatus status) {
            // Mic-test status changes are posted to the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onTestMicStatusChanged(status);
                    }
                }
            });
        }

        @Override
        public void onSSLCertVerifiedFailNotification(final ZoomVideoSDKSSLCertificateInfo info) {
            // Certificate information is passed on as the same object; nothing here checks or acts
            // on it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onSSLCertVerifiedFailNotification(info);
                    }
                }
            });
        }

        @Override
        public void onChatNewMessageNotify(final ZoomVideoSDKChatHelper chatHelper, final ZoomVideoSDKChatMessage messageItem) {
            // New chat messages are posted, and each listener receives the same message item
            // object.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onChatNewMessageNotify(chatHelper, messageItem);
                    }
                }
            });
        }

        @Override
        public void onChatDeleteMessageNotify(final ZoomVideoSDKChatHelper chatHelper, final String msgID, final ZoomVideoSDKChatMessageDeleteType deleteBy) {
            // Delete notices carry the message ID string and the delete type unchanged.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onChatDeleteMessageNotify(chatHelper, msgID, deleteBy);
                    }
                }
            });
        }

        @Override
        public void onChatPrivilegeChanged(final ZoomVideoSDKChatHelper chatHelper, final ZoomVideoSDKChatPrivilegeType currentPrivilege) {
            // Chat privilege changes are posted with the current privilege value.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onChatPrivilegeChanged(chatHelper, currentPrivilege);
                    }
                }
            });
        }

        @Override
        public void onLiveStreamStatusChanged(final ZoomVideoSDKLiveStreamHelper liveStreamHelper, final ZoomVideoSDKLiveStreamStatus status) {
            // Live stream status is posted together with its helper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onLiveStreamStatusChanged(liveStreamHelper, status);
                    }
                }
            });
        }

        @Override
        public void onLiveTranscriptionStatus(final ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus status) {
            // Transcription status changes use the same posted loop as the other events.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onLiveTranscriptionStatus(status);
                    }
                }
            });
        }

        @Override
        public void onOriginalLanguageMsgReceived(final ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {
            // Original-language messages are posted, and the message info object is shared by all
            // listeners.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onOriginalLanguageMsgReceived(messageInfo);
                    }
                }
            });
        }

        @Override
        public void onLiveTranscriptionMsgInfoReceived(final ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {
            // Transcription message info is delivered on the main thread, in registration order.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onLiveTranscriptionMsgInfoReceived(messageInfo);
                    }
                }
            });
        }

        @Override
        public void onLiveTranscriptionMsgError(final ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage spokenLanguage, final ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage transcriptLanguage) {
            // The spoken and transcript language objects are captured together and posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onLiveTranscriptionMsgError(spokenLanguage, transcriptLanguage);
                    }
                }
            });
        }

        @Override
        public void onProxySettingNotification(final ZoomVideoSDKProxySettingHandler hand) {
            // The proxy setting handler is shared by every listener, in the same way as the
            // password handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onProxySettingNotification(hand);
                    }
                }
            });
        }

        @Override
        public void onLiveTranscriptionMsgReceived(final String ltMsg, final ZoomVideoSDKUser pUser, final ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType type) {
            // The text, user and operation type are passed on unchanged, on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onLiveTranscriptionMsgReceived(ltMsg, pUser, type);
                    }
                }
            });
        }

        @Override
        public void onCallCRCDeviceStatusChanged(final ZoomVideoSDKCRCCallStatus status) {
            // Device call status changes are posted to the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onCallCRCDeviceStatusChanged(status);
                    }
                }
            });
        }

        @Override
        public void onInviteByPhoneStatus(final ZoomVideoSDKPhoneStatus status, final ZoomVideoSDKPhoneFailedReason reason) {
            // The last event follows the same pattern: status and failure reason are captured and
            // posted, then passed to each listener in order.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for(ZoomVideoSDKDelegate delegate : sdkDelegates) {
                        delegate.onInviteByPhoneStatus(status, reason);
                    }
                }
            });
        }
    };
}
