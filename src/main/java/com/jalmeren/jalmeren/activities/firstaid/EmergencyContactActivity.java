/*
 * Lists the user's emergency contacts and lets them add, edit, delete or send an assistance
 * request. Each onResume loads the list through an EmergencyContactController, and batchLoaded
 * fills the ListView and keeps the result in batch. Tapping Edit starts a CustomActionMode whose
 * row taps put a contact into the shared contact field; its delete removes that contact and saves
 * the rest, and its edit opens AddEmergencyContactActivity with the contact as JSON and its index.
 * The contact field carries the user and listener for every controller call, so each action works
 * on whichever contact it holds at that moment.
 */
package com.jalmeren.jalmeren.activities.firstaid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.rentevia.jalmeren.api.controllers.EmergencyContactController;
import br.com.rentevia.jalmeren.api.models.EmergencyContact;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.EmergencyContactListener;

import com.jalmeren.jalmeren.adapters.firstaid.emergencycontacts.EmergencyContactAdapter;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.firstaid.EmergencyContactView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EmergencyContactActivity extends EmergencyContactView implements
		EmergencyContactListener {
	/**
	 * Starts as a blank instance that only carries the user and listener for loading; a row tap in
	 * edit mode replaces it with the chosen list entry.
	 */
	EmergencyContact contact = new EmergencyContact();
	/**
	 * Last loaded list; edit passes positions in it, and delete sends what remains of it.
	 */
	ArrayList<RestfulResource> batch = new ArrayList<RestfulResource>();
	Context context;

	protected ActionMode actionMode;
	Integer contactIndexToRemove = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The loading view stays until batchLoaded dismisses it, which also happens on an empty
		// result.
		showLoading(Engine.getInstance().getLocalizedString("kDownloadingContacts", "Downloading Contacts..."));
		
		imgBack.setVisibility(View.VISIBLE);
		imgBack.setImageResource(R.drawable.back_icon_w);
		imgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		context = this;
		title.setVisibility(View.VISIBLE);
		txtCancel.setVisibility(View.GONE);
		txtEdit.setVisibility(View.VISIBLE);
		img1.setVisibility(View.VISIBLE);
		txtNext.setVisibility(View.GONE);
		title.setText("My Emergency Contacts ");
		txtEdit.setText(Engine.getInstance().getLocalizedString("kEdit","Edit"));
		txtNext.setText("More options");
		img1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.add2_1));
		customActionMode = new CustomActionMode(this) {

			 @Override
			protected void edit() {
				Intent intent = new Intent(EmergencyContactActivity.this,
						AddEmergencyContactActivity.class);

				// Gson encodes the whole contact, and the add screen decodes it with the same
				// class.
				intent.putExtra("contact",
						new Gson().toJson(contact).toString());

				// contact here is the very object taken from the list by a row tap, so indexOf
				// finds its position in batch.
				intent.putExtra("contactIndex", batch.indexOf(contact));
				startActivityForResult(intent, 2);
			}
			
			@Override
			protected void delete() {
				showLoading(Engine.getInstance().getLocalizedString("kTextDeleting","Deleting..."));

				// Removing first means the batch attached to the contact no longer includes it;
				// the controller saves that remainder, and batchCreated then reloads the screen.
				batch.remove(contact);
				contact.setUser(user);
				contact.addResourceListener(EmergencyContactActivity.this);
				contact.setBatch(batch);

				EmergencyContactController emergencyContactController = new EmergencyContactController();
				emergencyContactController.setContact(contact);
				// the remaining contacts are saved as a new batch
				emergencyContactController
						.setAction(2);

				emergencyContactController.start();
			}
			
			@Override
	        public void onDestroyActionMode(ActionMode mode) {
		   		 editMode = false;
		   		 setItemClickListener(editMode);
		   		clearList(listView);
		   		listView.setOnItemClickListener(null);
	        }
			
		};
		
		onClick();
	}

	private void onClick() {
		txtNext.setOnClickListener(v -> {
			showLoading(Engine.getInstance().getLocalizedString("kSendingRequest","Sending Request..."));
		    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		    // With enabledOnly set to true, getBestProvider returns null when no suitable provider
		    // is on, and then no coordinates are added.
		    String bestProvider = locationManager.getBestProvider(new Criteria(), true);
			// If neither location permission is granted, the request is sent without coordinates
			// too.
		    if (bestProvider != null && (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
					|| ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
				Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
		    	
				if (lastKnownLocation != null) {
					// Coordinates are sent as strings, so a latitude of 12.5 becomes "12.5"; with
					// no cached fix, any coordinates already on contact stay as they are.
					contact.setLatitude("" + lastKnownLocation.getLatitude());

					contact.setLongitude("" + lastKnownLocation.getLongitude());
				}
		    }
		    
			contact.setUser(user);
			// Clearing listeners before adding one means each request notifies this activity once;
			// the reply arrives in assistanceRequestSent.
			contact.clearResourceListeners();
			contact.addResourceListener(EmergencyContactActivity.this);

			EmergencyContactController emergencyContactController = new EmergencyContactController();
			emergencyContactController.setContact(contact);
			emergencyContactController.setAction(5);
			emergencyContactController.start();
		});
		
		
		txtEdit.setOnClickListener(v -> {
			editMode = true;
			// Row taps select contacts only after this, because setItemClickListener receives
			// true.
			actionMode = startActionMode(customActionMode);
			setItemClickListener(editMode);
		});
		
		img1.setOnClickListener(v -> {
			// Opens the add screen without extras, so it starts in add mode; on return onResume
			// reloads the list.
			startActivity(new Intent(this, AddEmergencyContactActivity.class));
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Coming back from the add or edit screen always ends any open action mode and drops item
		// taps, so the screen returns in normal mode.
		listView.setOnItemClickListener(null);
		if(actionMode != null){
			actionMode.finish();
			editMode = false;
		}
		Engine.getInstance().setTimerContext(context);
		// When a PIN is set and the Engine's time-out flag is raised, the PIN dialog is shown at
		// once.
		if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
			if(Engine.getInstance().timeOver == true){
				Engine.getInstance().immediateStartDialog(context);
			}else{
				Engine.getInstance().timeOver = false;	
			}
		}

		// Reloading here picks up changes made in AddEmergencyContactActivity.
		fetchContacts();
	}
	
	/**
	 * Item id matched in onOptionsItemSelected to open the add screen.
	 */
	private static int MENU_ADD = 300;
	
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
	public boolean onOptionsItemSelected(MenuItem item) {

		// The Edit item is recognized by its title, compared case-insensitively with the localized
		// text, rather than by id.
		if (item.getItemId() == MENU_ADD) {
			Intent i = new Intent(EmergencyContactActivity.this,
					AddEmergencyContactActivity.class);
			startActivity(i);

		} else if(item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kEdit","Edit"))){
			editMode = true;
			actionMode = startActionMode(customActionMode);
			setItemClickListener(editMode);
		} else if(item.getItemId() == 1){
			showLoading(Engine.getInstance().getLocalizedString("kSendingRequest","Sending Request..."));
		    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		    String bestProvider = locationManager.getBestProvider(new Criteria(), true);
		    if (bestProvider != null) {
		    	Location lastKnownLocation = locationManager.getLastKnownLocation(bestProvider);
		    	
		    	if (lastKnownLocation != null) {
		    		contact.setLatitude(""+lastKnownLocation.getLatitude());

		    		contact.setLongitude(""+lastKnownLocation.getLongitude());
		    	}
		    }
			contact.setUser(user);
			contact.clearResourceListeners();
			contact.addResourceListener(EmergencyContactActivity.this);

			EmergencyContactController emergencyContactController = new EmergencyContactController();
			emergencyContactController.setContact(contact);
			emergencyContactController
					.setAction(5);
			emergencyContactController.start();
		} 

		return false;
	}

	@Override
	public void batchLoaded(RestfulResource resource, final ArrayList<RestfulResource> resources) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// An empty result leaves the list, the label and batch untouched and only hides
				// the loading view.
				if (resources.size() > 0) {
					listLabel.setVisibility(View.GONE);
					EmergencyContactActivity.this.batch = resources;
					// The adapter is built over the same list that is kept in batch, so list
					// positions and batch indexes match.
					EmergencyContactAdapter adapter = new EmergencyContactAdapter(
							EmergencyContactActivity.this,
							R.layout.emergency_contacts_item, resources);
					listView.setAdapter(adapter);

				}

				
				dismissLoading();
			}
		});

	}

	@Override
	public void batchCreated(RestfulResource resource, ArrayList<RestfulResource> batch) {
		// The save after a delete ends here: the activity finishes and starts again from its own
		// intent without animation, so the list is rebuilt by a fresh load.
		dismissLoading();
		finish();
		Intent refresh = getIntent();
		refresh.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(refresh);
		fetchContacts();
	}

	@Override
	public void assistanceRequestSent(RestfulResource resource) {
		dismissLoading();
		// The loading view is dismissed directly, while the confirmation dialog is built on the UI
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(EmergencyContactActivity.this)
						.setMessage(
								Engine.getInstance().getLocalizedString("kAssistanceRequestSent", "Assistance request successfully sent"))
						.show();
			}
		});

	}

	/**
	 * The listener reads the editMode argument captured at this call, not the field, so a later
	 * change of the field has no effect until this method runs again.
	 */
	public void setItemClickListener(Boolean editMode) {
		listView.setOnItemClickListener(null);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if( editMode){
				// Only one row is highlighted at a time, because clearing the list resets earlier
				// highlights before this row is marked.
				clearList(listView);
				
				view.setSelected(true);
				view.setBackgroundColor(Color.rgb(102, 204, 255));
				contact = (EmergencyContact) listView
						.getItemAtPosition(position);
				contactIndexToRemove = position;
				// Removing ids 1 to 3 before adding Delete (id 2) and Edit (id 3) again keeps
				// repeated taps from stacking duplicate items.
				actionMode.getMenu().removeItem(1);
				actionMode.getMenu().removeItem(2);
				actionMode.getMenu().removeItem(3);
				actionMode.getMenu().add(1, 2, 1,Engine.getInstance().getLocalizedString("kDelete","Delete")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				actionMode.getMenu().add(1, 3, 1,Engine.getInstance().getLocalizedString("kEdit","Edit")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}else{
					// Outside edit mode, the first tap swaps in a listener that ignores taps.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							
						}
					});
				}
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// Every touch restarts the Engine's timing before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
	    return super.dispatchTouchEvent( event );
	}

	@Override
	protected void clinicreaded(String s) {
	}

	@Override
	protected void permission(String s) {
	}
}
