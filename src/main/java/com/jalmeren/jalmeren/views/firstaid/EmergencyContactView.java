package com.jalmeren.jalmeren.views.firstaid;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

	/**
	 * The assistance request (item 1, handled by the screen): the user's emergency contacts are
	 * alerted with the user's last known location.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, Engine.getInstance().getLocalizedString("kRequestAssistance", "Request Assistance"))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}
}
