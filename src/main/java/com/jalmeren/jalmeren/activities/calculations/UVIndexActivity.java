/*
 * Looks up a UV index from a search box that accepts either a zip code or "city, state". Each
 * keystroke records a timestamp and starts a thread that waits 3100 ms, then calls triggerSearch.
 * That call searches only if no later keystroke came within the window, while submit searches at
 * once. The seaching flag blocks overlapping requests until uvLoaded or error resets it. Both
 * callbacks go through setView, which re-inflates the result layout, shows the message and loads a
 * local HTML asset into a WebView.
 */
package com.jalmeren.jalmeren.activities.calculations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import br.com.rentevia.jalmeren.api.controllers.UVIndexController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.UVIndex;
import br.com.rentevia.jalmeren.api.resourcelisteners.UVIndexListener;

import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.calculations.UVIndexView;

@SuppressLint("SetJavaScriptEnabled")
public class UVIndexActivity extends UVIndexView implements SearchView.OnQueryTextListener, UVIndexListener {
	/**
	 * Set true when a request starts and back to false by uvLoaded or error; while true,
	 * triggerSearch ignores new queries.
	 */
	private Boolean seaching;
	/**
	 * Written by onQueryTextChange and compared by delayed triggerSearch calls to detect newer
	 * typing.
	 */
	Long lastTypedTimestamp;
	Context context;
	private UVIndex uvIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		seaching = false;
		context = this;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		mSearchView = (SearchView) searchItem.getActionView();
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setQueryHint("Zip Code or City, State (i.e. CA)");
		// Expands the search view when the menu is built, so the input is ready without a tap.
		searchItem.expandActionView();
		mSearchView.requestFocus();

		return true;
	}

	/**
	 * Timer calls proceed only if 3100 ms have passed since the last keystroke. Example: keys at
	 * t=0 and t=1000; the first thread wakes at 3100 with diff 2100 and is dropped, and the second
	 * wakes at 4100 with diff 3100 and searches. Always returns false.
	 */
	public boolean triggerSearch(final String queryText, boolean fromTimer) {

		Long currentTime = System.currentTimeMillis();
		Long diff = currentTime - lastTypedTimestamp;
		if (!fromTimer || diff >= 3100)
			if (!seaching) {
				seaching = true;
				// create object for searching
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
						} catch (Exception e) {
							e.printStackTrace();
						}

						uvIndex = new UVIndex();
						uvIndex.addResourceListener(UVIndexActivity.this);

						UVIndexController uvIndexController = new UVIndexController();

						uvIndexController.setUvIndex(uvIndex);

						// A comma selects the city/state request, e.g. "Austin, TX" gives city
						// "Austin" and state " TX" with its leading space. "Austin," throws on
						// index 1 after city is set, so state stays "".
						if (queryText.contains(",")) {
							String city = "";
							String state = "";
							try {
								city = queryText.split(",")[0];
								state = queryText.split(",")[1];
							} catch (Exception e) {
								e.printStackTrace();
							}

							uvIndex.setCity(city);
							uvIndex.setState(state);
							uvIndexController.setAction(2);
						} else {
							uvIndex.setZip(queryText);
							uvIndexController.setAction(1);
						}
						uvIndexController.start();
					}
				});
			}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String queryText) {
		triggerSearch(queryText, false);
		return false;
	}

	@Override
	public boolean onQueryTextChange(final String queryText) {
		lastTypedTimestamp = System.currentTimeMillis();
		// An empty query records the time but starts no delayed search.
		if (queryText != null && !queryText.equals("")) {
			new Thread() {
				public void run() {

					try {
						Thread.sleep(3100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					triggerSearch(queryText, true);

				}
			}.start();
		}
		return false;
	}

	@Override
	public void error(RestfulResource restRecourse) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setView("UV Index not available", (UVIndex) restRecourse);
				// setView's inner runOnUiThread runs at once on the UI thread, so the new layout
				// already exists when these views are looked up.
				TextView uvIndexTv = (TextView) findViewById(R.id.uvindex);
				uvIndexTv.setTextColor(Color.RED);
				TextView uvAlertTv = (TextView) findViewById(R.id.uvalert);
				uvAlertTv.setVisibility(View.GONE);
			}
		});
		// Cleared right away rather than inside the UI runnable, unlike uvLoaded.
		seaching = false;
	}

	@Override
	public void uvLoaded(final UVIndex uvIndex) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setView("UV Index " + uvIndex.getUvIndex(), uvIndex);
				TextView uvIndexTv = (TextView) findViewById(R.id.uvindex);
				uvIndexTv.setTextColor(Color.BLACK);
				seaching = false;
			}
		});
	}

	/**
	 * Replaces the whole content view on every result, so uvIndexTv and webView are looked up
	 * again each time. The alert stays visible unless uvAlert is exactly "0". Non-tablets get the
	 * far default zoom.
	 */
	private void setView(final String message, final UVIndex uvResult) {
		dismissLoading();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UVIndexActivity.this.setContentView(R.layout.uvindex);
				uvIndexTv = (TextView) findViewById(R.id.uvindex);
				webView = (WebView) findViewById(R.id.webView);
				if (uvResult.getUvAlert() != null && uvResult.getUvAlert().equals("0")) {
					((TextView) findViewById(R.id.uvalert)).setVisibility(View.GONE);
				} else {
					((TextView) findViewById(R.id.uvalert)).setVisibility(View.VISIBLE);
				}
				if (!Utility.isTablet(getApplicationContext())) {
					webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
				}
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setSupportZoom(true);
				webView.getSettings().setBuiltInZoomControls(true);
				webView.loadUrl("file:///android_asset/uvindex.html");
				uvIndexTv.setText(message);
				mSearchView.clearFocus();
			}
		});
	}

	/**
	 * Method triggered from security
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch restarts the engine's timer before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registers this activity as the engine's timer context on every resume.
		Engine.getInstance().setTimerContext(context);

	}

	/**
	 * Empty overrides of parent hooks that this screen does not use.
	 */
	@Override
	protected void clinicreaded(String arg0) {

	}

	@Override
	protected void permission(String arg0) {

	}
}
