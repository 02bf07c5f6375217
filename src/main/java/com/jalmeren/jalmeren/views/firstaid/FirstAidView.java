/*
 * Builds the first-aid menu: a localized title and a table of eight icon rows whose tap handling
 * lives outside this class. onCreate sets the layout and then fills the table once through find,
 * which builds each row with row().
 */
package com.jalmeren.jalmeren.views.firstaid;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

/**
 * First aid menu. publicInformationTableView rows, in order: call the poison hotline, Red Cross,
 * natural disasters and severe weather, chemical emergencies, outbreaks and incidents, AMBER
 * alert, suicide prevention, domestic violence. FirstAidActivity maps the positions to actions.
 */
public class FirstAidView extends BaseNewView {

	/**
	 * Filled in find() and kept as a field so code outside this class can attach tap handling to
	 * the row positions.
	 */
	protected UITableView publicInformationTableView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_aid);
		// Must run after setContentView, because every findViewById in find() looks in that
		// layout.
		find();
	}

	private void find() {
		// Each title comes from Engine by key, with the English text passed as the second
		// argument.
		Engine engine = Engine.getInstance();
		((TextView) findViewById(R.id.txtFirstAidTitle)).setText(
				engine.getLocalizedString("kPublicInformation", "Public Information"));
		publicInformationTableView = (UITableView) findViewById(R.id.publicInformationTableView);
		// Clearing first means a second call rebuilds the table instead of appending eight more
		// rows.
		publicInformationTableView.clear();
		// Row order is the contract with the tap handling, so inserting or moving a row here
		// shifts the position of every later row.
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kCallPoisonHotline", "Call Poison Hotline"), R.drawable.emergency));
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kRedCross", "Red Cross"), R.drawable.redcross));
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kNaturalDisastersServer", "Natural Disasters & Severe Weather"), R.drawable.cloud));
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kChemicalEmergencies", "Chemical Emergencies"), R.drawable.chemicals));
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kOutbreaksandIncidents", "Outbreaks and incidents"), R.drawable.bacteria));
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kAMBERAlert", "AMBER Alert"), R.drawable.led_red));
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kSuicidePrevention", "Suicide Prevention"), R.drawable.sun));
		publicInformationTableView.addBasicItem(row(engine.getLocalizedString("kDomesticViolence", "Domestic Violence"), R.drawable.users_delete));
		// The table shows nothing until commit() runs after the rows are added.
		publicInformationTableView.commit();
	}

	/**
	 * Every row shares the same 32-pixel image size, so only the title and the icon differ.
	 */
	private static BasicItem row(String title, int drawable) {
		BasicItem item = new BasicItem(title);
		item.setDrawable(drawable);
		item.setImageSize(32);
		return item;
	}
}
