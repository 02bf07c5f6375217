package com.jalmeren.jalmeren.views.findproviders;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Base screen of "my providers": binds the my_providers layout, whose list the subclass fills
 * with the saved doctors, hospitals and pharmacies, and whose empty label shows while it has no
 * rows.
 */
public class MyProvidersView extends BaseNewView {

    protected ListView myProviderList;
    protected TextView txtNoProviders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_providers);
        myProviderList = (ListView) findViewById(R.id.myProviderList);
        txtNoProviders = (TextView) findViewById(R.id.txtNoProviders);
        txtNoProviders.setText(Engine.getInstance().getLocalizedString("kNoProviders", getString(R.string.visit_no_providers)));
        myProviderList.setEmptyView(txtNoProviders);
    }
}
