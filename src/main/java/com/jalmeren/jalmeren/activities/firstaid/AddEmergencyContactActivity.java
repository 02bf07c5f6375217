/*
 * Form screen for adding a new emergency contact or editing one passed in as JSON, where either
 * way the whole contact list is saved as one batch. onCreate decides between edit and add from the
 * "contact" extra and starts an asynchronous load of the stored contacts, whose result arrives in
 * batchLoaded and replaces batch. Saving from the menu copies the form into a fresh
 * EmergencyContact, puts it into that batch at contactIndex or at its end, and hands the shared
 * contact plus batch to an EmergencyContactController. batchCreated or batchUpdated then closes
 * the screen.
 */
package com.jalmeren.jalmeren.activities.firstaid;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import br.com.rentevia.jalmeren.api.controllers.EmergencyContactController;
import br.com.rentevia.jalmeren.api.models.EmergencyContact;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.firstaid.AddEmergencyContactView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddEmergencyContactActivity extends AddEmergencyContactView {

	/**
	 * Latest list of all stored contacts; it starts empty and is replaced by batchLoaded, so a
	 * save made before the load finishes works on an empty list.
	 */
	ArrayList<RestfulResource> batch;
	Context context;

	/**
	 * True when an existing contact was passed in; it picks the Update or Save title, the loading
	 * message and the controller action.
	 */
	private boolean Edit = false;
	private EmergencyContact contact;
	/**
	 * Position of the edited contact within batch; stays 0 when the extra is absent.
	 */
	private int contactIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		batch = new ArrayList<RestfulResource>();

		context = this;
		if (getIntent().hasExtra("contact")) {
			String contactString = getIntent().getStringExtra("contact");

			// The extra is JSON written by Gson in the list screen, so it decodes straight back
			// into an EmergencyContact.
			contact = (new Gson()).fromJson(contactString,
					EmergencyContact.class);
			Edit = true;

			fetchContact(contact);

		} else {
			contact = new EmergencyContact();
			Edit = false;
		}

		if (getIntent().hasExtra("contactIndex")) {
			contactIndex = getIntent().getIntExtra("contactIndex", 0);
		}

		// Runs for both add and edit, because a save always sends the complete list, which has to
		// be loaded first.
		fetchContacts();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Items are added without ids, so onOptionsItemSelected tells them apart by comparing
		// titles with the same localized strings, ignoring case.
		menu.add(
				Engine.getInstance().getLocalizedString("kCancel", "Cancel"))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add(
				Edit ? Engine.getInstance().getLocalizedString("kTextUpdate",
						"Update") : Engine.getInstance().getLocalizedString(
						"kSave", "Save"))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().toString()
				.equalsIgnoreCase(Engine.getInstance().getLocalizedString("kCancel", "Cancel"))) {
			finish();
		} else if (item.getTitle().toString()
				.equalsIgnoreCase(Engine.getInstance().getLocalizedString("kSave", "Save"))
				|| item.getTitle().toString()
						.equalsIgnoreCase(Engine.getInstance().getLocalizedString("kTextUpdate","Update"))) {
					// isBlank is true only when every field is empty; one filled field is enough
					// to go on.
					if (this.isBlank()) {
						AlertDialog _dialog = new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setMessage(Engine.getInstance().getLocalizedString("kValidEmergencyContacts", "Cannot save blank Emergency Contacts")).create();
						_dialog.show();

						// The warning closes itself after 3000 ms, that is 3 seconds.
						timerDelayRemoveDialog(3000L, _dialog);
					} else if (!Edit || contactIndex < batch.size()) {
						showLoading(Edit ? Engine.getInstance().getLocalizedString("kUpdatingContact","Updating Contact...")
								: Engine.getInstance().getLocalizedString("kAddingContact", "Adding Contact..."));

				
						// The shared contact only carries the user, the listener and the full
						// batch; the form values go into addedContact, which replaces or joins an
						// entry of that batch.
						contact.setUser(user);
						contact.addResourceListener(this);
						contact.setBatch(batch);
				
				
						// A new object rather than the decoded one goes into the list, so the
						// stored entry holds just the seven form values.
						EmergencyContact addedContact = new EmergencyContact();
						if(Edit)
							batch.set(contactIndex, addedContact);
						else
							batch.add(addedContact);
				
						addedContact.setName(name.getText().toString());
				
						addedContact.setPhone(phoneNumber.getText().toString());
				
						addedContact.setEmail(email.getText().toString());
				
						addedContact.setCity(city.getText().toString());
				
						addedContact.setState(state.getText().toString());
				
						addedContact.setStreet(street.getText().toString());
				
						addedContact.setZip(zip.getText().toString());
				
				
						EmergencyContactController emergencyContactController = new EmergencyContactController();
						emergencyContactController.setContact(contact);
						emergencyContactController.setAction(Edit ? 4 : 2);
						emergencyContactController.start();
					}
			
		} else if (item.getItemId() == 1) {

			Intent i = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(i, 1);
			// The pending passcode runnable is cancelled while the contact picker is in front.
			userPasscodeHandler.removeCallbacks(userPasscodeRunnable);
		}

		return false;
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			ContentResolver cr = getContentResolver();
			Uri contactData = data.getData();
			cr.query(contactData, null, null, null, null);
			cr.query(contactData, null, null, null, null);

		}
	}

	/**
	 * Loads the user's stored contacts, with the controller reporting back through batchLoaded;
	 * clearing listeners first keeps this activity from being registered twice on the same
	 * contact.
	 */
	private void fetchContacts() {

		contact.setUser(user);
		contact.clearResourceListeners();
		contact.addResourceListener(this);

		EmergencyContactController ecc = new EmergencyContactController();
		ecc.setContact(contact);
		ecc.setAction(1);
		ecc.start();

	}

	@Override
	public void batchCreated(RestfulResource resource, ArrayList<RestfulResource> batch) {
		// Only the loading view is touched on the UI thread; finish() is called directly.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissLoading();

			}
		});

		finish();

	}
	
	
	@Override
	public void batchUpdated(RestfulResource resource, ArrayList<RestfulResource> batch) {
		dismissLoading();
		
		
		finish();
		
	}
	

	@Override
	public void batchLoaded(RestfulResource resource, ArrayList<RestfulResource> resources) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissLoading();
				// Replacing batch here gives later saves the full list to build on.
				AddEmergencyContactActivity.this.batch = resources;
			}
		});
	}
	
	private boolean isBlank() {
		return name.getText().toString().isEmpty()
				&& phoneNumber.getText().toString().isEmpty()
				&& email.getText().toString().isEmpty()
				&& city.getText().toString().isEmpty()
				&& state.getText().toString().isEmpty()
				&& street.getText().toString().isEmpty()
				&& zip.getText().toString().isEmpty();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// Every touch restarts the Engine's timing before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
	    return super.dispatchTouchEvent( event );
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity again as the Engine's timer context each time it comes back to
		// the front.
		Engine.getInstance().setTimerContext(context);
	}

	@Override
	protected void clinicreaded(String s) {
	}

	@Override
	protected void permission(String s) {
	}
}
