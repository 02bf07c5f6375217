package com.jalmeren.jalmeren.views.medications;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Base of the medicine search: the result list, the "no results" label and the search field of
 * the action bar (set by the screen's options menu).
 */
public class SearchMedicineView extends BaseNewView {
    protected ListView medicinesList;
    protected TextView listLabel;
    protected SearchView mSearchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_medicine);
        medicinesList = findViewById(R.id.medicines_list);
        listLabel = findViewById(R.id.listLabel);
        listLabel.setText(Engine.getInstance().getLocalizedString("kNoResultsFound", "No results found."));
    }
}
