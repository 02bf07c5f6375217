/*
 * Records up to 20 seconds of microphone audio to the file at recordFilePath and plays that file
 * back, keeping a SeekBar and a time label in step. Before record() or play() is called, the
 * caller must supply the AudioManager, slider, label and path through the setters. Two
 * Handler-driven runnables drive the UI: during recording one ticks about once per second and
 * stops at 20, and during playback the other polls the player position about every 50 ms. The
 * slider's unit changes with the mode: record() sets its max to 20 seconds, while play() sets it
 * to the clip length in milliseconds.
 */
package com.jalmeren.jalmeren.recorder;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewAppCompactActivity;
import com.jalmeren.jalmeren.activities.loopsocial.AddLoopBlogActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.views.BaseView;

import java.io.IOException;

public class Recorder {

	/**
	 * The same path is both the recorder's output file and the player's data source, so play()
	 * always plays the most recent recording.
	 */
	private String recordFilePath;
	private AudioManager audioManager;

	// Labels
	private SeekBar currentTimeSlider;
	private TextView currentTimeLabel;
	private TextView remainingTimeLabel;
	
	/**
	 * Set by setListener(BaseView). It is told when playback completes and is checked for
	 * AddLoopBlogActivity when the time limit is reached.
	 */
	private BaseView listener;
	/**
	 * Set by the setListener(BaseNewAppCompactActivity) overload; nothing in this class reads it
	 * apart from its getter.
	 */
	private BaseNewAppCompactActivity activityListener;
	
	private MediaRecorder mediaRecorder;
	private MediaPlayer mediaPlayer;
	/**
	 * Ticks since the current recording started, reset to 0 by record(); each tick is roughly one
	 * second.
	 */
	private int recordingSeconds;
	private static String TAG = "[Recorder]";
	
	private Handler handlerSlider;
	private Handler handlerSliderRecord;

	//for updating playback position in seekBar
	private Runnable moveSeekBarThread  = new Runnable(){

		@Override
		public void run() {
			// Removing before reposting keeps at most one pending callback, even if run() is
			// entered while one is already queued.
			handlerSlider.removeCallbacks(moveSeekBarThread);
			
            if (mediaPlayer != null){
            	int mediaPos_new = mediaPlayer.getCurrentPosition();
            	
                currentTimeSlider.setProgress(mediaPos_new);
                currentTimeLabel.setText(Utility.formatAudioLength(mediaPos_new));
	            
                // Keeps rescheduling itself until it is removed by playback completion, stop() or
                // stopPlayer().
                handlerSlider.postAtTime(this,
                SystemClock.uptimeMillis() + 50);
            }

		}

	};
	
