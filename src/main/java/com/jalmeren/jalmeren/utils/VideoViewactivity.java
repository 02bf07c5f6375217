/*
 * Plays a video whose URI string arrives in the "VideoURi" intent extra, with MediaController
 * playback controls. On every resume it registers itself as the Engine timer context. If a
 * security PIN is set and Engine's timeOver flag is true, it then calls immediateStartDialog.
 */
package com.jalmeren.jalmeren.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

public class VideoViewactivity  extends BaseView {
	VideoView video_view_vv;
	Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_layout);
		context=this;

		video_view_vv=(VideoView)findViewById(R.id.video_view_vv);

		// Without this extra nothing is loaded and the VideoView stays empty.
		if(getIntent().hasExtra("VideoURi"))

		{
			MediaController mc = new MediaController(this);
			// Anchoring to the VideoView places the controls over the video when they are shown.
			mc.setAnchorView(video_view_vv);
			video_view_vv.setMediaController(mc);
			Uri adduri=Uri.parse(getIntent().getStringExtra("VideoURi"));
			video_view_vv.setVideoURI(adduri);
			video_view_vv.start();

		}
		if(getIntent().hasExtra("VideoURi"))

		{

		}
	}
	@Override
	protected void permission(String permission) {
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Registers this screen as the Engine timer's context each time it comes back to the
		// foreground, before the timeOver flag is checked.
		Engine.getInstance().setTimerContext(context);
		if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
			
			if(Engine.getInstance().timeOver)
			{
				Engine.getInstance().immediateStartDialog(context);
			}else{
				Engine.getInstance().timeOver=false;
			}
		}			
	}
	@Override
	protected void handleHeightEntry(String entry) {
		
	}
	@Override
	protected void handleWeightEntry(String entry) {
		
	}
	@Override
	protected void handleDateEntry(Calendar date) {
	
	}
	@Override
	protected void clinicreaded(String clinic) {
		
	}

}
