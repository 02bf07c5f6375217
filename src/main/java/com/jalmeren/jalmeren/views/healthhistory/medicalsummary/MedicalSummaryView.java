/*
 * Sets up the medical-summary layout and a zoomable web view that subclasses load the summary page
 * into.
 */
package com.jalmeren.jalmeren.views.healthhistory.medicalsummary;

import android.os.Bundle;
import android.webkit.WebView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;

/**
 * Base of the printable medical summary: a full-screen web view of the summary page.
 */
public class MedicalSummaryView extends BaseNewView {
    protected WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_summary);
        webView = findViewById(R.id.webView);
        // Overview mode together with a wide viewport starts the page zoomed out to fit the screen
        // width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
    }
}
