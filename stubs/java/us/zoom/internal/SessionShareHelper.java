// Stand-in for the Zoom Video SDK (not served by any registry): sharing in the stand-in session. A shared view is really
// captured (the vendored ShareServer draws it into a bitmap twice a second and hands the frames to
// ShareSessionMgr); starting and stopping are recorded on the local user and reported through
// onUserShareStatusChanged. Screen capture needs the SDK application context of the native SDK and
// annotation needs its drawing engine, so neither is offered.
package us.zoom.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import us.zoom.internal.share.ShareServer;
import us.zoom.internal.share.ShareSessionMgr;
import us.zoom.sdk.ZoomVideoSDKAnnotationHelper;
import us.zoom.sdk.ZoomVideoSDKShareAudioSource;
import us.zoom.sdk.ZoomVideoSDKShareHelper;
import us.zoom.sdk.ZoomVideoSDKShareSource;
import us.zoom.sdk.ZoomVideoSDKShareStatus;
import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKVideoView;

class SessionShareHelper implements ZoomVideoSDKShareHelper {
    private enum Sharing { NONE, VIEW, EXTERNAL }

    private final ZoomVideoSDKImpl sdk;
    private volatile Sharing sharing = Sharing.NONE;
    private volatile boolean locked;
    private volatile boolean viewerAnnotationDisabled;
    private volatile boolean shareDeviceAudio;

    SessionShareHelper(ZoomVideoSDKImpl sdk) {
        this.sdk = sdk;
    }

    /** A share can start inside a session, when nothing is shared yet and the share is not locked to the host. */
    private int checkCanStart(SessionImpl session) {
        if (session == null || sharing != Sharing.NONE || isOtherSharing()) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (locked && !session.getMySelf().isHost()) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        return ZoomVideoSDKImpl.SUCCESS;
    }

    private void started(SessionImpl session, Sharing kind) {
        sharing = kind;
        ShareSessionMgr.getInstance().onShareStarted();
        report(session.getMySelf(), ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start);
    }

    private void report(final SessionUser user, final ZoomVideoSDKShareStatus status) {
        user.setShareStatus(status);
        sdk.post(listener -> listener.onUserShareStatusChanged(this, user, status));
    }

    /** Annotation is drawn by the native annotation engine, which the stand-in does not have. */
    @Override
    public ZoomVideoSDKAnnotationHelper createAnnotationHelper(ZoomVideoSDKVideoView videoView) {
        return null;
    }

    /** No annotation helper comes from this helper, so none can be destroyed by it. */
    @Override
    public int destroyAnnotationHelper(ZoomVideoSDKAnnotationHelper annotationHelper) {
        return ZoomVideoSDKImpl.INVALID_PARAMETER;
    }

    @Override
    public int disableViewerAnnotation(boolean disable) {
        if (sharing == Sharing.NONE) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        viewerAnnotationDisabled = disable;
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public boolean isAnnotationFeatureSupport() {
        return false;
    }

    @Override
    public boolean isOtherSharing() {
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return false;
        }
        for (ZoomVideoSDKUser user : session.getRemoteUsers()) {
            if (user.getShareStatus() == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isScreenSharingOut() {
        return false;
    }

    @Override
    public boolean isShareLocked() {
        return locked;
    }

    @Override
    public boolean isSharingOut() {
        return sharing != Sharing.NONE;
    }

    @Override
    public boolean isViewerAnnotationDisabled() {
        return viewerAnnotationDisabled;
    }

    /** Only the host locks sharing to themself. */
    @Override
    public int lockShare(boolean lock) {
        SessionImpl session = sdk.currentSession();
        if (session == null || !session.getMySelf().isHost()) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        locked = lock;
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int startShareScreen(Intent data) {
        if (data == null) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        return ZoomVideoSDKImpl.WRONG_USAGE;
    }

    @Override
    public int startShareView(View view) {
        if (view == null) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        SessionImpl session = sdk.currentSession();
        int check = checkCanStart(session);
        if (check != ZoomVideoSDKImpl.SUCCESS) {
            return check;
        }
        ShareServer.getInstance().setShareView(view);
        started(session, Sharing.VIEW);
        return ZoomVideoSDKImpl.SUCCESS;
    }

    /**
     * The app's source pushes its own frames; the stand-in records that the share runs.
     */
    @Override
    public int startSharingExternalSource(ZoomVideoSDKShareSource shareSource, ZoomVideoSDKShareAudioSource audioSource) {
        if (shareSource == null) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        SessionImpl session = sdk.currentSession();
        int check = checkCanStart(session);
        if (check != ZoomVideoSDKImpl.SUCCESS) {
            return check;
        }
        started(session, Sharing.EXTERNAL);
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int startSharingExternalSource(ZoomVideoSDKShareSource shareSource) {
        return startSharingExternalSource(shareSource, null);
    }

    @Override
    public int stopShare() {
        SessionImpl session = sdk.currentSession();
        if (session == null || sharing == Sharing.NONE) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (sharing == Sharing.VIEW) {
            ShareServer.getInstance().endShare();
        }
        sharing = Sharing.NONE;
        viewerAnnotationDisabled = false;
        ShareSessionMgr.getInstance().onShareStopped();
        report(session.getMySelf(), ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop);
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public boolean isShareDeviceAudioEnabled() {
        return shareDeviceAudio;
    }

    /** Sharing the device's sound needs the microphone permission, as with the SDK. */
    @Override
    public int enableShareDeviceAudio(boolean enable) {
        Context context = sdk.getAppContext();
        if (context == null || context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        shareDeviceAudio = enable;
        return ZoomVideoSDKImpl.SUCCESS;
    }
}
