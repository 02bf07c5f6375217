package com.jalmeren.jalmeren.views.insurance;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Base screen of "my insurance": binds the my_insurance layout, whose list the subclass fills with
 * the user's plans and whose label shows while there are none. The toolbar views (title, back,
 * add and edit) come from BaseNewView.
 */
public class MyInsuranceView extends BaseNewView {

    protected ListView insuranceList;
    protected TextView listLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_insurance);
        insuranceList = (ListView) findViewById(R.id.insuranceList);
        listLabel = (TextView) findViewById(R.id.listLabel);
        listLabel.setText(Engine.getInstance().getLocalizedString("kNoInsurance", listLabel.getText().toString()));
    }
}
