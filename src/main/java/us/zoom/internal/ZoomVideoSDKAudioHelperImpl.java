/*
 * Implements the SDK audio helper by passing the native audio helper handle from IZoomVideoSDK to
 * the matching IZoomVideoSDKAudioHelper call and returning its code. Constructing it registers a
 * listener with ZoomVideoSDK that, on session join, asks AudioSessionMgr to check the loudspeaker.
 * Speaker switching is gated: setSpeaker first calls canSwitchSpeaker, which inspects the speaker
 * device list, the local user's audio type, the audio engine and the headset state. Only if that
 * passes is the change handed to AudioSessionMgr.
 */
package us.zoom.internal;

import java.util.List;

import org.webrtc.voiceengine.VoiceEnginContext;
import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.internal.audio.AudioSessionMgr;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioHelper;
import us.zoom.sdk.ZoomVideoSDKAudioStatus;
import us.zoom.sdk.ZoomVideoSDKUser;

public class ZoomVideoSDKAudioHelperImpl implements ZoomVideoSDKAudioHelper {

    /**
     * Extends the no-op delegate so that onSessionJoin is the only callback that does anything.
     * Each instance registers its own listener in the constructor.
     */
    SimpleZoomVideoSDKDelegate delegate = new SimpleZoomVideoSDKDelegate(){
        @Override
        public void onSessionJoin() {
            AudioSessionMgr.getInstance().checkOpenLoudSpeaker();
        }
    };

    public ZoomVideoSDKAudioHelperImpl() {
        ZoomVideoSDK.getInstance().addListener(delegate);
    }

    @Override
    public int startAudio() {
        return IZoomVideoSDKAudioHelper.startAudio(IZoomVideoSDK.getAudioHelper());
    }

    @Override
    public int stopAudio() {
        return IZoomVideoSDKAudioHelper.stopAudio(IZoomVideoSDK.getAudioHelper());
    }

    @Override
    public int muteAudio(ZoomVideoSDKUser user) {
        // The user must be a ZoomVideoSDKUserImpl, because any other implementation makes this
        // cast throw ClassCastException. unMuteAudio has the same requirement.
        return IZoomVideoSDKAudioHelper.muteAudio(IZoomVideoSDK.getAudioHelper(), ((ZoomVideoSDKUserImpl) user).getNativeHandle());
    }

    @Override
    public int unMuteAudio(ZoomVideoSDKUser user) {
        return IZoomVideoSDKAudioHelper.unMuteAudio(IZoomVideoSDK.getAudioHelper(), ((ZoomVideoSDKUserImpl) user).getNativeHandle());
    }

    @Override
    public int subscribe() {
        return IZoomVideoSDKAudioHelper.subscribe(IZoomVideoSDK.getAudioHelper());
    }

    @Override
    public int unSubscribe() {
        return IZoomVideoSDKAudioHelper.unSubscribe(IZoomVideoSDK.getAudioHelper());
    }

    @Override
    public boolean canSwitchSpeaker(){
        List<Long> speakerList = IZoomVideoSDKAudioHelper.getSpeakerList(IZoomVideoSDK.getAudioHelper());
        if(speakerList != null){
            // Any speaker device whose name contains the virtual-speaker marker blocks switching
            // outright, before the user or headset state is checked.
            for(Long speaker : speakerList){
                String speakerName = IZoomVideoSDKSpeakerDevice.getDeviceName(speaker);
                if(speakerName != null && speakerName.contains("zoom_virtual_speaker")){
                    return false;
                }
            }
        }

        // With no local user there is nothing to route, so switching is refused.
        ZoomVideoSDKUser mySelf = ZoomVideoSDK.getInstance().getSession().getMySelf();
        if(mySelf == null){
            return false;
        }
        boolean audioConnectedBfOpenLoudspeaker = mySelf.getAudioStatus().getAudioType() != ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None;
        boolean isLowAndroidVersion = VoiceEnginContext.getSelectedPlayerStreamType() == 0;
        boolean isSupportTelePhone = VoiceEngineCompat.isFeatureTelephonySupported(SDKApplication.getInstance());
        boolean isSupportPlayout = HeadsetUtil.f().i() || HeadsetUtil.f().k();
        // All three conditions must hold: the selected player stream type is 0; telephony is
        // supported or one of the two headset checks passes; and the audio type is not None. For
        // example, a user not yet connected to audio gets false here.
        return isLowAndroidVersion && (isSupportTelePhone || isSupportPlayout) && audioConnectedBfOpenLoudspeaker;
    }

    @Override
    public boolean getSpeakerStatus() {
        // When the headset helper's j() check is true, the loudspeaker is reported as off whatever
        // AudioSessionMgr holds.
        if (HeadsetUtil.f().j()) {
            return false;
        } else {
            return AudioSessionMgr.getInstance().getLoudSpeakerStatus();
        }
    }

    @Override
    public int setSpeaker(boolean on){
        // Returns 1 without touching the audio session when switching is not allowed.
        if(!canSwitchSpeaker()){
            return 1;
        }

        return AudioSessionMgr.getInstance().setLoudSpeakerStatus(on);
    }
}
