/*
 * Base screen for a list of the user's records that grows by picking entries from a searched
 * catalogue. onResume loads the records through fetch and records and shows them with listAdapter.
 * The add button calls addTapped, and showSearch(true) swaps the list for a search row; typing
 * runs search after a pause. Subclasses send the search through showResults, so the hits appear
 * via resultsAdapter and a tapped hit goes to add, which sends it with save. save and delete both
 * reload the list when the server answers, and records holds the last loaded list that
 * returnToAssessment serializes.
 */
package com.jalmeren.jalmeren.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's records (T) of one kind picked from a searched catalogue (its entries S): the list, a
 * search the add button opens, where a tap on a result adds it. Opened from an assessment
 * ("isFromAssessment"), the next button returns the names joined by " | " in "isSuccess" and the
 * list as JSON in "data". Its subclasses fetch, list, search and add their kind.
 */
public abstract class SearchedRecordsActivity<T, S> extends BaseNewView {
    /**
     * Title key, title text, empty-label key and empty-label text, in the constructor's order;
     * onCreate reads them by index.
     */
    private final String[] texts;
    protected Context context;
    protected ServiceHandler serviceHandler;
    /**
     * The signed-in user's id, or the current dependent's token when one is set; fetches and new
     * records use it.
     */
    protected String userId;
    protected RecyclerView rvList;
    protected TextView listLabel;
    protected View searchRow;
    protected EditText searchText;
    protected ListView searchList;
    /**
     * Last loaded records, never null, because load replaces a missing answer with an empty list.
     * Its emptiness decides the empty label, and it is what returnToAssessment sends back.
     */
    protected List<T> records = new ArrayList<>();
    /**
     * Time of the latest text change, shared by all pending search checks so only the one after
     * the final keystroke searches.
     */
    private long lastTyped;

    /**
     * The title's and the empty list label's localization keys and default texts.
     */
    protected SearchedRecordsActivity(String titleKey, String titleText, String emptyKey, String emptyText) {
        // Kept until onCreate, when the views they label exist.
        texts = new String[]{titleKey, titleText, emptyKey, emptyText};
    }

    /** Asks for the user's records. */
    protected abstract void fetch(DataListener listener);

    /** The records of the answer to fetch (null for none). */
    protected abstract List<T> records(Object data);

    /**
     * Builds the adapter for the loaded records; called after each successful load with the
     * current records list.
     */
    protected abstract RecyclerView.Adapter<?> listAdapter(List<T> records);

    /** What the add button does. */
    protected abstract void addTapped();

    /** Searches the catalogue (through showResults). */
    protected abstract void search(String text);

    /**
     * Builds the adapter for search hits; its row positions must match the indexes of found,
     * because a tap adds found.get(position).
     */
    protected abstract ListAdapter resultsAdapter(List<S> found);

    /** Adds the tapped result as a record of the user (through save). */
    protected abstract void add(S found);

