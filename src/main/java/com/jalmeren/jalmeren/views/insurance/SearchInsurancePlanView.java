package com.jalmeren.jalmeren.views.insurance;

import android.os.Bundle;

import br.com.dina.ui.widget.UITableView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

/**
 * Base screen of the plans of one insurance carrier: binds the search_insurance_plan layout, whose
 * table the subclass fills with the plans. The window title is set by the subclass on the action
 * bar.
 */
public abstract class SearchInsurancePlanView extends BaseView {

    protected UITableView plansTableView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_insurance_plan);
        plansTableView = (UITableView) findViewById(R.id.plansTableView);
    }

    @Override
    protected void handleDateEntry(Calendar calendar) {
    }

    @Override
    protected void handleHeightEntry(String heightString) {
    }

    @Override
    protected void handleWeightEntry(String weightString) {
    }
}
