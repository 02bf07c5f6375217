/*
 * Shows a web page for a pharmacy delivery offer and hands the user's choice back to the launching
 * screen as an activity result. onCreate inflates the layout, then find() binds the views, init()
 * reads a JSON string held by the Engine singleton, and onClick() wires the three buttons; init
 * and onClick rely on the views that find assigns, so that order is required. init fills
 * pharmacyList and distance from that JSON and loads its URL into the WebView. finishingActivity
 * later packs those same fields into the result intent. A loading indicator is shown when the page
 * load starts and dismissed from either WebView callback.
 */
package com.jalmeren.jalmeren.activities.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.controllers.HelveticaBoldTextview;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.newModel.pharmacySearch.DoordashRequest;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorDashViewActivity extends AppCompatActivity {

    Activity activity;
    Context context;
    HelveticaBoldTextview txtAccept;
    HelveticaRegularTextview txtCancel;
    HelveticaBoldTextview txtNoThanks;
    HelveticaRegularTextview txtTitle;
    WebView webView;
    /**
     * Starts empty so that the Accept check works when the JSON has no "pharmacies" key; init
     * replaces it with the parsed list.
     */
    List<DoordashRequest.Pharmacy> pharmacyList = new ArrayList<>();
    /**
     * Distance in miles from the parsed JSON; it stays 0 when there is no "pharmacies" key.
     */
    int distance = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_dash_view);
        find();
        init();
        onClick();
    }

    private void onClick() {
        txtCancel.setOnClickListener(v ->
                finishingActivity(1));
        // Accept returns a result only when at least one pharmacy was parsed; otherwise a toast is
        // shown and the screen stays open.
        txtAccept.setOnClickListener(v -> {
            if (pharmacyList.size() > 0)
                finishingActivity(2);
            else
                Toast.makeText(activity, "Pharmacy list is empty", Toast.LENGTH_SHORT).show();
        });
        txtNoThanks.setOnClickListener(v ->
                finishingActivity(3));
    }

    private void find() {
        txtAccept = (HelveticaBoldTextview) findViewById(R.id.txtAccept);
        txtCancel = (HelveticaRegularTextview) findViewById(R.id.txtCancel);
        txtNoThanks = (HelveticaBoldTextview) findViewById(R.id.txtNoThanks);
        txtTitle = (HelveticaRegularTextview) findViewById(R.id.txtTitle);
        webView = (WebView) findViewById(R.id.webView);
    }

    private void init() {
        activity = DoorDashViewActivity.this;
        context = activity;

        // The custom text colour is applied only when the string resource is exactly "true".
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtCancel.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        try {
            // With a null or empty JSON string nothing is parsed and no page is loaded, so the
            // pharmacy list stays empty.
            if (!TextUtils.isEmpty(Engine.getInstance().doorDashForPharmacy)) {

                // The string is read twice: once as a JSONObject to test for keys and fetch the
                // URL, and once by Gson into the typed model that supplies the pharmacies and
                // distance.
                JSONObject jsonObject = new JSONObject(Engine.getInstance().doorDashForPharmacy);
                if (jsonObject.has("pharmacies")) {
                    DoordashRequest.DoordashData doordashData = new Gson().fromJson(Engine.getInstance().doorDashForPharmacy, DoordashRequest.DoordashData.class);
                    pharmacyList = doordashData.getPharmacies();
                    distance = doordashData.getDistanceInMiles();
                }
                if (jsonObject.has("doorDashUrl")) {
                    String doorDashUrl = jsonObject.getString("doorDashUrl");
                    loadWebView(doorDashUrl);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JavaScript, DOM storage, wide viewport and zoom are enabled before the URL is loaded, so the
     * first load already uses these settings.
     */
    private void loadWebView(final String doorDashUrl) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            // Set by onPageStarted and read by onPageFinished to pick between dismissing the
            // loader and loading the URL again.
            boolean checkOnPageStartedCalled = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded in this same WebView, and returning true tells the
                // WebView that the app has handled it.
                view.loadUrl(url);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("webviewURL Start", "" + url);
                checkOnPageStartedCalled = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("webviewURL", "" + url);
                // If a page start was seen, the loader is dismissed. Otherwise loadWebView runs
                // again with the original URL, which reapplies the settings, installs new clients
                // and reloads.
                if (checkOnPageStartedCalled) {
                    Engine.getInstance().dismissLoading();
                } else {
                    loadWebView(doorDashUrl);
                }
            }
        });
        webView.loadUrl(doorDashUrl);
        // The loader is shown right after the load is requested, with a localized message that
        // falls back to "Loading...".
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A second dismissal path: reaching 100 percent progress also closes the loader,
                // whichever callback fires first.
                if (newProgress == 100) {
                    Engine.getInstance().dismissLoading();
                }
            }
        });

    }

    /**
     * super is not called, so the back key does nothing and the screen closes only through one of
     * the three buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * position codes: 1 is Cancel, 2 is Accept and 3 is No thanks. Any other value returns the
     * intent with no extra added. The launching intent is reused as the result, and the result
     * code is always RESULT_OK, so the caller tells the outcomes apart by which boolean extra is
     * present.
     */
    void finishingActivity(int position) {
        Intent intent = getIntent();
        if (position == 1) {
            intent.putExtra("Cancel", true);
        } else if (position == 2) {
            intent.putExtra("isSuccess", true);
            intent.putExtra("distance", distance);
            // The pharmacy list is cast to Serializable so it can be stored as an intent extra
            // under "pharmacyIds".
            intent.putExtra("pharmacyIds", (Serializable) pharmacyList);
        } else if (position == 3) {
            intent.putExtra("noThanks", true);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
