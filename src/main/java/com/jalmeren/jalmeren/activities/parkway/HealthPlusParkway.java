/*
 * Asks the server, by the logged-in user's name, for the Health Plus page and loads the returned
 * URL into a web view on this screen. The progress bar is shown from the request until the page
 * finishes, and the web view client keeps links inside the view. A failed request, an error status
 * or an answer without a URL shows a not-available message instead. Back walks back through the
 * web view's history before leaving the screen.
 */
package com.jalmeren.jalmeren.activities.parkway;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.model.EasySumRepModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Health Plus of the Parkway build: asks the server for the user's Health Plus page
 * (healthpluscall, by user name) and shows it here. Links inside the page open in the same view;
 * back goes back through the pages before leaving the screen.
 */
public class HealthPlusParkway extends BaseNewView {

    Context context;
    WebView wvHealthPlus;
    TextView txtHealthPlusLabel;
    ProgressBar pbHealthPlus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_plus_parkway);
        context = this;

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        // Routed through onBackPressed so the top-bar arrow also steps back through the page
        // history first.
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(Engine.getInstance().getLocalizedString("kHealthPlus", "Health Plus"));

        wvHealthPlus = findViewById(R.id.wvHealthPlus);
        txtHealthPlusLabel = findViewById(R.id.txtHealthPlusLabel);
        pbHealthPlus = findViewById(R.id.pbHealthPlus);
        // JavaScript and DOM storage are turned on for the loaded page's scripts and local
        // storage.
        wvHealthPlus.getSettings().setJavaScriptEnabled(true);
        wvHealthPlus.getSettings().setDomStorageEnabled(true);
        // Setting any WebViewClient makes the web view load followed links itself instead of
        // passing them to another app; the overrides here only drive the progress bar.
        wvHealthPlus.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown again for each page opened from a link, not only for the first one.
                pbHealthPlus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbHealthPlus.setVisibility(View.GONE);
            }
        });
        // Requested once on create; returning to the screen does not reload the page.
        load();
    }

    private void load() {
        // The request is keyed by the logged-in user ID as a string.
        String userName = Engine.getInstance().getAsString(Engine.getInstance().loginUserId);
        pbHealthPlus.setVisibility(View.VISIBLE);
        ApiClient.buildService(context).healthpluscall(userName).enqueue(new Callback<EasySumRepModel>() {
            @Override
            public void onResponse(Call<EasySumRepModel> call, Response<EasySumRepModel> response) {
                // An error status is handled like a missing answer, so show sees null and shows
                // the not-available text.
                EasySumRepModel page = response.isSuccessful() ? response.body() : null;
                // show is run on the main thread because it changes views.
                runOnUiThread(() -> show(page));
            }

            @Override
            public void onFailure(Call<EasySumRepModel> call, Throwable t) {
                runOnUiThread(() -> show(null));
            }
        });
    }

    /**
     * Only a page with a non-empty URL is loaded; its title, when present, replaces the default
     * title.
     */
    private void show(EasySumRepModel page) {
        pbHealthPlus.setVisibility(View.GONE);
        // Covers a failed call, an error status and an answer without a URL with the same message.
        if (page == null || TextUtils.isEmpty(page.getUrl())) {
            txtHealthPlusLabel.setText(Engine.getInstance().getLocalizedString("kHealthPlusNotAvailable", "Health Plus is not available right now."));
            txtHealthPlusLabel.setVisibility(View.VISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(page.getTitle())) {
            title.setText(page.getTitle());
        }
        txtHealthPlusLabel.setVisibility(View.GONE);
        // The progress bar hidden above is shown again by onPageStarted once loading begins.
        wvHealthPlus.loadUrl(page.getUrl());
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before onCreate has found the web view.
        if (wvHealthPlus != null && wvHealthPlus.canGoBack()) {
            wvHealthPlus.goBack();
            return;
        }
        // Only when there is no earlier page does back leave the screen.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timeOver check below runs only when a security PIN is set.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch calls timeHandlingStart before the views handle it.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
