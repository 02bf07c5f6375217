// Stand-in for the Zoom Video SDK (not served by any registry): the SDK object ZoomVideoSDK.getInstance()
// hands out. The video service and its native library are not rebuilt: initialize/joinSession/leaveSession
// keep plain state (a session holding the local user), the helpers record what the app asks of them, and
// every change is reported to the listeners on the main thread as the service's callbacks would be.
package us.zoom.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioHelper;
import us.zoom.sdk.ZoomVideoSDKAudioSettingHelper;
import us.zoom.sdk.ZoomVideoSDKCRCHelper;
import us.zoom.sdk.ZoomVideoSDKChatHelper;
import us.zoom.sdk.ZoomVideoSDKCmdChannel;
import us.zoom.sdk.ZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDKInitParams;
import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper;
import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;
import us.zoom.sdk.ZoomVideoSDKPhoneHelper;
import us.zoom.sdk.ZoomVideoSDKRecordingHelper;
import us.zoom.sdk.ZoomVideoSDKSession;
import us.zoom.sdk.ZoomVideoSDKSessionContext;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKTestAudioDeviceHelper;
import us.zoom.sdk.ZoomVideoSDKUserHelper;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;

public class ZoomVideoSDKImpl extends ZoomVideoSDK {
    /** Result codes, the values the vendored helpers use. */
    static final int SUCCESS = 0;
    static final int WRONG_USAGE = 1;
    static final int INVALID_PARAMETER = 7;
    static final int NO_MYSELF = 2001;
    static final int NO_DEVICE = 3000;

    private static final String VERSION = "stand-in";

    private final List<ZoomVideoSDKDelegate> listeners = new CopyOnWriteArrayList<>();
    /** Handles of session users; the stand-in's users are not native objects, so any distinct number does. */
    private final AtomicLong nextUserHandle = new AtomicLong(1);

    private Context appContext;
    private SessionImpl session;

    private final SessionUserHelper userHelper = new SessionUserHelper(this);
    private final SessionAudioHelper audioHelper = new SessionAudioHelper(this);
    private final SessionVideoHelper videoHelper = new SessionVideoHelper(this);
    private final SessionShareHelper shareHelper = new SessionShareHelper(this);
    private final SessionChatHelper chatHelper = new SessionChatHelper(this);
    private final SessionVirtualBackgroundHelper virtualBackgroundHelper = new SessionVirtualBackgroundHelper(this);
    private final SessionTestAudioDeviceHelper testAudioDeviceHelper = new SessionTestAudioDeviceHelper();

    // Helpers of service features the app never calls into; their interfaces have no members.
    private final ZoomVideoSDKLiveStreamHelper liveStreamHelper = new ZoomVideoSDKLiveStreamHelper() { };
    private final ZoomVideoSDKRecordingHelper recordingHelper = new ZoomVideoSDKRecordingHelper() { };
    private final ZoomVideoSDKPhoneHelper phoneHelper = new ZoomVideoSDKPhoneHelper() { };
    private final ZoomVideoSDKAudioSettingHelper audioSettingHelper = new ZoomVideoSDKAudioSettingHelper() { };
    private final ZoomVideoSDKCmdChannel cmdChannel = new ZoomVideoSDKCmdChannel() { };
    private final ZoomVideoSDKLiveTranscriptionHelper liveTranscriptionHelper = new ZoomVideoSDKLiveTranscriptionHelper() { };

    /**
     * No room connector is reachable without the service, so calls to one fail and the feature
     * reports itself disabled.
     */
    private final ZoomVideoSDKCRCHelper crcHelper = new ZoomVideoSDKCRCHelper() {
        @Override
        public int cancelCallCRCDevice() {
            return WRONG_USAGE;
        }

        @Override
        public int callCRCDevice(String url, ZoomVideoSDKCRCProtocol protocol) {
            if (TextUtils.isEmpty(url) || protocol == null) {
                return INVALID_PARAMETER;
            }
            return WRONG_USAGE;
        }

        @Override
        public boolean isCRCEnabled() {
            return false;
        }
    };

    @Override
    public synchronized int initialize(Context context, ZoomVideoSDKInitParams initParams) {
        if (context == null || initParams == null) {
            return INVALID_PARAMETER;
        }
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HeadsetUtil.getInstance().initialize(appContext, VoiceEngineCompat.isBluetoothScoSupported());
        return SUCCESS;
    }