    /**
     * Text of a record in the " | "-joined summary for an assessment.
     */
    protected abstract String name(T record);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searched_records);
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();
        // A dependent's token, when present, replaces the user id, so the screen then shows and
        // edits the dependent's records.
        userId = engine.user_iD;
        if (engine.currentDependentData != null && engine.currentDependentData.getToken() != null)
            userId = engine.currentDependentData.getToken();

        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        listLabel = findViewById(R.id.listLabel);
        searchRow = findViewById(R.id.searchRow);
        searchText = findViewById(R.id.searchText);
        searchList = findViewById(R.id.searchList);
        searchText.setHint(engine.getLocalizedString("kHintTypeToBeginSearch", "Type to begin search"));
        listLabel.setText(engine.getLocalizedString(texts[2], texts[3]));

        title.setText(engine.getLocalizedString(texts[0], texts[1]));
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add2_1, null));
        img1.setColorFilter(ContextCompat.getColor(context, R.color.white));
        img1.setOnClickListener(v -> addTapped());
        // The Next button appears only when an assessment opened the screen; the same extra also
        // changes what back does.
        if (getIntent().hasExtra("isFromAssessment")) {
            txtNext.setVisibility(View.VISIBLE);
            txtNext.setText(engine.getLocalizedString("kNext", "Next"));
            txtNext.setOnClickListener(v -> returnToAssessment());
        }

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches half a second after the last key.
                lastTyped = System.currentTimeMillis();
                final String text = s.toString().trim();
                searchText.postDelayed(() -> {
                    // Each keystroke posts its own check, and only a check with no later keystroke
                    // within 500 ms searches. E.g. keys at 0 and 300 ms: the first check at 500 ms
                    // sees 200 ms since the last key and skips, while the second at 800 ms
                    // searches. Trimmed texts shorter than two characters never search.
                    if (System.currentTimeMillis() - lastTyped >= 500 && text.length() > 1)
                        search(text);
                }, 500);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // With a security PIN code set, a passed timeout (timeOver) makes the engine show its
        // start dialog at once on return.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
        // Reloads on every resume, so records changed elsewhere show on return.
        load();
    }

    private void load() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        fetch(new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                List<T> found = records(data);
                // A null list becomes empty so the code below and returnToAssessment can use it
                // without null checks.
                records = found == null ? new ArrayList<>() : found;
                listLabel.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                rvList.setAdapter(listAdapter(records));
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                // On failure the old records and adapter stay in place; only the empty label is
                // shown.
                listLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Swaps the record list for the search row and its results; subclasses may override it to also
     * clear the results, calling this first.
     */
    protected void showSearch(boolean show) {
        searchRow.setVisibility(show ? View.VISIBLE : View.GONE);
        searchList.setVisibility(show ? View.VISIBLE : View.GONE);
        rvList.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            // Clearing the text fires the text watcher too, but an empty text never searches.
            searchText.setText("");
            searchText.requestFocus();
            listLabel.setVisibility(View.GONE);
        } else {
            // Closing hides the keyboard and shows the label only when there are no records.
            hideKeyboard(searchText);
            listLabel.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs the catalogue search; its entries (none when it fails) are offered in the search list.
     */
    protected <B> void showResults(Call<B> call, Function<B, List<S>> entries) {
        call.enqueue(new Callback<B>() {
            @Override
            public void onResponse(Call<B> call, Response<B> response) {
                // The body's entries are read twice, once to test for null and once to copy. A
                // failed HTTP status, a missing body or a null list all give no hits.
                List<S> found = response.isSuccessful() && response.body() != null && entries.apply(response.body()) != null
                        ? new ArrayList<>(entries.apply(response.body())) : new ArrayList<>();
                // The results are shown on the UI thread, which is the only thread allowed to
                // touch the views.
                runOnUiThread(() -> showResults(found));
            }

            @Override
            public void onFailure(Call<B> call, Throwable t) {
                runOnUiThread(() -> showResults(new ArrayList<>()));
            }
        });
    }

    private void showResults(List<S> found) {
        // Answers that arrive after the search was closed are dropped, so they cannot replace the
        // shown list or its label.
        if (searchRow.getVisibility() != View.VISIBLE)
            return;
        searchList.setAdapter(resultsAdapter(found));
        // The listener captures this result list, so a row's position maps to the hit shown in
        // that row.
        searchList.setOnItemClickListener((parent, view, position, id) -> add(found.get(position)));
        // During a search the empty label doubles as the no-results message.
        listLabel.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        if (found.isEmpty())
            listLabel.setText(Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
    }

    /**
     * A new record's extra data: entered today by the user, source id 0.
     */
    protected String extraData() {
        try {
            JSONObject extra = new JSONObject();
            // A fixed US locale keeps the date as MM/dd/yyyy with ASCII digits whatever the device
            // language.
            extra.put("dateEntered", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
            extra.put("sourceName", Engine.getInstance().user_Names);
            extra.put("sourceID", 0);
            return extra.toString();
        } catch (JSONException e) {
            // On a JSON error the extra data is null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a new record and closes the search; the list reloads once it is answered.
     */
    protected void save(Call<ResponseBody> call) {
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        call.enqueue(reloadAfter());
        // The search closes at once, without waiting for the server's answer.
        showSearch(false);
    }

    /**
     * Sends a record's deletion; the list reloads once it is answered.
     */
    protected void delete(Call<ResponseBody> call) {
        showLoading(Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting..."));
        call.enqueue(reloadAfter());
    }

    /**
     * Shared by save and delete. Any HTTP answer, error statuses included, reloads the list, while
     * a network failure only hides the loading message and leaves the list as it was.
     */
    private Callback<ResponseBody> reloadAfter() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                runOnUiThread(() -> {
                    dismissLoading();
                    load();
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                runOnUiThread(() -> dismissLoading());
            }
        };
    }

    protected void returnToAssessment() {
        StringBuilder names = new StringBuilder();
        // Every name is followed by " | ", the last one too; e.g. records named A and B give "A |
        // B | ", and no records give an empty string.
        for (T record : records)
            names.append(name(record)).append(" | ");
        // The result reuses the starting intent, so its extras go back together with the answer.
        Intent result = getIntent();
        result.putExtra("isSuccess", names.toString());
        // records is serialized with Gson as loaded, so the receiver gets the server's fields for
        // each record.
        result.putExtra("data", new Gson().toJson(records));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search; otherwise, for an assessment, it returns "back" true
        // instead of a result.
        if (searchRow.getVisibility() == View.VISIBLE) {
            showSearch(false);
            return;
        }
        if (getIntent().hasExtra("isFromAssessment")) {
            Intent result = new Intent();
            result.putExtra("back", true);
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to the engine's time handling before it is dispatched to the
        // views.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
