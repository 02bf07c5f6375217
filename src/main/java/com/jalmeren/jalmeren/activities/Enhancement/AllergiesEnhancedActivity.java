/*
 * Lets the user keep a list of allergies on top of the generic searched-records screen. The base
 * class drives loading, searching, saving and deleting, and these overrides supply the allergy
 * service calls, adapters and names. The category picked in the add dialog is kept as an index.
 * That index later selects the catalogue id used by search and the id and English name written
 * into a new allergy, so the dialog's choice shapes both steps. Deletion goes through
 * allergiesClickListener and, like adding, ends in a reload of the list once the server answers.
 */
package com.jalmeren.jalmeren.activities.Enhancement;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.activities.SearchedRecordsActivity;
import com.jalmeren.jalmeren.adapters.RAllergiesAdapter;
import com.jalmeren.jalmeren.newModel.AllergyListCategory;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.RUserAllergy;
import com.jalmeren.jalmeren.retrofit.UserAllergiesModel;
import com.jalmeren.jalmeren.utils.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's allergies. The add button asks for a category (food "2", environment "3", drug "4")
 * and then searches that category's allergy list; a tap on a result adds it. A tap on an allergy
 * (allergiesClickListener) offers to delete it. Opened from an assessment ("isFromAssessment"),
 * the next button returns the names joined by " | " in "isSuccess" and the list as JSON in "data".
 */
public class AllergiesEnhancedActivity extends SearchedRecordsActivity<RUserAllergy, AllergyListCategory.AllergyList> {
    /**
     * Parallel to CATEGORY_NAMES: index i of both arrays describes the same category, and the
     * category dialog's row position is used as that index.
     */
    private static final String[] CATEGORY_IDS = {"2", "3", "4"};
    /**
     * Each entry is a localization key and its default text; the dialog shows the localized text,
     * while add stores the default text as the category name whatever language is shown.
     */
    private static final String[][] CATEGORY_NAMES = {{"kTextFood", "Food"}, {"kEnvironment", "Environment"}, {"kDrug", "Drug"}};

    /**
     * Index into CATEGORY_IDS and CATEGORY_NAMES, set when a row of the category dialog is tapped;
     * it starts at 0, the first category.
     */
    int category = 0;

    public AllergiesEnhancedActivity() {
        super("kAllergies", "Allergies", "kNoAllergiesDefined", "No allergies defined. Tap (+) to add allergies.");
    }

    @Override
    protected void fetch(DataListener listener) {
        serviceHandler.getUserAllergies(userId, listener);
    }

    @Override
    protected List<RUserAllergy> records(Object data) {
        UserAllergiesModel model = (UserAllergiesModel) data;
        // A null answer yields null, which the base class turns into an empty list.
        return model == null ? null : model.getUserAllergyList();
    }

    @Override
    protected RecyclerView.Adapter<?> listAdapter(List<RUserAllergy> allergies) {
        // The adapter receives its own copy of the records list rather than the base class's list
        // itself.
        return new RAllergiesAdapter(context, new ArrayList<>(allergies));
    }

    @Override
    protected void addTapped() {
        String[] names = new String[CATEGORY_NAMES.length];
        for (int i = 0; i < names.length; i++)
            names[i] = Engine.getInstance().getLocalizedString(CATEGORY_NAMES[i][0], CATEGORY_NAMES[i][1]);
        new AlertDialog.Builder(this)
                .setTitle(Engine.getInstance().getLocalizedString("kSelectCategory", "Select a category"))
                .setItems(names, (dialog, which) -> {
                    // which is the tapped row's position, 0 to 2, matching the arrays' index.
                    category = which;
                    showSearch(true);
                })
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    @Override
    protected void showSearch(boolean show) {
        super.showSearch(show);
        // Clears results left from an earlier search, which may belong to another category.
        if (show)
            searchList.setAdapter(null);
    }

    @Override
    protected void search(String text) {
        // Example: with category index 1 chosen and text "pol", this asks the catalogue for
        // category id "3" and hands each answer's allergy list to the base class to show.
        showResults(ApiClient.buildService(this).getDrugAllergyList(CATEGORY_IDS[category], text), AllergyListCategory::getAllergyList);
    }

    @Override
    protected ListAdapter resultsAdapter(List<AllergyListCategory.AllergyList> found) {
        List<String> names = new ArrayList<>();
        for (AllergyListCategory.AllergyList a : found)
            names.add(a.getAllergyName());
        // Only names are shown, in the order of found, so a row's position still picks the
        // matching entry when the base class adds a tapped result.
        return new ArrayAdapter<>(this, R.layout.row_text_view, R.id.txt_plan, names);
    }

    @Override
    protected void add(AllergyListCategory.AllergyList item) {
        RUserAllergy allergy = new RUserAllergy();
        allergy.setUserID(userId);
        // A missing catalogue id is sent as an empty string instead of the text "null".
        allergy.setAllergyID(item.getAllergyID() == null ? "" : String.valueOf(item.getAllergyID()));
        allergy.setAllergyName(item.getAllergyName());
        allergy.setAllergyCategoryID(CATEGORY_IDS[category]);
        // The stored category name is the default text, not the localized one.
        allergy.setCategoryName(CATEGORY_NAMES[category][1]);
        allergy.setExtraData(extraData());
        save(ApiClient.buildService(this).addUserAllergies(allergy));
    }

    /**
     * A tap on an allergy of the list offers to delete it.
     */
    public void allergiesClickListener(RUserAllergy allergy) {
        // On confirmation the deletion is sent; the base class reloads the list on any server
        // response, while a network failure only hides the loading message.
        new AlertDialog.Builder(this)
                .setMessage(allergy.getAllergyName())
                .setPositiveButton(Engine.getInstance().getLocalizedString("kDelete", "Delete"), (dialog, which) ->
                        delete(ApiClient.buildService(this).deleteUserAllergies(allergy)))
                .setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), null)
                .show();
    }

    @Override
    protected String name(RUserAllergy allergy) {
        // Used to build the " | "-joined summary returned to an assessment.
        return allergy.getAllergyName();
    }
}