    /**
     * Leaves a running session first; initialize may be called again afterwards.
     */
    @Override
    public synchronized int cleanup() {
        if (session != null) {
            leaveSession(false);
        }
        appContext = null;
        return SUCCESS;
    }

    /**
     * Needs initialize first, a session name and a token. On success the session holds the local
     * user (host of the session it opened) and onSessionJoin reaches the listeners; otherwise null
     * is returned and onError carries the code.
     */
    @Override
    public synchronized ZoomVideoSDKSession joinSession(ZoomVideoSDKSessionContext params) {
        final int error;
        if (appContext == null || session != null) {
            error = WRONG_USAGE;
        } else if (params == null || TextUtils.isEmpty(params.sessionName) || TextUtils.isEmpty(params.token)) {
            error = INVALID_PARAMETER;
        } else {
            error = SUCCESS;
        }
        if (error != SUCCESS) {
            post(listener -> listener.onError(error));
            return null;
        }
        SessionUser myself = new SessionUser(nextUserHandle.getAndIncrement(),
                params.userName == null ? "" : params.userName, true, videoHelper.getNumberOfCameras() > 0);
        session = new SessionImpl(params.sessionName, myself);
        post(ZoomVideoSDKDelegate::onSessionJoin);
        return session;
    }

    /**
     * Stops the share, video and audio of the local user, then reports onSessionLeave. The stand-in
     * session has no one else in it, so end and leave do the same.
     */
    @Override
    public synchronized int leaveSession(boolean end) {
        if (session == null) {
            return WRONG_USAGE;
        }
        shareHelper.stopShare();
        videoHelper.stopVideo();
        audioHelper.stopAudio();
        session = null;
        post(ZoomVideoSDKDelegate::onSessionLeave);
        return SUCCESS;
    }

    @Override
    public synchronized ZoomVideoSDKSession getSession() {
        return session;
    }

    @Override
    public synchronized boolean isInSession() {
        return session != null;
    }

    @Override
    public String getSDKVersion() {
        return VERSION;
    }

    @Override
    public ZoomVideoSDKLiveStreamHelper getLiveStreamHelper() {
        return liveStreamHelper;
    }

    @Override
    public ZoomVideoSDKRecordingHelper getRecordingHelper() {
        return recordingHelper;
    }

    @Override
    public ZoomVideoSDKPhoneHelper getPhoneHelper() {
        return phoneHelper;
    }

    @Override
    public ZoomVideoSDKAudioSettingHelper getAudioSettingHelper() {
        return audioSettingHelper;
    }

    @Override
    public ZoomVideoSDKUserHelper getUserHelper() {
        return userHelper;
    }

    @Override
    public ZoomVideoSDKAudioHelper getAudioHelper() {
        return audioHelper;
    }

    @Override
    public ZoomVideoSDKVideoHelper getVideoHelper() {
        return videoHelper;
    }

    @Override
    public ZoomVideoSDKShareHelper getShareHelper() {
        return shareHelper;
    }

    @Override
    public ZoomVideoSDKChatHelper getChatHelper() {
        return chatHelper;
    }

    @Override
    public ZoomVideoSDKCmdChannel getCmdChannel() {
        return cmdChannel;
    }

    @Override
    public ZoomVideoSDKTestAudioDeviceHelper getTestAudioDeviceHelper() {
        return testAudioDeviceHelper;
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundHelper getVirtualBackgroundHelper() {
        return virtualBackgroundHelper;
    }

    @Override
    public ZoomVideoSDKLiveTranscriptionHelper getLiveTranscriptionHelper() {
        return liveTranscriptionHelper;
    }

    @Override
    public ZoomVideoSDKCRCHelper getCRCHelper() {
        return crcHelper;
    }

    /**
     * Adding a listener again moves it to the end; null is ignored.
     */
    @Override
    public void addListener(ZoomVideoSDKDelegate listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public void removeListener(ZoomVideoSDKDelegate listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /** The application context given to initialize, null before it or after cleanup. */
    synchronized Context getAppContext() {
        return appContext;
    }

    /** The joined session, or null. */
    synchronized SessionImpl currentSession() {
        return session;
    }

    /**
     * Delivers an event to the listeners registered when it runs, on the main thread, in the order
     * the events were posted.
     */
    void post(final Consumer<ZoomVideoSDKDelegate> event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ZoomVideoSDKDelegate listener : listeners) {
                    event.accept(listener);
                }
            }
        });
    }
}
