package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.EPrescribeResponse;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.SendNotificationToDependentModel;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Model.EPrescribeRequest;
import com.jalmeren.jalmeren.retrofit.DoseSpotePrescribeRequest;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderNotesActivity extends AppCompatActivity {

    TextView txtICD10, btnICD, titleICD10;
    EditText edtMgsICD;

    TextView txtCPTCode, btnCPT;
    EditText edtMgsCPT;

    TextView txtSnomed;
    EditText edtMgsSnomed;
    TextView btnSnomed;

    TextView titleEducationalMaterial;
    TextView txtEducationalMaterial;

    TextView titlePrescribe;

    TextView txtSpecialistReferral;
    RadioGroup rgSpecialist;
    RadioButton rbYes, rbNo;

    TextView txtPatientReferral,titlePatientReferral;

    TextView titleSickSlip;
    TextView txtSickSlip;

    RelativeLayout relayICD, relayCPT, relaySnomed, relayPrescription,relaySickSlip;
    Encounters.EncounterList encounter;

    RecyclerView rvEducation, rvPatientReferral, rvSickSlip;

    /**
     * This starts empty and is never null.
     */
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    CheckBox chProviderReferralType;
    String providerReferralType;

    LinearLayout laySubjectiveObjective;
    LinearLayout layProviderNote;

    TextView txtProviderPrivateNote;

    ScrollView  svPatient;
    TextView txtPatientCancel,txtPatientDone,txtPatientNote;

    ImageView imgSlipDelete;

    EditText txtEPrescription;
    TextView btnEPrescription,btnLabTest,txtCharge;

    ServiceHandler serviceHandler;

    Context context;

    Activity activity;

    TextView titleDataByProvider;
    RecyclerView rvDataByProvider;

    AppCompatTextView tittle;
    AppCompatTextView txtCancel;
    AppCompatTextView txtNext;
    TextView txtSmartNotes , btnCopyForward , btnAdd , btnAddProgram;
    EditText edtMessageBox;
    private RichEditor mEditor;
    private RecyclerView rvRichTextOption;



    /**
     * registerRichEditor runs first so the editor and its option list are bound before the other
     * views. Each ID must exist in the current layout, or the field stays null.
     */
    private void findings() {
        registerRichEditor();
        txtCancel=findViewById(R.id.tvCancel);
        txtNext =findViewById(R.id.txtNext);
        tittle=findViewById(R.id.tittle);
        txtSmartNotes = findViewById(R.id.txtSmartNotes);
        btnCopyForward = findViewById(R.id.tvCopyForward);
        edtMessageBox= findViewById(R.id.edtMessageBox);
        btnAddProgram = findViewById(R.id.btnAddProgram);
        btnAdd= findViewById(R.id.tvAdd);

        laySubjectiveObjective=findViewById(R.id.layToggle);
        chProviderReferralType=findViewById(R.id.chbSendSpecialist);

        svPatient=findViewById(R.id.svPatient);
        txtPatientNote=findViewById(R.id.txtPatientNote);

        txtICD10 = findViewById(R.id.txtICD10);
        btnICD = findViewById(R.id.btnICD);
        titleICD10 = findViewById(R.id.titleICD10);
        edtMgsICD = findViewById(R.id.edtMgsICD);

        txtCPTCode = findViewById(R.id.txtCPTCode);
        btnCPT = findViewById(R.id.btnCPT);
        edtMgsCPT = findViewById(R.id.edtMgsCPT);

        txtSnomed = findViewById(R.id.txtSnomed);
        edtMgsSnomed = findViewById(R.id.edtMgsSnomed);
        btnSnomed = findViewById(R.id.btnSnomed);

        titleEducationalMaterial = findViewById(R.id.titleEducationalMaterial);
        txtEducationalMaterial = findViewById(R.id.txtEducationalMaterial);

        txtSpecialistReferral = findViewById(R.id.txtSpecialistReferral);

        titlePrescribe = findViewById(R.id.titlePrescribe);
        rgSpecialist = findViewById(R.id.rgSpecialist);

        txtSickSlip = findViewById(R.id.txtSickSlip);

        txtPatientReferral = findViewById(R.id.txtPatientReferral);

        titlePatientReferral = findViewById(R.id.titlePatientReferral);
        titleSickSlip = findViewById(R.id.titleSickSlip);

        rbYes = findViewById(R.id.rbYes);
        rbNo = findViewById(R.id.rbNo);

        relayICD = findViewById(R.id.relayICD);
        relayCPT = findViewById(R.id.relayCPT);
        relaySnomed = findViewById(R.id.relaySnomed);
        relayPrescription = findViewById(R.id.relayPrescription);
        relaySickSlip = findViewById(R.id.relaySickSlip);

        rvEducation = findViewById(R.id.rvEducation);
        rvPatientReferral = findViewById(R.id.rvPatientReferral);
        rvSickSlip = findViewById(R.id.rvSickSlip);

        layProviderNote = findViewById(R.id.layProviderNote);

        txtProviderPrivateNote = findViewById(R.id.txtProviderPrivateNote);

        txtPatientCancel = findViewById(R.id.txtPatientCancel);
        txtPatientDone= findViewById(R.id.txtPatientDone);

        imgSlipDelete = findViewById(R.id.imgSlipDelete);

        txtEPrescription = findViewById(R.id.txtEPrescription);
        btnEPrescription = findViewById(R.id.btnEPrescription);

        btnLabTest = findViewById(R.id.btnLabTest);
        txtCharge = findViewById(R.id.txtCharge);

        rvDataByProvider = findViewById(R.id.rvDataByProvider);
        titleDataByProvider = findViewById(R.id.titleDataByProvider);
    }

    /**
     * The editor must be focusable in touch mode so that its focus handling and touch handling
     * both work.
     */
    private void registerRichEditor(){
        mEditor = findViewById(R.id.editor);
        mEditor.setFocusable(true);
        mEditor.setFocusableInTouchMode(true);
        mEditor.setVerticalScrollBarEnabled(true);
        mEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus immediately takes it back, so the editor keeps focus whenever it
                // has lost it.
                if(!hasFocus){
                    mEditor.clearFocus();
                    mEditor.requestFocus();
                }
            }
        });
        // Keep the parent from intercepting touches while the editor is being touched or scrolled
        mEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        view.requestFocus();
                        break;
                    case MotionEvent.ACTION_UP:

                        // Only a lift hands interception back to the parent; other actions go to
                        // the default branch and leave the flag as it was.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        return false;
                }
                // Returning false leaves the event unconsumed, so the editor's own touch handling
                // (cursor placement, scrolling) still runs.
                return false;
            }
        });
        rvRichTextOption = findViewById(R.id.rvRichOption);
        // setUpRichText runs after rvRichTextOption is bound, so the option list is available to
        // it.
        setUpRichText();
    }

    private void sendNotification() {

        // Builds a specialist-referral notification addressed only to the encounter's submitter.
        SendNotificationToDependentModel sendNotificationDependent = new SendNotificationToDependentModel();

        List<String> listOfUser = new ArrayList<>();


        listOfUser.add(encounter.getSubmitterID());


        // If a put fails, the exception is only logged, and the command string holds whatever keys
        // were added before it.
        JSONObject cmdObj = new JSONObject();
        try {
            cmdObj.put("cmd", 15);
            cmdObj.put("encounterID", encounter.getEncounterId());
            cmdObj.put("clinicID",Engine.getInstance().clinicId);
            // providerReferralType may still be null here. JSONObject.put with a null value
            // removes the key rather than storing null.
            cmdObj.put("providerReferralType",providerReferralType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendNotificationDependent.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        sendNotificationDependent.setUrl(Engine.getInstance().getAsString(Engine.getInstance().image_uRL));
        // The clinic name is read from preferences and placed into the sentence as is.
        sendNotificationDependent.setSubject("Tap to schedule a "+Engine.getInstance().restorePreferences(this,"Clinic_Name")+" with a specialist");
        sendNotificationDependent.setMessage(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " has sent you specialist referral.");
        sendNotificationDependent.setCommand(cmdObj.toString());
        sendNotificationDependent.setUsers(listOfUser);
        sendNotificationDependent.setMessageType(25);
        sendNotificationDependent.setMessageContent(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " has sent you specialist referral.");
        sendNotificationDependent.setClinicID(Engine.getInstance().restorePreferences(this, "clinicID"));

    }


    /**
     * Opens the in-app ePrescription page with patient and encounter details. The result returns
     * under request code 207, the same code the DoseSpot path uses.
     */
    private void doCustomEPrescribe() {

        Intent intent=new Intent(context, AdvancedWebViewActivity.class);
        intent.putExtra("title","ePrescription");
        if (encounter!=null){
            if (encounter.getPatientID()!=null){
                // The "" + prefix stores the extra as a String whatever the ID's type.
                intent.putExtra("patient_user", "" + encounter.getPatientID());
            }
            if (encounter.getSubmitterID()!=null){
                intent.putExtra("chargeuser_id", "" + encounter.getSubmitterID());
            }

            if (encounter.getProtocolID()!=null){
                intent.putExtra("protocol", encounter.getProtocolID());
            }
            // This is sent as a form-style query string with exactly two pairs, encounter_id and
            // patient_user.
            intent.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_user=" + encounter.getPatientID());
            try {
                if (encounter.getExtraData()!=null){
                    intent.putExtra("encounter", encounter);
                    // extraData must be a JSON object string. If parsing or a getter fails, the
                    // extras already added stay on the intent, and clinicID is still added
                    // afterwards.
                    JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                    if (jsonObject.has("firstName") && jsonObject.has("lastName")){
                        intent.putExtra("patient_name",""+jsonObject.getString("firstName")+" "+jsonObject.getString("lastName"));
                    }
                    // Date-of-birth keys are tried in order: dateOfBirth, then dateofbirth, then
                    // dob. Only the first one found is used.
                    if (jsonObject.has("dateOfBirth")){
                        intent.putExtra("patient_dob", ""+jsonObject.getString("dateOfBirth"));
                    }else if (jsonObject.has("dateofbirth")){
                        intent.putExtra("patient_dob", ""+jsonObject.getString("dateofbirth"));
                    }else if (jsonObject.has("dob")){
                        intent.putExtra("patient_dob", ""+jsonObject.getString("dob"));
                    }
                    if (jsonObject.has("allergies")){
                        intent.putExtra("allergies", ""+jsonObject.getString("allergies"));
                    }else{
                        // The allergies extra is always set when extraData exists, even if the key
                        // is absent.
                        intent.putExtra("allergies", "Not specified");
                    }
                    if (jsonObject.has("gender")){
                        // gender must be numeric. 1 maps to "F" and every other number maps to
                        // "M".
                        intent.putExtra("patient_gender", "" + (jsonObject.getInt("gender") == 1 ? "F" : "M"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("clinicID",Engine.getInstance().restorePreferences(this,"clinicID"));
        }

        intent.putExtra("userName",Engine.getInstance().restorePreferences(this,"loginUserName"));
        intent.putExtra("encounter_id", String.valueOf(encounter.getEncounterId()));
        intent.putExtra("encounter_start", encounter.getCreated());
        intent.putExtra("encounter_end", encounter.getProcessed());
        intent.putExtra("encounter_fee", String.valueOf(encounter.getFee()));
        intent.putExtra("ePrescriptionNote",true);
        startActivityForResult(intent, 207);
    }


    /**
     * A pharmacy ID is passed on only when it is present and non-empty. It must be a decimal
     * integer string, or Integer.valueOf throws.
     */
    private void moveToDoseSpotPharmacyListActivity() {
        Engine.getInstance().showLoading(this, "Loading...");
        Integer pharmacyID = null;

        if (encounter != null && encounter.getPharmacyID() != null && !encounter.getPharmacyID().isEmpty()) {
            pharmacyID = Integer.valueOf(encounter.getPharmacyID());
        }

        doDoseSpotEPrescribe(pharmacyID);
    }

    private void doDoseSpotEPrescribe(Integer pharmacyId) {
        Engine.getInstance().showLoading(activity, "Loading...");
        DoseSpotePrescribeRequest mDoseSpotePrescribeRequest = new DoseSpotePrescribeRequest();
        // When no pharmacy ID is given, the request is sent without one.
        if (pharmacyId != null) {
            mDoseSpotePrescribeRequest.setPharmacyID(String.valueOf(pharmacyId));
        }
        mDoseSpotePrescribeRequest.setProviderID(encounter.getAttendingProviderID());
        mDoseSpotePrescribeRequest.setPatientID(encounter.getPatientID());
        // This OEM ID is fixed at 100 here. doMDToolBoxEPrescribe uses the same value.
        mDoseSpotePrescribeRequest.setOemID(Integer.valueOf("100"));
        mDoseSpotePrescribeRequest.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));

        // On success, the hosted prescribing page opens under request code 207. A response without
        // a URL just closes the loader with no message.
        serviceHandler.doseSpotePrescribe(mDoseSpotePrescribeRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                EPrescribeResponse mDoseSpotePrescribeResponse = (EPrescribeResponse) object;
                if (mDoseSpotePrescribeResponse != null) {
                    if (mDoseSpotePrescribeResponse.getUrl() != null) {
                        try {
                            String url = mDoseSpotePrescribeResponse.getUrl();
                            Intent intent = new Intent(context, WebViewcustom.class);
                            intent.putExtra("title", "ePrescribe");
                            intent.putExtra("showtitle", true);
                            intent.putExtra("ePrescriptionNote", true);
                            if (encounter != null) {
                                intent.putExtra("isEPrescribe", encounter.getPatientID());
                                intent.putExtra("Encounter", encounter);
                            }
                            intent.putExtra("fromProvider", true);
                            intent.putExtra("url", url);
                            startActivityForResult(intent, 207);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Utility.showToastMessage(activity, "Something went wrong, Try Again");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Engine.getInstance().dismissLoading();
                // The same alert text is shown for every failure, whatever errorMessage holds.
                Engine.getInstance().iosLikeAlert(context, "Patient is not registered with ePrescription provider");
            }
        });
    }

    private void doMDToolBoxEPrescribe() {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));

        EPrescribeRequest ePrescribeRequest = new EPrescribeRequest();


        String clinicIdTemp, clinicNameTemp;
        // By default both the practice ID and the practice name use the NPI value.
        clinicNameTemp = clinicIdTemp = Engine.getInstance().getAsString(Engine.getInstance().npi);
        // For clinics that are not public, the clinic's own ID and the user's clinic name are used
        // instead of the NPI.
        if (!Engine.getInstance().restorePreferencesBoolean(this, "Clinic_publicClinic")) {
            clinicIdTemp = Engine.getInstance().getAsString(Engine.getInstance().clinicId);
            clinicNameTemp = Engine.getInstance().getAsString(Engine.getInstance().userClinicName);
        }


        ePrescribeRequest.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        // The pharmacy is set only together with the patient. With no patient, neither field is
        // sent.
        if (encounter != null && encounter.getPatientID() != null) {
            ePrescribeRequest.setPatientID(encounter.getPatientID());
            ePrescribeRequest.setPharmacyID(encounter.getPharmacyID());
        }
        ePrescribeRequest.setPracticeID(clinicIdTemp);
        ePrescribeRequest.setPracticeName(clinicNameTemp);
        ePrescribeRequest.setPrescriberID(Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        ePrescribeRequest.setOemID(Integer.valueOf("100"));
        ePrescribeRequest.setAddress(Engine.getInstance().getAsString(Engine.getInstance().user_address));
        ePrescribeRequest.setCity(Engine.getInstance().getAsString(Engine.getInstance().user_city));
        ePrescribeRequest.setDevice(1);
        ePrescribeRequest.setFax(Engine.getInstance().getAsString(Engine.getInstance().userFax));
        ePrescribeRequest.setPhone(Engine.getInstance().getAsString(Engine.getInstance().phone_number));
        ePrescribeRequest.setState(Engine.getInstance().getAsString(Engine.getInstance().user_state));
        ePrescribeRequest.setZipcode(Engine.getInstance().getAsString(Engine.getInstance().user_zipcode));

        serviceHandler.ePrescribe(ePrescribeRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                EPrescribeResponse ePrescribeResponse = (EPrescribeResponse) object;
                if (ePrescribeResponse != null) {
                    if (ePrescribeResponse.getUrl() != null) {
                        try {
                            String url = ePrescribeResponse.getUrl();
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("title", "ePrescription");
                            intent.putExtra("ePrescriptionNote",true);
                            intent.putExtra("pageZoom", true);
                            intent.putExtra("url", url);
                            intent.putExtra("showtitle", true);
                            // The page opens under request code 206, keeping this path separate
                            // from the 207 flows.
                            startActivityForResult(intent, 206);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // "Success" is shown after every successful callback, even when the response or
                // its URL is null.
                Utility.showToastMessage(context, "Success");
            }

            // The failure path only closes the loader and gives no feedback.
            @Override
            public void onFailure(String errorMessage) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    public void openURL(Context context, String title, String url, int requestCode) {
        try {
            if (url != null && url.contains(".pdf")) {
                url = URLEncoder.encode(url, "UTF-8");
                if (url != null)
                    url = "https://docs.google.com/gview?embedded=true&url=" + url;
            }

            Intent intent = new Intent(context, WebViewActivity.class);
            // A null URL is passed on as an empty string, never as a missing extra.
            if (url != null) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra("url", "");
            }


            // title must be non-null. An empty title falls back to the app name string.
            if (title.isEmpty()) {
                title = context.getResources().getString(com.wang.avi.R.string.app_name);
            }
            // Request code 1 also sends the title as "showOnly". Other codes send only "title".
            if (requestCode == 1) {
                intent.putExtra("showOnly", title);
            }
            intent.putExtra("title", title);
            intent.putExtra("showtitle", true);
            intent.putExtra("pageZoom", true);
            startActivityForResult(intent, requestCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This reuses the profile-card alert layout. The "add card" button means prescribe by your
     * own, and the "remove card" button means ePrescription.
     */
    public void showDialogForEPrescribe() {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            // The dialog is not cancelable, so it closes only through one of its three buttons.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            TextView txtAddCard = dialog.findViewById(R.id.txtAddCard);
            TextView txtRemoveCard = dialog.findViewById(R.id.txtRemoveCard);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);

            txtTitle.setText("ePrescription");
            txtAddCard.setText("Prescribe by your own");
            txtRemoveCard.setText("ePrescription");

            txtAddCard.setOnClickListener(v -> {
                dialog.dismiss();
                notifyToProvider();
            });

            txtRemoveCard.setOnClickListener(v -> {
                dialog.dismiss();
                moveToEPrescribe();
            });

            txtCancel.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects free-text prescription notes in a bottom dialog and copies them into
     * txtEPrescription when sent.
     */
    protected void notifyToProvider() {
        try {
            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.notify_to_provider_dialog);
            EditText etNotify = dialog.findViewById(R.id.etNotify);
            TextView txtSend = dialog.findViewById(R.id.txtSend);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView txtHeaderTitle = dialog.findViewById(R.id.header_txt);
            txtHeaderTitle.setText("Prescribe by your own");

            txtSend.setOnClickListener(v -> {
                dialog.dismiss();
                txtEPrescription.setText(etNotify.getText().toString());
                // medType is set to 2 only when it is zero or negative. An existing positive type
                // is kept.
                if (encounter != null && encounter.getMedType() <= 0) {
                    encounter.setMedType(2);
                }
            });
            txtCancel.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 1 = PatientName
     * 2 = PatientAge
     * 3 = PatientGender
     * 4 = ConditonHistory
     * 5 = AllergyHistory
     * 6 = MedicationHistory
     * 7 = FamilyHistory
     * 8 = ImmunizationHistory
     * 9 = ProceduresHistory
     * 10 = Codes
     * 11 = Vitals
     * 12 = Weight
     * 13 = WeightLoss
     * 14 = BMI
     */

    public void oneFunctionForAllRecordNotFound(int value, boolean showMessage) {
        // Values outside 1–14 leave the prefix empty, so the alert reads just "record not Found".
        String errorMessage = "";
        switch (value) {
            case 1:
                // Each label ends with a space so it joins directly with "record not Found".
                errorMessage = "Patient Name ";
                break;
            case 2:
                errorMessage = "Patient Age ";
                break;
            case 3:
                errorMessage = "Patient Gender ";
                break;
            case 4:
                errorMessage = "Conditions ";
                break;
            case 5:
                errorMessage = "Allergies ";
                break;
            case 6:
                errorMessage = "Medication ";
                break;
            case 7:
                errorMessage = "Family History ";
                break;
            case 8:
                errorMessage = "Immunization ";
                break;
            case 9:
                errorMessage = "Procedures ";
                break;
            case 10:
                errorMessage = "Codes ";
                break;
            case 11:
                errorMessage = "Vitals ";
                break;
            case 12:
                errorMessage = "Weight ";
                break;
            case 13:
                errorMessage = "Weight Loss ";
                break;
            case 14:
                errorMessage = "BMI ";
                break;
        }
        // When showMessage is false, nothing is shown, and the switch has no other effect.
        if (showMessage)
            Engine.getInstance().iosLikeAlert(this, errorMessage.concat("record not Found"));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the inactivity timer before the event is dispatched, so any
        // interaction counts as activity.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        // A lock dialog appears only when a security PIN is set and the timer has already expired.
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * Weight is in kilograms and height in centimetres. For example, 70 kg and 175 cm gives 70 /
     * (1.75 * 1.75) ≈ 22.86.
     */
    public static double calculateBMI(double weight, double height) {

        // This converts centimetres to metres. A height of 0 gives Infinity, or NaN when weight is
        // also 0, because double division does not throw.
        height = height / 100;
        return (weight / (height * height));

    }


}
