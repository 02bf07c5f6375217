package com.jalmeren.jalmeren.activities.Enhancement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.RAllergiesAdapter;
import com.jalmeren.jalmeren.newModel.AllergyListCategory;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.RUserAllergy;
import com.jalmeren.jalmeren.retrofit.UserAllergiesModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's allergies. The add button asks for a category (food "2", environment "3", drug "4")
 * and then searches that category's allergy list; a tap on a result adds it. A tap on an allergy
 * (allergiesClickListener) offers to delete it. Opened from an assessment ("isFromAssessment"),
 * the next button returns the names joined by " | " in "isSuccess" and the list as JSON in "data".
 */
public class AllergiesEnhancedActivity extends BaseNewView {
    private static final String[] CATEGORY_IDS = {"2", "3", "4"};
    private static final String[][] CATEGORY_NAMES = {{"kTextFood", "Food"}, {"kEnvironment", "Environment"}, {"kDrug", "Drug"}};

    Context context;
    ServiceHandler serviceHandler;
    String userId;
    RecyclerView rvList;
    TextView listLabel;
    View searchRow;
    EditText searchText;
    ListView searchList;
    ArrayList<RUserAllergy> allergies = new ArrayList<>();
    int category = 0;
    private long lastTyped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allergies_enhanced);
        context = this;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();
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
        listLabel.setText(engine.getLocalizedString("kNoAllergiesDefined", "No allergies defined. Tap (+) to add allergies."));

        title.setText(engine.getLocalizedString("kAllergies", "Allergies"));
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add2_1, null));
        img1.setColorFilter(ContextCompat.getColor(context, R.color.white));
        img1.setOnClickListener(v -> chooseCategory());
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
                lastTyped = System.currentTimeMillis();
                final String text = s.toString().trim();
                searchText.postDelayed(() -> {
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
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
        load();
    }

    private void load() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getUserAllergies(userId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                UserAllergiesModel model = (UserAllergiesModel) data;
                allergies = model == null || model.getUserAllergyList() == null ? new ArrayList<>() : new ArrayList<>(model.getUserAllergyList());
                listLabel.setVisibility(allergies.isEmpty() ? View.VISIBLE : View.GONE);
                rvList.setAdapter(new RAllergiesAdapter(context, allergies));
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                listLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    private void chooseCategory() {
        String[] names = new String[CATEGORY_NAMES.length];
        for (int i = 0; i < names.length; i++)
            names[i] = Engine.getInstance().getLocalizedString(CATEGORY_NAMES[i][0], CATEGORY_NAMES[i][1]);
        new AlertDialog.Builder(this)
                .setTitle(Engine.getInstance().getLocalizedString("kSelectCategory", "Select a category"))
                .setItems(names, (dialog, which) -> {
                    category = which;
                    showSearch(true);
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    private void showSearch(boolean show) {
        searchRow.setVisibility(show ? View.VISIBLE : View.GONE);
        searchList.setVisibility(show ? View.VISIBLE : View.GONE);
        rvList.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            searchText.setText("");
            searchList.setAdapter(null);
            searchText.requestFocus();
            listLabel.setVisibility(View.GONE);
        } else {
            hideKeyboard(searchText);
            listLabel.setVisibility(allergies.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void search(String text) {
        ApiClient.buildService(this).getDrugAllergyList(CATEGORY_IDS[category], text).enqueue(new Callback<AllergyListCategory>() {
            @Override
            public void onResponse(Call<AllergyListCategory> call, Response<AllergyListCategory> response) {
                List<AllergyListCategory.AllergyList> found = response.isSuccessful() && response.body() != null && response.body().getAllergyList() != null
                        ? response.body().getAllergyList() : new ArrayList<>();
                runOnUiThread(() -> showResults(found));
            }

            @Override
            public void onFailure(Call<AllergyListCategory> call, Throwable t) {
                runOnUiThread(() -> showResults(new ArrayList<>()));
            }
        });
    }

    private void showResults(List<AllergyListCategory.AllergyList> found) {
        if (searchRow.getVisibility() != View.VISIBLE)
            return;
        List<String> names = new ArrayList<>();
        for (AllergyListCategory.AllergyList a : found)
            names.add(a.getAllergyName());
        searchList.setAdapter(new ArrayAdapter<>(this, R.layout.row_text_view, R.id.txt_plan, names));
        searchList.setOnItemClickListener((parent, view, position, id) -> add(found.get(position)));
        listLabel.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        if (found.isEmpty())
            listLabel.setText(Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
    }

    private void add(AllergyListCategory.AllergyList item) {
        RUserAllergy allergy = new RUserAllergy();
        allergy.setUserID(userId);
        allergy.setAllergyID(item.getAllergyID() == null ? "" : String.valueOf(item.getAllergyID()));
        allergy.setAllergyName(item.getAllergyName());
        allergy.setAllergyCategoryID(CATEGORY_IDS[category]);
        allergy.setCategoryName(CATEGORY_NAMES[category][1]);
        try {
            JSONObject extra = new JSONObject();
            extra.put("dateEntered", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
            extra.put("sourceName", Engine.getInstance().user_Names);
            extra.put("sourceID", 0);
            allergy.setExtraData(extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        ApiClient.buildService(this).addUserAllergies(allergy).enqueue(reloadAfter());
        showSearch(false);
    }

    /**
     * A tap on an allergy of the list offers to delete it.
     */
    public void allergiesClickListener(RUserAllergy allergy) {
        new AlertDialog.Builder(this)
                .setMessage(allergy.getAllergyName())
                .setPositiveButton(Engine.getInstance().getLocalizedString("kDelete", "Delete"), (dialog, which) -> {
                    showLoading(Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting..."));
                    ApiClient.buildService(this).deleteUserAllergies(allergy).enqueue(reloadAfter());
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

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

    private void returnToAssessment() {
        StringBuilder names = new StringBuilder();
        for (RUserAllergy a : allergies)
            names.append(a.getAllergyName()).append(" | ");
        Intent result = getIntent();
        result.putExtra("isSuccess", names.toString());
        result.putExtra("data", new Gson().toJson(allergies));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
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
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
}
