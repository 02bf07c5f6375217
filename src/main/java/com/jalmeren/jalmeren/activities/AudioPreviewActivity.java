/*
 * Plays one audio stream whose location arrives in the "audio_preview" intent extra, with
 * play/pause, five-second skip buttons and a seek bar. Each resume builds a fresh MediaPlayer and
 * prepares it in the background. onPrepared records the duration, marks the player ready and
 * starts playback through play(). While audio plays, a Handler loop refreshes the seek bar and the
 * time labels once a second; the seek bar counts milliseconds, so a drag maps straight to seekTo.
 * The player is released on pause and on stop, and the next resume creates a new one.
 */
package com.jalmeren.jalmeren.activities;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

public class AudioPreviewActivity extends BaseView implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener {

    private ImageButton buttonPlayPause;

    private ImageButton buttonRew;

    private ImageButton buttonFf;

    private TextView played;

    private TextView lenght;

    private SeekBar seekBarProgress;

    private MediaPlayer mediaPlayer;

    /**
     * A Handler built without arguments binds to the looper of the thread that creates the
     * activity, which is the main thread, so the posted updates may touch views.
     */
    private final Handler handler = new Handler();
    /**
     * Stays empty when the extra is absent. setDataSource then throws, the exception is only
     * printed, and playback does not start.
     */
    private String url = "";

    /**
     * This is reset to false for each new player. Until onPrepared sets it, the play button does
     * nothing, because a player that is not prepared cannot start.
     */
    private boolean prepared;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_preview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (getIntent().hasExtra("audio_preview")) {
            url = getIntent().getStringExtra("audio_preview");
        }
        buttonPlayPause = (ImageButton) findViewById(R.id.button_play_pause);
        buttonPlayPause.setOnClickListener(this);

        buttonRew = (ImageButton) findViewById(R.id.button_rew);
        buttonRew.setOnClickListener(this);


        buttonFf = (ImageButton) findViewById(R.id.button_ff);
        buttonFf.setOnClickListener(this);

        played = (TextView) findViewById(R.id.text_view_played);

        lenght = (TextView) findViewById(R.id.text_view_length);


        seekBarProgress = (SeekBar) findViewById(R.id.seekbar_progress);
        seekBarProgress.setOnSeekBarChangeListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        prepared = false;
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync() returns at once; onPrepared is called when the source is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Playback starts automatically in onPrepared each time the activity resumes.

    }


    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayer.release();
    }


    @Override
    protected void clinicreaded(String res) {

    }

    @Override
    protected void permission(String perm) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add("Done");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen; the only item added is "Done".
        finish();
        return true;
    }

    @Override
    protected void handleHeightEntry(String height) {

    }

    @Override
    protected void handleWeightEntry(String weight) {

    }

    @Override
    protected void handleDateEntry(Calendar date) {

    }


    /**
     * Method which updates the SeekBar primary progress by current song playing
     * position
     */
    private void primarySeekBarProgressUpdater() {

        // The check runs on each pass. The runnable calls back into this method after each update,
        // so the one-second loop goes on only while playback lasts and stops after a pause or the
        // end of the audio. An exception inside the runnable is printed and ends the loop, because
        // the next post sits inside the same try.
        if (mediaPlayer.isPlaying()) {
            Runnable progressUpdate = new Runnable() {
                @Override
                public void run() {
                    try {
                        // set progress
                        long currentPosition = mediaPlayer.getCurrentPosition();
                        seekBarProgress.setProgress((int) currentPosition);
                        // set play and lenght text
                        played.setText("" + 0 + ":" + getTimeAsString(currentPosition));
                        // The remaining time is duration minus position: with 30,000 ms in total
                        // and 12,000 ms played, the labels read "0:12" and "-0:18".
                        lenght.setText("-0:" + getTimeAsString(mediaPlayer.getDuration() - currentPosition));
                        primarySeekBarProgressUpdater();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            };
            handler.postDelayed(progressUpdate, 1000);

        }

    }


    /**
     * Method which is called if and when the user seek's within the seek bar
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The updater's own setProgress calls arrive with fromUser false,
        // and without this check they would seek the player to its current position every second.
        if (fromUser) {
            mediaPlayer.seekTo(progress);
        }

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Method which is called when the user ends seeking within the seek bar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_play_pause) {
            if (prepared)
                play();
        }
        else if (v.getId() == R.id.button_rew) {
            // The skip buttons act only while audio plays, so they do nothing while it is paused.
            if (mediaPlayer.isPlaying())
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
        } else if (v.getId() == R.id.button_ff) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
        }

    }

    private void play() {
        // Toggles between start and pause. It serves both the automatic start in onPrepared and the
        // play/pause button.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            buttonPlayPause.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            mediaPlayer.pause();
            buttonPlayPause.setImageResource(android.R.drawable.ic_media_play);
        }
        // Each call starts a new update loop if playback is now running. After a pause, the
        // updater's check finds the player idle and schedules nothing.
        primarySeekBarProgressUpdater();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Once playback has completed, isPlaying is false, so the next press of play starts the
        // player again.
        buttonPlayPause.setImageResource(android.R.drawable.ic_media_play);
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        seekBarProgress.setSecondaryProgress(percent);
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        lenght.setText("" + 0 + ":" + getTimeAsString(mp.getDuration()));
        // Setting the maximum in milliseconds matches getCurrentPosition and seekTo, so progress
        // values pass between them without conversion.
        seekBarProgress.setMax(mp.getDuration());
        prepared = true;
        play();
    }

    private String getTimeAsString(long time) {
        // Integer division gives the total in whole seconds, not split into minutes: 7,400 ms
        // gives "07", 65,000 ms gives "65" and 125,000 ms gives "125".
        int secs = (int) (time / 1000);
        if (("" + secs).length() == 1) {
            return "0" + secs;
        } else {
            return secs + "";
        }
    }
}
