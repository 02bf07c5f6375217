/*
 * Presents immunization records in a list screen with a localized hint to tap plus, and opens the
 * add-immunization activity for a tapped row. onCreate loads the layout and fields;
 * setDefaultClickListener must be called afterwards, since it uses the list that onCreate assigns.
 * It serializes the tapped item to JSON and launches the activity for a result.
 */
package com.jalmeren.jalmeren.views.healthhistory.immunizations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.healthhistory.immunizations.AddImmunizationsActivity;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;

public class ImmunizationsView extends BaseNewView {
	protected ListView immunizationsList;
	protected TextView listLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		immunizationsList = (ListView) findViewById(R.id.list);
		listLabel = (TextView) findViewById(R.id.listLabel);
		listLabel.setText(Engine.getInstance().getLocalizedString(
				"kTapToAddNewRecords", "Tap (+) to add new records."));

	}

	public void setDefaultClickListener() {

		immunizationsList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						// The cast relies on the adapter holding VitalListModel.VitalsList rows;
						// any other item type throws ClassCastException here.
						final VitalListModel.VitalsList itemAtPosition = (VitalListModel.VitalsList) immunizationsList
								.getItemAtPosition(position);

						Intent intent = new Intent(ImmunizationsView.this,
								AddImmunizationsActivity.class);
						// Gson turns the row into a JSON string so it can travel as a plain string
						// extra under "vitalEdit".
						intent.putExtra("vitalEdit", new Gson()
								.toJson(itemAtPosition).toString());
						intent.putExtra("show", "");
						intent.putExtra("title", Engine.getInstance()
								.getLocalizedString("kViewImmunization",
										"View Immunization"));
						startActivityForResult(intent, 2);

					}

				});

	}

}
