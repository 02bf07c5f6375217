package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.InsuranceInfoModel;
import com.jalmeren.jalmeren.model.Reassign;
import com.jalmeren.jalmeren.model.UpdateInsuranceRequest;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.NotifySummaryToPatient;
import com.jalmeren.jalmeren.retrofit.PrivateNotesAdd;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderNotesActivity extends AppCompatActivity   {

	EditText edtMessageBox;
	Activity activity;
	Encounters.EncounterList encounter;
	JSONObject dataByProvider;

	String patientId,firstLastName;
	Long encountersConsultTime=0L;
	ServiceHandler serviceHandler;

	Integer reAssign;
	EditText edtMgsCPT, edtMgsICD, edtMgsSnomed;

	boolean ProviderNotesKey;

	List<VisitSummary> visitSummaryList;

	private String strProviderNotes = "";
	List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
	boolean summaryPrivateNote;
	String kUpdating="Updating...";

	private void encounterUpdate(Encounters.EncounterList encounterModel) {
		int status;
		// Maps the reassign code to the status sent to the server: 0, 1, 3 and 6 give 0, 4 gives
		// 7, and anything else gives 2. reAssign must be non-null here, because comparing the
		// Integer to an int unboxes it.
		if (reAssign==0||reAssign==3||reAssign==6||reAssign==1){
			status = 0;
		}else if (reAssign==4){
			status = 7;
		}else {
			status = 2;
		}

		Engine.getInstance().showLoading(this, kUpdating);
		String encounterCreated = "";
		try {
			// The signature timestamp uses the clinic's date pattern but is always formatted in
			// GMT, and the literal " GMT" suffix labels that zone. If formatting throws, the
			// signature ends with an empty string.
			SimpleDateFormat sdfParcer= new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault());
			sdfParcer.setTimeZone(TimeZone.getTimeZone("GMT"));
			encounterCreated = sdfParcer.format(new Date())+" GMT";
		} catch(Exception e){ e.printStackTrace(); }
		String electronicSignature = "";
		// The NPI line appears only when the clinic preference Clinic_showProviderLicense is true.
		// The license number line is always present.
		if (Engine.getInstance().restorePreferencesBoolean(this,"Clinic_showProviderLicense")){
            electronicSignature =firstLastName+"\n"+
					"NPI: "+Engine.getInstance().getAsString(Engine.getInstance().npi)+"\n"+"License Number: "+Engine.getInstance().getAsString(
							Engine.getInstance().user_licenseNumber)+"\n"+encounterCreated;
		}else {
			electronicSignature =firstLastName+"\n"+"License Number: "+Engine.getInstance().getAsString(Engine.getInstance().user_licenseNumber)+"\n"+encounterCreated;
		}
		VisitSummary visitSummaryModel = new VisitSummary();
		visitSummaryModel.setType("reassign");
		visitSummaryModel.setPatientNotes(edtMessageBox.getText().toString());
		visitSummaryModel.setElectricSign(electronicSignature);
		visitSummaryModel.setProviderFullName(firstLastName);
		if(getIntent().hasExtra("reassignProvider"))
			visitSummaryModel.setReassignProvider(getIntent().getStringExtra("reassignProvider"));
		// Both branches append the new summary at the end, so earlier entries in visitSummaryList
		// keep their order ahead of it in the request.
		if (visitSummaryList.size()==0){
			visitSummaryList.add(visitSummaryModel);
		}else {
			visitSummaryList.add(visitSummaryList.size(), visitSummaryModel);
		}
		JSONObject extraDataJson = null;
		try {
			// Adjusts flags in the encounter's extra data JSON. isReassign is set only when
			// lastProviderMode is present and true. isPatientJoinedCallForFirstTime is reset to
			// false only if that key already exists and a reassignProvider extra was passed. If
			// parsing fails, extraDataJson stays null and the original extra data string is sent
			// unchanged.
			extraDataJson = new JSONObject(encounterModel.getExtraData());
			if (extraDataJson.has("lastProviderMode")) {
				if (extraDataJson.getBoolean("lastProviderMode"))
					extraDataJson.put("isReassign", true);
			}
			if (getIntent().hasExtra("reassignProvider")) {
				if (extraDataJson.has("isPatientJoinedCallForFirstTime"))
					extraDataJson.put("isPatientJoinedCallForFirstTime", false);
			}
		} catch (JSONException eJ) {
			eJ.printStackTrace();
		}



		Encounters.EncounterSummaryList encounterSummaryList = new Encounters.EncounterSummaryList();
		encounterSummaryList.setAssessment(encounterModel.getAssessment());
		encounterSummaryList.setAssessmentID(encounterModel.getAssessmentID());
		encounterSummaryList.setAssessmentName(encounterModel.getAssessmentName());
		encounterSummaryList.setAttendingProviderID(encounterModel.getAttendingProviderID());
		encounterSummaryList.setInitiatingProvider(encounterModel.getAttendingProviderID());
		encounterSummaryList.setClinicID(encounterModel.getClinicID());
		encounterSummaryList.setCompanyCode(encounterModel.getCompanyCode());
		encounterSummaryList.setConfig(encounterModel.getConfig());
		encounterSummaryList.setCptCode(encounterModel.getCptCode());
		encounterSummaryList.setCreated(encounterModel.getCreated());
		encounterSummaryList.setDiagnosis(encounterModel.getDiagnosis());
		// Replaces the diagnosis copied on the line above with the message box text.
		encounterSummaryList.setDiagnosis(edtMessageBox.getText().toString());
		encounterSummaryList.setEmployeeCode(encounterModel.getEmployeeCode());
		encounterSummaryList.setEncounterID(encounterModel.getEncounterID());
		encounterSummaryList.setEncounterId(encounterModel.getEncounterId());
		encounterSummaryList.setEndPoint(encounterModel.getEndPoint());
		if(extraDataJson!=null)
			encounterSummaryList.setExtraData(extraDataJson.toString());
		else
			encounterSummaryList.setExtraData(encounterModel.getExtraData());
		encounterSummaryList.setFee(encounterModel.getFee());
		encounterSummaryList.setGender(encounterModel.getGender());
		encounterSummaryList.setIcd10(encounterModel.getIcd10());
		encounterSummaryList.setCptCode(encounterModel.getCptCode());
		encounterSummaryList.setUserID(Engine.getInstance().user_iD);
		encounterSummaryList.setInterview(encounterModel.getInterview());
		encounterSummaryList.setLanguage(encounterModel.getLanguage());
		encounterSummaryList.setLocation(encounterModel.getLocation());
		encounterSummaryList.setMeeting(encounterModel.getMeeting());
		encounterSummaryList.setMeetingID(encounterModel.getMeetingID());
		encounterSummaryList.setPatientID(encounterModel.getPatientID());
		encounterSummaryList.setPharmacyCode(encounterModel.getPharmacyCode());
		encounterSummaryList.setPharmacyID(encounterModel.getPharmacyID());
		encounterSummaryList.setProcessed(encounterModel.getProcessed());
		encounterSummaryList.setPromoCode(encounterModel.getPromoCode());
		encounterSummaryList.setProtocolID(encounterModel.getProtocolID());
		encounterSummaryList.setProviderID(encounterModel.getProviderID());
		encounterSummaryList.setProviderInitiated(encounterModel.getProviderInitiated());
		encounterSummaryList.setRating(encounterModel.getRating());
		encounterSummaryList.setReferralCode(encounterModel.getReferralCode());
		encounterSummaryList.setSnomed(encounterModel.getSnomed());
		// State and status both carry the mapped value, while type carries the raw reassign code.
		encounterSummaryList.setState(status);
		encounterSummaryList.setStatus(status);
		encounterSummaryList.setSubmitterID(encounterModel.getSubmitterID());
		encounterSummaryList.setSymptoms(encounterModel.getSymptoms());
		encounterSummaryList.setTreatment(encounterModel.getTreatment());
		encounterSummaryList.setType(reAssign);

		if (visitSummaryList != null)
			encounterSummaryList.setVisitSummary(visitSummaryList);
		this.serviceHandler.encounterUpdateSummary(encounterSummaryList, new DataListener() {
			@Override
			public void onSuccess(Object response) {

				Engine.getInstance().dismissLoading();
				// The response replaces the encounter field, which the insurance update and the
				// notification steps read afterwards.
				encounter = ( Encounters.EncounterList) response;
				if (!TextUtils.isEmpty(encounter.getInsuranceInfo()))
					updateInsuranceInfo();
				Engine.getInstance().dismissLoading();
				// An encounter with a null or 0 meeting ID only needs its provider notified. One
				// with a meeting goes through the reassign call first, which sends the same
				// notification on success.
				if (encounter.getMeetingID()==null||encounter.getMeetingID()==0) {
					String message,title = "";
					message =  Engine.getInstance().userNameWithDegrees() + " has reassigned an encounter to you.";
					title = Engine.getInstance().userNameWithDegrees();
					sendNotification(encounter.getProviderID(),title,"",message);
				}
				else{
					reAssignEncounter(encounter);
				}

			}

			@Override
			public void onFailure(String message) {
				Engine.getInstance().dismissLoading();
				Toast.makeText(ProviderNotesActivity.this, message,Toast.LENGTH_LONG).show();
			}
		});


	}

	/**
	 * Merges the typed CPT, ICD and SNOMED codes into the insurance info stored as JSON on the
	 * encounter, and an empty field keeps the stored value. Callers reach this only when the
	 * insurance info is non-empty. The outcome of the update request is not acted on.
	 */
	private void updateInsuranceInfo() {
		final Gson gson = new Gson();

		InsuranceInfoModel insuranceInfo = gson.fromJson(encounter.getInsuranceInfo(), InsuranceInfoModel.class);


		if (!TextUtils.isEmpty(edtMgsCPT.getText().toString())) {
			insuranceInfo.setCptCodes(edtMgsCPT.getText().toString());
			// CPT quantity is the number of comma-separated codes, so "99213,99214" gives 2. Input
			// of only commas such as "," splits to an empty array, and the guard then leaves the
			// stored quantity unchanged while the codes text is still replaced.
			String[] cpt = insuranceInfo.getCptCodes().split(",");
			if (cpt.length>0) {
				insuranceInfo.setCptQuantity(cpt.length);
			}
		}
		if(!TextUtils.isEmpty(edtMgsICD.getText().toString())) {
			insuranceInfo.setIcdCodes(edtMgsICD.getText().toString());
		}
		if(!TextUtils.isEmpty(edtMgsSnomed.getText().toString())) {
			insuranceInfo.setSnowmedCodes(edtMgsSnomed.getText().toString());
		} 




		UpdateInsuranceRequest updateInsuranceRequest = new UpdateInsuranceRequest(encounter.getEncounterID().intValue(), insuranceInfo, null);


		this.serviceHandler.updateInsuranceInfo(Engine.getInstance().user_iD, updateInsuranceRequest, new DataListener() {
			@Override
			public void onSuccess(Object response) {
                Log.e("","");
            }

			@Override
			public void onFailure(String message) {
                Log.e("","");

            }
		});
	}

	/**
	 * Sends the reassign request for the encounter's meeting, using the user ID from stored
	 * preferences. On success it notifies the provider of the encounter held in the field.
	 */
	public void reAssignEncounter(Encounters.EncounterList encounterModel){
		Engine.getInstance().showLoading(this, kUpdating);
		Reassign reassign = new Reassign();
		reassign.setUserID(Engine.getInstance().restorePreferences(this,"user_iD"));
		reassign.setMeetingID(encounterModel.getMeetingID());
		reassign.setProviderID(encounterModel.getProviderID());
		serviceHandler.reAssign(reassign, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				Engine.getInstance().dismissLoading();
				String message,title = "";
				message =  Engine.getInstance().userNameWithDegrees() + " has reassigned an encounter to you.";
				title = Engine.getInstance().userNameWithDegrees();
				sendNotification(encounter.getProviderID(),title,"",message);

			}

			@Override
			public void onFailure(String message) {

				Engine.getInstance().dismissLoading();
				Toast.makeText(ProviderNotesActivity.this,message,Toast.LENGTH_LONG).show();

			}
		});
	}

	/**
	 * Rebuilds the full encounter summary from the current encounter and sends it with the given
	 * notes. Unlike the reassign path, state, status and type are copied unchanged.
	 */
	private void doAddNotes(List<VisitSummary> patientNotes) {
		Engine.getInstance().showLoading(this, kUpdating);
		Encounters.EncounterSummaryList encounterSummaryList = new Encounters.EncounterSummaryList();
		String extraData = "";
		if (encounter!=null){
			JSONObject extraDataJson = null;
			try {
				extraDataJson = new JSONObject(encounter.getExtraData());
				// dataByProvider replaces any existing entry as a string-encoded JSON object, not
				// as a nested object. When it is empty the extra data is sent as stored. If
				// parsing fails, extraData stays the empty string. dataByProvider must be non-null
				// when encounter is set.
				if(dataByProvider.length()>0){
					extraDataJson.remove("dataByProvider");
					extraDataJson.put("dataByProvider", dataByProvider.toString());
					extraData = extraDataJson.toString();
				}else
				extraData = encounter.getExtraData();
			} catch (JSONException eJ) {
				eJ.printStackTrace();
			}
		}

		encounterSummaryList.setAssessment(encounter.getAssessment());
		encounterSummaryList.setAssessmentID(encounter.getAssessmentID());
		encounterSummaryList.setAssessmentName(encounter.getAssessmentName());
		encounterSummaryList.setAttendingProviderID(encounter.getAttendingProviderID());
		encounterSummaryList.setInitiatingProvider(encounter.getAttendingProviderID());
		encounterSummaryList.setClinicID(encounter.getClinicID());
		encounterSummaryList.setCompanyCode(encounter.getCompanyCode());
		encounterSummaryList.setConfig(encounter.getConfig());
		encounterSummaryList.setCptCode(encounter.getCptCode());
		encounterSummaryList.setCreated(encounter.getCreated());
		encounterSummaryList.setDiagnosis(encounter.getDiagnosis());
		encounterSummaryList.setEmployeeCode(encounter.getEmployeeCode());
		encounterSummaryList.setEncounterID(encounter.getEncounterID());
		encounterSummaryList.setEncounterId(encounter.getEncounterId());
		encounterSummaryList.setEndPoint(encounter.getEndPoint());
		encounterSummaryList.setExtraData(extraData);
		encounterSummaryList.setFee(encounter.getFee());
		encounterSummaryList.setGender(encounter.getGender());
		encounterSummaryList.setIcd10(encounter.getIcd10());
		encounterSummaryList.setCptCode(encounter.getCptCode());
		encounterSummaryList.setUserID(Engine.getInstance().user_iD);
		encounterSummaryList.setInterview(encounter.getInterview());
		encounterSummaryList.setLanguage(encounter.getLanguage());
		encounterSummaryList.setLocation(encounter.getLocation());
		encounterSummaryList.setMeeting(encounter.getMeeting());
		encounterSummaryList.setMeetingID(encounter.getMeetingID());
		encounterSummaryList.setPatientID(encounter.getPatientID());
		encounterSummaryList.setPharmacyCode(encounter.getPharmacyCode());
		encounterSummaryList.setPharmacyID(encounter.getPharmacyID());
		encounterSummaryList.setProcessed(encounter.getProcessed());
		encounterSummaryList.setPromoCode(encounter.getPromoCode());
		encounterSummaryList.setProtocolID(encounter.getProtocolID());
		encounterSummaryList.setProviderID(encounter.getProviderID());
		encounterSummaryList.setProviderInitiated(encounter.getProviderInitiated());
		encounterSummaryList.setRating(encounter.getRating());
		encounterSummaryList.setReferralCode(encounter.getReferralCode());
		encounterSummaryList.setSnomed(encounter.getSnomed());
		encounterSummaryList.setState(encounter.getState());
		encounterSummaryList.setStatus(encounter.getStatus());
		encounterSummaryList.setSubmitterID(encounter.getSubmitterID());
		encounterSummaryList.setSymptoms(encounter.getSymptoms());
		encounterSummaryList.setTreatment(encounter.getTreatment());
		encounterSummaryList.setType(encounter.getType());



		encounterSummaryList.setReassignCaseNotes(encounter.getReassignCaseNotes());

		encounterSummaryList.setReferral(encounter.getReferral());
		encounterSummaryList.setMedType(encounter.getMedType());

		// The message box text becomes the diagnosis only when the screen was opened from
		// prescriptions.
		if (getIntent().hasExtra("isFromPrescriptions")) {
			encounterSummaryList.setDiagnosis(edtMessageBox.getText().toString());
		}


		if (patientNotes != null) encounterSummaryList.setVisitSummary(patientNotes);


		encounter.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));

		this.serviceHandler.encounterUpdateSummary(encounterSummaryList, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				Engine.getInstance().dismissLoading();
				encounter = (Encounters.EncounterList) response;

				// Puts the consult time held by this activity onto the returned encounter before
				// it is passed back to the caller.
				encounter.setConsultTime(encountersConsultTime);
				if (!TextUtils.isEmpty(encounter.getInsuranceInfo()))
					updateInsuranceInfo();
				
				JSONObject subCommand = new JSONObject();
				try{
					// The notification command is a JSON object with cmd 3 and the encounter ID,
					// sent as a string.
					subCommand.put("cmd",3);
					subCommand.put("encounterID",encounter.getEncounterId());
				}catch (JSONException e){
					e.printStackTrace();
				}
				String notifyCmd =subCommand.toString();
				String title = "To view please login to your "+getResources().getString(R.string.oem_name)+" and visit the Notification Center";

				if (encounter.getUserID() == null)
					encounter.setUserID(Engine.getInstance().user_iD);

				// With summaryPrivateNote set, the flow continues in subjectiveAddNotes and the
				// activity is not finished here. Otherwise it either opens the encounter list for
				// the reassign status, clearing activities above it, or hands the updated
				// encounter back to the caller as RESULT_OK.
				if (summaryPrivateNote) {
					subjectiveAddNotes(ProviderNotesKey,strProviderNotes,false,notifyCmd,title,"Your case is completed. Tap here to view the results.",title);
				}else {
                    if (reAssign != null) {
						Intent intent = new Intent(ProviderNotesActivity.this, EncounterListType.class);
						intent.putExtra("status", reAssign);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} else {
						if (getIntent().hasExtra("isFromPrescriptions")) {
							Engine.getInstance().isFromPrescriptions = true;
						}
						Intent intent = getIntent();
						intent.putExtra("Encounter", encounter);
						setResult(RESULT_OK, intent);
					}


					finish();
				}
			}

			@Override
			public void onFailure(String message) {
				Engine.getInstance().dismissLoading();
				Toast.makeText(ProviderNotesActivity.this, message,Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * Sends one notification to a single user by push, email and SMS. The SMS list holds the email
	 * subject first, then the SMS text. The activity finishes on both outcomes. On failure it
	 * still returns RESULT_OK with the encounter and then shows the error.
	 */
	private void sendSummaryNotification(String userID, String modifiedMessage, String strSms,String strNotify,
										 String strEmail,String strEmailsubject,String pushNotiMessage) {
		Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kSending", "Sending..."));

		List<String> userList = new ArrayList<String>();
		userList.add(userID);

		NotifySummaryToPatient notifyRequest = new NotifySummaryToPatient();
		notifyRequest.setClinicID(Engine.getInstance().restorePreferences(this,"clinicID"));
		notifyRequest.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
		notifyRequest.setUsers(userList);

		NotifySummaryToPatient.Payload payload = new NotifySummaryToPatient.Payload();
		NotifySummaryToPatient.PushNotification pushNotification = new NotifySummaryToPatient.PushNotification();
		NotifySummaryToPatient.Email email = new NotifySummaryToPatient.Email();
		List<String> smsMessages = new ArrayList<>();
		smsMessages.add(strEmailsubject);
		smsMessages.add(strSms);



		pushNotification.setCommand(modifiedMessage);
		pushNotification.setMessage(strNotify);
		pushNotification.setMessageType(25);
		pushNotification.setRecord(true);
		// The push title and email subject fill the [ProviderName] placeholder of the localized
		// template with the provider's name and degrees.
		pushNotification.setTitle(Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderOnDemandCall").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()));
		pushNotification.setUrl(Engine.getInstance().getAsString(Engine.getInstance().image_uRL));


		email.setSubject(Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderOnDemandCall").replace("[ProviderName]", Engine.getInstance().userNameWithDegrees()));
		email.setBody(strEmail);

		payload.setPushNotification(pushNotification);
		payload.setEmail(email);
		payload.setSmsMessages(smsMessages);
		notifyRequest.setPayload(payload);


		this.serviceHandler.sendSummaryNotificationToPatient(notifyRequest, pushNotiMessage, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				Engine.getInstance().dismissLoading();
				if(reAssign!=null) {
					Intent intent = new Intent(ProviderNotesActivity.this, EncounterListType.class);
					intent.putExtra("status", reAssign);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else {
					if(getIntent().hasExtra("isFromPrescriptions")){
						Engine.getInstance().isFromPrescriptions = true;
					}
					Intent intent = getIntent();
					intent.putExtra("Encounter", encounter);
					setResult(RESULT_OK,intent);
				}
				finish();
			}

			@Override
			public void onFailure(String message) {
				Engine.getInstance().dismissLoading();
				Intent intent = getIntent();
				intent.putExtra("Encounter", encounter);
				setResult(RESULT_OK,intent);
				finish();
				Toast.makeText(ProviderNotesActivity.this, message,Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Appends a signature block to the message. For example, "Note" becomes
	 * "Note\n\nElectronically signed by: <name>\nLicense Number: <number>\n<time> GMT\n\n", with
	 * an NPI line before the license number when the clinic preference is set. The day name
	 * follows the default locale.
	 */
	private String constructMessageBoxText(String message) {

		String encounterCreated = "";
		try {
			SimpleDateFormat sdfParcer= new SimpleDateFormat("E yyyy-MM-dd hh:mm", Locale.getDefault());
			sdfParcer.setTimeZone(TimeZone.getTimeZone("GMT"));
			encounterCreated = sdfParcer.format(new Date())+" GMT";
		} catch(Exception e){ e.printStackTrace(); }
		String electronicSignature = "";
		if (Engine.getInstance().restorePreferencesBoolean(this,"Clinic_showProviderLicense")){
			electronicSignature =message+"\n\nElectronically signed by: "+firstLastName+"\n"+
					"NPI: "+Engine.getInstance().getAsString(Engine.getInstance().npi)+"\n"+
					"License Number: "+Engine.getInstance().getAsString(Engine.getInstance().user_licenseNumber)+"\n"+encounterCreated+"\n\n";
		}else {
			electronicSignature =message+"\n\nElectronically signed by: "+firstLastName+"\n"+"License Number: "+Engine.getInstance().getAsString(Engine.getInstance().user_licenseNumber)+"\n"+encounterCreated+"\n\n";
		}
		return electronicSignature;
	}

	/**
	 * Saves the message box text as a note for patientId, and summaryPrivateNote sets its private
	 * flag. On success the activity returns RESULT_OK and finishes. On failure it stays open and
	 * shows the error.
	 */
	private void doAddPrivateNotes(boolean summaryPrivateNote) {
		Engine.getInstance().showLoading(this, kUpdating);
		PrivateNotesAdd privateNotesAdd = new PrivateNotesAdd();
		privateNotesAdd.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
		privateNotesAdd.setNote(edtMessageBox.getText().toString());
		privateNotesAdd.setPatientID(patientId);
		privateNotesAdd.setProviderName(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " " + Engine.getInstance().getAsString(Engine.getInstance().user_Degrees));
		privateNotesAdd.set_private(summaryPrivateNote);
		this.serviceHandler.privateNotesAdd(privateNotesAdd, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				Engine.getInstance().dismissLoading();

				Intent intent = getIntent();
				setResult(RESULT_OK,intent);
				finish();
			}
			@Override
			public void onFailure(String message) {
				Engine.getInstance().dismissLoading();
				Toast.makeText(ProviderNotesActivity.this, message,Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Sends the same request as adding a note, plus the note ID from the noteId extra (0 if
	 * absent), to the update call.
	 */
	private void doEditPrivateNotes(boolean summaryPrivateNote) {
		Engine.getInstance().showLoading(this, kUpdating);
		PrivateNotesAdd privateNotesAdd = new PrivateNotesAdd();
		privateNotesAdd.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
		privateNotesAdd.setNote(edtMessageBox.getText().toString());
		privateNotesAdd.setPatientID(patientId);
		privateNotesAdd.setProviderName(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " " + Engine.getInstance().getAsString(Engine.getInstance().user_Degrees));
		privateNotesAdd.set_private(summaryPrivateNote);
		privateNotesAdd.setId(getIntent().getIntExtra("noteId",0));
		this.serviceHandler.privateNotesUpdate(privateNotesAdd, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				Engine.getInstance().dismissLoading();

				Intent intent = getIntent();
				setResult(RESULT_OK,intent);
				finish();
			}
			@Override
			public void onFailure(String message) {
				Engine.getInstance().dismissLoading();
				Toast.makeText(ProviderNotesActivity.this, message,Toast.LENGTH_LONG).show();
			}
		});
	}
}
