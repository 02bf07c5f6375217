package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.adapters.DataByProviderAdapter;
import com.jalmeren.jalmeren.adapters.EducationMaterialAdapter;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.IcdCode;
import com.jalmeren.jalmeren.model.RemoteCareApprovalPSR;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.newModel.VisitSummary;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.richeditor.RichEditor;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where a provider writes visit notes: rich-text notes, ICD-10, CPT and SNOMED codes,
 * ePrescription, education material, sick slips, referrals and provider-attached documents, filled
 * from intent extras and from the results of child screens.
 */
public class ProviderNotesActivity extends AppCompatActivity  {



    private UserProfileNew profile;
    private PopupWindow popupWindow;
    private PopupWindow labOrderPopUpWindow;
    private RichEditor mEditor;
    private RecyclerView rvRichTextOption;
    Context context;
    Activity activity;
    AppCompatTextView tittle, txtCancel, txtNext;
    TextView  btnCPT, btnEPrescription, txtSmartNotes;
    TextView btnAdd, btnAddProgram, btnCopyForward, btnICD, btnLabTest, btnSnomed;
    TextView titleDataByProvider, titleEducationalMaterial, titleICD10, titlePatientReferral, titlePrescribe, titleSickSlip;
    TextView txtCPTCode, txtCharge, txtDone, txtEducationalMaterial, txtHeading, txtICD10, txtPatientCancel,
            txtPatientDone, txtPatientNote, txtPatientReferral, txtProviderPrivateNote, txtSickSlip, txtSnomed,
            txtSpecialistReferral;
    EditText edtMessageBox, edtMgsCPT, edtMgsICD, edtMgsSnomed, txtEPrescription;
    CheckBox chProviderReferralType;
    ImageView imgSlipDelete;
    LinearLayout layProviderNote, laySubjectiveObjective;
    RelativeLayout relayCPT, relayICD, relayPrescription, relaySickSlip, relaySnomed;
    RadioGroup rgSpecialist;
    RadioButton rbNo, rbYes;
    RecyclerView rvDataByProvider, rvEducation, rvPatientReferral, rvSickSlip;
    ScrollView svPatient;
    JSONObject dataByProvider;
    boolean isNotify = false;
    boolean patientNote = false;
    boolean providerNote = false;
    boolean summaryPrivateNote;
    String formSickLink;
    String formReferralLink;
    String specialistReferral;
    String providerReferralType;
    String firstLastName;
    boolean isPrescriptionVisible = false;
    boolean isSpecialistReferralVisible = false;
    ServiceHandler serviceHandler;
    String patientId;
    Encounters.EncounterList encounter;
    Integer reAssign;
    List<Encounters.ReassignCaseNote> reAssignCaseList;
    List<RemoteCareApprovalPSR> listOfPSR;
    List<VisitSummary> visitSummaryList;
    VisitSummary.Slip strSlip1 = new VisitSummary.Slip();
    private String strPatientNotes = "", strProviderNotes = "";
    boolean ProviderNotesKey;
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    List<VisitSummary.Slip>  listPatientReferral = new ArrayList<>();
    List<VisitSummary.Slip> listSickSlip = new ArrayList<>();
    List<VisitSummary.EducationalMaterialList> listLabTest = new ArrayList<>();

    String lastProgramWS="",lastStatusWS="",lastReasonWS="",notifyToken;
    Integer ccmVal,pcmVal,rpmVal,bhiVal,rtmVal,cccmVal;
    String ccmED,pcmED,rpmED,bhiED,rtmED,med,formattedDate;


    private String vitalDataString = "";
    private String medicationHtml = "";
    private String allergyHtml = "";
    private String conditions = "";
    private String smartNotes = "";
    private String immunization = "";
    private String procedures = "";
    private String familyHistory = "";
    private double weightLoss;
    private String finalBmiWeight = "";
    private String weightData = "";