	//for displaying audio recording time in seekBar
	private Runnable moveSeekBarRecordThread  = new Runnable(){

		@Override
		public void run() {
			handlerSliderRecord.removeCallbacks(moveSeekBarRecordThread);
			
			// The first run is posted immediately and makes this 1. Nineteen more ticks a second
			// apart bring it to 20, about 19 s in, and the recording is then stopped.
			recordingSeconds++;
			if(recordingSeconds >= 20){
				currentTimeSlider.setProgress(0);
				currentTimeLabel.setText(Utility.formatAudioLength(0));
				
				try {
					// When the BaseView listener is an AddLoopBlogActivity, its own stop() is
					// called instead of this class's, and no further tick is posted on either
					// path.
					if (listener instanceof AddLoopBlogActivity) {
						((AddLoopBlogActivity) listener).stop();
					} else {
						stop();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}else{
			
				currentTimeSlider.setProgress(recordingSeconds);
				// For example, after 7 ticks the label reads "7/20 Sec" and the slider sits at 7
				// of 20.
				currentTimeLabel.setText(recordingSeconds + "/20 Sec");
	            handlerSliderRecord.postAtTime(moveSeekBarRecordThread,
	            SystemClock.uptimeMillis() + 1000);
			}
		}
		
	};
	
	public Recorder(){
		this.mediaPlayer = new MediaPlayer();
		// Only the playback handler is created here. handlerSliderRecord exists only after
		// record() has run, and stopPlayer() checks for it.
		this.handlerSlider = new Handler();
	}
	
	public String getRecordFilePath() {
		return recordFilePath;
	}

	public void setRecordFilePath(String recordFilePath) {
		this.recordFilePath = recordFilePath;
	}

	public AudioManager getAudioManager() {
		return audioManager;
	}

	public void setAudioManager(AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	public SeekBar getCurrentTimeSlider() {
		return currentTimeSlider;
	}

	public void setCurrentTimeSlider(SeekBar currentTimeSlider) {
		this.currentTimeSlider = currentTimeSlider;
	}

	public TextView getCurrentTimeLabel() {
		return currentTimeLabel;
	}

	public void setCurrentTimeLabel(TextView currentTimeLabel) {
		this.currentTimeLabel = currentTimeLabel;
	}

	public TextView getRemainingTimeLabel() {
		return remainingTimeLabel;
	}

	public void setRemainingTimeLabel(TextView remainingTimeLabel) {
		this.remainingTimeLabel = remainingTimeLabel;
	}

	public BaseView getListener() {
		return listener;
	}

	public void setListener(BaseView listener) {
		this.listener = listener;
	
	}

	public BaseNewAppCompactActivity getActivityListener() {
		return activityListener;
	}

	public void setListener(BaseNewAppCompactActivity activityListener) {
		this.activityListener = activityListener;
	
	}

	public void record(){
		
		Log.d(TAG, "Record");
		
		// The audio mode is switched to in-call and then back to normal before recording; play()
		// does the same.
		this.audioManager.setMode(AudioManager.MODE_IN_CALL);
		this.audioManager.setMode(AudioManager.MODE_NORMAL);
		
		// The slider is measured in seconds during recording so that it matches recordingSeconds.
		this.currentTimeSlider.setMax(20);
		
        this.mediaRecorder = new MediaRecorder();
        this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        this.mediaRecorder.setAudioChannels(1);
        this.mediaRecorder.setOutputFile(recordFilePath);        
        // A failed prepare or start is logged and the recorder is released; the seconds timer
        // below then does not start.
        try {
            this.mediaRecorder.prepare();
           	this.mediaRecorder.start();
           
        } catch (IllegalStateException e) {
            // start:it is called before prepare()
            // prepare: it is called after start() or before setOutputFormat()
            Log.i(TAG, "IllegalState Exception");
            this.mediaRecorder.release();
            this.mediaRecorder = null;
            return;
        } catch (IOException e) {
            // prepare() fails
        	Log.i(TAG, "IOException");
        	this.mediaRecorder.release();
        	this.mediaRecorder = null;
        	return;
        }
        
        recordingSeconds = 0;
        // A new Handler is created for each recording; stop() and stopPlayer() remove the tick
        // runnable from whichever one is current.
        this.handlerSliderRecord = new Handler();
        this.handlerSliderRecord.removeCallbacks(moveSeekBarRecordThread);
        this.handlerSliderRecord.post(moveSeekBarRecordThread);

	}
	
	public void stop() throws IOException{
		Log.d(TAG, "Stop");
		// Returns early when nothing is recording, for example after a failed prepare or start, or
		// after a previous stop() has already nulled the recorder.
		if (mediaRecorder == null) {
			return;
		}
	    	mediaRecorder.stop();
	    	mediaRecorder.reset();
	    	mediaRecorder.release();
	    	// After release the recorder cannot be reused, so the field is nulled and the next
	    	// record() builds a new one.
	    	mediaRecorder = null;
	    
	 	this.handlerSliderRecord.removeCallbacks(moveSeekBarRecordThread);
	 	this.handlerSlider.removeCallbacks(moveSeekBarThread);
	 	currentTimeLabel.setText("0/20 Sec");
	 	currentTimeSlider.setProgress(0);
	}
	
	public void play(){
		
		Log.d(TAG, "Play");
		// A fresh player is made on each call, so after setupPlayer() prepares it, isPlaying()
		// below is false and playback always starts from the beginning.
		this.mediaPlayer = new MediaPlayer();
		setupPlayer();
		
		// From here the slider is measured in milliseconds, matching getCurrentPosition() in
		// moveSeekBarThread.
		currentTimeSlider.setMax(mediaPlayer.getDuration());
		currentTimeSlider.setProgress(mediaPlayer.getCurrentPosition());

		this.audioManager.setMode(AudioManager.MODE_IN_CALL);
		this.audioManager.setMode(AudioManager.MODE_NORMAL);
		this.audioManager.setSpeakerphoneOn(true);
		// Sets music-stream volume index 20 without any UI flags (0).
		this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);
		
		if(mediaPlayer.isPlaying()){
			mediaPlayer.pause();
		}else{
			mediaPlayer.start();
		}
			
	
		this.handlerSlider = new Handler();
		this.handlerSlider.removeCallbacks(moveSeekBarThread);
		this.handlerSlider.post(moveSeekBarThread);
		
	}

	public void setupPlayer(){

		// Prepares the player synchronously from recordFilePath; each failure is printed and the
		// method carries on.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(recordFilePath);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	    	@Override
	    	public void onCompletion(MediaPlayer player) {
	    
	    		Log.d(TAG, "MediaPlayer Completion");
				handlerSlider.removeCallbacks(moveSeekBarThread);
				currentTimeSlider.setProgress(0);
				currentTimeLabel.setText("0/20 Sec");
				// The listener set through setListener(BaseView), when there is one, is told that
				// playback completed.
				if (listener != null) {
					listener.audioFinished();
				}
	    
	    	}});
	    
		
		// This replaces any earlier slider listener each time a player is set up.
		currentTimeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

	        @Override
	        public void onStartTrackingTouch(SeekBar seekBar) {
	        }
	
	        @Override
	        public void onStopTrackingTouch(SeekBar seekBar) {
	
	        	// Releasing the thumb while the player is stopped, for example after completion,
	        	// restarts playback and resumes polling.
	        	if(!mediaPlayer.isPlaying()){
	    
		        	mediaPlayer.start();
		        	
		        	handlerSlider.removeCallbacks(moveSeekBarThread);
		            handlerSlider.postAtTime(moveSeekBarThread,SystemClock.uptimeMillis() + 50);

	        	}
	        	
	        }
	
	        @Override
	        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	            
	        	// Only user drags seek. Progress set by the polling runnable arrives with fromUser
	        	// false, so polling does not cause a seek back.
	        	if(fromUser)
	            	mediaPlayer.seekTo(progress);
	       
	        }
	
	    });		
    
	}
	
	public void stopPlayer() throws IOException{
		Log.d(TAG, "Stop player");
    	// Playback is stopped here but the player is not released.
    	mediaPlayer.stop();
 		
 		// This Handler is only created by a successful record(), so it can be null when only
 		// playback has been used.
 		if (this.handlerSliderRecord != null) {
 			this.handlerSliderRecord.removeCallbacks(moveSeekBarRecordThread);
 		}
 		this.handlerSlider.removeCallbacks(moveSeekBarThread);
 		
 		currentTimeLabel.setText("0/20 Sec");
 		currentTimeSlider.setProgress(0);
	}
	
}
