package com.jalmeren.jalmeren.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.DeliveryAddItems;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchRequest;
import com.jalmeren.jalmeren.newModel.pharmacySearch.NewPharmacySearchResponse;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.retrofit.DoseSpotItem;
import com.jalmeren.jalmeren.retrofit.DoseSpotMedicationsResponse;
import com.jalmeren.jalmeren.utils.Engine;

import im.delight.android.webview.AdvancedWebView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewcustom extends BaseNewView implements AdvancedWebView.Listener {
	String kCancelEPrescription = "Are you sure you want to cancel ePrescription?";
	String kPleaseCheckMedications = "Please check all your medications are sent";
	String kPleaseAddMedications = "Please add medications or tap Cancel";
	private int currentStep = 0;
	Encounters.EncounterList encounter;
	Context context;
	private List<String> wizardCommands = new ArrayList<>();
	Activity activity;
	ServiceHandler serviceHandler;

	///================================ ALERT FOR CANCEL PRESSED ===============================================//
	private void cancelAlert() {
		try {
			final Dialog dialog = new Dialog(this,
					R.style.borderless_dialog);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.ios_like_cancel_alert);
			TextView headtext = (TextView) dialog.findViewById(R.id.tvalerthead);
			headtext.setText(getResources().getString(R.string.oem_name));
			TextView textContent = (TextView) dialog
					.findViewById(R.id.tvalertcontent);
			textContent.setText(kCancelEPrescription);
			TextView yes = (TextView) dialog.findViewById(R.id.btnYes);
			TextView no = (TextView) dialog.findViewById(R.id.btnNo);
			yes.setOnClickListener(v -> {
                dialog.dismiss();
                // Cancelling returns RESULT_OK with the intent this screen was started with, not a
                // new one.
                setResult(RESULT_OK, getIntent());
                WebViewcustom.this.finish();
            });
			no.setOnClickListener(v -> dialog.dismiss());
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getMedications() {
		showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
		DoseSpotAddUser user = new DoseSpotAddUser();
		user.setUsername(getIntent().getStringExtra("isEPrescribe"));
		user.setOemID(Integer.valueOf("100"));
		user.setUserID(restorePreferences("user_iD"));
		serviceHandler.getDoseSpotGetMedications(user, new DataListener() {
			@Override
			public void onSuccess(Object data) {
				dismissLoading();
				DoseSpotMedicationsResponse medicationsResponse = (DoseSpotMedicationsResponse) data;
				if (medicationsResponse != null) {
					if (medicationsResponse.getItems() != null) {
						if (medicationsResponse.getItems().size() != 0) {
							// Only prescriptions written in the last 5 minutes count. An empty
							// result after filtering shows the same add-medications alert as an
							// empty response.
							List<DoseSpotItem> prescriptionList = withinTimeFilter(medicationsResponse.getItems(), 5);
							if (prescriptionList.size() != 0) {
								{
									// The last filtered item decides the pharmacy check. When its
									// pharmacy id is 0 and the encounter has one, every filtered
									// item gets the encounter's pharmacy, so the sent list shows a
									// single pharmacy.
									DoseSpotItem item = prescriptionList.get(prescriptionList.size() - 1);
									if ((item.getPharmacyId() == 0) && !encounter.getPharmacyID().isEmpty()) {
										item.setPharmacyId(Integer.valueOf(encounter.getPharmacyID()));
										for (DoseSpotItem i : prescriptionList) {
											i.setPharmacyId(Integer.valueOf(encounter.getPharmacyID()));
										}
									}
									// With delivery services, no medication may still be pending (status 1 or 3)
									boolean transmissionStatus = true;
									if (Engine.getInstance().deliveryServicesEnabled) {
										for (DoseSpotItem t : prescriptionList) {
											if ((t.getStatus() == 1) || (t.getStatus() == 3)) {
												transmissionStatus = false;
												break;
											}
										}
									}
									// At least one item must have status 4 or 13 before the
									// pharmacy lookup starts. Otherwise the user is asked to wait
									// and tap done again.
									boolean isMedicationSentDoseSpot = false;
									for (DoseSpotItem o : prescriptionList) {
										if ((o.getStatus() == 4) || (o.getStatus() == 13)) {
											isMedicationSentDoseSpot = true;
											break;
										}
									}
									if (item.getPharmacyId() != null) {
										if (item.getPharmacyId() != 0) {
											if (transmissionStatus) {
												if (isMedicationSentDoseSpot) {
													fetchDoseSpotPharmacies(prescriptionList, item.getPharmacyId());
												} else {
													Engine.getInstance().iosLikeAlert(context, "Your prescribed medications are being transmitted. Tap Ok, wait a few secconds and tap done again.");
												}
											} else {
												Engine.getInstance().iosLikeAlert(context, kPleaseCheckMedications);
											}
										} else {
											Engine.getInstance().iosLikeAlert(context, "Please select pharmacy");
										}
									} else {
										Engine.getInstance().iosLikeAlert(context, "Please select pharmacy");
									}

								}
							} else {
								Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
							}
						} else {
							Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
						}
					} else {
						Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
					}
				} else {
					Engine.getInstance().iosLikeAlert(context, kPleaseAddMedications);
				}
			}

			@Override
			public void onFailure(String msg) {
				dismissLoading();
				Utility.showToastMessage(activity, msg);
			}
		});
	}

	private void getMedicationsForDeliveryServices() {
		showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
		DoseSpotAddUser user = new DoseSpotAddUser();
		user.setUsername(encounter.getPatientID());
		user.setOemID(Integer.valueOf("100"));
		user.setUserID(restorePreferences("user_iD"));
		serviceHandler.getDoseSpotGetMedications(user, new DataListener() {
			@Override
			public void onSuccess(Object data) {
				dismissLoading();
				DoseSpotMedicationsResponse medicationsResponse = (DoseSpotMedicationsResponse) data;
				if (medicationsResponse != null) {
					if (medicationsResponse.getItems() != null) {
						if (medicationsResponse.getItems().size() != 0) {
							// This path uses a 15-minute window and the patient id as username.
							// Empty results and failures end silently, with no alert.
							List<DoseSpotItem> prescriptionList = withinTimeFilter(medicationsResponse.getItems(), 15);
							if (prescriptionList.size() != 0) {
								if (Engine.getInstance().deliveryServicesEnabled) {
									addDeliveryItems(prescriptionList);
								}
							}
						}
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				dismissLoading();
			}
		});
	}

	public void iosLikeAlert(List<DoseSpotItem> prescriptionItems, Integer pharmacyId, String msg) {
		try {
			final Dialog dialogs = new Dialog(context,
					R.style.borderless_dialog);
			dialogs.setCancelable(false);
			dialogs.setContentView(R.layout.prescription_sent_alert);
			TextView headtext = (TextView) dialogs.findViewById(R.id.tvalerthead);
			headtext.setText(context.getResources().getString(R.string.oem_name));
			Engine.getInstance().setLanguageForTextView(headtext, context.getResources().getString(R.string.oem_name));
			TextView textContent = (TextView) dialogs
					.findViewById(R.id.tvalertcontent);
			textContent.setText(msg);
			TextView no = (TextView) dialogs.findViewById(R.id.btnNo);
			TextView yes = (TextView) dialogs.findViewById(R.id.btnContinue);
			// Continue runs the same pharmacy lookup and send as the automatic path, using the
			// list and id given here.
			yes.setOnClickListener(v -> {
                dialogs.dismiss();
                fetchDoseSpotPharmacies(prescriptionItems, pharmacyId);
            });
			no.setOnClickListener(v -> dialogs.dismiss());
			dialogs.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void fetchDoseSpotPharmacies(List<DoseSpotItem> prescriptionItems, Integer medicationPharmacyId) {

		showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
		NewPharmacySearchRequest request = new NewPharmacySearchRequest();
		request.setTerm("");
		request.set24hr(false);
		request.setCount(10);
		request.setLatitude((double) 0);
		request.setLongitude((double) 0);
		request.setOnline(false);
		request.setPage(1);
		// The lookup is by pharmacy id, and only the first match is used. An empty or null list
		// ends after the loading dialog closes, with nothing sent.
		request.setPharmacyID(String.valueOf(medicationPharmacyId));
		serviceHandler.getNewPharmacySearch(Engine.getInstance().user_iD, request, new DataListener() {
			@Override
			public void onSuccess(Object data) {
				dismissLoading();
				NewPharmacySearchResponse response = (NewPharmacySearchResponse) data;
				if (response.getList() != null) {
					if (response.getList().size() != 0) {
						// The truePills string resource, not a runtime flag, chooses between the
						// truePill request and posting the note.
						if (getResources().getString(R.string.truePills).equals("true")) {
							truePillRequest(prescriptionItems, response.getList().get(0));
						} else {
							sendMedication(prescriptionItems, response.getList().get(0));
						}
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				dismissLoading();
			}
		});
	}

	private void addDeliveryItems(List<DoseSpotItem> prescriptionList) {
		ArrayList<String> rxRunners = new ArrayList<>();
		String userNamesStringData = "";
		// Only the first entry of the delivery services JSON array supplies rxRunnerUsernames.
		// Parse errors leave the runner list empty.
		if (!Engine.getInstance().getAsString(Engine.getInstance().deliveryServices).isEmpty()) {
			try {
				JSONArray jsonArray = new JSONArray(Engine.getInstance().deliveryServices);
				if (jsonArray.length() != 0) {
					JSONObject object = jsonArray.getJSONObject(0);
					userNamesStringData = object.getString("rxRunnerUsernames");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!userNamesStringData.isEmpty()) {
			// trim applies to the whole string, not to each name. For example, "a, b" splits into
			// "a" and " b".
			rxRunners = new ArrayList<>(Arrays.asList(userNamesStringData.trim().split(",")));
		}
		DeliveryAddItems items = new DeliveryAddItems();
		List<DeliveryAddItems.Medications> medicationsList = new ArrayList<>();
		for (DoseSpotItem medication : prescriptionList) {
			DeliveryAddItems.Medications medications = new DeliveryAddItems().new Medications();
			medications.setName(medication.getDisplayName());
			medications.setCategory("1");
			medications.setQuantity("1");
			medications.setPrice("1");
			medicationsList.add(medications);
		}
		items.setUserID(restorePreferences("user_iD"));
		items.setClinicID(Engine.getInstance().clinicId);
		if (encounter != null) {
			if (encounter.getExtraData() != null) {
				if (!encounter.getExtraData().isEmpty()) {
					try {
						JSONObject object = new JSONObject(encounter.getExtraData());
						if (object.has("taskID")) {
							// A taskID that is not numeric makes Integer.valueOf throw
							// NumberFormatException. That exception is not a JSONException, so it
							// is not caught here.
							items.setTaskID(Integer.valueOf(object.getString("taskID")));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		items.setMedications(medicationsList);
		items.setRxRunners(rxRunners);
		// Items are posted only for a real task id. A missing id, 0 or -1 skips the call, and the
		// result is ignored either way.
		if (items.getTaskID() != null) {
			if (items.getTaskID() != 0 && items.getTaskID() != -1) {
				serviceHandler.taskAddItem(items, new DataListener() {
					@Override
					public void onSuccess(Object data) {

					}

					@Override
					public void onFailure(String msg) {

					}
				});
			}
		}
	}

	private void sendMedication(List<DoseSpotItem> prescriptionItems, NewPharmacySearchResponse.PharmacyData doseItem) {
		// post notes to specific encounter
		String message = "";
		// In note mode the text lists only the pharmacy fields that are non-null. Otherwise every
		// field is printed, including "null" values.
		if (getIntent().hasExtra("ePrescriptionNote")) {
			message = "";
			for (DoseSpotItem t : prescriptionItems) {
				message = message + "Name: " + t.getDisplayName() + "\n";
				message = message + "Strength: " + t.getStrength() + "\n";
				message = message + "Quantity: " + t.getQuantity() + "\n";
				message = message + "Refills: " + t.getRefills() + "\n";
				message = message + "Directions: " + t.getDirections() + "\n\n";
			}
			String pharmacyName = "Pharmacy: " + doseItem.getStoreName();
			message = message + (doseItem.getStoreName() != null ? "\n" + pharmacyName : "") + "\n";
			String address = "Address:" + doseItem.getAddressLine1() + ",";
			message = message + (doseItem.getAddressLine1() != null ? address : "");
			String city = doseItem.getCity() + ",";
			message = message + (doseItem.getCity() != null ? city : "");
			String state = doseItem.getState();
			message = message + (doseItem.getState() != null ? state : "") + "\n";
			String phone = "Phone: " + doseItem.getPhonePrimary();
			message = message + (doseItem.getPhonePrimary() != null ? phone : "") + " ";
			String fax = "Fax: " + doseItem.getFax();
			message = message + (doseItem.getFax() != null ? fax : "");
		} else {
			message = "Prescribed Medications\n\n";
			for (DoseSpotItem t : prescriptionItems) {
				message = message + "Name: " + t.getDisplayName() + "\n";
				message = message + "Strength: " + t.getStrength() + "\n";
				message = message + "Quantity: " + t.getQuantity() + "\n";
				message = message + "Refills: " + t.getRefills() + "\n";
				message = message + "Directions: " + t.getDirections() + "\n\n";
			}
			message = message + "Pharmacy Name: " + doseItem.getStoreName() + "\n";
			message = message + "Address: " + doseItem.getAddressLine1() + "\n";
			message = message + "City: " + doseItem.getCity() + "\n";
			message = message + "State: " + doseItem.getState() + "\n";
			message = message + "Phone: " + doseItem.getPhonePrimary() + "\n";
			message = message + "Fax: " + doseItem.getFax();
		}

		// Outside note mode, any earlier "med" text is put first, so medications from repeated
		// rounds build up in one note.
		if (!getIntent().hasExtra("ePrescriptionNote") && getIntent().hasExtra("med")) {
			String alreadyMessage = getIntent().getStringExtra("med");
			if (alreadyMessage != null) {
				if (!alreadyMessage.isEmpty()) {
					message = alreadyMessage + "\n\n" + message;
				}
			}
		}

		// post notes to specific encounter
		Intent returnIntent;
		if (getIntent().hasExtra("ePrescriptionNote")) {
			returnIntent = new Intent();
		} else {
			returnIntent = new Intent(WebViewcustom.this,
					ProviderNotesActivity.class);
		}
		// The encounter and message are attached only when an encounter exists. Without one, the
		// receiver gets an empty intent.
		if (encounter != null) {
			returnIntent.putExtra("Encounter", encounter);
			returnIntent.putExtra("med", message);
			returnIntent.putExtra("isEPrescribe", true);
		}
		// Note mode hands the text back to the caller with result code 207 and closes. Otherwise
		// ProviderNotesActivity opens with request code 123.
		if (getIntent().hasExtra("ePrescriptionNote")) {
			setResult(207, returnIntent);
			finish();
		} else startActivityForResult(returnIntent, 123);
	}

	/**
	 * Keeps only items whose written date is at most `time` minutes old; for example, `time` 5
	 * allows 5 * 60 * 1000 = 300000 ms. Items whose date fails to parse are dropped and logged,
	 * not rethrown. A written date later than the current time gives a negative difference, so
	 * that item is kept.
	 */
	private List<DoseSpotItem> withinTimeFilter(List<DoseSpotItem> prescriptionItems, int time) {
		List<DoseSpotItem> listItem = new ArrayList<>();
		for (DoseSpotItem item : prescriptionItems) {
			String date = item.getWrittenDate();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.getDefault());
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			// This 24-hour pattern in GMT replaces the format built just above, so only this one
			// is used for parsing.
			format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			try {
				Date today = new Date();
				Date yourDate = format.parse(date);
				long diff = today.getTime() - yourDate.getTime();
				if (diff <= (time * 60 * 1000)) {
					listItem.add(item);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return listItem;
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (Engine.getInstance().isFromPrescriptions) {
			// The flag is cleared before checkencounter, so the check runs once per return from
			// prescriptions.
			Engine.getInstance().isFromPrescriptions = false;
			checkencounter(encounter);
		}
		Engine.getInstance().setTimerContext(context);
		// The PIN dialog appears on resume only when a security PIN is set and the timer has
		// already expired.
		if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if (Engine.getInstance().timeOver) {
				Engine.getInstance().immediateStartDialog(context);
			} else {
				Engine.getInstance().timeOver = false;
			}
		}
	}

	private boolean nextItem() {
		boolean hasNext = false;
		// Moves forward only while currentStep is not the last command index. On the last step it
		// returns false and leaves currentStep unchanged.
		if (currentStep != (wizardCommands.size() - 1)) {
			hasNext = true;
			currentStep++;
		}
		return hasNext;
	}
}
