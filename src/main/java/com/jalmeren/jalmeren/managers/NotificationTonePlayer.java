/*
 * Plays the default notification sound through a single MediaPlayer field. play first releases
 * whatever is still playing, and stop or the end of the sound releases the current player. The
 * completion listener and stop both clear the field, but only for the player they own, so a newer
 * sound is never cut off by an older one.
 */
package com.jalmeren.jalmeren.managers;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

/**
 * Plays the device's notification sound once when something new arrives; stop() cuts it short.
 * A new play() replaces a sound still playing.
 */
public class NotificationTonePlayer {

    private MediaPlayer player;

    public void play(Context context) {
        // Releases the previous sound, so at most one player is held at a time.
        stop();
        Uri tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (context == null || tone == null) {
            return;
        }
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            // The application context keeps no screen alive while the sound plays.
            mediaPlayer.setDataSource(context.getApplicationContext(), tone);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer finished) {
                    finished.release();
                    // A later play may already have replaced the field; only the finishing
                    // player's own entry is cleared.
                    if (player == finished) {
                        player = null;
                    }
                }
            });
            // prepare blocks until the sound can start.
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (Exception e) {
            Log.w("NotificationTonePlayer", "play", e);
        }
    }

    public void stop() {
        MediaPlayer current = player;
        // Cleared first, so the completion listener of this player cannot match the field any
        // more.
        player = null;
        if (current != null) {
            try {
                // Stopping or asking isPlaying in a wrong player state throws
                // IllegalStateException, which is caught below so release still runs.
                if (current.isPlaying()) {
                    current.stop();
                }
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            current.release();
        }
    }
}
