package com.jalmeren.jalmeren.activities.twilio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jalmeren.jalmeren.oem.R;

/**
 * The call sounds of the phone call screen: the ring-back tone, looped while the other phone
 * rings, and the short disconnect tone. Both are loaded once into a SoundPool; a sound asked for
 * before it has loaded plays as soon as it has.
 */
public class SoundPoolManager {

    private static SoundPoolManager instance;

    private final SoundPool soundPool;
    private final AudioManager audioManager;
    private int ringingSoundId;
    private int disconnectSoundId;
    private boolean ringingLoaded;
    private boolean disconnectLoaded;
    private boolean ringingWanted;
    private boolean disconnectWanted;
    private int ringingStreamId;
    private boolean playing;

    private SoundPoolManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (status != 0) {
                return;
            }
            synchronized (SoundPoolManager.this) {
                if (sampleId == ringingSoundId) {
                    ringingLoaded = true;
                    if (ringingWanted) {
                        startRingingStream();
                    }
                } else if (sampleId == disconnectSoundId) {
                    disconnectLoaded = true;
                    if (disconnectWanted) {
                        disconnectWanted = false;
                        soundPool.play(disconnectSoundId, volume(), volume(), 1, 0, 1f);
                    }
                }
            }
        });
        ringingSoundId = soundPool.load(context.getApplicationContext(), R.raw.twilio_ringing, 1);
        disconnectSoundId = soundPool.load(context.getApplicationContext(), R.raw.twilio_disconnect, 1);
    }

    public static synchronized SoundPoolManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolManager(context);
        }
        return instance;
    }

    /** Starts the looping ring-back tone, unless it is already playing. */
    public synchronized void playRinging() {
        if (playing) {
            return;
        }
        ringingWanted = true;
        if (ringingLoaded) {
            startRingingStream();
        }
    }

    public synchronized void stopRinging() {
        ringingWanted = false;
        if (playing) {
            soundPool.stop(ringingStreamId);
            playing = false;
        }
    }

    /** Stops the ring-back tone and plays the disconnect tone once. */
    public synchronized void playDisconnect() {
        stopRinging();
        if (disconnectLoaded) {
            soundPool.play(disconnectSoundId, volume(), volume(), 1, 0, 1f);
        } else {
            disconnectWanted = true;
        }
    }

    private void startRingingStream() {
        ringingStreamId = soundPool.play(ringingSoundId, volume(), volume(), 1, -1, 1f);
        playing = ringingStreamId != 0;
    }

    /** The voice-call stream's volume, as a fraction of its maximum. */
    private float volume() {
        if (audioManager == null) {
            return 1f;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        return max <= 0 ? 1f : (float) audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) / max;
    }
}
