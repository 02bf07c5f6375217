package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.UVIndex;

/**
 * Runs the UV index request on its own thread, for the zip code or for the city and state set on
 * it (uvLoaded).
 */
public class UVIndexController extends Thread {

	public static final int ACTION_BY_ZIP = 1;
	public static final int ACTION_BY_CITY = 2;

	private UVIndex uvIndex;
	private int action;

	public void setUvIndex(UVIndex uvIndex) {
		this.uvIndex = uvIndex;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (uvIndex == null) {
			return;
		}
		switch (action) {
		case ACTION_BY_ZIP:
			uvIndex.load();
			break;
		case ACTION_BY_CITY:
			uvIndex.setZip("");
			uvIndex.load();
			break;
		default:
			break;
		}
	}
}
