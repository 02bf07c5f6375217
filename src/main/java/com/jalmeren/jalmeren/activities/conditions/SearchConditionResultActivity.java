/*
 * Finds the catalogue entry for one condition and shows its page in a web view. onCreate reads the
 * title and id and starts findMaterial, which searches the catalogue by title and picks a match.
 * show then loads the match's URL, or shows a no-results label when there is no match or no URL.
 * The loading indicator opened in findMaterial is closed either by show or, once a page loads, by
 * onPageFinished.
 */
package com.jalmeren.jalmeren.activities.conditions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;
import com.jalmeren.jalmeren.utils.Engine;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The material of one condition ("userCondition" title, "conditionId"): the catalogue entry of that
 * id is looked up by its title and its page is shown.
 */
public class SearchConditionResultActivity extends BaseNewView {
    WebView webView;
    TextView listLabel;
    String conditionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_condition_result);
        webView = findViewById(R.id.webView);
        listLabel = findViewById(R.id.listLabel);
        webView.setWebViewClient(new WebViewClient() {
            // Loading stays visible until the page finishes, so it also covers the page download.
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });
        String condition = getIntent().getStringExtra("userCondition");
        conditionId = getIntent().getStringExtra("conditionId");
        ((TextView) findViewById(R.id.conditionTitle)).setText(condition == null ? "" : condition);
        title.setText(Engine.getInstance().getLocalizedString("kConditions", "Conditions"));
        // With no title, no search runs and the screen shows only its header.
        if (!TextUtils.isEmpty(condition))
            findMaterial(condition);
    }

    private void findMaterial(String condition) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        ApiClient.buildService(this).conditionMaterial(condition, 1, 50, 0).enqueue(new Callback<ConditionMaterialModel>() {
            @Override
            public void onResponse(Call<ConditionMaterialModel> call, Response<ConditionMaterialModel> response) {
                PenpList match = null;
                if (response.isSuccessful() && response.body() != null && response.body().getPenpList() != null) {
                    // An id match wins over any title match and ends the loop; otherwise the first
                    // entry whose title equals the condition, ignoring case, is kept. For entries
                    // with ids 5 and 7, where 5 has the same title, conditionId "7" selects 7. A
                    // null conditionId never matches, so only titles count.
                    for (PenpList item : response.body().getPenpList()) {
                        if (item.getId() != null && String.valueOf(item.getId()).equals(conditionId)) {
                            match = item;
                            break;
                        }
                        if (match == null && condition.equalsIgnoreCase(item.getTitle()))
                            match = item;
                    }
                }
                final PenpList found = match;
                runOnUiThread(() -> show(found));
            }

            @Override
            public void onFailure(Call<ConditionMaterialModel> call, Throwable t) {
                // A failed call is treated like a search with no match.
                runOnUiThread(() -> show(null));
            }
        });
    }

    private void show(PenpList item) {
        // An entry without a URL counts as not found, and the loading view is closed here because
        // no page will load.
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            dismissLoading();
            webView.setVisibility(View.GONE);
            listLabel.setVisibility(View.VISIBLE);
            listLabel.setText(Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
            return;
        }
        webView.loadUrl(item.getUrl());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(this);
        return super.dispatchTouchEvent(ev);
    }
}
