package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.Video;

/**
 * Runs one request of a video on its own thread: list the user's videos (batchLoaded) or count a
 * view of it (updatedViewCount).
 */
public class VideosController extends Thread {

	public static final int ACTION_ALL = 1;
	public static final int ACTION_UPDATE_VIEW_COUNT = 2;

	private Video video;
	private int action;

	public void setVideo(Video video) {
		this.video = video;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (video == null) {
			return;
		}
		switch (action) {
		case ACTION_ALL:
			video.all();
			break;
		case ACTION_UPDATE_VIEW_COUNT:
			video.updateViewCount();
			break;
		default:
			break;
		}
	}
}
