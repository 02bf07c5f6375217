/*
 * Drives a provider's screen for one patient: it reads the patient summary from the launching
 * intent, then fetches the patient record, the patient's profile and the clinic forms in a chain
 * of callbacks, and turns options on or off from what comes back. Most buttons open other screens
 * with patient ids as extras, while a few start chains of server requests. The prescription chain
 * runs startWithName, addEncounter, moveToPharmacy, the pharmacy result in onActivityResult,
 * nextQuestion, stopEndpoint, encounterUpdate and finally the note page. The call chain runs
 * addEncounter with status 4, then addMeeting, which starts the encounter update with its audit,
 * the meeting join and the push call to the patient. Handlers share fields that are filled
 * asynchronously, so many of them check for null before use.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.documentfile.provider.DocumentFile;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.messaging.CryptoHelper;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.activities.newassessment.NewSymptoms;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.activities.twilio.TwilioCallActivity;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.AssessmentResponse;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.ConversationList;
import com.jalmeren.jalmeren.model.ConversationListAPI;
import com.jalmeren.jalmeren.model.CreateConcersationRequestAPI;
import com.jalmeren.jalmeren.model.CreateMeeting;
import com.jalmeren.jalmeren.model.CreateVideoCall;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.FormsModel;
import com.jalmeren.jalmeren.model.Joinmeetingresponse;
import com.jalmeren.jalmeren.model.MeetingCreatedResponse;
import com.jalmeren.jalmeren.model.PatientDetail;
import com.jalmeren.jalmeren.model.StartAssessmentModel;
import com.jalmeren.jalmeren.model.StopAssessment;
import com.jalmeren.jalmeren.model.UploadImageAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDeviceResponseModel;
import com.jalmeren.jalmeren.providerBlock.Model.LoginDevicesModel;
import com.jalmeren.jalmeren.providerBlock.Model.PatientListModel;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddProviderResponse;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.retrofit.StartMeeting;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.NormalFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class PatientInteractionActivity extends BaseNewView {
    /**
     * Both are set to this activity in initials, which onCreate runs after findings and
     * getIntents; neither of those two reads them, and the dialogs, toasts and intents built later
     * use one of the two.
     */
    Activity activity;
    Context context;
    LinearLayout layPatientMedicalRecords, layCreateEncounter, layEPrescribe, layCompletedEncounters, laySendAssessments, layFormsAndDocuments, layRequestPatientToScheduleVisit, laySendConditionMaterial, laySendHealthyLivingMaterial, layCharge, laySendDocument, layGovermentId, layProviderPrivateNotes, laySendReports, layEmergencyContact;
    TextView userName;
    TextView txtePrescribe, txtCall, txtMessage, txtVideo;
    TextView txtNotify, txtEmail;
    CircleImageView providerImage;
    /**
     * Filled by getUserDeviceToken with the devices the server reports for the patient. A returned
     * list that is empty sets userNotLogin; a null list or a failed call leaves that flag false.
     */
    List<LoginDeviceResponseModel.Device> userLoginDevice;
    TextView txtPatientMedicalRecords, txtCreateEncounter, txtCompletedEncounters, txtSendAssessments, txtProviderPrivateNotes, txtSendFormDocument, txtReports, txtRequestPatientToScheduleVisit, txtSendEducationalMaterials, txtGovernmentId, txtCharge, txtSendDocumentToPatient, txtSendHealthyLivingMaterial;
    /**
     * Labels for the upload dialog's type spinner. The selected position p is sent as file type p
     * + 1, so the three entries map to 1, 2 and 3, and "PDF" is 2, the same value
     * uploadMedicalRecord sends on versions above Android 10.
     */
    String[] spinnerTypes = {"Images such as X-Ray, Cat Scan, Scanned documents", "PDF", "Office Documents"};
    /**
     * Permission set for the phone-call button. The click handler and onRequestPermissionsResult
     * both test it through EasyPermissions, and REQUEST_CALL ties the system prompt's answer back
     * to that handler.
     */
    final String[] perms = {Manifest.permission.CALL_PHONE};
    private ServiceHandler serviceHandler;
    private static final int REQUEST_CALL = 485;
    List<FormsModel.FormList> formList;
    CryptoHelper cryptoHelper;
    /**
     * Holds its initial value until getProfileDetails copies the patient profile's private key
     * here; getConversationList passes it to CryptoHelper and only logs a failure before going on.
     */
    private String privKey = "";
    /**
     * Views inside the upload dialog, kept as fields so onActivityResult and handleDateEntry can
     * update them after uploadAlert builds the dialog. They stay null until the dialog is first
     * shown, which is why the result and date handlers check them for null.
     */
    private TextView txtRecordDate, txtSelectFile;
    /**
     * Summary of the chosen patient, read from the "patientDetails" intent extra. Its patient id
     * keys the record fetch, the device lookup and most outgoing intents, and getUserDeviceToken
     * and getPatientDetails dereference it during onCreate, so the screen needs that extra.
     */
    PatientListModel.ClinicPatientList patientDetails;
    /**
     * Path of the file picked for upload, set by the picker branches of onActivityResult. It is
     * cleared when a pick is cancelled or comes back empty and after a successful upload; the
     * upload dialog's OK button refuses to go on while it is null.
     */
    private String filePath;
    private UserProfileNew profile;
    /**
     * Full patient record returned by getPatientDetails; it is null until that call succeeds,
     * which is why the call, charge, message and prescription paths test it first. addEncounter
     * also writes the patient's state into its location fields before serializing it.
     */
    PatientDetail patientDetailId;
    private String assessmentName;
    /**
     * Set together from the startassessment response in startWithName. The pharmacy branch of
     * onActivityResult, nextQuestion, stopEndpoint and encounterUpdate read them later, so they
     * always describe the most recently started prescription assessment.
     */
    private Integer assessmentId, protocolId;
    private String nodeProperty;
    /**
     * Request code used when the web charge screen is opened for the HiDoc build; the switch in
     * onActivityResult has no case for 18, so that screen's result reaches no branch here.
     */
    public static final int chargeRequestCode = 18;
    /**
     * URLs of the clinic forms named "sick" and "referral", stored by getForms. They stay null
     * until that call succeeds; actionMenuReport appends the provider, clinic and patient ids to
     * them as query parameters.
     */
    private String formSickLink, formReferralLink;
    /**
     * Value of the profile's "governmentID" extra data, stored by getProfileDetails only when
     * non-empty; the government-id button does nothing while this is null.
     */
    private String imgGovenmentIdFilePath;
    /**
     * Server id of the encounter created by addEncounter, kept as a string. encounterUpdate and
     * encounterUpdateForProvider pass it to Integer.valueOf, so a non-numeric id throws there, and
     * moveToSoapNoteActivity puts it into the note URL.
     */
    private String encounterId;
    /**
     * True for a video call, false for audio. The dialog buttons set it before addEncounter runs,
     * and addMeeting, moveToStartMeting and callUser read it afterwards, so it has to be set
     * first; addMeeting turns it into meeting type 1 or 0.
     */
    private boolean videoTrack = true;
    /**
     * True only after the device lookup returns an empty list. The VOIP button then offers SMS or
     * call bridge instead of audio or video, and addMeeting skips the push call to the patient. A
     * tap before the lookup finishes still sees false.
     */
    boolean userNotLogin = false;
    String patientProfile = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: findings binds the views everything else touches, getIntents loads
        // the patientDetails that the device lookup and getPatientDetails dereference, and
        // initials creates context and serviceHandler before the first request. getPatientDetails
        // goes last and starts the chain that loads the record, the profile and the forms.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_interaction);

        findings();
        getIntents();
        initials();
        onClicks();
        setLocalization();
        getPatientDetails();
    }

    /**
     * Applies localized labels by key to the action texts; it runs after findings in onCreate
     * because it needs the bound views.
     */
    private void setLocalization() {
        Engine.getInstance().setLanguageForTextView(txtMessage, "kTextMessage");
        Engine.getInstance().setLanguageForTextView(txtCall, "kMsgCall");
        Engine.getInstance().setLanguageForTextView(txtNotify, "kNotify");
        Engine.getInstance().setLanguageForTextView(txtEmail, "kEmail");
        Engine.getInstance().setLanguageForTextView(txtVideo, "kVOIPCall");
        Engine.getInstance().setLanguageForTextView(txtPatientMedicalRecords, "kPatientMedicalRecords");
        Engine.getInstance().setLanguageForTextView(txtePrescribe, "kePrescribe");
        Engine.getInstance().setLanguageForTextView(txtCreateEncounter, "kCreateEncounter");
        Engine.getInstance().setLanguageForTextView(txtCompletedEncounters, "kCompletedEncounters");
        Engine.getInstance().setLanguageForTextView(txtProviderPrivateNotes, "kProviderPrivateNotes");
        Engine.getInstance().setLanguageForTextView(txtSendAssessments, "kSendAssessments");
        Engine.getInstance().setLanguageForTextView(txtSendFormDocument, "kSendFormDoc");
        Engine.getInstance().setLanguageForTextView(txtReports, "kReports");
        Engine.getInstance().setLanguageForTextView(txtRequestPatientToScheduleVisit, "kRequestPatienttoSchedulevisit");
        Engine.getInstance().setLanguageForTextView(txtSendEducationalMaterials, "kSendEducationalMaterials");
        Engine.getInstance().setLanguageForTextView(txtGovernmentId, "kGovernmentID");
        Engine.getInstance().setLanguageForTextView(txtSendDocumentToPatient, "kSendDocumentToPatient");
        Engine.getInstance().setLanguageForTextView(txtCharge, "kCharge");
        Engine.getInstance().setLanguageForTextView(txtSendHealthyLivingMaterial, "kSendHealthyLivingMaterial");


    }

    /**
     * Implemented by requestPermissions caller to check the result
     * of a permission request.
     *
     * @param requestCode  The request code passed into requestPermissions(String[], int).
     * @param permissions  The requested permissions. Never null.
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant is re-checked through EasyPermissions instead of reading grantResults; when
        // the permission is still missing nothing happens and no call is placed.
        if (requestCode == REQUEST_CALL) {
            if (EasyPermissions.hasPermissions(this, perms))
                openCallIntent();
        }
    }

    /**
     * Receive the result from a previous call to
     * {@link #startActivityForResult(Intent, int)}.  This follows the
     * related Activity API as described there in
     * {@link Activity#onActivityResult(int, int, Intent)}.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param intent      An Intent, which can return result data to the caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Returned from the pharmacy listing that moveToPharmacy and doDoseSpotAddPatient open
            // with request code 223. All eight pharmacy extras must be present, otherwise the
            // result is dropped and the prescription chain stops here.
            case 223:
                if (intent != null && intent.hasExtra("pharmacyname") && intent.hasExtra("pharmacyphone") && intent.hasExtra("pharmacystate")
                        && intent.hasExtra("pharmacystreet") && intent.hasExtra("pharmacyzip")
                        && intent.hasExtra("pharmacycity") && intent.hasExtra("pharmacyfax") && intent.hasExtra("pharmacyID")) {
                    // The pharmacy is packed into one JSON string by concatenation and sent as a
                    // one-element answer list. nextQuestion writes answers.get(i) into the i-th
                    // action parameter that has an "answer", so only index 0 can receive this
                    // value; a later index throws an index error that is caught and logged per
                    // item.
                    List<String> l = new ArrayList<>();
                    String res = "{\"phone\":\"" + intent.getStringExtra("pharmacyphone") + "\",\"fax\":\""
                            + intent.getStringExtra("pharmacyfax") + "\",\"city\":\"" + intent.getStringExtra("pharmacycity")
                            + "\",\"address\":\"" + intent.getStringExtra("pharmacystreet") + "\",\"zip\":\""
                            + intent.getStringExtra("pharmacyzip") + "\",\"state\":\""
                            + intent.getStringExtra("pharmacystate") + "\",\"name\":\""
                            + intent.getStringExtra("pharmacyname") + "\"" + "}";
                    l.add(res);
                    nextQuestion(l, protocolId, String.valueOf(assessmentId));

                }
                break;
            // Image-picker result read from "ResultPickImage". Only the first image is kept; an
            // empty list or a non-OK result clears filePath and resets the select-file hint, and
            // the empty case also shows a toast.
            case 256:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<ImageFile> selectimg = intent.getParcelableArrayListExtra("ResultPickImage");
                    if (selectimg.size() != 0) {
                        filePath = selectimg.get(0).getPath();
                        if (selectimg.get(0).getName() != null) {
                            if (txtSelectFile != null) {
                                txtSelectFile.setText(selectimg.get(0).getName());
                            }
                        }
                    } else {
                        filePath = null;
                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(Engine.getInstance().getLocalizedString("kMsgSelectFile", "Select File"));
                        }
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMsgSelectImage", "Please select a image"));
                    }
                } else {
                    filePath = null;
                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(Engine.getInstance().getLocalizedString("kMsgSelectFile", "Select File"));
                    }
                }
                break;
            // Result of the system document picker that uploadAlert opens above Android 10. The
            // content Uri is copied to a local File by Utility.getFileFromContentUri, and its path
            // becomes filePath only when that file exists; otherwise the earlier value stays. The
            // label prefers the document's display name and falls back to the copied file's name.
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null && intent.getData() != null) {
                        String docName = null;
                        File docFile = Utility.getFileFromContentUri(context, intent.getData());
                        if (docFile.exists()) {
                            DocumentFile documentFile = DocumentFile.fromSingleUri(context, intent.getData());
                            docName = documentFile.getName();
                            filePath = docFile.getPath();
                            if (docFile.getName() != null) {
                                if (txtSelectFile != null) {
                                    if (docName != null)
                                        txtSelectFile.setText(docName);
                                    else
                                        txtSelectFile.setText(docFile.getName());
                                }
                            }
                        }
                    }
                }
                break;
            // Result of the library file picker used on Android 10 and below, read from
            // "ResultPickFILE"; handling matches the image case, keeping the first entry and
            // clearing the selection on an empty list or a non-OK result.
            case 1024:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<NormalFile> normalFiles = intent.getParcelableArrayListExtra("ResultPickFILE");
                    if (normalFiles.size() != 0) {
                        filePath = normalFiles.get(0).getPath();
                        if (normalFiles.get(0).getName() != null) {
                            if (txtSelectFile != null) {
                                txtSelectFile.setText(normalFiles.get(0).getName());
                            }
                        }
                    } else {
                        filePath = null;
                        if (txtSelectFile != null) {
                            txtSelectFile.setText("");
                            txtSelectFile.setHint(Engine.getInstance().getLocalizedString("kMsgSelectFile", "Select File"));
                        }
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMsgSelectImage", "Please select a image"));
                    }
                } else {
                    filePath = null;
                    if (txtSelectFile != null) {
                        txtSelectFile.setText("");
                        txtSelectFile.setHint(Engine.getInstance().getLocalizedString("kMsgSelectFile", "Select File"));
                    }
                }
                break;
        }
    }


    /**
     * this is used for onclicks
     */
    private void onClicks() {
        layPatientMedicalRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Engine.currentDependentData is replaced with a fresh entry whose token is the
                // patient's user id, or with no token while the record is still loading; this is
                // shared Engine state that stays set after this screen returns.
                DependentenList.Lists currentDependentData = new DependentenList().new Lists();
                if (patientDetailId != null && patientDetailId.getUserID() != null)
                    currentDependentData.setToken(patientDetailId.getUserID());
                Engine.getInstance().currentDependentData = (currentDependentData);
                Intent in = new Intent(PatientInteractionActivity.this, PersonalHealthRecords.class);
                in.putExtra("fromAssessment", true);
                if (profile != null) {
                    try {
                        // The DoseSpot patient id is passed only when the profile's extra data
                        // carries "dosespotPatientID"; a JSON error there is logged and the
                        // records screen still opens without it.
                        JSONObject jsonObject = new JSONObject(profile.getExtraData());
                        if (jsonObject.has("dosespotPatientID")) {
                            in.putExtra("alreadyAddedDoseSpot", jsonObject.getString("dosespotPatientID"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (patientDetailId != null && patientDetailId.getPatientID() != null) {
                    in.putExtra("patientId", patientDetails.getPatientID());
                }
                if (patientDetailId != null && patientDetailId.getUserID() != null) {
                    in.putExtra("patientUserId", patientDetailId.getUserID());
                }
                startActivity(in);
            }
        });

        layCreateEncounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToSymptoms();
            }
        });
        txtNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded patient id the tap does nothing; otherwise the notes screen
                // opens in notify mode, carrying the profile when one has loaded.
                if (patientDetails != null && patientDetails.getPatientID() != null) {
                    Intent providerNotes = new Intent(PatientInteractionActivity.this, ProviderNotesActivity.class);
                    providerNotes.putExtra("patientId", patientDetails.getPatientID());
                    providerNotes.putExtra("notify", true);
                    if (profile != null)
                        providerNotes.putExtra("profile", profile);
                    startActivity(providerNotes);
                }
            }
        });

        txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls straight away when CALL_PHONE is already granted; otherwise the system
                // prompt is shown and onRequestPermissionsResult places the call after a grant.
                if (EasyPermissions.hasPermissions(PatientInteractionActivity.this, perms))
                    openCallIntent();
                else
                    requestPermissions(perms, REQUEST_CALL);
            }
        });

        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded profile the address stays empty, so the chooser receives a mailto
                // Uri with no recipient.
                String emailid = "";
                if (profile != null && profile.getEmail() != null) {
                    emailid = profile.getProfileEmail();
                }
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "" + emailid, null));
                startActivity(Intent.createChooser(emailIntent, Engine.getInstance().getLocalizedString("kLoadSendEmail", "Send email...")));
            }
        });

        txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConversationList();
            }
        });

        txtVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userNotLogin comes from the device lookup started in initials; until that lookup
                // returns it is false, so an early tap goes to the audio or video choice.
                if (userNotLogin) {
                    askNotifyProvider(true);
                } else {
                    askAudioOrVideoAlert();
                }
            }
        });

        layEPrescribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWithName();

            }
        });

        layCompletedEncounters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phr = new Intent(PatientInteractionActivity.this, PhrActivity.class);
                phr.putExtra("patientId", patientDetails.getPatientID());
                phr.putExtra("kFromFragment", "PatientInteractionActivity");
                // The clinic id prefers the profile extra data's "clinicID"; a parse error or a
                // missing key, which makes getString throw JSONException, falls back to the clinic
                // id in the patient summary, as does an unloaded profile.
                if (profile != null && profile.getExtraData() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(profile.getExtraData());
                        phr.putExtra("ClinicId", jsonObject.getString("clinicID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        phr.putExtra("ClinicId", patientDetails.getClinicID());
                    }
                } else
                    phr.putExtra("ClinicId", patientDetails.getClinicID());
                startActivity(phr);
            }
        });


        layProviderPrivateNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProviderPrivateNotesActivity.class);
                // The profile email is what goes out under the "patientId" extra; before the
                // profile loads the notes screen opens with no patient id at all.
                if (profile != null && profile.getEmail() != null) {
                    intent.putExtra("patientId", profile.getEmail());
                }
                startActivity(intent);
            }
        });

        laySendAssessments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendAssessments = new Intent(PatientInteractionActivity.this, EncounterListingActivity.class);
                sendAssessments.putExtra("patientId", patientDetails.getPatientID());
                if (profile != null)
                    sendAssessments.putExtra("profileData", profile);
                // EncounterListingActivity is opened by several buttons here, which differ only in
                // the flag extras they add; this one sets isSendAssessments and passes the profile
                // when loaded.
                sendAssessments.putExtra("isSendAssessments", true);
                startActivity(sendAssessments);
            }
        });

        layFormsAndDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientInteractionActivity.this, EncounterListingActivity.class);
                intent.putExtra("patientId", patientDetails.getPatientID());
                intent.putExtra("isFormsAndDocuments", true);
                startActivity(intent);
            }
        });

        layRequestPatientToScheduleVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientInteractionActivity.this, ProviderNotesActivity.class);
                intent.putExtra("patientId", patientDetails.getPatientID());
                intent.putExtra("RequestPatentToScheduleVisit", true);
                startActivity(intent);
            }
        });

        laySendConditionMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientInteractionActivity.this, EncounterListingActivity.class);
                intent.putExtra("patientId", patientDetails.getPatientID());
                // isSendConditionMaterial is an int extra here: 1 for condition material, with the
                // profile's language when known, and 3 from the healthy-living button below.
                intent.putExtra("isSendConditionMaterial", 1);
                if (profile != null && profile.getLanguageId() != null)
                    intent.putExtra("language", profile.getLanguageId());
                startActivity(intent);
            }
        });

        laySendHealthyLivingMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatientInteractionActivity.this, EncounterListingActivity.class);
                intent.putExtra("patientId", patientDetails.getPatientID());
                intent.putExtra("isSendConditionMaterial", 3);
                startActivity(intent);
            }
        });

        layCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OEM name in the app resources chooses the charge path: any build other than
                // HiDoc asks for an amount through showChargeAlert, while HiDoc opens a web form
                // through AdvancedWebViewActivity with zero fee, zero encounter id and zero times.
                if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
                    showChargeAlert();
                } else {
                    Intent intentCharge = new Intent(context, AdvancedWebViewActivity.class);
                    intentCharge.putExtra("title", "Charge Patient");
                    intentCharge.putExtra("clinicID", restorePreferences("clinicID"));
                    intentCharge.putExtra("userName", restorePreferences("loginUserName"));
                    intentCharge.putExtra("encounter_fee", "0");
                    intentCharge.putExtra("encounter_id", "0");
                    if (profile != null) {
                        intentCharge.putExtra("patient_user", "" + profile.getEmail());
                        intentCharge.putExtra("payload", "patient_user=" + profile.getEmail());
                        intentCharge.putExtra("encounter_start", "0");
                        intentCharge.putExtra("encounter_end", "0");
                        if (profile.getFirstName() != null && profile.getLastName() != null)
                            intentCharge.putExtra("patient_name", profile.getFirstName() + " " + profile.getLastName());
                        if (profile.getExtraData() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(profile.getExtraData());
                                // The birth date comes from extra data key "dateOfBirth", else
                                // "dob", else the profile's own field. Allergies default to "Not
                                // specified". A "gender" of 1 maps to "F" and any other number to
                                // "M"; a value getInt cannot read throws JSONException, which
                                // skips the remaining extras, but the form still opens.
                                if (jsonObject.has("dateOfBirth")) {
                                    intentCharge.putExtra("patient_dob", jsonObject.getString("dateOfBirth"));
                                } else if (jsonObject.has("dob")) {
                                    intentCharge.putExtra("patient_dob", jsonObject.getString("dob"));
                                } else if (profile != null && profile.getDob() != null) {
                                    intentCharge.putExtra("patient_dob", profile.getDob());
                                }

                                if (jsonObject.has("allergies")) {
                                    intentCharge.putExtra("allergies", jsonObject.getString("allergies"));
                                } else {
                                    intentCharge.putExtra("allergies", "Not specified");
                                }
                                if (jsonObject.has("gender")) {
                                    intentCharge.putExtra("patient_gender", (jsonObject.getInt("gender") == 1) ? "F" : "M");
                                } else {
                                    if (profile.getGender() != null)
                                        intentCharge.putExtra("patient_gender", (Integer.parseInt(profile.getGender()) == 1) ? "F" : "M");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    startActivityForResult(intentCharge, chargeRequestCode);
                }
            }
        });

        laySendDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload dialog opens only once a profile with an email has loaded, because
                // uploadMedicalRecord files the record under the profile's user id and email.
                if (profile != null && profile.getEmail() != null)
                    uploadAlert();
            }
        });

        layGovermentId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgGovenmentIdFilePath is set, and this button made visible, only by
                // getProfileDetails, so a tap before then does nothing.
                if (imgGovenmentIdFilePath != null) {
                    Engine.getInstance().showGovernmentIdAlert(context, imgGovenmentIdFilePath);
                }
            }
        });

        laySendReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionMenuReport();
            }
        });

        layEmergencyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToEmergencyContactPage();
            }
        });
    }

    /**
     * Maps the profile's extra data onto UserProfileNew.ExtraData with Gson and passes the
     * emergency contact's name and phone separately, so either can be sent without the other. The
     * screen opens with "provider" set even when no profile has loaded.
     */
    private void moveToEmergencyContactPage() {
        Intent intent = new Intent(context, DataByProviderActivity.class);
        intent.putExtra("provider", "true");
        if (profile != null && profile.getExtraData() != null) {
            Gson gson = new Gson();
            UserProfileNew.ExtraData extraData = gson.fromJson(profile.getExtraData(), UserProfileNew.ExtraData.class);
            if (extraData.getEmergencyContact() != null) {
                if (extraData.getEmergencyContact().getName() != null)
                    intent.putExtra("emergencyDetailsName", extraData.getEmergencyContact().getName());
                if (extraData.getEmergencyContact().getPhone() != null)
                    intent.putExtra("emergencyDetailsNumber", extraData.getEmergencyContact().getPhone());
            }
        }
        startActivity(intent);
    }

    /**
     * Asks the server to notify the patient, keyed by the patient id with the provider's user and
     * clinic ids from Engine; success logs and toasts, failure only logs. patientDetails must be
     * non-null.
     */
    private void notifyCallUser() {
        LoginDevicesModel devicesModel = new LoginDevicesModel();
        devicesModel.setUsername(patientDetails.getPatientID());
        devicesModel.setUserID(Engine.getInstance().user_iD);
        devicesModel.setClinicID(Engine.getInstance().clinicId);
        serviceHandler.getNotifyCallUser(devicesModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("Call", "success");
                Utility.showToastMessage(context, Engine.getInstance().getLocalizedString("kCallingYourNo", "calling your number..."));
            }

            @Override
            public void onFailure(String error) {
                Log.e("Call", "failed");
            }
        });
    }

    /**
     * Shown when the patient has no registered device. The dialog ignores back and outside taps,
     * so only its three buttons close it. SMS creates the on-demand encounter like the audio/video
     * dialog but with isBandwidth false, so the encounter location is sent empty; call bridge
     * opens the Twilio call screen with the profile.
     */
    private void askNotifyProvider(boolean notifyCall) {
        final Dialog notifyMsgDialog = new Dialog(activity, R.style.borderless_dialog);
        notifyMsgDialog.setCancelable(false);
        notifyMsgDialog.setContentView(R.layout.call_bridge_alert);

        TextView tvalerthead = notifyMsgDialog.findViewById(R.id.tvalerthead);
        tvalerthead.setText(getResources().getString(R.string.oem_name));
        TextView txtContent = notifyMsgDialog.findViewById(R.id.txtContent);
        txtContent.setText(Engine.getInstance().setLanguageValue("kPatientIsNotUsingDevice"));
        TextView txtSms = notifyMsgDialog.findViewById(R.id.txtSMS);
        TextView txtCancel = notifyMsgDialog.findViewById(R.id.txtCancel);
        TextView txtCallBridge = notifyMsgDialog.findViewById(R.id.txtCallBridge);
        txtCallBridge.setText(Engine.getInstance().setLanguageValue("kCAllBridge"));
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        txtSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                notifyMsgDialog.dismiss();
                // videoTrack is reset to true so the meeting created later is a video meeting even
                // after an earlier audio call.
                videoTrack = true;
                if (patientDetailId != null)
                    addEncounter(4, "On Demand Provider Call", 9, 1, "", "0", -1, false);
                else
                    Toast.makeText(context, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again"), Toast.LENGTH_SHORT).show();

            }
        });
        txtCallBridge.setOnClickListener(v -> {
            notifyMsgDialog.dismiss();
            startActivity(new Intent(activity, TwilioCallActivity.class).putExtra("profileData", profile));
        });
        txtCancel.setOnClickListener(v -> notifyMsgDialog.dismiss());
        notifyMsgDialog.show();
    }

    /**
     * Both call buttons send the same addEncounter request with isBandwidth true, so the location
     * is the patient's state; they differ only in videoTrack, which is written before the request
     * because addMeeting reads it later in the callback chain.
     */
    private void askAudioOrVideoAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.audio_or_video_alert);
            TextView txtVideo = notifyMsgDialog.findViewById(R.id.txtVideo);
            TextView txtAudio = notifyMsgDialog.findViewById(R.id.txtAudio);
            TextView txtCancel = notifyMsgDialog.findViewById(R.id.txtCancel);
            TextView txtCallBridge = notifyMsgDialog.findViewById(R.id.txtCallBridge);
            txtCallBridge.setText(Engine.getInstance().setLanguageValue("kCAllBridge"));
            txtVideo.setOnClickListener(v -> {
                notifyMsgDialog.dismiss();
                videoTrack = true;
                if (patientDetailId != null)
                    addEncounter(4, "On Demand Provider Call", 9, 1, "", "0", -1, true);
                else
                    Toast.makeText(context, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again"), Toast.LENGTH_SHORT).show();

            });
            txtAudio.setOnClickListener(v -> {
                notifyMsgDialog.dismiss();
                videoTrack = false;
                if (patientDetailId != null)
                    addEncounter(4, "On Demand Provider Call", 9, 1, "", "0", -1, true);
                else {
                    Toast.makeText(context, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again"), Toast.LENGTH_SHORT).show();
                }
            });
            txtCallBridge.setOnClickListener(v -> {
                notifyMsgDialog.dismiss();
                startActivity(new Intent(activity, TwilioCallActivity.class).putExtra("profileData", profile));
            });
            txtCancel.setOnClickListener(v -> notifyMsgDialog.dismiss());
            notifyMsgDialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is logged and no dialog appears.
            e.printStackTrace();
        }

    }

    /**
     * The header shows the clinic currency preference. Pressing OK with an empty field keeps the
     * dialog open and toasts; any other text closes it and goes to doCharge, which does the
     * numeric parsing.
     */
    private void showChargeAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(context, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(true);
            notifyMsgDialog.setContentView(R.layout.show_charge_alert);
            EditText edtCharge = notifyMsgDialog.findViewById(R.id.edtCharge);
            TextView btnOk = notifyMsgDialog.findViewById(R.id.txtCharge);
            TextView tvalerthead = notifyMsgDialog.findViewById(R.id.tvalerthead);
            tvalerthead.setText("Payment Charge (" + restorePreferences("Clinic_currency") + ")");
            TextView btnCancel = notifyMsgDialog.findViewById(R.id.txtCancel);
            btnOk.setOnClickListener(v -> {
                if (!edtCharge.getText().toString().isEmpty()) {
                    notifyMsgDialog.dismiss();
                    String value = edtCharge.getText().toString();
                    doCharge(value);
                } else {
                    Utility.showToastMessage(activity, "Please specify an amount");
                }
            });
            btnCancel.setOnClickListener(v -> {
                notifyMsgDialog.dismiss();
            });
            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void doCharge(String amount) {
        // The loader shown here is dismissed on a parse failure and in both charge callbacks.
        showLoading(Engine.getInstance().getLocalizedString("kVirtualvisitFee", "virtual visit fee..."));
        ChargePatient reqModel = new ChargePatient();
        if (restorePreferences("Clinic_currency").equals("")) {
            reqModel.setCurrency("usd");
        } else {
            reqModel.setCurrency(restorePreferences("Clinic_currency"));
        }
        // The multiplier turns the typed amount into the integer minor units the charge request
        // carries, and it is 100 when the clinic stores none. For example, "12.50" × 100 = 1250.
        // The product is rounded to the nearest unit, so "8.15" is 815.
        final int currenncyMultiplier = (restorePreferences("Clinic_currencyMultiplier").equals("")) ? 100 : Integer.parseInt(restorePreferences("Clinic_currencyMultiplier"));
        // Only an emptiness check runs before this, so text that does not parse as a float stops
        // the charge here. Whatever amount is typed is charged; the clinic's currency preference
        // falls back to "usd" when it is empty.
        final float payableFee;
        try {
            payableFee = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            dismissLoading();
            Utility.showToastMessage(activity, "Please specify an amount");
            return;
        }
        // A parsed zero is not sent as zero: it becomes 3 times the multiplier, so 300 with the
        // default multiplier of 100. This branch truncates with a cast rather than rounding.
        if (payableFee != 0)
            reqModel.setAmount(Math.round(payableFee * currenncyMultiplier));
        else
            reqModel.setAmount((int) (Float.parseFloat("3") * currenncyMultiplier));
        // The OEM id is the fixed 100; patient and clinic ids come from patientDetailId, so the
        // record must have loaded before a charge or these lines throw.
        reqModel.setOemID(Integer.parseInt("100"));
        reqModel.setUserID(restorePreferences("user_iD"));
        reqModel.setPatientID(patientDetailId.getPatientID());
        reqModel.setClinicID(patientDetailId.getClinicID());
        reqModel.setAuthorize(false);
        reqModel.setDescription("Virtual visit fee...");
        // On success the patient is notified with charge flag 0 and no link, and the confirmation
        // alert comes from sendNotification's own success callback, so a charge whose notification
        // fails shows no confirmation. On failure the server's error is shown in an alert.
        serviceHandler.chargePatient(reqModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                String responseDescription = "";
                responseDescription = "Your credit card on file was charged " + payableFee + " " + restorePreferences("Clinic_currency") + " by " + Engine.getInstance().userNameWithDegrees();
                sendNotification(patientDetailId.getPatientID(), 0, "");
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, error);
            }
        });
    }

    /**
     * Each localized title and body has the "[ClinicName] " placeholder, trailing space included,
     * replaced by Engine.userClinicName; a placeholder written without that space stays as is. A
     * failed send is ignored, and only success shows the "charged successfully" alert.
     */
    protected void sendNotification(String patietnUser, Integer patientCharged, String pushLink) {
        String val = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        NotificationCall.getInstance().sendSummaryNotification(context, "", patietnUser, pushLink, Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName), Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName), Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName), Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName), "", Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName), patientCharged, "", "", new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().iosLikeAlert(context, "Patient was charged successfully");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Starts a new assessment named "*Prescription" for the patient and hands the returned ids to
     * addEncounter. The start time is formatted in GMT with a 12-hour clock and a " GMT" suffix.
     */
    void startWithName() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        String time = "";
        assessmentName = "*Prescription";
        String formattedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm a");
            formattedDate = dateFormat.format(date);
            time = sdf.format(new Date()) + " GMT";

        } catch (Exception e) {
            e.printStackTrace();
        }
        Date pDate = null;
        try {
            JSONObject jsonObject = new JSONObject();
            if (profile != null) {
                jsonObject = new JSONObject(profile.getExtraData());
            }
            // Age comes from the lowercase key "dateofbirth" in the profile extra data, parsed as
            // yyyy-MM-dd and turned into years by getExactAge; a missing key, an unparseable date
            // or no profile leaves age at 0.
            if (jsonObject.has("dateofbirth")) {
                String strDate = jsonObject.getString("dateofbirth");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                pDate = sdf.parse(strDate);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int age = 0;
        if (pDate != null) {
            age = getExactAge(pDate);
        }
        String assessmentInfo = "";
        try {
            // The patient block is written by hand as an escaped JSON string nested inside the
            // outer object. It is parsed with Gson, converted to org.json, "city" is added to the
            // inner object, and the inner object is written back as a string. If profile is null
            // the concatenation throws before the assignment, so assessmentInfo keeps its initial
            // value.
            assessmentInfo = "{\"symptoms\":[" + assessmentName + "],\"assessmentStarted\":\"" + time + "\",\"assessmentName\":\"" + assessmentName + "\",\"patient\":\"{\\\"firstName\\\":\\\"" + patientDetails.getFirstName() + "\\\",\\\"profileImageUrl\\\":\\\"" + patientDetails.getImageUrl() + "\\\",\\\"lastName\\\":\\\"" + patientDetails.getLastName() + "\\\",\\\"age\\\":\\\"" + age + "\\\",\\\"gender\\\":\\\"" + profile.getGender() + "\\\",\\\"pregnant\\\":\\\"" + profile.getPregnant() + "\\\",\\\"state\\\":\\\"" + profile.getState() + "\\\",\\\"zip\\\":\\\"" + profile.getZipCode() + "\\\",\\\"phone\\\":\\\"" + profile.getCellNumber() + "\\\",\\\"address\\\":\\\"" + profile.getAddress() + "\\\",\\\"email\\\":\\\"" + profile.getEmail() + "\\\",\\\"dob\\\":\\\"" + profile.getDob() + "\\\"}\"}";
            JsonElement linkElement = new JsonParser().parse(assessmentInfo);
            JsonObject asJsonObject = linkElement.getAsJsonObject();
            JSONObject jsonObject = new JSONObject(asJsonObject.toString());
            String patinetOBj = jsonObject.getString("patient");
            JsonElement patientObjElement = new JsonParser().parse(patinetOBj);
            JsonObject patientasJsonObject = patientObjElement.getAsJsonObject();
            JSONObject patientOBJ = new JSONObject(patientasJsonObject.toString());
            patientOBJ.put("city", profile.getCity());
            jsonObject.put("patient", patientOBJ.toString());
            assessmentInfo = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Assessment id -1 and language 1 are sent with the protocol name; the server's reply
        // supplies the real assessment and protocol ids.
        StartAssessmentModel startAssessmentModel = new StartAssessmentModel();
        startAssessmentModel.setClinicID(restorePreferences("clinicID"));
        startAssessmentModel.setUserID(restorePreferences("user_iD"));
        startAssessmentModel.setLanguageID(1);
        startAssessmentModel.setProtocolName(assessmentName);
        startAssessmentModel.setAssessmentID(-1);
        startAssessmentModel.setAssessmentInfo(assessmentInfo);
        serviceHandler.startassessment(startAssessmentModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                AssessmentResponse response = (AssessmentResponse) data;
                // The ids are stored for the pharmacy step. addEncounter gets status -1, not 4, so
                // its success callback goes on to moveToPharmacy, and it also dismisses the loader
                // shown at the start of this method.
                assessmentId = response.getAssessmentID();
                protocolId = response.getProtocolID();
                nodeProperty = response.getNodeProperty();
                if (patientDetailId != null)
                    addEncounter(-1, "*Prescription", -1, 8, "", String.valueOf(assessmentId), protocolId, false);
                else
                    Toast.makeText(context, Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong, Try again"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Creates an encounter from patientDetailId, whose state is first copied into its location
     * fields so the serialized extra data carries them. Location is sent only when isBandwidth is
     * true, otherwise empty. On success the new id goes into encounterId, and status 4 continues
     * to addMeeting while any other status continues to moveToPharmacy. A failure only hides the
     * loader.
     */
    void addEncounter(int status, String assessmentName, int endPoint, int encounterType, String assessment, String assessmentID, int protocolId, boolean isBandwidth) {
        EncounterCreateApi encounterCreateApi = new EncounterCreateApi();
        patientDetailId.setLocation(patientDetailId.getState());
        patientDetailId.setPatientState(patientDetailId.getState());
        String demogData = new Gson().toJson(patientDetailId);
        encounterCreateApi.setLocation("");
        if (isBandwidth) {
            encounterCreateApi.setLocation(patientDetailId.getState());
        }
        encounterCreateApi.setSymptoms("");
        encounterCreateApi.setStatus(status);
        encounterCreateApi.setState(status);
        encounterCreateApi.setInterview("");
        encounterCreateApi.setAssessmentName(assessmentName);
        encounterCreateApi.setPatientID(patientDetailId.getPatientID());
        encounterCreateApi.setAssessment(assessmentName);
        encounterCreateApi.setTreatment("");
        encounterCreateApi.setUserID(restorePreferences("user_iD"));
        encounterCreateApi.setClinicID(restorePreferences("clinicID"));
        encounterCreateApi.setEndPoint(endPoint);
        encounterCreateApi.setProviderInitiated(false);
        encounterCreateApi.setSubmitterID(patientDetailId.getPatientID());
        encounterCreateApi.setType(encounterType);
        encounterCreateApi.setExtraData(demogData);
        encounterCreateApi.setAssessmentID(assessmentID);
        encounterCreateApi.setPharmacyID("");
        encounterCreateApi.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterCreateApi.setDiagnosis("");
        encounterCreateApi.setProtocolID(protocolId);
        encounterCreateApi.setCreated("" + System.currentTimeMillis());
        serviceHandler.addEncounter(encounterCreateApi, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                AssessDocUpdateSuccess successData = (AssessDocUpdateSuccess) data;
                encounterId = successData.getEncounterID();
                if (status == 4) {
                    addMeeting(patientDetailId.getPatientID(), successData.getEncounterID(), endPoint);
                } else {
                    moveToPharmacy();
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }

    /**
     * An int extra "Clinic_ePrescriptionType" on the launching intent overrides
     * Engine.ePrescriptionType. Type 1 registers the patient with DoseSpot before listing
     * pharmacies; any other type opens the listing directly. Both routes use request code 223, so
     * the choice returns to the same branch of onActivityResult.
     */
    private void moveToPharmacy() {
        int ePrescriptionType = Engine.getInstance().ePrescriptionType;
        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            ePrescriptionType = getIntent().getIntExtra("Clinic_ePrescriptionType", 0);
        }
        if (ePrescriptionType == 1) {
            doDoseSpotAddPatient();
        } else {
            Intent pharmacies = new Intent(context, PharmaciesListingActivity.class);
            pharmacies.putExtra("assess", true);
            pharmacies.putExtra("clinicId", Engine.getInstance().clinicId);
            startActivityForResult(pharmacies, 223);
        }
    }

    /**
     * The username is the profile email, left unset before the profile loads. The response id
     * decides the outcome: -1 shows the result description, any other id opens the pharmacy
     * listing marked isDoseSpot, and a null id shows the message when one exists, otherwise
     * nothing.
     */
    private void doDoseSpotAddPatient() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        DoseSpotAddUser doseSpotAddUser = new DoseSpotAddUser();
        doseSpotAddUser.setOemID(Integer.valueOf("100"));
        if (profile != null)
            doseSpotAddUser.setUsername(profile.getEmail());
        doseSpotAddUser.setUserID(restorePreferences("user_iD"));
        serviceHandler.doseSpotAddPatient(doseSpotAddUser, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                DoseSpotAddProviderResponse doseSpotAddProviderResponse = (DoseSpotAddProviderResponse) data;
                if (doseSpotAddProviderResponse.getId() != null) {
                    if (doseSpotAddProviderResponse.getId() == -1) {
                        String message = doseSpotAddProviderResponse.getResult().getResultDescription();
                        Engine.getInstance().iosLikeAlert(context, message);
                    } else {
                        Intent pharmacies = new Intent(context, PharmaciesListingActivity.class);
                        pharmacies.putExtra("assess", true);
                        pharmacies.putExtra("clinicId", Engine.getInstance().clinicId);
                        pharmacies.putExtra("isDoseSpot", true);
                        startActivityForResult(pharmacies, 223);
                    }
                } else if (doseSpotAddProviderResponse.getMessage() != null) {
                    Engine.getInstance().iosLikeAlert(context, doseSpotAddProviderResponse.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }

    /**
     * Fills the saved nodeProperty with the answers and posts it as the answer to node 3, titled
     * "Pharmacy", of the given protocol and assessment. A JSON error while filling is logged and
     * the request still goes out. Success moves on to stopEndpoint; failure toasts and closes this
     * activity with finish.
     */
    void nextQuestion(List<String> answers, int protocolId, String assessmentId) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(nodeProperty);
            if (jsonObj.has("actionParams")) {
                JSONArray actionParams = jsonObj.getJSONArray("actionParams");
                for (int i = 0; i < actionParams.length(); i++) {
                    JSONObject actionParamObj = actionParams.getJSONObject(i);
                    if (actionParamObj.has("answer")) {

                        try {
                            JSONObject ans = actionParamObj.getJSONObject("answer");
                            ans.put("varValue", answers.get(i));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        StartAssessmentModel startAssessmentModel = new StartAssessmentModel();
        startAssessmentModel.setClinicID(restorePreferences("clinicID"));
        startAssessmentModel.setUserID(restorePreferences("user_iD"));
        startAssessmentModel.setLanguageID(1);
        startAssessmentModel.setNodeTitle("Pharmacy");
        startAssessmentModel.setProtocolID(protocolId);
        startAssessmentModel.setNodeID(3);
        startAssessmentModel.setNodeProperty(jsonObj.toString());
        startAssessmentModel.setAssessmentID(Integer.parseInt(assessmentId));
        startAssessmentModel.setNodeType(1);

        serviceHandler.nextAssessment(startAssessmentModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                AssessmentResponse response = (AssessmentResponse) data;
                stopEndpoint();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Marks the stored assessment completed with the current device-local time, formatted in
     * English as yyyy-MM-dd HH:mm with an AM/PM marker; startWithName instead formats its start
     * time in GMT with a 12-hour clock. The reply goes to encounterUpdate.
     */
    void stopEndpoint() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgUpdatingEndPoints", "Updating EndPoints"));
        String time = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm a", Locale.ENGLISH);
            Date date = new Date();
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StopAssessment stopAssessment = new StopAssessment();
        stopAssessment.setAssessmentID(assessmentId);
        stopAssessment.setUserID(restorePreferences("user_iD"));
        stopAssessment.setAssessmentCompleted(time);
        serviceHandler.stopassessment(stopAssessment, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                AssessmentResponse response = (AssessmentResponse) data;
                encounterUpdate(response);
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
                dismissLoading();
            }
        });
    }

    /**
     * Opens the encounter detail page in the in-app web view; the URL is the clinic base URL, then
     * Encounters/Details/, the provider's user id and the stored encounterId. The updated
     * encounter rides along as an extra with the patient id and the assessment name as title.
     */
    private void moveToSoapNoteActivity(Encounters.EncounterList encounterList) {
        String url = Engine.getInstance().baseUrlClinicFull + "Encounters/Details/" + restorePreferences("user_iD") + "/" + encounterId;
        Intent webview = new Intent(this, WebViewcustom.class);
        webview.putExtra("title", "" + assessmentName);
        webview.putExtra("patientId", patientDetails.getPatientID());
        webview.putExtra("showtitle", true);
        webview.putExtra("fromProvider", true);
        webview.putExtra("Encounter", encounterList);
        webview.putExtra("url", url);
        startActivity(webview);
    }

    /**
     * Creates an on-demand 20-minute meeting starting now, in milliseconds, whose only listed user
     * is the given patient id, tagged with the device's time zone. Meeting type follows
     * videoTrack: 1 for video, 0 for audio. On success three requests start at once without
     * waiting on each other: the encounter update, the meeting start and, for a patient with
     * devices, the push call.
     */
    void addMeeting(String id, String encounterID, int endPoint) {

        List<String> user = new ArrayList<>();
        user.add(id);
        CreateMeeting meetingReqModel = new CreateMeeting();
        meetingReqModel.setUserID(restorePreferences("user_iD"));
        meetingReqModel.setPaymentToken("");
        meetingReqModel.setPrice("0");
        meetingReqModel.setNpi("");
        meetingReqModel.setSubject("On Demand Provider Call");
        meetingReqModel.setDuration(20);
        meetingReqModel.setSlot(0);
        if (videoTrack)
            meetingReqModel.setType(1);
        else
            meetingReqModel.setType(0);
        meetingReqModel.setVideoTrack(videoTrack);
        meetingReqModel.setStartTime("" + System.currentTimeMillis());
        meetingReqModel.setClinicID(restorePreferences("clinicID"));
        meetingReqModel.setUsers(user);
        meetingReqModel.setOnDemand(true);
        meetingReqModel.setUrl("");
        meetingReqModel.setPatientTimeZone(TimeZone.getDefault().getID());
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.createMeeting(meetingReqModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                MeetingCreatedResponse response = (MeetingCreatedResponse) data;
                Integer response1 = response.getMeetingId();
                encounterUpdateForProvider(response, endPoint);
                moveToStartMeting(encounterID, response1, userNotLogin);
                if (!userNotLogin)
                    callUser(encounterID);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts the meeting on the server and opens the two-party video screen with the returned
     * token and session id. Caller name, image and number come from the patient profile; if
     * building the intent throws, for example with a null profile, it is logged and no screen
     * opens.
     */
    private void moveToStartMeting(String encounterID, Integer meetingid, boolean userNotLogin) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        StartMeeting startMeeting = new StartMeeting();
        startMeeting.setUserID(restorePreferences("user_iD"));
        startMeeting.setClinicID(restorePreferences("clinicID"));
        startMeeting.setMeetingID(meetingid);
        serviceHandler.startMeeting(startMeeting, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                try {
                    String name = profile.getFirstName() + " " + profile.getLastName();
                    String imageSenderUrl = profile.getImageURL();
                    Intent intent = new Intent(PatientInteractionActivity.this, TwoPartyVideoChat.class);
                    intent.putExtra("assessmentNameFromProvider", "On Demand Provider Call");
                    intent.putExtra("justFinish", "yes");
                    intent.putExtra("imageurl", imageSenderUrl);
                    intent.putExtra("number", profile.getCellNumber());
                    intent.putExtra("token", ((Joinmeetingresponse) data).getToken());
                    intent.putExtra("sessionId", ((Joinmeetingresponse) data).getSessionID());
                    intent.putExtra("encounterID", String.valueOf(encounterID));
                    intent.putExtra("meet_clinicID", restorePreferences("clinicID"));
                    intent.putExtra("meetingID", String.valueOf(meetingid));
                    intent.putExtra("fromvideocalling", true);
                    intent.putExtra("callername", name);
                    intent.putExtra("type", "3");
                    intent.putExtra("videoTrack", videoTrack);
                    intent.putExtra("userNotLogin", userNotLogin);
                    intent.putExtra("fromPatientProfile", true);
                    intent.putExtra("meetingUrlFromScreen", "fromInvite");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Marks the encounter as an on-demand call: status and state 4, type 1, linked to the new
     * meeting id, with the logged-in provider as provider, attending and initiating provider.
     * Extra data is patientDetailId serialized by Gson plus the profile's cell number under
     * "phone". encounterId must hold a numeric id and profile must be loaded, or this throws
     * before any request.
     */
    private void encounterUpdateForProvider(MeetingCreatedResponse response, int endpoint) {
        String demogData = new Gson().toJson(patientDetailId);
        showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));
        Encounters eData = new Encounters();
        Encounters. EncounterList encounterList = eData.new EncounterList();
        encounterList.setStatus(4);
        encounterList.setState(4);
        encounterList.setType(1);
        encounterList.setEndPoint(endpoint);
        encounterList.setUserID(restorePreferences("user_iD"));
        try {
            JSONObject extraDatatemp = new JSONObject(demogData);
            extraDatatemp.put("phone", profile.getCellNumber());
            encounterList.setExtraData(extraDatatemp.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        encounterList.setAssessment("On Demand Provider Call");
        encounterList.setAssessmentName("On Demand Provider Call");
        encounterList.setAssessmentID("0");
        encounterList.setAttendingProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setClinicID(restorePreferences("clinicID"));
        encounterList.setCreated(String.valueOf(new Date().getTime()));
        encounterList.setDiagnosis("");
        encounterList.setEncounterID(Integer.valueOf(encounterId));
        encounterList.setEncounterId(Integer.valueOf(encounterId));
        encounterList.setFee(0.0);
        encounterList.setGender(-1);
        encounterList.setInterview("");
        encounterList.setPatientID(profile.getEmail());
        encounterList.setPharmacyID("");
        encounterList.setProtocolID(-1);
        encounterList.setProviderID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setInitiatingProvider(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        encounterList.setProviderInitiated(false);
        encounterList.setRating("");
        encounterList.setSubmitterID(profile.getEmail());
        encounterList.setSymptoms("");
        encounterList.setTreatment("");
        encounterList.setProcessed("" + new Date().getTime());
        encounterList.setMeetingID(response.getMeetingId());

        Encounters.Meeting meeting = eData.new Meeting();
        meeting.setDuration("20");
        meeting.setEmail(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        meeting.setFirstName(Engine.getInstance().getAsString(Engine.getInstance().user_firstName));
        meeting.setImageUrl(Engine.getInstance().getAsString(Engine.getInstance().image_uRL));
        meeting.setLastName(Engine.getInstance().getAsString(Engine.getInstance().user_lastName));
        meeting.setMeetingId(String.valueOf(response.getMeetingId()));
        meeting.setOnDemand("true");
        meeting.setSessionID(response.getSessionID());
        meeting.setStartTime(String.valueOf(new Date().getTime()));
        meeting.setSubject("On Demand Call");
        meeting.setToken(response.getToken());
        meeting.setPaymentToken(response.getPaymentToken());
        meeting.setPrice(response.getPrice());
        meeting.setType(0);
        List<Encounters. User> users = new ArrayList<>();
        Encounters. User user = eData.new User();
        user.setDegrees(Engine.getInstance().getAsString(Engine.getInstance().user_Degrees));
        user.setFirstName(Engine.getInstance().getAsString(Engine.getInstance().user_firstName));
        user.setImageUrl(Engine.getInstance().getAsString(Engine.getInstance().image_uRL));
        user.setLastName(Engine.getInstance().getAsString(Engine.getInstance().user_lastName));
        user.setUserName(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        user.setOrganizer(true);
        users.add(user);

        Encounters. User userChilds = eData.new User();
        userChilds.setDegrees("");
        userChilds.setFirstName(profile.getFirstName());
        userChilds.setImageUrl(profile.getImageURL());
        userChilds.setLastName(profile.getLastName());
        userChilds.setUserName(profile.getEmail());
        userChilds.setOrganizer(false);
        users.add(userChilds);

        meeting.setUsers(users);

        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                // After the update succeeds an audit entry is added. In the template,
                // $providerName becomes the user name followed by a comma and the degrees only
                // when degrees are non-empty, so "A B" with "MD" gives "A B,MD"; $bucketName
                // becomes "onDemand".
                addAudit(encounterList, Engine.getInstance().setLanguageValue("kProviderJoinedCall").replace("$providerName", (Engine.getInstance().user_Names + (TextUtils.isEmpty(Engine.getInstance().user_Degrees) ? "" : ("," + Engine.getInstance().user_Degrees)))).replace("$bucketName", "onDemand"));
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Closes the prescription encounter: status and state 1, type 8, end point 3, meeting id -1,
     * with the stored assessment and protocol ids and the symptoms saved in preferences. The
     * response's patient string replaces the extra data only when present. Success opens the note
     * page through moveToSoapNoteActivity.
     */
    private void encounterUpdate(AssessmentResponse data) {
        Encounters eData = new Encounters();
        Encounters. EncounterList encounterList = eData.new EncounterList();
        encounterList.setUserID(restorePreferences("user_iD"));
        encounterList.setClinicID(restorePreferences("clinicID"));
        encounterList.setPatientID(patientDetails.getPatientID());
        encounterList.setPharmacyID("");
        encounterList.setAssessmentName(assessmentName);
        encounterList.setAssessmentID("" + assessmentId);
        encounterList.setCreated("" + System.currentTimeMillis());
        encounterList.setDiagnosis("");
        encounterList.setSymptoms(restorePreferences("Encounter_Symptoms"));
        encounterList.setTreatment("");
        encounterList.setInterview("");
        encounterList.setLocation(Engine.getInstance().getAsString(Engine.getInstance().user_state));
        encounterList.setEncounterID(Integer.valueOf(encounterId));
        encounterList.setEncounterId(Integer.valueOf(encounterId));
        encounterList.setAssessment(assessmentName);
        encounterList.setStatus(1);
        encounterList.setState(1);
        encounterList.setType(8);
        encounterList.setProviderID(Engine.getInstance().loginUserId);
        encounterList.setInitiatingProvider(Engine.getInstance().loginUserId);
        encounterList.setAttendingProviderID(Engine.getInstance().loginUserId);
        encounterList.setFee(0.0);
        encounterList.setProtocolID(protocolId);
        encounterList.setEndPoint(3);
        encounterList.setMeetingID(-1);
        encounterList.setProcessed("" + System.currentTimeMillis());
        encounterList.setSubmitterID(patientDetails.getPatientID());
        if (data != null && data.getPatient() != null) {
            encounterList.setExtraData(data.getPatient());
        }
        serviceHandler.encounterUpdateForProvider(encounterList, new DataListener() {
            @Override
            public void onSuccess(Object data) {

                dismissLoading();
                moveToSoapNoteActivity(encounterList);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Pushes a call message of type 10 to the patient's id. The param JSON holds the encounter id
     * parsed to an int, callType as the videoTrack boolean, and the caller and clinic names. Both
     * callbacks are empty, so the outcome does not change this screen.
     */
    void callUser(String encounterId) {
        List<String> list = new ArrayList<>();
        list.add(patientDetailId.getPatientID());
        CreateVideoCall meetingReqModel = new CreateVideoCall();
        meetingReqModel.setUserID(restorePreferences("user_iD"));
        meetingReqModel.setMessageType(10);
        meetingReqModel.setUserList(list);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("encounterID", Integer.parseInt(encounterId));
            jsonObject.put("callType", videoTrack);
            jsonObject.put("callerName", Engine.getInstance().userNameWithDegrees());
            jsonObject.put("clinicName", Engine.getInstance().userClinicName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        meetingReqModel.setParam(jsonObject.toString());
        meetingReqModel.setMessage("On Demand Provider Call");
        meetingReqModel.setSubject("Provider Call");
        serviceHandler.callVideoUser(meetingReqModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Dials the profile's cell number, trimmed, through ACTION_CALL; with no profile or number the
     * Uri is just "tel:". The permission is checked once more here, and without it the method
     * returns without starting anything.
     */
    private void openCallIntent() {
        String callTo = "tel:" + ((profile != null && profile.getCellNumber() != null) ? profile.getCellNumber() : "").trim();
        Intent intentCall = new Intent(Intent.ACTION_CALL);
        intentCall.setData(Uri.parse(callTo));
        if (ActivityCompat.checkSelfPermission(PatientInteractionActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intentCall);
    }

    /**
     * this method is used for getIntents
     */
    private void getIntents() {
        // A missing "patientDetails" extra leaves patientDetails null, and getUserDeviceToken and
        // getPatientDetails then dereference it during onCreate.
        if (getIntent().hasExtra("patientDetails"))
            patientDetails = (PatientListModel.ClinicPatientList) getIntent().getSerializableExtra("patientDetails");
        if (getIntent().hasExtra("meetingUrlFromScreen")) {
            patientProfile = getIntent().getStringExtra("meetingUrlFromScreen");
        }
    }

    /**
     * this method is used for initial widgets fot this page
     */
    private void initials() {
        // context and activity are set first because serviceHandler is built from context.
        // e-Prescribe is shown or hidden by the Clinic_enableEprescription preference, while
        // reports and emergency contact are only switched on here, so when their flags are off the
        // layout's own visibility stays. The device lookup starts here, before getPatientDetails
        // runs in onCreate.
        context = this;
        activity = this;
        title.setText("Patient Interaction");
        serviceHandler = new ServiceHandler(context);
        txtVideo.setText(Engine.getInstance().getLocalizedString("kVOIPCall", "VOIP Call"));
        if (patientDetails != null) {
            if (!TextUtils.isEmpty(patientDetails.getImageUrl()))
                Picasso.get().load(patientDetails.getImageUrl()).into(providerImage);
            if (patientDetails.getFirstName() != null && patientDetails.getLastName() != null)
                userName.setText(patientDetails.getFirstName() + " " + patientDetails.getLastName());
        }
        if (restorePreferencesBoolean("Clinic_enableEprescription"))
            layEPrescribe.setVisibility(View.VISIBLE);
        else
            layEPrescribe.setVisibility(View.GONE);
        if (Engine.getInstance().enablePatientReports) {
            laySendReports.setVisibility(View.VISIBLE);
        }
        getUserDeviceToken();
        if (Engine.getInstance().enableEmergencyContact != null && Engine.getInstance().enableEmergencyContact.equals("true")) {
            layEmergencyContact.setVisibility(View.VISIBLE);
        }
    }

    // fetch user login devices
    private void getUserDeviceToken() {

        // Looks up the patient's login devices by patient id; the loader it shows is dismissed in
        // both callbacks, and only a non-null, empty device list marks the patient as not logged
        // in.
        LoginDevicesModel loginDevices = new LoginDevicesModel();
        loginDevices.setUserID(Engine.getInstance().user_iD);
        loginDevices.setUsername(patientDetails.getPatientID());
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getLoginDevice(loginDevices, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                LoginDeviceResponseModel list = (LoginDeviceResponseModel) data;
                userLoginDevice = list.getDevices();
                if (userLoginDevice != null && userLoginDevice.size() == 0) {
                    userNotLogin = true;
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }

    /**
     * this method is used for find widgets id from xml
     */
    private void findings() {
        // Binds the screen's views from the layout set in onCreate, so this has to run after
        // setContentView and before anything touches a view.
        providerImage = findViewById(R.id.providerImage);
        userName = findViewById(R.id.userName);
        layPatientMedicalRecords = findViewById(R.id.layPatientMedicalRecords);
        layCreateEncounter = findViewById(R.id.layCreateEncounter);
        txtNotify = findViewById(R.id.txtNotify);
        txtCall = findViewById(R.id.txtCall);
        txtEmail = findViewById(R.id.txtEmail);
        txtMessage = findViewById(R.id.txtMessage);
        txtVideo = findViewById(R.id.txtVideo);
        layEPrescribe = findViewById(R.id.layEPrescribe);
        layCompletedEncounters = findViewById(R.id.layCompletedEncounters);
        laySendAssessments = findViewById(R.id.laySendAssessments);
        layFormsAndDocuments = findViewById(R.id.layFormsAndDocuments);
        layRequestPatientToScheduleVisit = findViewById(R.id.layRequestPatientToScheduleVisit);
        laySendConditionMaterial = findViewById(R.id.laySendConditionMaterial);
        laySendHealthyLivingMaterial = findViewById(R.id.laySendHealthyLivingMaterial);
        layCharge = findViewById(R.id.layChargePatient);
        laySendDocument = findViewById(R.id.laySendDocument);
        layGovermentId = findViewById(R.id.layGovernmentId);
        laySendReports = findViewById(R.id.laySendReports);
        layProviderPrivateNotes = findViewById(R.id.layProviderPrivateNotes);
        txtPatientMedicalRecords = findViewById(R.id.txtPatientMedicalRecords);
        txtePrescribe = findViewById(R.id.txtePrescribe);
        txtCreateEncounter = findViewById(R.id.txtCreateEncounter);
        txtCompletedEncounters = findViewById(R.id.txtCompletedEncounters);
        txtProviderPrivateNotes = findViewById(R.id.txtProviderPrivateNotes);
        txtSendAssessments = findViewById(R.id.txtSendAssessments);
        txtSendFormDocument = findViewById(R.id.txtSendFormDocument);
        txtReports = findViewById(R.id.txtReports);
        txtRequestPatientToScheduleVisit = findViewById(R.id.txtRequestPatientToScheduleVisit);
        txtSendEducationalMaterials = findViewById(R.id.txtSendEducationalMaterials);
        txtGovernmentId = findViewById(R.id.txtGovernmentId);
        txtSendDocumentToPatient = findViewById(R.id.txtSendDocumentToPatient);
        txtCharge = findViewById(R.id.txtCharge);
        txtSendHealthyLivingMaterial = findViewById(R.id.txtSendHealthyLivingMaterial);
        layEmergencyContact = findViewById(R.id.layEmergencyContact);
    }

    /**
     * this method is used for move to symptoms page
     */
    private void moveToSymptoms() {
        // Opens the symptom flow; the loaded profile goes under "isFromProvider", and before it
        // loads the screen opens without it.
        Intent intent = new Intent(this, NewSymptoms.class);
        if (profile != null)
            intent.putExtra("isFromProvider", profile);
        startActivity(intent);
    }

    // this method used for get converstion from userId
    void getConversationList() {
        // Looks for an existing conversation with the patient: every conversation of the provider
        // is scanned, and one whose second user's email equals the patient id is picked; with
        // several matches the last one wins. Conversations with fewer than two users are skipped.
        // No match, or an empty list, creates a new conversation instead.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        try {
            CryptoHelper.getPrivateKeyFromString(privKey);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        serviceHandler.getConversationList(restorePreferences("user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ConversationListAPI conversationListAPI = (ConversationListAPI) data;
                if (conversationListAPI.getConversationList().size() != 0) {
                    String conversationID = null;
                    ConversationList selectedConversation = new ConversationList();
                    for (ConversationList conversationList : conversationListAPI.getConversationList()) {
                        if (conversationList.getUsers().size() > 1) {
                            if (patientDetailId != null && patientDetailId.getPatientID() != null && conversationList.getUsers().get(1).getEmail().equals(patientDetailId.getPatientID())) {
                                conversationID = conversationList.getConversationID();
                                selectedConversation = conversationList;
                            }
                        }
                    }
                    if (conversationID != null) {
                        moveToMessaginPage(conversationID, selectedConversation);
                    } else {
                        createconversation();
                    }
                } else {
                    createconversation();
                }
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The image URL extra falls back to an empty string when the summary has none; the
     * conversation object is passed whole as "UserList".
     */
    private void moveToMessaginPage(String id, ConversationList conversationList) {
        startActivity(new Intent(PatientInteractionActivity.this, Messaging_page.class)
                .putExtra("ConversationID", "" + id)
                .putExtra("profile_image", "" + (TextUtils.isEmpty(patientDetails.getImageUrl()) ? "" : patientDetails.getImageUrl()))
                .putExtra("user_name", "" + patientDetails.getFirstName() + " " + patientDetails.getLastName())
                .putExtra("UserList", conversationList));
    }

    //create converstion
    void createconversation() {
        // Creates a conversation between the provider and the patient and opens it; the user list
        // holds the patient id only when patientDetailId has loaded, otherwise it is sent empty.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        List<String> user = new ArrayList<>();
        if (patientDetailId != null && patientDetailId.getPatientID() != null)
            user.add(patientDetailId.getPatientID());
        CreateConcersationRequestAPI createConcersationRequestAPI = new CreateConcersationRequestAPI();
        createConcersationRequestAPI.setUserID(restorePreferences("user_iD"));
        createConcersationRequestAPI.setUsers(user);
        serviceHandler.createconversation(createConcersationRequestAPI, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ConversationList createConcersationData = (ConversationList) data;
                moveToMessaginPage(createConcersationData.getConversationID(), createConcersationData);
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds the upload dialog. Its record-date and select-file views are stored in fields so
     * onActivityResult and handleDateEntry can update them, and the file type lives in a
     * one-element array because the spinner listener cannot assign a local variable. The dialog
     * ignores back and outside taps, leaving OK and Cancel.
     */
    private void uploadAlert() {
        try {
            final Dialog notifyMsgDialog = new Dialog(PatientInteractionActivity.this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.upload_alert);
            final int[] fileType = {0};
            TextView tvalerthead = notifyMsgDialog.findViewById(R.id.tvalerthead);
            txtRecordDate = notifyMsgDialog.findViewById(R.id.txtRecordDate);
            EditText edtFileName = notifyMsgDialog.findViewById(R.id.edtFileName);
            EditText edtDescription = notifyMsgDialog.findViewById(R.id.edtDescription);
            Spinner spnFileType = notifyMsgDialog.findViewById(R.id.spnFileType);
            txtSelectFile = notifyMsgDialog.findViewById(R.id.txtSelectFile);
            TextView btnOk = notifyMsgDialog.findViewById(R.id.btnOk);
            TextView btnCancel = notifyMsgDialog.findViewById(R.id.btnCancel);
            txtRecordDate.setHint(Engine.getInstance().getLocalizedString("kMsgRecordDate", "Record Date"));
            txtSelectFile.setHint(Engine.getInstance().getLocalizedString("kMsgSelectFile", "Select File"));
            btnOk.setText(Engine.getInstance().getLocalizedString("kOk", "OK"));
            btnCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
            ArrayAdapter arrayAdapter = new ArrayAdapter(PatientInteractionActivity.this, android.R.layout.simple_spinner_item, spinnerTypes);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnFileType.setAdapter(arrayAdapter);
            txtRecordDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    birthDateEntry(false, calendar, "Record Date");
                }
            });
            // Starts at 1, matching spinner position 0, so the type is right even if the listener
            // never fires.
            fileType[0] = 1;
            spnFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    fileType[0] = position + 1;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            txtSelectFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Android 10 (API 29) and below use the library picker for one PDF or Office
                    // file with request code 1024; newer versions use the system document picker
                    // limited to PDF with request code 111.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(context, NormalFilePickActivity.class);
                        intent.putExtra("IsNeedCamera", true);
                        intent.putExtra("MaxNumber", 1);
                        intent.putExtra("Suffix", new String[]{"pdf", "xlsx", "xls", "doc", "docx"});
                        startActivityForResult(intent, 1024);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("application/pdf");
                        startActivityForResult(intent, 111);
                    }

                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: a picked file, a name, a description, then that the
                    // file exists on disk. Only when all pass is the dialog closed and the file
                    // sent as multipart part "file"; otherwise a toast names the first problem and
                    // the dialog stays open.
                    if (filePath == null) {
                        Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMsgProvideFile", "Please provide file"));
                    } else {
                        File file = new File(filePath);
                        if (edtFileName.getText().toString().isEmpty()) {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMsgProvideFileNae", "Please provide file name"));
                        } else if (edtDescription.getText().toString().isEmpty()) {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMsgProvideDescription", "Please provide description"));
                        } else if (file.exists()) {
                            notifyMsgDialog.dismiss();
                            MultipartBody.Part requestBody = Engine.getInstance().prepareFilePart("file", file);
                            uploadMedicalRecord(requestBody, edtFileName.getText().toString(), edtDescription.getText().toString(), fileType[0]);
                        } else {
                            Utility.showToastMessage(activity, Engine.getInstance().getLocalizedString("kMsgErrorOccurInMedicalRecord", "Error occur in medical record"));
                        }
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                }
            });
            notifyMsgDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads under Engine's loader rather than this activity's. The record is filed under the
     * profile's user id and email, so profile must be loaded. On success filePath is cleared and
     * sendDocument notifies the patient, dismissing the loader when it finishes; on failure the
     * error is toasted.
     */
    void uploadMedicalRecord(MultipartBody.Part profileImageBody, String fileName, String fileDescription, final int fileType) {
        Engine.getInstance().showLoading(activity, Engine.getInstance().getLocalizedString("kMsgUploadingFile", "Uploading file"));
        // Above Android 10 the picker offers PDF only, so the file is a PDF (2) whatever the spinner says.
        serviceHandler.sendDocumentToPatinetMedicalRecord(profile.getUserID(), fileName, fileDescription, Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? fileType : 2, profile.getEmail(), profileImageBody, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                UploadImageAPI uploadImageAPI = (UploadImageAPI) data;
                filePath = null;
                sendDocument(uploadImageAPI.getUrl(), fileName);
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });

    }

    /**
     * First link of the loading chain: fetches the patient record by the provider's user id,
     * Engine's clinic id and the patient id, then asks for the profile of that record's user id.
     * On failure the chain stops, leaving patientDetailId, profile and the form links unset.
     */
    private void getPatientDetails() {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getPatientId(restorePreferences("user_iD"), Engine.getInstance().getAsString(Engine.getInstance().clinicId), patientDetails.getPatientID(), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                patientDetailId = (PatientDetail) data;
                getProfileDetails(patientDetailId.getUserID());
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });
    }

    /**
     * this method used for get profile details
     *
     * @param userID the patient's user id
     */
    void getProfileDetails(String userID) {
        // Stores the profile and its private key, then sets option visibility from the extra data.
        // Outside HiDoc, charging appears only when "creditCardInfo" is non-empty and Clinic_canCP
        // is set, and HiDoc hides it. Patient records follow Clinic_hasAPR, and the government-id
        // option appears when "governmentID" is non-empty. These run only when extra data is
        // present and parses; getForms follows either way.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getProfileDetails(userID, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                profile = (UserProfileNew) data;
                privKey = profile.getPrivateKey();
                if (profile.getExtraData() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(profile.getExtraData());
                        if (!getResources().getString(R.string.oem_name).equals("HiDoc")) {
                            if (jsonObject.has("creditCardInfo") && !TextUtils.isEmpty(jsonObject.getString("creditCardInfo")) && restorePreferencesBoolean("Clinic_canCP")) {
                                layCharge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layCharge.setVisibility(View.GONE);
                        }
                        if (restorePreferencesBoolean("Clinic_hasAPR")) {
                            layPatientMedicalRecords.setVisibility(View.VISIBLE);
                        } else {
                            layPatientMedicalRecords.setVisibility(View.GONE);
                        }
                        if (jsonObject.has("governmentID") && !TextUtils.isEmpty(jsonObject.getString("governmentID"))) {
                            imgGovenmentIdFilePath = jsonObject.getString("governmentID");
                            layGovermentId.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getForms();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                Toast.makeText(PatientInteractionActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * this method adds an audit entry for the given encounter.
     *
     * @param encounter   encounter whose id is the audit subject
     * @param description which is used in add audit
     */
    void addAudit(Encounters.EncounterList encounter, String description) {
        showLoading(Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));
        AddAuditRequestModel model = new AddAuditRequestModel();
        model.setClinicID(Engine.getInstance().clinicId);
        model.setOemId(Engine.getInstance().clinicOemId);
        // Action 43 and audit type 14 are fixed values; the subject is the encounter id, and the
        // name joins the user name and degrees with a comma that is kept even when degrees are
        // empty.
        model.setAction(43);
        model.setActionParam("");
        model.setAuditType(14);
        model.setDescription(description);
        model.setName(Engine.getInstance().user_Names + "," + Engine.getInstance().user_Degrees);
        model.setSubjectID(String.valueOf(encounter.getEncounterID()));
        model.setUserID(Engine.getInstance().user_iD);
        serviceHandler.addAuditAfterEncounter(model, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
            }
        });

    }

    private void sendDocument(String url, String fileName) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("cmd", 6);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("title", fileName);
            jsonObject2.put("link", url);
            jsonObject1.put("doc", jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String name = Engine.getInstance().userNameWithDegrees();
        String val = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        NotificationCall.getInstance().sendSummaryNotification(context, "", patientDetails.getPatientID(), jsonObject1.toString().replace("\\", ""), name, "Please review the document your provider has sent you.", "Please review the document your provider has sent you.", val, "", val, 25, "", "", new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(PatientInteractionActivity.this, "Record sent to patient successfully");
            }

            @Override
            public void onFailure(String error) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Hooks required by BaseNewView; the permission, clinic-read, weight and height callbacks do
     * nothing on this screen.
     */
    @Override
    protected void permission(String per) {

    }

    @Override
    protected void clinicreaded(String clinicreaded) {

    }

    @Override
    protected void handleDateEntry(Calendar calendar) {

        // Writes the picked date as MM/dd/yyyy into the upload dialog's record-date field; before
        // the dialog has been built that field is null and the date is dropped.
        if (txtRecordDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date date = calendar.getTime();
            String formattedDate = sdf.format(date);
            txtRecordDate.setText("" + formattedDate);
        }
    }

    @Override
    protected void handleWeightEntry(String weightVal) {

    }

    @Override
    protected void handleHeightEntry(String heightVal) {

    }

    /**
     * * this method is triggered whenever a touch event occurs. Either finger down,finger up or movements on screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch calls Engine.timeHandlingStart with this context before the event is
        // dispatched as usual.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * * this method is used for start time calucation when activity is running.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The timer context is pointed at this screen on each resume; when a security PIN is set
        // and Engine reports timeOver, immediateStartDialog runs at once.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver)
                Engine.getInstance().immediateStartDialog(context);
            else
                Engine.getInstance().timeOver = false;
        }
    }

    /**
     * this method is used for show dialog for action menu
     */
    private void actionMenuReport() {
        // Reuses the call-bridge dialog layout with its buttons relabelled: the bridge button
        // opens the sick slip and the SMS button the patient referral. The patient id is the
        // profile's user id, else the summary's; with neither, no link opens and a toast says it
        // was not found. Each form URL gets "&userID=", "&clinicID=" and "&patientID=" appended,
        // so a link ending "?f=1" becomes "?f=1&userID=...&clinicID=...&patientID=...".
        final Dialog notifyMsgDialog = new Dialog(activity, R.style.borderless_dialog);
        notifyMsgDialog.setCancelable(false);
        notifyMsgDialog.setContentView(R.layout.call_bridge_alert);
        TextView tvalerthead = notifyMsgDialog.findViewById(R.id.tvalerthead);
        tvalerthead.setText(getResources().getString(R.string.oem_name));
        TextView txtContent = notifyMsgDialog.findViewById(R.id.txtContent);
        TextView txtCallBridge = notifyMsgDialog.findViewById(R.id.txtCallBridge);
        TextView txtSMS = notifyMsgDialog.findViewById(R.id.txtSMS);
        TextView txtCancel = notifyMsgDialog.findViewById(R.id.txtCancel);
        txtContent.setVisibility(View.GONE);
        txtCallBridge.setText("Sick Slip");
        txtSMS.setText("Patient Referral");
        txtCancel.setText("Cancel");
        String userId = null;
        if (profile != null && profile.getUserID() != null)
            userId = profile.getUserID();
        else if (patientDetails != null && patientDetails.getUserID() != null) {
            userId = patientDetails.getUserID();
        }
        String finalUserId = userId;
        txtCallBridge.setOnClickListener(v -> {
            notifyMsgDialog.dismiss();
            String url = "";
            if (!TextUtils.isEmpty(finalUserId)) {
                url = formSickLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + finalUserId;
                Engine.getInstance().openURL(context, "Sick Slip", url);
            } else {
                Toast.makeText(context, "Sick Slip not found", Toast.LENGTH_SHORT).show();
            }
            Log.e("Link", url);
        });
        txtSMS.setOnClickListener(v -> {
            notifyMsgDialog.dismiss();
            String url = "";
            if (!TextUtils.isEmpty(finalUserId)) {
                url = formReferralLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID=" + finalUserId;
                Engine.getInstance().openURL(context, "Patient Referral", url);
            } else {
                Toast.makeText(context, "Patient Referral not found", Toast.LENGTH_SHORT).show();
            }
            Log.e("Link", url);
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyMsgDialog.dismiss();
            }
        });
        notifyMsgDialog.show();
    }

    /**
     * Replaces formList with the clinic's forms and keeps the URLs of those named exactly "sick"
     * and "referral"; with duplicate names the last one wins. A failure only logs, leaving both
     * links as they were.
     */
    void getForms() {
        formList = new ArrayList<>();
        String id = null;
        if (profile != null & profile.getUserID() != null) {
            id = profile.getUserID();
        } else if (patientDetails != null && patientDetails.getPatientID() != null) {
            id = profile.getUserID();
        }
        serviceHandler.getForms(Engine.getInstance().clinicId, id, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("DATA", data.toString());
                FormsModel formsList = (FormsModel) data;
                formList = formsList.getList();
                for (int i = 0; i < formList.size(); i++) {
                    if (formList.get(i).getName().equals("sick")) {
                        formSickLink = formList.get(i).getUrl();
                    } else if (formList.get(i).getName().equals("referral")) {
                        formReferralLink = formList.get(i).getUrl();
                    }
                }

            }

            @Override
            public void onFailure(String error) {
                Log.e("DATA", error);
            }
        });
    }

}
