package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.data.model.customModels.AddNoteList;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.AddProviderNoteAdapter;
import com.jalmeren.jalmeren.retrofit.MedicationList;
import com.jalmeren.jalmeren.retrofit.MedicationsModel;
import com.jalmeren.jalmeren.retrofit.RUserAllergy;
import com.jalmeren.jalmeren.retrofit.UserAllergiesModel;
import com.jalmeren.jalmeren.retrofit.UserConditionList;
import com.jalmeren.jalmeren.retrofit.UserConditionsModel;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderNotesActivity extends AppCompatActivity {

    Activity activity;
    Context context;
    EditText txtEPrescription;
    LinearLayout layProviderNote;
    private RichEditor mEditor;
    TextView txtPatientNote, titleSickSlip, titlePatientReferral, txtCPTCode, txtEducationalMaterial,
            txtICD10, txtSpecialistReferral, txtSickSlip, txtSnomed,
            titleEducationalMaterial, titleICD10, titlePrescribe;
    RadioButton rbYes,rbNo;
    RecyclerView  rvDataByProvider, rvEducation, rvPatientReferral, rvSickSlip;

    EditText edtMessageBox;
    Encounters.EncounterList encounter;
    AppCompatTextView tittle;
    TextView btnAdd;
    List<VisitSummary> visitSummaryList;
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();

    String firstLastName;

    ServiceHandler serviceHandler;

    String kePrescribe = "ePrescribe";
    String kProviderPrivateNotes = "Provider Private Notes";
    String kPatientAfterVisitSummary = "Patient After Visit Summary";
    String kPrivateNotes = "Private Notes";

    Integer reAssign;
    boolean patientNote,providerNote;
    boolean oldData;
    String notifyToken;
    boolean isNotify;
    CheckBox chProviderReferralType;
    boolean summaryPrivateNote;
    String providerReferralType;

    private UserProfileNew profile;
    //1 => Name
    //2 => age
    //3 => gender
    //4 => condition
    //5 => allergies
    //6 => medication
    //7 => Family History
    //8 => Immunization
    //9 => Procedures
    //10 => Codes
    //11 => VitalSign
    //12 => Weight
    //13 => Weight Loss
    //14 => BMI

    //Smart Note
    private String medicationHtml = "", allergyHtml = "", conditions = "",smartNotes = "";

    /**
     * Shows the loading dialog, then sends the summary notification; both callbacks dismiss the
     * dialog and finish this activity.
     */
    protected void sendNotification(String notificationName, String defaultNotificationName,String defaultLocalizedKey,
                                    String notificationKey) {
        Engine.getInstance().showLoading(ProviderNotesActivity.this,Engine.getInstance().getLocalizedString("kSending", "Sending..."));

        String patientLink = ""; String msg = "";
        String url = Engine.getInstance().baseUrlClinic;

        // The reply link is built only when the launching intent carries "messagePatient";
        // otherwise patientLink stays empty.
        if (getIntent().hasExtra("messagePatient")) {
            String link = url + "apps/patient/#/100344/message?token=" + notifyToken + "&version=5.00";
            patientLink = "<a  href='" + link + "'>" + link + "</a>";
        }

        if (getIntent().hasExtra("messagePatient")) {
            msg = Engine.getInstance().userNameWithDegrees() + "Please click the link to respond" + patientLink;
        } else {
            // Without "messagePatient", the notificationKey argument is sent as the message body.
            msg = notificationKey;
        }

        String patientBaseUrl = "";

        try {
            // With extraData, the patient URL comes only from its "patientBaseUrl" key; if that
            // key is missing, an empty URL is sent rather than the clinic URL.
            if(encounter != null && encounter.getExtraData() != null){
                JSONObject extraDataJson = new JSONObject(encounter.getExtraData()) ;
                if(extraDataJson.has("patientBaseUrl")){
                    patientBaseUrl =  extraDataJson.getString("patientBaseUrl");
                    // A trailing slash is ensured so the receiver can append paths directly.
                    if (!(patientBaseUrl.endsWith("/"))) {
                        patientBaseUrl = patientBaseUrl+"/" ;
                    }
                }else  patientBaseUrl = "";
            }
            else {
                // With no encounter or no extraData, the clinic base URL is used, also with a
                // trailing slash.
                patientBaseUrl = url ;
                if (!(patientBaseUrl.endsWith("/"))) {
                    patientBaseUrl = patientBaseUrl+"/" ;
                }
            }
        } catch (JSONException e) {
            // Malformed extraData leaves patientBaseUrl empty; the notification is still sent.
            e.printStackTrace();
        }


        NotificationCall.getInstance().sendSummaryNotification(context,"",
                notificationName,defaultLocalizedKey.replace("\\",""),
                Engine.getInstance().userNameWithDegrees(),
                defaultNotificationName,
                Engine.getInstance().userNameWithDegrees(),
                msg, "",
                msg,
                25, "",patientBaseUrl, new DataListener() {
                    @Override
                    public void onSuccess(Object o) {
                        Engine.getInstance().dismissLoading();
                        // When reAssign is set, this returns to EncounterListType with that status
                        // and clears the activities above it; otherwise the caller gets the
                        // encounter back.
                        if (reAssign != null) {
                            Intent i = new Intent(ProviderNotesActivity.this, EncounterListType.class);
                            i.putExtra("status", reAssign);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("Encounter", encounter);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(String string) {
                        Engine.getInstance().dismissLoading();
                        // A failed send still reports RESULT_OK with the encounter, so the caller
                        // cannot tell failure from success by the result code alone.
                        Intent intent = getIntent();
                        intent.putExtra("Encounter", encounter);
                        setResult(RESULT_OK, intent);

                        finish();
                        Toast.makeText(ProviderNotesActivity.this, string,
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * String.valueOf turns a null into the text "null", so a missing name shows as that word.
     */
    private static String escapeHtml(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * birthDate is epoch milliseconds, read in the default time zone. Example: born on day 200 of
     * 1990, today day 150 of 2020 gives 30 - 1 = 29.
     */
    public static int calculateAge(long birthDate) {
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(birthDate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR))
            age--;
        return age;
    }

    /**
     * With isZero true, the allergy list is appended to the editor. With isZero false, this is the
     * middle step of the smart-note chain: medications, then allergies, then conditions.
     */
    private String getAllergies(int dataType,boolean isZero) {

        allergyHtml = "";

        serviceHandler.getUserAllergies(profile.getUserID(), new DataListener() {
            @Override
            public void onSuccess(Object o) {
                List<RUserAllergy> userAllergyList = ((UserAllergiesModel) o).getUserAllergyList();

                // The conditions request is started before this list is processed, so the chain
                // goes on even when allergies are empty.
                if(!isZero){
                    getConditions(4,false);
                }

                if (userAllergyList.isEmpty()) {
                    oneFunctionForAllRecordNotFound(dataType,isZero);
                } else {
                    userAllergyList.forEach(rUserAllergy -> {
                        allergyHtml += "<li>" + escapeHtml(rUserAllergy.getAllergyName())+"</li>";
                    });

                   if(isZero){
                       mEditor.setHtml((mEditor.getHtml() == null ? "" : mEditor.getHtml()) + "\n\n<h4> Allergies </h4><ul>\n\n" + allergyHtml+ "</ul>");
                   }

                }
            }
            @Override
            public void onFailure(String string) {
                Utility.showToastMessage(activity, "kMsgSomethingWentWrong");
            }
        });
        // Returns the field as it stands once the request is issued; the list is only filled in by
        // the callback.
        return allergyHtml;
    }

    /**
     * Start of the smart-note chain when isZero is false; it asks for allergies with field id 5.
     */
    private String getMedications(int dataType, boolean isZero) {
        medicationHtml = "";

        serviceHandler.getMedications(profile.getUserID(), new DataListener() {
            @Override
            public void onSuccess(Object o) {
                List<MedicationList> medicationList = ((MedicationsModel) o).getMedicationList();

                if(!isZero){
                    getAllergies(5,false);
                }

                if (medicationList.isEmpty()) {
                    oneFunctionForAllRecordNotFound(dataType,isZero);
                } else {
                    medicationList.forEach(medicalList -> {
                        medicationHtml += "<li>" + escapeHtml(medicalList.getDrugName())+"</li>";
                    });

                    if(isZero) mEditor.setHtml((mEditor.getHtml() == null ? "" : mEditor.getHtml()) + "\n\n<h2> Medication </h2><ul>\n\n" + medicationHtml+ "</ul>");
                }
            }
            @Override
            public void onFailure(String string) {
                Toast.makeText(ProviderNotesActivity.this, string, Toast.LENGTH_LONG).show();
            }
        });
        // Like getAllergies, the returned string is read before the callback fills the field.
        return medicationHtml;
    }

    /**
     * End of the chain. With isZero false, renderSmartNotes runs whether or not conditions exist,
     * but only on a non-null success response.
     */
    private String getConditions(int dataType, boolean isZero) {
        conditions = "";
        serviceHandler.getUserConditions(profile.getUserID(), new DataListener() {
            @Override
            public void onSuccess(Object object) {
                // Only this step dismisses the loading dialog, so it stays up until the conditions
                // response arrives.
                Engine.getInstance().dismissLoading();
                if (object != null) {
                    if (((UserConditionsModel) object).getUserConditionList() != null) {
                        List<UserConditionList> userConditionList = ((UserConditionsModel) object).getUserConditionList();
                        if (userConditionList.isEmpty()) {
                            // In chain mode, an empty list skips the "not found" handling and goes
                            // straight to rendering.
                            if(!isZero)  renderSmartNotes(smartNotes);
                            else oneFunctionForAllRecordNotFound(dataType,isZero);
                        } else {
                            userConditionList.forEach(conditionsList -> {
                                conditions += "<li>" + escapeHtml(conditionsList.getDescription())+"</li>";
                            });

                            if(isZero) mEditor.setHtml((mEditor.getHtml() == null ? "" : mEditor.getHtml()) + "\n\n<h2> Condition </h2><ul>\n\n" + conditions+ "</ul>");
                            else renderSmartNotes(smartNotes);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String string) {
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity, string);
            }
        });

        return conditions;
    }

    private void initials() {
        // This runs before activity, context and serviceHandler are assigned. It only wires the
        // click listener, so those fields are in place by the time a user taps.
        setAddPopUpWindow();

        activity = this;
        context = this;
        // context must be assigned before this line, because the handler is built with it.
        serviceHandler = new ServiceHandler(context);
        visitSummaryList = new ArrayList<>();

        txtEPrescription.setHint(Engine.getInstance().getLocalizedString("kHintEpresription", "Tap here to add ePrescription"));
        titlePrescribe.setText(Engine.getInstance().getLocalizedString("kePrescription", "ePrescription"));
        titleEducationalMaterial.setText(Engine.getInstance().getLocalizedString("kEducationalMaterial", "Educational material"));
        txtEducationalMaterial.setText(Engine.getInstance().getLocalizedString("kHintSumEducationalMaterial", "Tap here to add Educational material"));
        txtSnomed.setText(Engine.getInstance().getLocalizedString("kSnomedCode", "Snomed Code"));
        txtCPTCode.setText(Engine.getInstance().getLocalizedString("kCPTCode", "CPT Code"));
        titleICD10.setText(Engine.getInstance().getLocalizedString("kICD10", "ICD10"));
        txtSickSlip.setHint(Engine.getInstance().getLocalizedString("kHintSickSlip", "Tap to add Sick Slip"));
        Engine.getInstance().setLanguageForTextView(txtICD10, "KCodes");
        Engine.getInstance().setLanguageForTextView(txtPatientNote, "kPatientNotes");
        Engine.getInstance().setLanguageForTextView(titleSickSlip, "kSickSlip");
        Engine.getInstance().setLanguageForTextView(titlePatientReferral, "kPatientReferral");
        Engine.getInstance().setLanguageForTextView(txtSpecialistReferral, "kSpecialistReferral");
        rbNo.setText(Engine.getInstance().getLocalizedString("kNo", "No"));
        rbYes.setText(Engine.getInstance().getLocalizedString("kYes", "Yes"));

        rvEducation.setLayoutManager(new LinearLayoutManager(ProviderNotesActivity.this));
        rvPatientReferral.setLayoutManager(new LinearLayoutManager(ProviderNotesActivity.this));
        rvSickSlip.setLayoutManager(new LinearLayoutManager(ProviderNotesActivity.this));
        rvDataByProvider.setLayoutManager(new LinearLayoutManager(ProviderNotesActivity.this));

        providerReferralType = Engine.getInstance().providerReferralType;

        InputFilter[] filterArray = new InputFilter[1];
        // Caps the message box at 10000 characters.
        filterArray[0] = new InputFilter.LengthFilter(10000);
        edtMessageBox.setFilters(filterArray);

        // Every branch of the patientNote/providerNote check below sets tittle again, so that
        // check decides the final title.
        if (getIntent().hasExtra("isEPrescribe")) {
            tittle.setText(kePrescribe);
        } else if (getIntent().hasExtra("isFromProviderPrivateNotes")) {
            tittle.setText(kProviderPrivateNotes);
        } else {
            tittle.setText(kPatientAfterVisitSummary);
        }
        summaryPrivateNote = false;
        setExtraEducation();
        if(getIntent().hasExtra("title")){
            chProviderReferralType.setVisibility(View.GONE); tittle.setText(kPrivateNotes);
        }

        if(encounter != null) {
            if (encounter.getresponseVisitSummary() != null) {
                try {
                    if (!TextUtils.isEmpty(encounter.getresponseVisitSummary())) {
                        // Each array element is parsed into a VisitSummary by Gson. A
                        // JSONException stops the loop but keeps the summaries already added.
                        JSONArray jsonArray = new JSONArray(encounter.getresponseVisitSummary());
                        for(int i=0;i < jsonArray.length(); i++){
                            VisitSummary visitSummary = new Gson().fromJson(jsonArray.get(i).toString(), VisitSummary.class);
                            visitSummaryList.add(visitSummary);
                        }
                    }
                    Log.e("", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("", "");
            }
        }

        if (patientNote) {
            tittle.setText(kPatientAfterVisitSummary);
            setVisibleLay(0, true);
            displayDataByProvider();
            layProviderNote.setVisibility(View.GONE);
        } else if (providerNote) {
            chProviderReferralType.setVisibility(View.GONE);
            tittle.setText(kProviderPrivateNotes);
            setVisibleLay(View.GONE, false);
        } else {
            chProviderReferralType.setVisibility(View.GONE);
            tittle.setText(kProviderPrivateNotes);
            setVisibleLay(View.GONE, false);
        }

        firstLastName = Engine.getInstance().getAsString(Engine.getInstance().user_Names);
        if (Engine.getInstance().user_Degrees != null) {
            firstLastName = firstLastName.concat(", " + Engine.getInstance().user_Degrees);
        }
        if(isNotify) {
            chProviderReferralType.setVisibility(View.GONE);
        }

        oldData = false;
        // Only the newest summary is considered for restoring into the form.
        if (getIntent().hasExtra("encounterNotes")) {
            VisitSummary visitSummary = visitSummaryList != null &&
                    visitSummaryList.size() > 0 ? visitSummaryList.get(visitSummaryList.size() - 1):null;
            // Keep the last summary only if it belongs to the current provider or has no provider
            if(visitSummary != null ){
                // An empty branch means the summary is kept. It stays if it belongs to the
                // signed-in provider (matched by email) or has no provider id; any other
                // provider's summary is dropped.
                if(visitSummary.getProviderId() != null && visitSummary.getProviderId().equals(Engine.getInstance().email)){
                }
                else if(TextUtils.isEmpty(visitSummary.getProviderId())){
                }
                else visitSummary = null;
            }

            if (visitSummary != null && visitSummary.getType() != null){
                if(visitSummary.getType().equals("visitSummary") ){
                    // Restores the summary only for type "visitSummary" and encounter status other
                    // than 2. oldData records that the form was prefilled.
                    if(encounter != null && encounter.getStatus().intValue() != 2){
                        setSummaryData(visitSummary);
                        oldData = true;
                    }
                }

            }

        }

        TextView newIcd = findViewById(R.id.titleNewICD10);
        TextView addIcd = findViewById(R.id.btnAddProgram);

        try {

            // The ICD10 add controls are shown only when the "remoteOption" preference is "1". Any
            // exception here leaves both views as the layout set them.
            if (Engine.getInstance().restorePreferences(ProviderNotesActivity.this, "remoteOption").equals("1")) {

                newIcd.setVisibility(View.VISIBLE);
                addIcd.setVisibility(View.VISIBLE);

            }
            else {

                newIcd.setVisibility(View.GONE);
                addIcd.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }

    }

    private void setAddPopUpWindow(){

        //1 => Name
        //2 => age
        //3 => gender
        //4 => condition
        //5 => allergies
        //6 => medication
        //7 => Family History
        //8 => Immunization
        //9 => Procedures

        List<AddNoteList> addNoteList = new ArrayList<>();
        // The list order differs from the ids (Allergies 5 comes before Conditions 4). The switch
        // below goes by id, not by position.
        addNoteList.add(new AddNoteList("Patient Name",1));
        addNoteList.add(new AddNoteList("Patient Age",2));
        addNoteList.add(new AddNoteList("Patient Gender",3));
        addNoteList.add(new AddNoteList("Allergies",5));
        addNoteList.add(new AddNoteList("Conditions",4));
        addNoteList.add(new AddNoteList("Medication",6));
        addNoteList.add(new AddNoteList("Family History",7));
        addNoteList.add(new AddNoteList("Immunization",8));
        addNoteList.add(new AddNoteList("Procedures",9));
        addNoteList.add(new AddNoteList("Codes",10));
        addNoteList.add(new AddNoteList("Vitals",11));
        addNoteList.add(new AddNoteList("Weight",12));
        addNoteList.add(new AddNoteList("Weight Loss",13));
        addNoteList.add(new AddNoteList("BMI",14));

        // Each tap builds a new popup and adapter. The item callback reads the popupWindow field,
        // which is assigned below before the popup is shown.
        btnAdd.setOnClickListener(view -> {

            View popupView = getLayoutInflater().inflate(R.layout.item_provider_note_list, null);
            RecyclerView rvAddNoteInProvider = popupView.findViewById(R.id.rvAddNoteInProvider);
            rvAddNoteInProvider.setLayoutManager(new LinearLayoutManager(view.getContext()));

            AddProviderNoteAdapter mAdapter = new AddProviderNoteAdapter(addNoteList1 -> {
                // Closes the popup before any field is added.
                popupWindow.dismiss();
                String htmlId = "";
                switch (addNoteList1.getNoteFieldId()){
                    case 1:
                        htmlId = "<b>Patient Name:</b> "+escapeHtml(profile.getFirstName())
                                +" "+escapeHtml(profile.getLastName());
                        break;
                    case 2:
                        // The stored birthdate is parsed as an epoch-millisecond string.
                        int age = calculateAge(Long.parseLong(profile.getBirthdate()));
                        htmlId =  "<b>Patient Age:</b> "
                                +age;
                        break;

                    case 3:

                        String gender = profile.getGender();
                        String genderId = "";

                        switch (gender){
                            // Gender codes: "0" is Male, "1" is Female, and any other value is
                            // "Others".
                            case "0":
                                genderId = "Male";
                                break;

                            case "1":
                                genderId = "Female";
                                break;

                            default:
                                genderId = "Others";
                                break;
                        }

                        htmlId = "<b>Patient Gender:</b> "+genderId;

                        break;

                    case 4:
                        // Cases 4 to 14 fetch their data and write to the editor from their own
                        // callbacks. htmlId stays empty, so nothing is appended here for them.
                        getConditions(addNoteList1.getNoteFieldId(),true);
                        break;

                    case 5:
                        getAllergies(addNoteList1.getNoteFieldId(),true);
                        break;

                    case 6:
                        getMedications(addNoteList1.getNoteFieldId(),true);

                        break;

                    case 7:
                        getFamilyHistory(addNoteList1.getNoteFieldId(),true);
                        break;

                    case 8:
                        getImmunization(addNoteList1.getNoteFieldId(),true);
                        break;

                    case 9:
                        getProcedures(addNoteList1.getNoteFieldId(),true);
                        break;

                    case 10:
                        getCodes();
                        break;

                    // Vitals, Weight and BMI share one loader, which is told which field was
                    // chosen.
                    case 11: case 12: case 14:
                        getLatestVitalData(addNoteList1.getNoteFieldId(),true);
                        break;


                    case 13:
                        getWeightLoss(addNoteList1.getNoteFieldId(),true);
                        break;

                }
                if(!htmlId.isEmpty()){
                    String html = "";
                    // A line break separates new text from existing content; an editor with no
                    // HTML yet takes the text as is.
                    html = (mEditor.getHtml() != null ? mEditor.getHtml() +"<br>" : "" )+ htmlId;
                    mEditor.setHtml(html);
                }

            },addNoteList);


            rvAddNoteInProvider.setAdapter(mAdapter);

            // Fixed height of 600 pixels; the width wraps the list.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, 600);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Setting a background together with outside-touchable and focusable lets a tap
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(() -> {

            });
            popupWindow.showAsDropDown(view);
        });
    }
    private PopupWindow popupWindow;

}
