// Stand-in for the Zoom Video SDK (not served by any registry): state of the SDK's voice engine.
package org.webrtc.voiceengine;

public class VoiceEnginContext {
    /**
     * Audio stream the engine plays call audio on; 0 is AudioManager.STREAM_VOICE_CALL, which the
     * engine uses unless told otherwise.
     */
    private static volatile int selectedPlayerStreamType = 0;

    public static int getSelectedPlayerStreamType() {
        return selectedPlayerStreamType;
    }
}
