/*
 * Searches the condition material catalogue as the user types and lists the matching conditions. A
 * text watcher debounces the keys and calls search, which records the text as the newest search
 * and sends an asynchronous Retrofit request. Each answer comes back through showResults, which
 * ignores it unless its text is still the newest, then sets the list and the empty-result label.
 * Item taps read the same result list the adapter shows.
 */
package com.jalmeren.jalmeren.activities.loggedoff.conditions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.conditions.SearchConditionResultActivity;
import com.jalmeren.jalmeren.adapters.conditions.SearchConditionAdapter;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Educational materials: a search of the condition catalogue (two letters or more, half a second
 * after the last key). A tap on a condition opens its material in SearchConditionResultActivity.
 */
public class LoggedOffConditionsActivity extends BaseNewView {

    /**
     * Wait after each key: a search runs only when no key came within this time.
     */
    private static final int SEARCH_DELAY_MS = 500;

    Context context;
    EditText edtConditionSearch;
    TextView txtConditionsLabel;
    ListView lvConditions;
    /**
     * Time of the last text change. Every posted check shares it, so only the newest check passes.
     */
    private long lastTyped;
    /** The newest search; answers of older ones are dropped. */
    private String currentSearch = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logged_off_conditions);
        context = this;
        Engine engine = Engine.getInstance();

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(engine.getLocalizedString("kEducationalMaterials", "Educational Materials"));

        edtConditionSearch = findViewById(R.id.edtConditionSearch);
        txtConditionsLabel = findViewById(R.id.txtConditionsLabel);
        lvConditions = findViewById(R.id.lvConditions);
        edtConditionSearch.setHint(engine.getLocalizedString("kHintTypeToBeginSearch", "Type to begin search"));
        showLabel(engine.getLocalizedString("kSearchConditions", "Search a condition to read about it."));

        edtConditionSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change posts its own check. Example: keys at 0 and 300 ms; the first check
                // runs at 500 ms, sees 200 ms since the last key and does nothing; the second runs
                // at 800 ms, sees 500 ms and searches. Text is trimmed, and one character or fewer
                // never searches.
                lastTyped = System.currentTimeMillis();
                final String text = s.toString().trim();
                edtConditionSearch.postDelayed(() -> {
                    if (System.currentTimeMillis() - lastTyped >= SEARCH_DELAY_MS && text.length() > 1) {
                        search(text);
                    }
                }, SEARCH_DELAY_MS);
            }
        });
    }

    /**
     * Empty text hides the label instead of leaving a blank line.
     */
    private void showLabel(String text) {
        txtConditionsLabel.setText(text);
        txtConditionsLabel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void search(String text) {
        // Set before the request, so an answer for earlier text is recognised as stale.
        currentSearch = text;
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // Both the success and the failure path go to showResults, which dismisses the loading
        // indicator.
        ApiClient.buildService(context).conditionMaterial(text, 1, 50, 0).enqueue(new Callback<ConditionMaterialModel>() {
            @Override
            public void onResponse(Call<ConditionMaterialModel> call, Response<ConditionMaterialModel> response) {
                // A failed response, an empty body and a missing list all show as no results. The
                // list is copied into a new ArrayList for the adapter.
                List<PenpList> found = response.isSuccessful() && response.body() != null && response.body().getPenpList() != null
                        ? response.body().getPenpList() : new ArrayList<>();
                runOnUiThread(() -> showResults(text, new ArrayList<>(found)));
            }

            @Override
            public void onFailure(Call<ConditionMaterialModel> call, Throwable t) {
                runOnUiThread(() -> showResults(text, new ArrayList<>()));
            }
        });
    }

    private void showResults(String text, ArrayList<PenpList> found) {
        // Loading is dismissed before the staleness check, so a stale answer also removes the
        // indicator.
        dismissLoading();
        if (!text.equals(currentSearch)) {
            return;
        }
        lvConditions.setAdapter(new SearchConditionAdapter(this, R.layout.row_search_condition, found));
        // found is captured here, so position indexes the same list the adapter shows. A null id
        // is sent as an empty string.
        lvConditions.setOnItemClickListener((parent, view, position, id) -> {
            PenpList condition = found.get(position);
            Intent intent = new Intent(context, SearchConditionResultActivity.class);
            intent.putExtra("userCondition", condition.getTitle());
            intent.putExtra("conditionId", condition.getId() == null ? "" : String.valueOf(condition.getId()));
            startActivity(intent);
        });
        // "No results found." shows only for an empty list; otherwise the label is hidden.
        showLabel(found.isEmpty() ? Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found.") : "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // With a security PIN set, a true timeOver opens Engine's immediate start dialog when the
        // screen returns.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch calls Engine's timeHandlingStart with this screen before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
