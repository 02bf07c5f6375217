/*
 * Shows a list screen for procedure records with a localized hint label, and opens an editor
 * activity for a tapped entry. onCreate inflates the list layout and binds the list, so
 * setDefaultClickListener must run after it. The listener serializes the tapped item to JSON and
 * passes it to AddProceduresActivity, started for a result with request code 2.
 */
package com.jalmeren.jalmeren.views.healthhistory.procedures;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.healthhistory.procedures.AddProceduresActivity;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

public class ProceduresView extends BaseNewView  {
    protected ListView proceduresList;
    protected TextView listLabel;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);

        this.proceduresList = findViewById(R.id.list);

        this.listLabel = findViewById(R.id.listLabel);
        this.listLabel.setText(Engine.getInstance().getLocalizedString("kTapToAddNewRecords", "Tap (+) to add new records."));
    }

    public void setDefaultClickListener() {
        this.proceduresList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // The cast assumes the list's adapter holds VitalListModel.VitalsList items.
                    // Any other type throws and lands in the catch below, so the tap does nothing
                    // beyond a printed stack trace.
                    VitalListModel.VitalsList vital = (VitalListModel.VitalsList) proceduresList.getItemAtPosition(position);

                    Intent intent = new Intent(ProceduresView.this, AddProceduresActivity.class);
                    // The item travels as a Gson JSON string under the vitalEdit key, next to an
                    // empty show extra and a localized title.
                    intent.putExtra("vitalEdit", new Gson().toJson(vital).toString());
                    intent.putExtra("show", "");
                    intent.putExtra("title", Engine.getInstance().getLocalizedString("kViewProcedure", "View Procedure"));



                    startActivityForResult(intent, 2);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




}
