// Stand-in for the Zoom Video SDK (not served by any registry): the audio of the stand-in session. Connecting and muting
// are recorded on the session's users and reported through onUserAudioStatusChanged; the loudspeaker
// is switched through AudioSessionMgr. No audio is captured or played.
package us.zoom.internal;

import java.util.Collections;
import java.util.List;

import us.zoom.internal.audio.AudioSessionMgr;
import us.zoom.sdk.ZoomVideoSDKAudioHelper;
import us.zoom.sdk.ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType;
import us.zoom.sdk.ZoomVideoSDKUser;

class SessionAudioHelper implements ZoomVideoSDKAudioHelper {
    private final ZoomVideoSDKImpl sdk;

    SessionAudioHelper(ZoomVideoSDKImpl sdk) {
        this.sdk = sdk;
    }

    private void reportChanged(SessionUser user) {
        final List<ZoomVideoSDKUser> changed = Collections.<ZoomVideoSDKUser>singletonList(user);
        sdk.post(listener -> listener.onUserAudioStatusChanged(this, changed));
    }

    private boolean connected(SessionUser user) {
        return user.getAudioStatus().getAudioType() != ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None;
    }

    /** Connects the local user's audio, unmuted, and opens the loudspeaker when no headset is in. */
    @Override
    public int startAudio() {
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        SessionUser myself = session.getMySelf();
        if (!connected(myself)) {
            myself.setAudio(ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_VOIP, false);
            AudioSessionMgr.getInstance().checkOpenLoudSpeaker();
            reportChanged(myself);
        }
        return ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int stopAudio() {
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        SessionUser myself = session.getMySelf();
        if (connected(myself)) {
            myself.setAudio(ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None, false);
            reportChanged(myself);
        }
        return ZoomVideoSDKImpl.SUCCESS;
    }

    /** Anyone may mute themself; the host may mute others. The user's audio must be connected. */
    @Override
    public int muteAudio(ZoomVideoSDKUser user) {
        return setMuted(user, true);
    }

    /** Only the local user can unmute themself; a host asking another user is not modelled. */
    @Override
    public int unMuteAudio(ZoomVideoSDKUser user) {
        return setMuted(user, false);
    }

    private int setMuted(ZoomVideoSDKUser user, boolean mute) {
        SessionImpl session = sdk.currentSession();
        if (session == null) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        SessionUser target = user == null ? null : session.find(user);
        if (target == null) {
            return ZoomVideoSDKImpl.INVALID_PARAMETER;
        }
        boolean allowed = target.isLocal() || (mute && session.getMySelf().isHost());
        if (!allowed || !connected(target)) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        if (target.getAudioStatus().isMuted() != mute) {
            target.setAudio(target.getAudioStatus().getAudioType(), mute);
            reportChanged(target);
        }
        return ZoomVideoSDKImpl.SUCCESS;
    }

    /**
     * Raw audio subscription, possible inside a session. No audio flows through the stand-in, so
     * no raw audio callback follows.
     */
    @Override
    public int subscribe() {
        return sdk.currentSession() == null ? ZoomVideoSDKImpl.WRONG_USAGE : ZoomVideoSDKImpl.SUCCESS;
    }

    @Override
    public int unSubscribe() {
        return sdk.currentSession() == null ? ZoomVideoSDKImpl.WRONG_USAGE : ZoomVideoSDKImpl.SUCCESS;
    }

    /** The loudspeaker can be switched once the local audio is connected. */
    @Override
    public boolean canSwitchSpeaker() {
        SessionImpl session = sdk.currentSession();
        return session != null && connected(session.getMySelf());
    }

    @Override
    public boolean getSpeakerStatus() {
        return AudioSessionMgr.getInstance().getLoudSpeakerStatus();
    }

    @Override
    public int setSpeaker(boolean on) {
        if (!canSwitchSpeaker()) {
            return ZoomVideoSDKImpl.WRONG_USAGE;
        }
        return AudioSessionMgr.getInstance().setLoudSpeakerStatus(on);
    }
}
