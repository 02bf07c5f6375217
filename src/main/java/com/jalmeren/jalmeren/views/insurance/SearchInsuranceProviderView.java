package com.jalmeren.jalmeren.views.insurance;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.SearchView;

import br.com.dina.ui.widget.UIButton;
import br.com.dina.ui.widget.UITableView;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;

import java.util.Calendar;

/**
 * Base screen of the insurance carrier search: binds the search_insurance_provider layout (the
 * carrier table, the "Other" button and their scroll view). The subclass sets mSearchView from its
 * options menu. fetching is true from showLoading() until the request's answer closes the loading
 * dialog (dismissLoading) or the request fails, so one page is requested at a time.
 */
public abstract class SearchInsuranceProviderView extends BaseView {

    protected UITableView providersTableView;
    protected UIButton otherProviderButton;
    protected ScrollView scrollView;
    protected SearchView mSearchView;
    protected boolean fetching;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_insurance_provider);
        providersTableView = (UITableView) findViewById(R.id.providersTableView);
        otherProviderButton = (UIButton) findViewById(R.id.otherProviderButton);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
    }

    /** The loading dialog with the localized "Loading..." text. */
    protected void showLoading() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
    }

    @Override
    public void dismissLoading() {
        fetching = false;
        super.dismissLoading();
    }

    /** A failed carrier request ends the fetch, so the next search or page can start. */
    @Override
    public void error(RestfulResource resource) {
        runOnUiThread(this::dismissLoading);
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

    @Override
    protected void clinicreaded(String clinic) {
    }

    @Override
    protected void permission(String from) {
    }
}
