/*
 * Lists, adds and removes the user's conditions on top of SearchedRecordsActivity. The base class
 * calls fetch, records and listAdapter to load and show the list, and addTapped, search,
 * resultsAdapter and add to drive the search row. Selection is kept in two places: the selected
 * flag on each record, set by the adapter, and the selected field, set by onClicked; toggleEdit
 * clears both when edit mode ends. Adds and deletes go through the base class's save and delete,
 * using requests built here with userId.
 */
package com.jalmeren.jalmeren.activities.conditions;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.SearchedRecordsActivity;
import com.jalmeren.jalmeren.adapters.ConditionsRecyclerViewAdapter;
import com.jalmeren.jalmeren.adapters.conditions.SearchConditionAdapter;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;
import com.jalmeren.jalmeren.retrofit.UserConditionList;
import com.jalmeren.jalmeren.retrofit.UserConditionsModel;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.List;

/**
 * The user's conditions. The add button opens a search of the condition catalogue; a tap on a
 * result adds it. Edit mode (editMode, read by the list adapter) selects one condition, which the
 * delete button then removes; outside edit mode a tap opens the condition's material. Opened from
 * an assessment ("isFromAssessment"), the next button returns the names joined by " | " in
 * "isSuccess" and the list as JSON in "data".
 */
public class ConditionsActivity extends SearchedRecordsActivity<UserConditionList, PenpList> implements RecyclerClick<UserConditionList> {
    /**
     * Static so the list adapter can read it without a reference to this screen; it is therefore
     * shared by every instance.
     */
    public static boolean editMode = false;

    UserConditionList selected;
    String kEdit, kDone, kDelete;

    public ConditionsActivity() {
        super("kConditions", "Conditions", "kNoConditionsDefined", "No conditions defined. Tap (+) to add conditions.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reset before super.onCreate, so a true left by an earlier screen does not carry into
        // this one.
        editMode = false;
        super.onCreate(savedInstanceState);
        Engine engine = Engine.getInstance();
        kEdit = engine.getLocalizedString("kEdit", "Edit");
        kDone = engine.getLocalizedString("kDone", "Done");
        kDelete = engine.getLocalizedString("kDelete", "Delete");
        txtEdit.setVisibility(View.VISIBLE);
        txtEdit.setText(kEdit);
        txtEdit.setOnClickListener(v -> toggleEdit());
    }

    @Override
    protected void fetch(DataListener listener) {
        serviceHandler.getUserConditions(userId, listener);
    }

    @Override
    protected List<UserConditionList> records(Object data) {
        // A fresh list replaces the records, so the old selection is dropped; a null model gives
        // null records.
        selected = null;
        UserConditionsModel model = (UserConditionsModel) data;
        return model == null ? null : model.getUserConditionList();
    }

    @Override
    protected RecyclerView.Adapter<?> listAdapter(List<UserConditionList> conditions) {
        return new ConditionsRecyclerViewAdapter(context, conditions, this);
    }

    @Override
    protected void addTapped() {
        // The add button toggles the search row open and closed.
        showSearch(searchRow.getVisibility() != View.VISIBLE);
    }

    private void toggleEdit() {
        // Entering edit mode turns the next button into Delete. Leaving it clears every record's
        // selected flag and redraws the list, then gives the button back to Next when opened from
        // an assessment, or hides it otherwise.
        if (!editMode) {
            editMode = true;
            txtEdit.setText(kDone);
            txtNext.setVisibility(View.VISIBLE);
            txtNext.setText(kDelete);
            txtNext.setOnClickListener(v -> deleteSelected());
        } else {
            editMode = false;
            txtEdit.setText(kEdit);
            for (UserConditionList c : records)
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
        // A condition becomes selected only if its flag is set after the tap, so tapping the
        // selected condition again clears the selection.
        selected = condition != null && condition.isSelected() ? condition : null;
    }

    @Override
    protected void search(String text) {
        // Results come from the condition material catalogue, the same search that
        // SearchConditionResultActivity uses; the numeric arguments are passed as they stand.
        showResults(ApiClient.buildService(this).conditionMaterial(text, 1, 50, 0), ConditionMaterialModel::getPenpList);
    }

    @Override
    protected ListAdapter resultsAdapter(List<PenpList> found) {
        return new SearchConditionAdapter(this, R.layout.row_search_condition, found);
    }

    @Override
    protected void add(PenpList item) {
        UserConditionList condition = new UserConditionList();
        condition.setUserID(userId);
        // The catalogue id becomes the condition id as a string, or "" when the entry has none;
        // the title becomes the description.
        condition.setConditionID(item.getId() == null ? "" : String.valueOf(item.getId()));
        condition.setDescription(item.getTitle());
        condition.setExtraData(extraData());
        save(ApiClient.buildService(this).addUserConditions(condition));
    }

    private void deleteSelected() {
        // Delete does nothing until a condition is selected; the request carries only the user,
        // the condition id and the description.
        if (selected == null)
            return;
        UserConditionList condition = new UserConditionList();
        condition.setUserID(userId);
        condition.setConditionID(selected.getConditionID());
        condition.setDescription(selected.getDescription());
        delete(ApiClient.buildService(this).deleteUserConditions(condition));
    }

    @Override
    protected String name(UserConditionList condition) {
        // Gives the base class the condition's display name, which is its description.
        return condition.getDescription();
    }
}
