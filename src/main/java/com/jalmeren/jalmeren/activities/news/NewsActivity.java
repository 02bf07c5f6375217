/*
 * Shows a news screen of three tappable tables: clinic social links, health news sites and federal
 * health sites. Each tapped row opens WebViewActivity with a url, a title, a fixed image and a
 * showtitle flag. Social rows use URLs stored in preferences, and the news and federal rows use
 * fixed URLs. Every touch restarts Engine's timer. On resume, if a security PIN is set and Engine
 * reports the time is over, the PIN dialog is shown.
 */
package com.jalmeren.jalmeren.activities.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.news.NewsView;

public class NewsActivity extends NewsView {

	Bundle extras;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		imgBack.setVisibility(View.VISIBLE);
		title.setVisibility(View.VISIBLE);
		title.setText("News");
		imgBack.setImageResource(R.drawable.back_icon_w);
		// The back icon behaves like the system back button.
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		// Clinic links fall back to the default OEM links when not set
		jalmeRenTableView.setClickListener((selectedIndex) -> {
			// Index 0 opens Twitter and 1 opens Facebook; other indices do nothing. Both pass
			// isNews false, so the page gets showtitle false.
			switch (selectedIndex) {
				case 0: {
					// A null and an empty stored value both count as unset.
					if(restorePreferences("Clinic_twitter")==null||restorePreferences("Clinic_twitter").equals("")){
						openWebView(getResources().getString(com.jalmeren.jalmeren.oem.R.string.oem_twitter),
								Engine.getInstance().getLocalizedString("kTweets", "Tweets"), false);
					}else {
						openWebView(restorePreferences("Clinic_twitter"),
								Engine.getInstance().getLocalizedString("kTweets", "Tweets"), false);
					}
				}
				break;
				case 1: {
					if(restorePreferences("Clinic_facebook")==null||restorePreferences("Clinic_facebook").equals("")){
						openWebView(getResources().getString(com.jalmeren.jalmeren.oem.R.string.oem_facebook_link),
								Engine.getInstance().getLocalizedString("kFacebook", "Facebook"), false);
					}else {
						openWebView(restorePreferences("Clinic_facebook"),
								Engine.getInstance().getLocalizedString("kFacebook", "Facebook"), false);
					}
				}
				break;
			}
		});

		newsTableView.setClickListener((selectedIndex) -> {
			// News links pass isNews true, so WebViewActivity shows the title.
			switch (selectedIndex) {
				case 0: {
					openWebView("https://www.cnn.com/health", Engine.getInstance().getLocalizedString("kCNNHealth", "CNN Health"), true);
				}
				break;
				case 1: {
					openWebView("https://www.nytimes.com/pages/health/index.html", Engine.getInstance().getLocalizedString("kNewYorkTimeHealth", "New York Times Health"), true);
				}
				break;
			}
		});

		federalTableView.setClickListener((selectedIndex) -> {
			// Indices 0 to 3 map to PubMed, CDC, FDA and NIH; any other index does nothing.
			switch (selectedIndex) {
				case 0: {
					openWebView("https://pubmed.ncbi.nlm.nih.gov/", Engine.getInstance().getLocalizedString("kPubMed", "PubMed"), true);
				}
				break;
				case 1: {
					openWebView("https://cdc.gov/", Engine.getInstance().getLocalizedString("kCenterDiseaseControl", "Center for Disease Control"), true);
				}
				break;
				case 2: {
					openWebView("https://www.fda.gov/", Engine.getInstance().getLocalizedString("kFoodDrugAdministration", "Food & Drug Administration"), true);
				}
				break;
				case 3: {
					openWebView("https://www.nih.gov/", Engine.getInstance().getLocalizedString("kNationalInstituteHealth", "National Institute of Health"), true);
				}
				break;
			}
		});
	}

	/**
	 * Hands the url to whatever app handles ACTION_VIEW instead of the in-app WebViewActivity.
	 */
	private void openBrowser(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}

	/**
	 * isNews goes out as the showtitle extra, and image is the resource id of the satellite
	 * drawable.
	 */
	private void openWebView(String url, String title, boolean isNews) {
		Intent browserIntent = new Intent(this, com.jalmeren.jalmeren.activities.WebViewActivity.class);
		browserIntent.putExtra("title", title);
		browserIntent.putExtra("image", com.jalmeren.jalmeren.oem.R.drawable.satellite);
		browserIntent.putExtra("url", url);
		browserIntent.putExtra("showtitle", isNews);
		startActivity(browserIntent);
	}

	@Override
	protected void clinicreaded(String result) {

	}

	@Override
	protected void permission(String result) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch calls Engine's timeHandlingStart before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}


	@Override
	protected void onResume() {
		super.onResume();
		Engine.getInstance().setTimerContext(context);
		// The PIN check runs only when securityPinCode is non-empty. If timeOver is set the dialog
		// opens at once; otherwise timeOver is left false.
		if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if(Engine.getInstance().timeOver) {
				Engine.getInstance().immediateStartDialog(context);
			} else {
				Engine.getInstance().timeOver = false;
			}
		}
	}

}
