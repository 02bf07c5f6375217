/*
 * Finds drugs by name through ServiceHandler.getDrugSearchResult as the user types, and lists
 * their names. Keys are debounced as in the condition search, but with a longer delay and a
 * three-character minimum. search marks its text as the newest, and showResults drops any answer
 * whose text is no longer the newest. Tapping a name passes the whole result item on to
 * DrugSearchPackageActivity.
 */
package com.jalmeren.jalmeren.activities.loggedoff.drugsearch;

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

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.CommonListAdapter;
import com.jalmeren.jalmeren.newModel.DrugSearchRequest;
import com.jalmeren.jalmeren.newModel.DrugSearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Drug search of the Tools &amp; Resources list: the drugs whose names match what is typed (three
 * letters or more, a moment after the last key). A tap opens the drug's strengths in
 * DrugSearchPackageActivity.
 */
public class DrugSearchActivity extends BaseNewView {

    /**
     * How long to wait after the last key before searching.
     */
    private static final int SEARCH_DELAY_MS = 700;

    Context context;
    ServiceHandler serviceHandler;
    EditText edtDrugSearch;
    TextView txtDrugSearchLabel;
    ListView lvDrugs;
    private long lastTyped;
    /**
     * Text of the newest search; answers for any other text are ignored.
     */
    private String currentSearch = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_search);
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> onBackPressed());
        title.setText(engine.getLocalizedString("kDrugSearch", "Drug Search"));

        edtDrugSearch = findViewById(R.id.edtDrugSearch);
        txtDrugSearchLabel = findViewById(R.id.txtDrugSearchLabel);
        lvDrugs = findViewById(R.id.lvDrugs);
        edtDrugSearch.setHint(engine.getLocalizedString("kHintTypeToBeginSearch", "Type to begin search"));

        edtDrugSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: keys at 0 and 400 ms; the first check at 700 ms sees 300 ms and skips,
                // and the second at 1100 ms sees 700 ms and searches. Trimmed text of two
                // characters or fewer never searches.
                lastTyped = System.currentTimeMillis();
                final String text = s.toString().trim();
                edtDrugSearch.postDelayed(() -> {
                    if (System.currentTimeMillis() - lastTyped >= SEARCH_DELAY_MS && text.length() > 2) {
                        search(text);
                    }
                }, SEARCH_DELAY_MS);
            }
        });
    }

    private void search(final String text) {
        currentSearch = text;
        DrugSearchRequest request = new DrugSearchRequest();
        request.setSearchText(text);
        // The request carries the search text and Engine's user id, along with a fixed OEM id.
        request.setUserID(Engine.getInstance().user_iD);
        request.setOemID(Integer.valueOf("100"));
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getDrugSearchResult(request, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                DrugSearchResponse response = (DrugSearchResponse) data;
                // A null response or item list becomes an empty list, which shows the no-results
                // label.
                showResults(text, response == null || response.getItems() == null ? new ArrayList<>() : response.getItems());
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                // A failure is shown the same way as an empty result.
                showResults(text, new ArrayList<>());
            }
        });
    }

    private void showResults(String text, final List<DrugSearchResponse.Item> items) {
        // A stale answer changes nothing; the callback has already dismissed loading.
        if (!text.equals(currentSearch)) {
            return;
        }
        // names keeps the items' order, so a row's position indexes items.
        List<String> names = new ArrayList<>();
        for (DrugSearchResponse.Item item : items) {
            names.add(item.getName());
        }
        lvDrugs.setAdapter(new CommonListAdapter(context, names));
        lvDrugs.setOnItemClickListener((parent, view, position, id) -> {
            hideKeyboard(edtDrugSearch);
            DrugSearchResponse.Item item = items.get(position);
            Intent intent = new Intent(context, DrugSearchPackageActivity.class);
            intent.putExtra("drugName", item.getName());
            // The item goes as a Serializable extra, which DrugSearchPackageActivity reads back to
            // list the strengths. No "medication" extra is set, so the package screen shows
            // details instead of returning a pick.
            intent.putExtra("drugString", item);
            startActivity(intent);
        });
        // The label text is set every time but is visible only when nothing matched.
        txtDrugSearchLabel.setText(Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
        txtDrugSearchLabel.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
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
