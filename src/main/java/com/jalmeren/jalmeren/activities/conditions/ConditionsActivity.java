package com.jalmeren.jalmeren.activities.conditions;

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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.ConditionsRecyclerViewAdapter;
import com.jalmeren.jalmeren.adapters.conditions.SearchConditionAdapter;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;
import com.jalmeren.jalmeren.retrofit.UserConditionList;
import com.jalmeren.jalmeren.retrofit.UserConditionsModel;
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
 * The user's conditions. The add button opens a search of the condition catalogue; a tap on a
 * result adds it. Edit mode (editMode, read by the list adapter) selects one condition, which the
 * delete button then removes; outside edit mode a tap opens the condition's material. Opened from
 * an assessment ("isFromAssessment"), the next button returns the names joined by " | " in
 * "isSuccess" and the list as JSON in "data".
 */
public class ConditionsActivity extends BaseNewView implements RecyclerClick<UserConditionList> {
    public static boolean editMode = false;

    Context context;
    ServiceHandler serviceHandler;
    String userId;
    RecyclerView rvList;
    TextView listLabel;
    View searchRow;
    EditText searchText;
    ListView searchList;
    List<UserConditionList> conditions = new ArrayList<>();
    UserConditionList selected;
    String kEdit, kDone, kDelete;
    private long lastTyped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conditions);
        context = this;
        editMode = false;
        serviceHandler = new ServiceHandler(context);
        Engine engine = Engine.getInstance();
        kEdit = engine.getLocalizedString("kEdit", "Edit");
        kDone = engine.getLocalizedString("kDone", "Done");
        kDelete = engine.getLocalizedString("kDelete", "Delete");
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
        listLabel.setText(engine.getLocalizedString("kNoConditionsDefined", "No conditions defined. Tap (+) to add conditions."));

        title.setText(engine.getLocalizedString("kConditions", "Conditions"));
        img1.setVisibility(View.VISIBLE);
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add2_1, null));
        img1.setColorFilter(ContextCompat.getColor(context, R.color.white));
        img1.setOnClickListener(v -> toggleSearch(searchRow.getVisibility() != View.VISIBLE));
        txtEdit.setVisibility(View.VISIBLE);
        txtEdit.setText(kEdit);
        txtEdit.setOnClickListener(v -> toggleEdit());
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
        serviceHandler.getUserConditions(userId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                UserConditionsModel model = (UserConditionsModel) data;
                conditions = model == null || model.getUserConditionList() == null ? new ArrayList<>() : model.getUserConditionList();
                selected = null;
                listLabel.setVisibility(conditions.isEmpty() ? View.VISIBLE : View.GONE);
                rvList.setAdapter(new ConditionsRecyclerViewAdapter(context, conditions, ConditionsActivity.this));
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                listLabel.setVisibility(View.VISIBLE);
            }
        });
    }

    private void toggleSearch(boolean show) {
        searchRow.setVisibility(show ? View.VISIBLE : View.GONE);
        searchList.setVisibility(show ? View.VISIBLE : View.GONE);
        rvList.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            searchText.setText("");
            searchText.requestFocus();
            listLabel.setVisibility(View.GONE);
        } else {
            hideKeyboard(searchText);
            listLabel.setVisibility(conditions.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void toggleEdit() {
        if (!editMode) {
            editMode = true;
            txtEdit.setText(kDone);
            txtNext.setVisibility(View.VISIBLE);
            txtNext.setText(kDelete);
            txtNext.setOnClickListener(v -> deleteSelected());
        } else {
            editMode = false;
            txtEdit.setText(kEdit);
            for (UserConditionList c : conditions)
                c.setSelected(false);
            selected = null;
            if (rvList.getAdapter() != null)
                rvList.getAdapter().notifyDataSetChanged();
            if (getIntent().hasExtra("isFromAssessment")) {
                txtNext.setText(Engine.getInstance().getLocalizedString("kNext", "Next"));
                txtNext.setOnClickListener(v -> returnToAssessment());
            } else {
                txtNext.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClicked(int type, int position, UserConditionList condition) {
        selected = condition != null && condition.isSelected() ? condition : null;
    }

    private void search(String text) {
        ApiClient.buildService(this).conditionMaterial(text, 1, 50, 0).enqueue(new Callback<ConditionMaterialModel>() {
            @Override
            public void onResponse(Call<ConditionMaterialModel> call, Response<ConditionMaterialModel> response) {
                List<PenpList> found = response.isSuccessful() && response.body() != null && response.body().getPenpList() != null
                        ? response.body().getPenpList() : new ArrayList<>();
                runOnUiThread(() -> showResults(new ArrayList<>(found)));
            }

            @Override
            public void onFailure(Call<ConditionMaterialModel> call, Throwable t) {
                runOnUiThread(() -> showResults(new ArrayList<>()));
            }
        });
    }

    private void showResults(ArrayList<PenpList> found) {
        if (searchRow.getVisibility() != View.VISIBLE)
            return;
        searchList.setAdapter(new SearchConditionAdapter(this, R.layout.row_search_condition, found));
        searchList.setOnItemClickListener((parent, view, position, id) -> add(found.get(position)));
        listLabel.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        if (found.isEmpty())
            listLabel.setText(Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
    }

    private void add(PenpList item) {
        UserConditionList condition = new UserConditionList();
        condition.setUserID(userId);
        condition.setConditionID(item.getId() == null ? "" : String.valueOf(item.getId()));
        condition.setDescription(item.getTitle());
        try {
            JSONObject extra = new JSONObject();
            extra.put("dateEntered", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
            extra.put("sourceName", Engine.getInstance().user_Names);
            extra.put("sourceID", 0);
            condition.setExtraData(extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading(Engine.getInstance().getLocalizedString("kSaving", "Saving..."));
        ApiClient.buildService(this).addUserConditions(condition).enqueue(reloadAfter());
        toggleSearch(false);
    }

    private void deleteSelected() {
        if (selected == null)
            return;
        UserConditionList condition = new UserConditionList();
        condition.setUserID(userId);
        condition.setConditionID(selected.getConditionID());
        condition.setDescription(selected.getDescription());
        showLoading(Engine.getInstance().getLocalizedString("kTextDeleting", "Deleting..."));
        ApiClient.buildService(this).deleteUserConditions(condition).enqueue(reloadAfter());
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
        for (UserConditionList c : conditions)
            names.append(c.getDescription()).append(" | ");
        Intent result = getIntent();
        result.putExtra("isSuccess", names.toString());
        result.putExtra("data", new Gson().toJson(conditions));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (searchRow.getVisibility() == View.VISIBLE) {
            toggleSearch(false);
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
