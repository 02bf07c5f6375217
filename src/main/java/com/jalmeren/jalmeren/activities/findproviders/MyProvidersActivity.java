/*
 * Shows the user's saved providers as one list, grouped under doctor, hospital and pharmacy
 * headers, and lets the user add, edit or delete them. A ProviderController loads the list, and
 * the results come back to providerLoaded through ProviderListener. Each onResume reloads the
 * list, after a 2-second pause when the launching intent carries "updated". Tapping a row normally
 * opens ProviderDetailsActivity. In edit mode, entered from the Edit text or the options menu, a
 * tap instead stores the row in myProvider and fills a contextual action bar, whose edit and
 * delete callbacks act on that selection. After a deletion, destroyed() waits 2 seconds and
 * fetches the list again.
 */
package com.jalmeren.jalmeren.activities.findproviders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.res.ResourcesCompat;

import br.com.rentevia.jalmeren.api.controllers.ProviderController;
import br.com.rentevia.jalmeren.api.models.Provider;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.ProviderListener;

import com.jalmeren.jalmeren.adapters.findproviders.MyProvidersAdapter;
import com.jalmeren.jalmeren.managers.CustomActionMode;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.findproviders.MyProvidersView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyProvidersActivity extends MyProvidersView implements ProviderListener {

	/**
	 * Item id compared in onOptionsItemSelected to open the add-options dialog.
	 */
	private static int MENU_ADD = 300;

	/**
	 * True while the contextual action mode is open; onItemClickList reads it at tap time to
	 * choose between selecting a row and opening its details.
	 */
	Boolean editMode;
	ActionMode mMode;
	/**
	 * Row last tapped. The action mode's edit and delete callbacks read it, so onItemClickList
	 * must set it before they run.
	 */
	Provider myProvider;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		editMode = false;

		context = this;

		checkPermission(5, "location");

		title.setText("Providers");
		txtEdit.setText(Engine.getInstance().setLanguageValue("kEdit"));
		txtEdit.setVisibility(View.VISIBLE);
		img1.setVisibility(View.VISIBLE);
		img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add2_1, null));
		onClick();
	}

	private void onClick() {
		// The add icon offers two choices from the string array: index 0 opens the provider
		// search, and index 1 opens showDialog to create a user-defined provider.
		img1.setOnClickListener(v ->
				new AlertDialog.Builder(context).setItems(R.array.search_user_defined_options, (dialog, which) -> {
					switch (which) {
						case 0:
							startActivity(new Intent(this, FindProvidersActivity.class));
							break;
						case 1:
							showDialog();
							break;
					}
				}
				).setNegativeButton("Cancel", null).show());

		txtEdit.setOnClickListener(v -> editProviderList());
	}

	private void editProviderList() {
		editMode = true;
		// The callbacks below use myProvider, so edit and delete rely on a row having been tapped
		// in edit mode. onDestroyActionMode clears editMode so later taps open details again.
		mMode = startActionMode(new CustomActionMode(this) {
			@Override
			protected void edit() {
				// The type string is the one assigned in providerLoaded: "1" for doctors, "2" for
				// pharmacies and "3" for hospitals. The selected provider travels as Gson JSON,
				// together with marker extras and a title.
				if (myProvider.getProviderType().equalsIgnoreCase("1")) {
					Intent startProviderDetails = new Intent(MyProvidersActivity.this, UserDefinedDoctorActivity.class);
					startProviderDetails.putExtra("provider", (new Gson()).toJson(myProvider).toString());
					startProviderDetails.putExtra("no add", "");
					startProviderDetails.putExtra("title", "Edit Doctor");
					startActivity(startProviderDetails);
				} else if (myProvider.getProviderType().equalsIgnoreCase("2")) {
					Intent startProviderDetails = new Intent(MyProvidersActivity.this, UserDefinedLocalesActivity.class);
					startProviderDetails.putExtra("provider", (new Gson()).toJson(myProvider).toString());
					startProviderDetails.putExtra("no add", "");
					startProviderDetails.putExtra("pharmacy", "");
					startProviderDetails.putExtra("title", "Edit Pharmacy");
					startActivity(startProviderDetails);
				} else if (myProvider.getProviderType().equalsIgnoreCase("3")) {
					Intent startProviderDetails = new Intent(MyProvidersActivity.this, UserDefinedLocalesActivity.class);
					startProviderDetails.putExtra("provider", (new Gson()).toJson(myProvider).toString());
					startProviderDetails.putExtra("no add", "");
					startProviderDetails.putExtra("hospital", "");
					startProviderDetails.putExtra("title", "Edit Hospital");
					startActivity(startProviderDetails);
				}
				// Finishing the mode triggers onDestroyActionMode, which resets editMode.
				mMode.finish();
			}

			@Override
			protected void delete() {
				showLoading("Deleting...");
				// The provider is given the current user and this activity as listener before the
				// controller starts, so the result is reported back to this activity.
				myProvider.setUser(user);
				myProvider.addResourceListener(MyProvidersActivity.this);

				ProviderController pc = new ProviderController();
				pc.setProvider(myProvider);
				pc.setAction(3);
				pc.start();

				mMode.finish();
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				editMode = false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		Engine.getInstance().setTimerContext(context);

		// Returning with an "updated" extra shows a confirmation and delays the reload by 2000 ms;
		// otherwise the list is fetched at once.
		if (getIntent().hasExtra("updated")) {
			showLoading("Provider updated.");
			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				public void run() {
					fetchMyProviders();
				}
			}, 2000);
		} else {
			showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
			fetchMyProviders();
		}
	}

	private void fetchMyProviders() {
		// Query object with an empty category ID, the MY_PROVIDERS category type and the signed-in
		// user's ID. Registering this activity as listener routes the three result lists to
		// providerLoaded.
		Provider provider = new Provider();
		provider.setCategoryID("");
		provider.setCategoryType(Provider.MY_PROVIDERS);
		provider.setUserId(user.getUserId());
		provider.addResourceListener(this);

		ProviderController pc = new ProviderController();
		pc.setProvider(provider);
		pc.setAction(5);
		pc.start();
	}

	@Override
	public void providerLoaded(RestfulResource provider, final ArrayList<RestfulResource> hospitals, final ArrayList<RestfulResource> pharmacies, final ArrayList<RestfulResource> doctors) {
		// Adapter changes are posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ArrayList<RestfulResource> myProviders = new ArrayList<RestfulResource>();

				// Rows are laid out as a header Provider followed by its entries: doctors first,
				// then hospitals, then pharmacies, and a group with no entries gets no header.
				// Example: 2 doctors and 1 pharmacy give 5 rows, namely My Doctors, the two
				// doctors, My Pharmacies and the one pharmacy.
				if (doctors.size() > 0 || hospitals.size() > 0 || pharmacies.size() > 0) {
					if (doctors.size() > 0) {
						Provider header = new Provider();
						header.setHeader("My Doctors");
						myProviders.add(header);

						for (RestfulResource p : doctors) {
							((Provider) p).setProviderType("1");
							myProviders.add(p);
						}
					}

					if (hospitals.size() > 0) {
						Provider header = new Provider();
						header.setHeader("My Hospitals");
						myProviders.add(header);

						for (RestfulResource p : hospitals) {
							((Provider) p).setProviderType("3");
							myProviders.add(p);
						}
					}

					if (pharmacies.size() > 0) {
						Provider header = new Provider();
						header.setHeader("My Pharmacies");
						myProviders.add(header);

						for (RestfulResource p : pharmacies) {
							((Provider) p).setProviderType("2");
							myProviders.add(p);
						}
					}


					MyProvidersAdapter rs = new MyProvidersAdapter(MyProvidersActivity.this, R.layout.provider_list_item, myProviders);
					myProviderList.setAdapter(rs);
					// The item click listener is attached again whenever a new adapter is set.
					setItemClickListener(editMode);
				} else {
					// When all three lists are empty, the list view is cleared.
					myProviderList.setAdapter(null);
				}
			}
		});

		// Runs on the calling thread right after the posting, not after the rows are built.
		dismissLoading();
	}

	@Override
	public void taxonomyTypesLoaded(Provider drs) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A menu item titled Edit, in any case, opens the same action mode as the Edit text, with
		// identical edit and delete handling.
		if (item.getTitle().toString().equalsIgnoreCase("Edit")) {
			editMode = true;
			mMode = startActionMode(new CustomActionMode(this) {
				@Override
				protected void edit() {
					if (myProvider.getProviderType().equalsIgnoreCase("1")) {
						Intent startProviderDetails = new Intent(MyProvidersActivity.this, UserDefinedDoctorActivity.class);
						startProviderDetails.putExtra("provider", (new Gson()).toJson(myProvider).toString());
						startProviderDetails.putExtra("no add", "");
						startProviderDetails.putExtra("title", "Edit Doctor");
						startActivity(startProviderDetails);
					} else if (myProvider.getProviderType().equalsIgnoreCase("2")) {
						Intent startProviderDetails = new Intent(MyProvidersActivity.this, UserDefinedLocalesActivity.class);
						startProviderDetails.putExtra("provider", (new Gson()).toJson(myProvider).toString());
						startProviderDetails.putExtra("no add", "");
						startProviderDetails.putExtra("pharmacy", "");
						startProviderDetails.putExtra("title", "Edit Pharmacy");
						startActivity(startProviderDetails);
					} else if (myProvider.getProviderType().equalsIgnoreCase("3")) {
						Intent startProviderDetails = new Intent(MyProvidersActivity.this, UserDefinedLocalesActivity.class);
						startProviderDetails.putExtra("provider", (new Gson()).toJson(myProvider).toString());
						startProviderDetails.putExtra("no add", "");
						startProviderDetails.putExtra("hospital", "");
						startProviderDetails.putExtra("title", "Edit Hospital");
						startActivity(startProviderDetails);
					}
					mMode.finish();
				}

				@Override
				protected void delete() {
					showLoading("Deleting...");
					myProvider.setUser(user);
					myProvider.addResourceListener(MyProvidersActivity.this);

					ProviderController pc = new ProviderController();
					pc.setProvider(myProvider);
					pc.setAction(3);
					pc.start();

					mMode.finish();
				}

				@Override
				public void onDestroyActionMode(ActionMode mode) {
					editMode = false;
				}
			});
		}


		if (item.getItemId() == MENU_ADD) {
			new AlertDialog.Builder(this).setItems(R.array.search_user_defined_options, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0:
							startActivity(new Intent(MyProvidersActivity.this, FindProvidersActivity.class));
							break;
						case 1:
							showDialog();
							break;
					}
				}
			}).setNegativeButton("Cancel", null).show();
		}


		// Returning false leaves the selection unconsumed for normal menu processing.
		return false;
	}

	@Override
	public void destroyed(RestfulResource provider) {
		// Deletion result: a message shows for 2000 ms, then the list reloads, and providerLoaded
		// dismisses the loading overlay.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showLoading("Provider deleted.");
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						fetchMyProviders();
					}
				}, 2000);

			}
		});
	}

	private void showDialog() {
		// Index 0 opens a blank doctor form. Indexes 1 and 2 open the locales form with a hospital
		// or pharmacy marker extra and a matching title.
		new AlertDialog.Builder(this).setItems(R.array.provider_user_difined, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						startActivity(new Intent(MyProvidersActivity.this, UserDefinedDoctorActivity.class));
						break;
					case 1:
						Intent startLocalesActivity = new Intent(MyProvidersActivity.this, UserDefinedLocalesActivity.class);
						startLocalesActivity.putExtra("hospital", "");
						startLocalesActivity.putExtra("title", "Add Hospital");
						startActivity(startLocalesActivity);
						break;
					case 2:
						Intent startpharmacyActivity = new Intent(MyProvidersActivity.this, UserDefinedLocalesActivity.class);
						startpharmacyActivity.putExtra("pharmacy", "");
						startpharmacyActivity.putExtra("title", "Add Pharmacy");
						startActivity(startpharmacyActivity);
						break;
				}
			}
		}).setNegativeButton("Cancel", null).show();
	}

	public void setItemClickListener(Boolean editMode) {
		// Clearing first leaves a single listener attached. Each tap goes to onItemClickList,
		// which checks the editMode field at click time.
		myProviderList.setOnItemClickListener(null);
		myProviderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				onItemClickList(itemView, position, myProviderList);
			}

		});
	}

	@Override
	protected void clinicreaded(String name) {

	}

	protected void onItemClickList(View view, int position, ListView list) {
		// In edit mode the tapped row is highlighted after the others are cleared. For a
		// non-header row the action menu is rebuilt: items 1 to 3 are removed, Delete is added as
		// id 2, and Edit is added as id 3 only when the NPI is "0".
		if (editMode) {
			clearList(list);

			view.setSelected(true);
			view.setBackgroundColor(Color.rgb(102, 204, 255));

			myProvider = (Provider) list.getItemAtPosition(position);
			if (!isHeader(myProvider)) {
				mMode.getMenu().removeItem(1);
				mMode.getMenu().removeItem(2);
				mMode.getMenu().removeItem(3);
				mMode.getMenu().add(1, 2, 1, "Delete").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (myProvider.getNpi().equalsIgnoreCase("0"))
					mMode.getMenu().add(1, 3, 1, "Edit").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		} else {
			// Outside edit mode, header rows ignore taps, and any other row opens its details.
			myProvider = (Provider) list.getItemAtPosition(position);
			if (!isHeader(myProvider)) {
				Intent startdetailsActivity = new Intent(MyProvidersActivity.this, ProviderDetailsActivity.class);

				// Marker extras are added only for rows with a non-empty user provider ID and NPI
				// "0": userDefined, plus a hospital or pharmacy flag chosen by type. Other rows
				// carry just the provider JSON and the "no add" marker.
				if (!myProvider.getUserProviderID().isEmpty() && myProvider.getProviderType().equalsIgnoreCase("3") && myProvider.getNpi().equalsIgnoreCase("0")) {
					//hospital
					startdetailsActivity.putExtra("userDefinedHospital", "");
					startdetailsActivity.putExtra("userDefined", "");
				} else if (!myProvider.getUserProviderID().isEmpty() && myProvider.getProviderType().equalsIgnoreCase("2") && myProvider.getNpi().equalsIgnoreCase("0")) {
					//pharmacy
					startdetailsActivity.putExtra("userDefinedPharmacy", "");
					startdetailsActivity.putExtra("userDefined", "");
				} else if (!myProvider.getUserProviderID().isEmpty() && myProvider.getProviderType().equalsIgnoreCase("1") && myProvider.getNpi().equalsIgnoreCase("0")) {
					//doctor
					startdetailsActivity.putExtra("userDefined", "");
				}
				startdetailsActivity.putExtra("provider", (new Gson()).toJson(myProvider).toString());
				startdetailsActivity.putExtra("no add", "");
				startActivity(startdetailsActivity);
			}
		}
	}

	/**
	 * A row counts as a header exactly when its header text is non-empty, as set for the group
	 * rows in providerLoaded.
	 */
	public boolean isHeader(Provider p) {
		return !p.getHeader().equalsIgnoreCase("");
	}

	@Override
	protected void permission(String permission) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch restarts the Engine timer for this context before normal dispatch.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}

}