    String lastProgram, lastStatus, lastReason;
    boolean oldData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first: getIntents and getLocalization write straight into fields
        // such as edtMgsICD and mEditor.
        setContentView(R.layout.activity_notes);
        findings();
        // The order inside getIntents decides which source wins for the code fields; see the notes
        // there.
        getIntents();
        getLocalization();
        initials();
        onClicks();
    }

    private void getLocalization(){
        Engine.getInstance().setLanguageForTextView(txtSmartNotes, "kTextSmartNotes");
        Engine.getInstance().setLanguageForCheckBox(chProviderReferralType, "kTextSpe");


        kDone = Engine.getInstance().getLocalizedString("kDone", "Done");
        kNo = Engine.getInstance().getLocalizedString("kNo", "No");
        kUpdating = Engine.getInstance().getLocalizedString("kLoaderUpdating", kUpdating);
        kLoading = Engine.getInstance().getLocalizedString("kLoading", kLoading);
        kPleaseSpecifyNotes = Engine.getInstance().getLocalizedString("kPleaseSpecifyNotes", kPleaseSpecifyNotes);
        kSharePrivateNotes = Engine.getInstance().getLocalizedString("kSharePrivateNotes", kSharePrivateNotes);
        kShare = Engine.getInstance().getLocalizedString("kShare" , kShare);
        kePrescribe = Engine.getInstance().getLocalizedString("kePrescribe", kePrescribe);
        kProviderPrivateNotes = Engine.getInstance().getLocalizedString("kProviderPrivateNotes", kProviderPrivateNotes);
        kPatientAfterVisitSummary = Engine.getInstance().getLocalizedString("kPatientAfterVisitSummary", kPatientAfterVisitSummary);
        kPrivateNotes = Engine.getInstance().getLocalizedString("kPrivateNotes", kPrivateNotes);
        kDetailedNotes = Engine.getInstance().getLocalizedString("kDetailedNotes", kDetailedNotes);
    }

    /**
     * English fallbacks for getLocalization. Field initializers run when the object is built,
     * before onCreate, so each default is in place when passed as the fallback.
     */
    String kLoading = "Loading...", kUpdating = "Updating...",kPleaseSpecifyNotes = "Please specify notes.",
            kSharePrivateNotes = "Share Private Notes?",kShare = "Share",kNo = "No",kDone = "Done",
            kePrescribe = "ePrescribe", kProviderPrivateNotes = "Provider Private Notes", kPatientAfterVisitSummary = "Patient After Visit Summary",
            kPrivateNotes = "Private Notes", kDetailedNotes = "Please specify more detailed notes.";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The loader shown here is dismissed at the end of renderSmartNotes.
        if (requestCode==2 && intent!=null && intent.hasExtra("MESSAGE")){
            Engine.getInstance().showLoading(this, Engine.getInstance().setLanguageValue("kMsgLoading"));
            getWeightLoss(13, false);
            smartNotes = intent.getStringExtra("MESSAGE");
        }
        if (requestCode==511 && intent!=null && intent.hasExtra("educationTitle")){
            VisitSummary.EducationalMaterialList educationalMaterial = new VisitSummary.EducationalMaterialList();
            educationalMaterial.setTitle(intent.getStringExtra("educationTitle"));
            educationalMaterial.setUrl(intent.getStringExtra("educationUrl"));
            // The new entry goes just before the last element, so whatever holds the final slot
            // stays last. The list must not be empty here, or add(-1, ...) throws
            // IndexOutOfBoundsException.
            list.add(list.size()-1,educationalMaterial);
            setEducationAdapter(list);

        }
        if (requestCode == 201 && intent != null &&intent.hasExtra("result") && intent.getStringExtra("result").contains("success")){
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            // The row label comes from the url's "name" query parameter, or "None" when it is
            // absent.
            String name = uri.getQueryParameter("name") != null ? uri.getQueryParameter("name") : "None";
            VisitSummary.Slip slip = new VisitSummary.Slip();
            slip.setName(name);
            slip.setUrl(intent.getStringExtra("url"));
            // Same rule as the education list: insert before the last element, and the list must
            // not be empty.
            listSickSlip.add(listSickSlip.size()-1,slip);
            setSickSlipAdapter(listSickSlip);
            Log.e("","");
        }
        if (requestCode == 202 && intent != null &&intent.hasExtra("result") && intent.getStringExtra("result").contains("success")){
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            String name = uri.getQueryParameter("name") != null ? uri.getQueryParameter("name") : "None";
            VisitSummary.Slip slip = new VisitSummary.Slip();
            slip.setName(name);
            slip.setUrl(intent.getStringExtra("url"));
            listPatientReferral.add(listPatientReferral.size()-1,slip);
            setPatientReferralAdapter(listPatientReferral);
        }
        // The private-note flag is cleared whenever this screen returns without an edited note.
        if (requestCode==203 &&  intent!=null) {
            if (intent.hasExtra("editPrivateNote")) {
                strProviderNotes = intent.getStringExtra("editPrivateNote");
                ProviderNotesKey = intent.getBooleanExtra("privateNoteKey",false);
                summaryPrivateNote = true;
            }
            else {
                summaryPrivateNote = false;
            }
        }
        if (requestCode == 204 && intent != null &&intent.hasExtra("result") && intent.getStringExtra("result").contains("success")) {
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            String name = uri.getQueryParameter("name");
            try {
                // The url must carry a "name" query parameter. A missing one throws
                // NullPointerException, which the JSONException handler does not catch. An
                // existing key is overwritten.
                dataByProvider.put(Objects.requireNonNull(name), intent.getStringExtra("url"));
                displayDataByProvider();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 206 && intent != null &&intent.hasExtra("code")) {
            // Type 1 is ICD-10, 2 is CPT and 3 is SNOMED. Other types are ignored, and only ICD-10
            // triggers icd10ApiCall.
            if (intent.getIntExtra("type",0) == 1) {
                setCodeINView(edtMgsICD,intent.getStringExtra("code"));
                icd10ApiCall();
            }
            else if (intent.getIntExtra("type",0) == 2) setCodeINView(edtMgsCPT,intent.getStringExtra("code"));
            else if (intent.getIntExtra("type",0) == 3) setCodeINView(edtMgsSnomed,intent.getStringExtra("code"));
        }
        if (requestCode == 207 && intent != null &&intent.hasExtra("med") && !TextUtils.isEmpty(intent.getStringExtra("med"))) {
            String string = intent.getStringExtra("med");
            txtEPrescription.setText(string);
            // Raises medType to 1 only when it is set and zero or below. Positive values and null
            // are left as they are.
            if (encounter != null && encounter.getMedType()!= null && encounter.getMedType() <= 0) {
                encounter.setMedType(1);
            }
        }
        if (requestCode == 209 && encounter != null){
            Log.e("","");
            if (encounter != null){
                try {
                    if (intent != null &&intent.hasExtra("url")){
                        // put already replaces an existing key, so the remove-then-put gives the
                        // same result as the else branch.
                        if (dataByProvider.has("Fax Weight loss prescription")){
                            dataByProvider.remove("Fax Weight loss prescription");
                            dataByProvider.put("Fax Weight loss prescription",intent.getStringExtra("url"));
                        }
                        else dataByProvider.put("Fax Weight loss prescription",intent.getStringExtra("url"));
                    }
                    // Refreshes the list even when no url came back.
                    displayDataByProvider();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void renderSmartNotes(String smartNotes) {
        String gender = profile.getGender();
        String gnd;
        // Gender codes: "0" is Male, "1" is Female, anything else is Others. A null gender throws
        // NullPointerException in the switch.
        switch (gender) {
            case "0":
                gnd = "Male";
                break;
            case "1":
                gnd = "Female";
                break;
            default:
                gnd = "Others";
                break;
        }
        String finalGnd = gnd;
        // First and last name are joined with no space between them. The birthdate must be a
        // numeric string, or parseLong throws. "$weightLoss" must be replaced before "$weight":
        // "$weight" is a prefix of it, so the reverse order would turn "$weightLoss" into the
        // weight text followed by "Loss". Empty vitals and procedures get a placeholder text;
        // other empty values just remove their token.
        smartNotes = smartNotes.replace("$patientName", profile.getFirstName() + profile.getLastName())
                .replace("$patientGender", finalGnd)
                .replace("$patientAge",calculateAge(Long.parseLong(profile.getBirthdate()))+"")
                .replace("$medications", medicationHtml)
                .replace("$allergies", allergyHtml)
                .replace("$conditions", conditions)
                .replace("$vitals", vitalDataString.isEmpty() ? "No Vitals found" : vitalDataString)
                .replace("$immunization", immunization)
                .replace("$procedures", procedures.isEmpty() ? "No Procedures found" : procedures)
                .replace("$familyHistory", familyHistory)
                .replace("$weightLoss", weightLoss+"")
                .replace("$weight", weightData)
                .replace("$bmi", finalBmiWeight);

        // Appends to existing editor content after a blank-line separator instead of replacing it.
        mEditor.setHtml(mEditor.getHtml() != null && !mEditor.getHtml().isEmpty() ? mEditor.getHtml() + "\n\n" + smartNotes : smartNotes);
        Engine.getInstance().dismissLoading();
    }

    private void setCodeINView(EditText editText,String str){
        // Builds a comma-separated list. Example: "A01" then "B02" gives "A01,B02". Duplicates are
        // not checked.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setText(str);
        }
        else editText.setText(editText.getText().toString() + "," + str);

    }

    private void setEducationAdapter(List<VisitSummary.EducationalMaterialList> list){
        EducationMaterialAdapter adapter = new EducationMaterialAdapter(this,list,"education");
        rvEducation.setAdapter(adapter);
    }

    /**
     * Sets only the right margin and resets the other three to 0. The value is applied as pixels
     * with no dp conversion. Views without margin params are left unchanged.
     */
    private void setMargins(View v,int dpSize) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(0, 0, dpSize, 0);
            v.requestLayout();
        }
    }
    /**
     * Stays 0 when no Encounter extra is present.
     */
    Long encountersConsultTime = 0L;
    private void getIntents() {
        if (getIntent().hasExtra("patientId"))
            patientId = getIntent().getStringExtra("patientId");
        if (getIntent().hasExtra("Encounter")){
            encounter = (Encounters.EncounterList) getIntent().getSerializableExtra("Encounter");
            encountersConsultTime = encounter.getConsultTime();
            if (encounter != null){
                try {
                    // dataByProvider is stored as a JSON string nested inside extraData, so it is
                    // parsed a second time. When there is no Encounter extra or the parse fails,
                    // dataByProvider stays null, and displayDataByProvider and the 204/209 results
                    // dereference it.
                    JSONObject extraData = new JSONObject(encounter.getExtraData());
                    if (extraData.has("dataByProvider"))
                        dataByProvider = new JSONObject(extraData.getString("dataByProvider"));
                    else dataByProvider = new JSONObject();
                    Log.e("","");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (getIntent().hasExtra("ReAssign")){
            reAssign = getIntent().getIntExtra("ReAssign",0);
            if (encounter != null && encounter.getReassignCaseNotes() != null && encounter.getReassignCaseNotes().size() != 0)
                reAssignCaseList = encounter.getReassignCaseNotes();
            else reAssignCaseList = new ArrayList<>();
        }
        if (getIntent().hasExtra("notify"))
            isNotify = getIntent().getBooleanExtra("notify",false);
        if (getIntent().hasExtra("patientNotes"))
            patientNote = true;
        if (getIntent().hasExtra("ProviderNotes"))
            providerNote = true;
        if (getIntent().hasExtra("formSickLink")){
            formSickLink = getIntent().getStringExtra("formSickLink");
        }
        if (getIntent().hasExtra("formReferralLink"))
            formReferralLink = getIntent().getStringExtra("formReferralLink");
        if (getIntent().hasExtra("profile"))
            profile = (UserProfileNew) getIntent().getSerializableExtra("profile");

        // Runs before the extraData block below, so CPT and SNOMED codes from extraData override
        // the ones from the summary.
        if (getIntent().hasExtra("visitSummaryData")){
            this.setSummaryData((VisitSummary) getIntent().getSerializableExtra("visitSummaryData"));
        }
        else {
            this.list = new ArrayList<>();
            this.listPatientReferral = new ArrayList<>();
            this.listSickSlip = new ArrayList<>();
            this.listLabTest = new ArrayList<>();
        }


        // The extraData ICD-10 value set here is overwritten by the saved icd10_list further down,
        // when that preference exists.
        if (encounter != null && encounter.getExtraData() != null){
            try {
                JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                if (jsonObject.has("iCD10Codes")){
                    edtMgsICD.setText(jsonObject.getString("iCD10Codes"));
                }
                if (jsonObject.has("cPTCodes")){
                    edtMgsCPT.setText(jsonObject.getString("cPTCodes"));
                }
                if (jsonObject.has("snomedCodes")){
                    edtMgsSnomed.setText(jsonObject.getString("snomedCodes"));
                }
                if (jsonObject.has("referToSpecialistUrl"))
                    specialistReferral = jsonObject.getString("referToSpecialistUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SharedPreferences prefs = getSharedPreferences("my_prefs", MODE_PRIVATE);
        // Expected shape: a JSON object whose "list" holds a JSON array of IcdCode. Any parse
        // failure leaves the field as it was set above.
        String json = prefs.getString("icd10_list", null);
        if (json != null){
            try {
                JSONObject jsonObjResp = new JSONObject(json);
                String strData = jsonObjResp.getString("list");
                Type type = new TypeToken<List<IcdCode>>() {}.getType();
                List<IcdCode> icdCodeList = new Gson().fromJson(strData, type);
                StringBuilder iCD10Codes = new StringBuilder();
                for (IcdCode icdCode : icdCodeList) {
                    iCD10Codes.append(icdCode.getCode()).append(",");
                }

                // drop the trailing separator
                if (iCD10Codes.length() > 0){
                    iCD10Codes.delete(iCD10Codes.length() - 1,iCD10Codes.length());
                }

                // An empty saved list still produces "", which clears the ICD-10 field.
                icd10Code = iCD10Codes.toString();
                edtMgsICD.setText(icd10Code);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    private void displayDataByProvider() {
        Log.e("","");
        dataByProviderKeyList = extractKeysFromJson();
        // With no keys, the title and list are hidden rather than showing an empty section.
        if (dataByProviderKeyList.size() > 0){
            titleDataByProvider.setVisibility(View.VISIBLE);
            rvDataByProvider.setVisibility(View.VISIBLE);
            DataByProviderAdapter dataByProviderAdapter = new DataByProviderAdapter(this,dataByProviderKeyList,"dataByProvider");
            rvDataByProvider.setAdapter(dataByProviderAdapter);
        }
        else {
            titleDataByProvider.setVisibility(View.GONE);
            rvDataByProvider.setVisibility(View.GONE);
        }
    }

    private List<String> extractKeysFromJson() {
        List<String> keysList = new ArrayList<>();
        // Key order follows the JSONObject's own iteration order.
        Iterator<String> iterator = dataByProvider.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            keysList.add(key);
        }
        return keysList;
    }
    /**
     * Stays null until displayDataByProvider first runs.
     */
    List<String> dataByProviderKeyList = null;
    String icd10Code = "";

    private void setSummaryData(VisitSummary summaryData) {
        Log.e("summaryData", new Gson().toJson(summaryData));
        this.edtMessageBox.setText(summaryData.getPatientNotes());
        // Patient notes fill both the plain box and the rich editor.
        mEditor.setHtml(summaryData.getPatientNotes());
        if (summaryData.getCPTCode() != null)
            edtMgsCPT.setText(summaryData.getCPTCode());
        if (summaryData.getSnomedCode() != null)
            edtMgsSnomed.setText(summaryData.getSnomedCode());
        // These clear the lists held until now; the lines below then replace them with the
        // summary's own list objects, so later adds change those objects.
        list.clear();
        listPatientReferral.clear();
        listLabTest.clear();
        listSickSlip.clear();
        if (summaryData.getEducationMaterial() != null)
            this.list = summaryData.getEducationMaterial();
        else list = new ArrayList<>();

        if (summaryData.getPatientReferral() != null)
            this.listPatientReferral = summaryData.getPatientReferral();
        else  listPatientReferral = new ArrayList<>();

        if (summaryData.getSickSlip() != null)
            this.listSickSlip = summaryData.getSickSlip();
        else  listSickSlip = new ArrayList<>();

        // With no prescription, only a localized hint is shown and the text is left unchanged.
        if (summaryData.getEPrescription1() != null)
            txtEPrescription.setText(summaryData.getEPrescription1());
        else
            txtEPrescription.setHint(Engine.getInstance().getLocalizedString("kHintEpresription", "Tap here to add ePrescription"));

        // "No" is checked whenever the summary does not refer to a specialist, so one option is
        // always selected.
        if (summaryData.isReferToSpecialist())
            rbYes.setChecked(true);
        else rbNo.setChecked(true);

        setExtraEducation();

    }



}
