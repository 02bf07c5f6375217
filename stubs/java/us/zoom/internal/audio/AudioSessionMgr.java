// Stand-in for the Zoom Video SDK (not served by any registry): the loudspeaker state of the call audio. When
// HeadsetUtil has been given a context, the device's audio route is switched for real through
// AudioManager.
package us.zoom.internal.audio;

import android.content.Context;
import android.media.AudioManager;

import us.zoom.androidlib.util.HeadsetUtil;

public class AudioSessionMgr {
    private static final AudioSessionMgr instance = new AudioSessionMgr();
    private volatile boolean loudSpeakerOn;

    public static AudioSessionMgr getInstance() {
        return instance;
    }

    /** Call audio goes to the loudspeaker unless a headset is in use. */
    public void checkOpenLoudSpeaker() {
        if (!HeadsetUtil.getInstance().j()) {
            setLoudSpeakerStatus(true);
        }
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeakerOn;
    }

    /** Always 0: the state is kept even when no audio route can be switched. */
    public int setLoudSpeakerStatus(boolean on) {
        loudSpeakerOn = on;
        Context context = HeadsetUtil.getInstance().getContext();
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
        return 0;
    }
}
