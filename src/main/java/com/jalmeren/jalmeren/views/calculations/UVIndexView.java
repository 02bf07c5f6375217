package com.jalmeren.jalmeren.views.calculations;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * UV index lookup: a search action (zip code or "City, State") in the action bar, the index of the
 * place searched (uvIndexTv) and a page explaining the UV scale (webView, the uvindex.html asset).
 */
@SuppressLint("SetJavaScriptEnabled")
public class UVIndexView extends BaseNewView {

	protected SearchView mSearchView;
	protected TextView uvIndexTv;
	protected WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uvindex);
		Engine engine = Engine.getInstance();
		title.setVisibility(View.VISIBLE);
		title.setText(engine.getLocalizedString("kUVIndex", "UV Index"));
		txtCancel.setVisibility(View.GONE);
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setImageResource(R.drawable.back_icon_w);
		imgBack.setOnClickListener(v -> onBackPressed());

		uvIndexTv = (TextView) findViewById(R.id.uvindex);
		uvIndexTv.setText(engine.getLocalizedString("kUVIndexSearch", "Search a zip code or a city and state"));
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/uvindex.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_view, menu);
		return true;
	}
}
