/*
 * Records a voice note with Recorder and plays it back, using three buttons whose enabled state
 * follows two flags. onCreate points Recorder at a cache file, the audio service, the slider and
 * the time label, and wires the record, stop and play buttons. Record checks the microphone
 * permission first and starts only when it is granted. stop, called by the button or by Recorder,
 * turns the running recording into a kept one. updateButtons re-derives the buttons after each
 * change, and onDestroy stops a recording that is still running.
 */
package com.jalmeren.jalmeren.activities.loopsocial;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.recorder.Recorder;

import java.io.IOException;

/**
 * Voice note of a loop post: records up to 20 seconds through Recorder (which stops the
 * recording here when the time is up) and plays it back.
 */
public class AddLoopBlogActivity extends BaseNewView {

    /**
     * One Recorder serves the activity's whole life, so record, stop, play and onDestroy all act
     * on the same recording.
     */
    private final Recorder recorder = new Recorder();
    private ImageView record;
    private ImageView stop;
    private ImageView play;
    /**
     * recording is true between record and stop; hasRecording turns true at the first stop and
     * stays true, which is what enables play.
     */
    private boolean recording;
    private boolean hasRecording;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_loop_blog);
        if (imgBack != null) {
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setImageResource(R.drawable.back_icon_w);
            imgBack.setOnClickListener(v -> onBackPressed());
        }

        SeekBar slider = findViewById(R.id.loop_blog_slider);
        TextView time = findViewById(R.id.loop_blog_time);
        record = findViewById(R.id.loop_blog_record);
        stop = findViewById(R.id.loop_blog_stop);
        play = findViewById(R.id.loop_blog_play);

        recorder.setListener(this);
        // Every recording on this screen uses the same file name in the cache directory.
        recorder.setRecordFilePath(Utility.getCacheDir(this) + "loop_record_blog.mp3");
        recorder.setAudioManager((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        recorder.setCurrentTimeSlider(slider);
        recorder.setCurrentTimeLabel(time);
        // The same TextView is given as both the current-time and the remaining-time label.
        recorder.setRemainingTimeLabel(time);

        record.setOnClickListener(v -> {
            checkPermission(2, "Audio");
            // Without the microphone the request is open; its grant taps record again.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                return;
            recording = true;
            recorder.record();
            updateButtons();
        });
        stop.setOnClickListener(v -> {
            try {
                stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        play.setOnClickListener(v -> {
            recorder.play();
        });
        updateButtons();
    }

    @Override
    protected void permission(String from) {
        if ("audio".equals(from))
            record.performClick();
    }

    /** Ends the recording: from the stop button, or from Recorder when the 20 seconds are up. */
    public void stop() throws IOException {
        // Guards against a second stop, such as the button and the time limit both firing, which
        // would otherwise call recorder.stop twice.
        if (!recording) {
            return;
        }
        recording = false;
        hasRecording = true;
        recorder.stop();
        updateButtons();
    }

    /**
     * While recording, record and play are disabled at alpha 50 and stop is enabled at 255. After
     * a stop this flips, and play is enabled only once a recording exists. Before any recording,
     * only record is enabled.
     */
    private void updateButtons() {
        record.setEnabled(!recording);
        record.setImageAlpha(recording ? 50 : 255);
        stop.setEnabled(recording);
        stop.setImageAlpha(recording ? 255 : 50);
        play.setEnabled(!recording && hasRecording);
        play.setImageAlpha(!recording && hasRecording ? 255 : 50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a recording still running when the screen goes away; an IOException here is only
        // printed.
        if (recording) {
            try {
                recorder.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
