package com.jalmeren.jalmeren.views.firstaid;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Base screen of the user's emergency contacts: the contact list, the label shown while there are
 * none, and the edit mode (customActionMode, set by the screen) in which a tapped contact can be
 * edited or deleted.
 */
public class EmergencyContactView extends BaseNewView {

	protected ListView listView;
	protected TextView listLabel;
	protected CustomActionMode customActionMode;
	protected Boolean editMode = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_contacts);

		this.listView = (ListView) findViewById(R.id.listView);
		this.listLabel = (TextView) findViewById(R.id.listLabel);
		this.listLabel.setText(Engine.getInstance().getLocalizedString("kNoEmergencyContacts",
				"You have no emergency contacts yet. Tap + to add one."));
	}
}
