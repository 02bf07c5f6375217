/*
 * Collects a provider's notes, codes and attachments for one encounter and saves them as a signed
 * visit summary, a private note, a reassignment or a patient message, chosen by the intent extras
 * that started the screen. onCreate binds views, reads extras, localizes, applies the mode and
 * wires listeners, in an order each step depends on. Child screens report back through
 * onActivityResult by request code, adding list entries, codes or provider documents. The
 * encounter, visitSummaryList and dataByProvider are shared by the encounter save paths, and after
 * a successful update the encounter is replaced by the server's copy before the screen returns it.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalmeren.config.RichOptionEnum;
import com.jalmeren.data.model.customModels.AddNoteList;
import com.jalmeren.data.model.customModels.RichTextModel;
import com.jalmeren.data.model.request.SimpleGetRequest;
import com.jalmeren.data.model.response.GetCustomFieldsResponse;
import com.jalmeren.data.model.response.Immunization;
import com.jalmeren.data.model.response.ImmunizationData;
import com.jalmeren.data.model.response.ImmunizationList;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.newview.AdvancedWebViewActivity;
import com.jalmeren.jalmeren.adapters.CommonListAdapter;
import com.jalmeren.jalmeren.adapters.viewholders.SlipReferralAdapter;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddAuditRequestModel;
import com.jalmeren.jalmeren.model.ChargePatient;
import com.jalmeren.jalmeren.model.EPrescribeResponse;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.model.Icd10Data;
import com.jalmeren.jalmeren.model.IcdCodeSet;
import com.jalmeren.jalmeren.model.InsuranceInfoModel;
import com.jalmeren.jalmeren.model.Reassign;
import com.jalmeren.jalmeren.model.SendNotificationToDependentModel;
import com.jalmeren.jalmeren.model.UpdateInsuranceRequest;
import com.jalmeren.jalmeren.newModel.VitalLatestListModel;
import com.jalmeren.jalmeren.newModel.VitalListModel;
import com.jalmeren.jalmeren.newModel.VitalListRequest;
import com.jalmeren.jalmeren.providerBlock.Adapter.AddProviderNoteAdapter;
import com.jalmeren.jalmeren.providerBlock.Adapter.RichTextOptionAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.EPrescribeRequest;
import com.jalmeren.jalmeren.providerBlock.Model.NotifySummaryToPatient;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenRequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.NotifyToGetTokenResponseModel;
import com.jalmeren.jalmeren.providerBlock.WeightConverter;
import com.jalmeren.jalmeren.providerBlock.dialog.LabOrderSelectionDialogFragment;
import com.jalmeren.jalmeren.retrofit.DoseSpotePrescribeRequest;
import com.jalmeren.jalmeren.retrofit.MedicationList;
import com.jalmeren.jalmeren.retrofit.MedicationsModel;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.retrofit.PrivateNotesAdd;
import com.jalmeren.jalmeren.retrofit.ProviderNotesRequest;
import com.jalmeren.jalmeren.retrofit.RUserAllergy;
import com.jalmeren.jalmeren.retrofit.SubjectiveNotesAdd;
import com.jalmeren.jalmeren.retrofit.UserAllergiesModel;
import com.jalmeren.jalmeren.retrofit.UserConditionList;
import com.jalmeren.jalmeren.retrofit.UserConditionsModel;
import com.jalmeren.jalmeren.utils.NotificationCall;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import jp.wasabeef.richeditor.RichEditor;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where a provider writes visit notes: rich-text notes, ICD-10, CPT and SNOMED codes,
 * ePrescription, education material, sick slips, referrals and provider-attached documents, filled
 * from intent extras and from the results of child screens.
 * <p>
 * Lets a provider write visit notes and reach codes, prescriptions, lab orders, sick slips,
 * referrals, educational material and charging for one encounter.
 * <p>
 * Screen where a provider writes notes, builds the visit summary with its signature, and shares
 * notes or notifies the patient.
 * <p>
 * Builds an HTML note in a RichEditor from several service calls. Each fetcher takes a whichData
 * code and a flag. With isDirectNavigation true it appends its own section to the editor. With it
 * false it writes nothing to the editor: it fills the String fields below and starts the next
 * fetch. The chain runs weight, then family history, then latest vitals (14) and procedures, then
 * immunization, then latest vitals (21 and 12), then medications. A fetch whose request fails
 * never starts its successors.
 */
public class ProviderNotesActivity extends AppCompatActivity  {



    /**
     * Patient profile from the "profile" extra. The smart-note fetchers read its user ID and user
     * name, and renderSmartNotes and the Name, Age and Gender entries of the add menu read its
     * names, gender and birthdate, so those paths need the extra; without it they fail on a null
     * reference.
     */
    private UserProfileNew profile;
    /**
     * Replaced by a new window on every tap of the add button; the adapter callback dismisses
     * whichever window is current before it handles the chosen entry.
     */
    private PopupWindow popupWindow;
    private PopupWindow labOrderPopUpWindow;
    /**
     * Rich-text editor holding the note body as HTML. getDoctorNotes returns its HTML, the save
     * paths read it, and every smart-note fetcher called with isDirectNavigation true appends its
     * own section to it through setHtml.
     */
    private RichEditor mEditor;
    private RecyclerView rvRichTextOption;
    /**
     * context and activity both point at this activity once initials runs; they are still null
     * while findings and getIntents execute, so nothing in those two methods may use them.
     */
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
    /**
     * Name-to-URL map of documents attached by the provider, parsed from the "dataByProvider"
     * string inside the encounter's extra data. Requests 204 and 209 add entries, the delete
     * dialog removes them, and doAddNotes writes the map back into the extra data when it is not
     * empty. It stays null when no encounter extra was passed.
     */
    JSONObject dataByProvider;
    /**
     * Mode flags read in getIntents. patientNote is true when the "patientNotes" extra is present
     * and providerNote when "ProviderNotes" is; initials and doneAction test patientNote first, so
     * with both extras the patient-summary mode wins.
     */
    boolean isNotify = false;
    boolean patientNote = false;
    boolean providerNote = false;
    /**
     * Set by request 203: true when the private-note screen returned an edited note. After
     * doAddNotes saves the encounter, a true value makes it post strProviderNotes through
     * subjectiveAddNotes, which then closes the screen, instead of closing directly.
     */
    boolean summaryPrivateNote;
    /**
     * Base form URLs from the intent. moveToSickSlip and moveToPatientReferral append
     * "&userID=..." to them, so each value needs to carry a query string already for the result to
     * stay a well-formed URL.
     */
    String formSickLink;
    String formReferralLink;
    /**
     * Specialist referral URL from the encounter's extra data; addAllParams stores it in the
     * summary only when Yes is checked, and a missing value is stored as an empty string.
     */
    String specialistReferral;
    /**
     * Copied from Engine in initials; the referral notification model built by the no-argument
     * sendNotification puts it into its command JSON.
     */
    String providerReferralType;
    /**
     * User names plus ", " and degrees, built in initials; it names the signer in every electronic
     * signature and the provider in notifications and token requests.
     */
    String firstLastName;
    /**
     * Both set only by setVisibleLay from the clinic's visible-section settings. When true,
     * soapNoteDone and doneAction require a Yes or No referral choice and ask for confirmation
     * when the ePrescription field is empty.
     */
    boolean isPrescriptionVisible = false;
    boolean isSpecialistReferralVisible = false;
    /**
     * Created in initials; every network call goes through it, so no request may be started before
     * initials has run.
     */
    ServiceHandler serviceHandler;
    /**
     * Patient user ID from the intent. A non-null value sends doneAction down the messaging branch
     * unless an earlier branch applies, and moveToEducationalMaterial fills it from the
     * encounter's submitter when it is missing.
     */
    String patientId;
    /**
     * Encounter being edited, deserialized from the "Encounter" extra. encounterUpdate and
     * doAddNotes replace it with the object the server returns, and that replacement is what the
     * caller receives in the result intent.
     */
    Encounters.EncounterList encounter;
    /**
     * Non-null only when the "ReAssign" extra is present. It selects the reassignment branch in
     * doneAction, maps to the encounter status in encounterUpdate, and after a save sends the user
     * to EncounterListType instead of returning a result.
     */
    Integer reAssign;
    List<Encounters.ReassignCaseNote> reAssignCaseList;
    /**
     * Program approval entries restored from the "itemsList" preference in
     * converterForProviderNotesRequest; addAllParams appends each one as a "program: status -
     * reason" line under the notes.
     */
    List<RemoteCareApprovalPSR> listOfPSR;
    /**
     * Full visit-summary history of the encounter, loaded from its stored summary JSON in
     * initials. addAllParams and encounterUpdate add to it, or replace its last entry when oldData
     * is true, and the whole list is sent with each encounter update.
     */
    List<VisitSummary> visitSummaryList;
    /**
     * Single sick-slip slot, reset to an empty slip by the slip delete button.
     */
    VisitSummary.Slip strSlip1 = new VisitSummary.Slip();
    /**
     * Snapshots of the editor's HTML taken in doneAction; strProviderNotes is also replaced by the
     * note returned from the private-note screen and is the text the summaryPrivateNote path
     * posts.
     */
    private String strPatientNotes = "", strProviderNotes = "";
    /**
     * Private flag returned with an edited private note; doAddNotes passes it as the first,
     * private, argument of subjectiveAddNotes.
     */
    boolean ProviderNotesKey;
    /**
     * Entry lists behind the recycler views. setExtraEducation appends a "tap to add" placeholder
     * to each, child-screen results are inserted at size()-1 so the placeholder stays last, and
     * addAllParams copies the lists without that placeholder before saving.
     */
    List<VisitSummary.EducationalMaterialList> list = new ArrayList<>();
    List<VisitSummary.Slip>  listPatientReferral = new ArrayList<>();
    List<VisitSummary.Slip> listSickSlip = new ArrayList<>();
    List<VisitSummary.EducationalMaterialList> listLabTest = new ArrayList<>();

    /**
     * Program, status and reason text placed after the notes by addAllParams; an empty
     * lastProgramWS selects the plain format without separators. notifyToken holds the token
     * returned by notifyToGetToken and is embedded in the patient's reply link.
     */
    String lastProgramWS="",lastStatusWS="",lastReasonWS="",notifyToken;
    /**
     * Enrollment flags and dates sent by converterForProviderNotesRequest: a program gets 1 and
     * formattedDate when the stored last program equals its name with status "Approved
     * (Enrolled)", otherwise 0 and an empty date.
     */
    Integer ccmVal,pcmVal,rpmVal,bhiVal,rtmVal,cccmVal;
    String ccmED,pcmED,rpmED,bhiED,rtmED,formattedDate;
    /**
     * Message box text built in setMessageBoxText from the "med" extra, followed by a blank line.
     */
    String med;


    /**
     * HTML list items for the latest vitals. getLatestVitalData clears and rebuilds it only for
     * whichData 11 and 21; renderSmartNotes puts it in place of $vitals, or "No Vitals found" when
     * it is empty.
     */
    private String vitalDataString = "";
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
    private String medicationHtml = "";
    /**
     * Each of these fields holds the HTML fragment its fetcher produced during the smart-note
     * chain; renderSmartNotes substitutes them for the matching $ placeholders in the template.
     */
    private String allergyHtml = "";
    private String conditions = "";
    private String smartNotes = "";
    private String immunization = "";
    private String procedures = "";
    private String familyHistory = "";
    /**
     * Latest weight minus the one before it, in the display unit, so a positive value is a gain.
     * It keeps its previous value (0.0 at first) when fewer than two readings exist, and
     * renderSmartNotes prints it with Java's double formatting, such as "-5.0".
     */
    private double weightLoss;
    /**
     * BMI with two decimals from calculateBMI, or empty when the weight or the height in feet is
     * missing.
     */
    private String finalBmiWeight = "";
    /**
     * Converted weight with its unit appended, set from the latest weight reading when
     * getLatestVitalData runs with whichData 12; substituted for $weight.
     */
    private String weightData = "";


    /**
     * Values restored from preferences in converterForProviderNotesRequest; they decide which
     * program flag is set to 1.
     */
    String lastProgram, lastStatus, lastReason;
    /**
     * True when initials reopened this provider's last summary for editing; addAllParams then
     * overwrites the last entry of visitSummaryList instead of adding a new one.
     */
    boolean oldData;

    /**
     * Setup order matters: findings binds the views and the editor that getIntents writes codes
     * and summary data into, getLocalization needs those views, initials reads the mode flags
     * getIntents set and creates serviceHandler, and onClicks runs last so no listener fires
     * against a half-built screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        findings();
        getIntents();
        getLocalization();
        initials();
        onClicks();
    }

    /**
     * Each k* string is replaced by its localized text, with the English value from its
     * declaration passed as the fallback. The declarations sit below this method, but field
     * initializers run when the activity is constructed, before onCreate, so the fallbacks are
     * already set here.
     */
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
     * English defaults for the texts above; getLocalization passes them as fallbacks and the
     * alerts and titles show whichever value results.
     */
    String kLoading = "Loading...", kUpdating = "Updating...",kPleaseSpecifyNotes = "Please specify notes.",
            kSharePrivateNotes = "Share Private Notes?",kShare = "Share",kNo = "No",kDone = "Done",
            kePrescribe = "ePrescribe", kProviderPrivateNotes = "Provider Private Notes", kPatientAfterVisitSummary = "Patient After Visit Summary",
            kPrivateNotes = "Private Notes", kDetailedNotes = "Please specify more detailed notes.";

    /**
     * Results from child screens are dispatched by request code; each branch also checks for its
     * own extra, so a child that returns no intent or lacks the extra changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 2 comes from both the smart-notes and the add-program screens. The template is
        // stored and the chained fetch starts with the weight-loss step; getConditions ends the
        // chain by calling renderSmartNotes, which fills the template and dismisses this loader.
        // Assigning smartNotes after the call still works because the fetch results arrive later
        // on callbacks.
        if (requestCode==2 && intent!=null && intent.hasExtra("MESSAGE")){
            Engine.getInstance().showLoading(this, Engine.getInstance().setLanguageValue("kMsgLoading"));
            getWeightLoss(13, false);
            smartNotes = intent.getStringExtra("MESSAGE");
        }
        if (requestCode==511 && intent!=null && intent.hasExtra("educationTitle")){
            VisitSummary.EducationalMaterialList educationalMaterial = new VisitSummary.EducationalMaterialList();
            educationalMaterial.setTitle(intent.getStringExtra("educationTitle"));
            educationalMaterial.setUrl(intent.getStringExtra("educationUrl"));
            // Inserts before the trailing placeholder so the "tap to add" row stays last. This
            // needs the placeholder to be present: on an empty list size()-1 is -1 and add throws
            // IndexOutOfBoundsException.
            list.add(list.size()-1,educationalMaterial);
            setEducationAdapter(list);

        }
        // Requests 201 and 202 accept only results whose "result" text contains "success". The
        // slip name comes from the URL's "name" query parameter, or "None" when it is absent, and
        // the full URL is kept as the slip link.
        if (requestCode == 201 && intent != null &&intent.hasExtra("result") && intent.getStringExtra("result").contains("success")){
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            String name = uri.getQueryParameter("name") != null ? uri.getQueryParameter("name") : "None";
            VisitSummary.Slip slip = new VisitSummary.Slip();
            slip.setName(name);
            slip.setUrl(intent.getStringExtra("url"));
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
        // Request 203: a returned "editPrivateNote" replaces the provider note and marks it for
        // posting after the save; returning without it clears that mark.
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
        // Request 204 stores the returned URL under its "name" query parameter. A URL without that
        // parameter makes requireNonNull throw NullPointerException, which the JSONException
        // handler does not catch.
        if (requestCode == 204 && intent != null &&intent.hasExtra("result") && intent.getStringExtra("result").contains("success")) {
            Uri uri = Uri.parse(intent.getStringExtra("url"));
            String name = uri.getQueryParameter("name");
            try {
                dataByProvider.put(Objects.requireNonNull(name), intent.getStringExtra("url"));
                displayDataByProvider();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Request 206 carries a code and a type: 1 appends to the ICD-10 field and pushes the new
        // list to the server through icd10ApiCall, 2 appends to CPT, 3 to SNOMED. The
        // request-based ePrescribe flow also starts 206 but returns no "code", so its result is
        // ignored here.
        if (requestCode == 206 && intent != null &&intent.hasExtra("code")) {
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
            // A returned prescription marks the encounter's medType as 1 only when it is still 0
            // or below; a type already set is kept.
            if (encounter != null && encounter.getMedType()!= null && encounter.getMedType() <= 0) {
                encounter.setMedType(1);
            }
        }
        // Request 209 returns from the fax prescription form. A returned URL is stored under the
        // fixed key "Fax Weight loss prescription", so a later fax replaces the earlier one; the
        // list is redrawn whether or not a URL came back.
        if (requestCode == 209 && encounter != null){
            Log.e("","");
            if (encounter != null){
                try {
                    if (intent != null &&intent.hasExtra("url")){
                        if (dataByProvider.has("Fax Weight loss prescription")){
                            dataByProvider.remove("Fax Weight loss prescription");
                            dataByProvider.put("Fax Weight loss prescription",intent.getStringExtra("url"));
                        }
                        else dataByProvider.put("Fax Weight loss prescription",intent.getStringExtra("url"));
                    }
                    displayDataByProvider();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Fills the smart-note template with the fragments collected by the fetch chain and appends
     * the result to the editor. Gender "0" maps to Male, "1" to Female and anything else to
     * Others; a null gender throws in the switch.
     */
    private void renderSmartNotes(String smartNotes) {
        String gender = profile.getGender();
        String gnd;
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
        // Order matters: $weightLoss is replaced before $weight because "$weight" is a prefix of
        // "$weightLoss", and replacing $weight first would leave "Loss" stuck to the weight text.
        // The name is first and last name joined without a space, and the age comes from the
        // birthdate string read as epoch milliseconds.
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

        // Existing HTML is kept and the filled template follows after two newlines; the loader
        // shown when request 2 returned is dismissed here.
        mEditor.setHtml(mEditor.getHtml() != null && !mEditor.getHtml().isEmpty() ? mEditor.getHtml() + "\n\n" + smartNotes : smartNotes);
        Engine.getInstance().dismissLoading();
    }

    /**
     * Appends a code to a comma-separated field: an empty field receiving "A01" becomes "A01", and
     * a field holding "A01" receiving "B02" becomes "A01,B02". No duplicate check is made, so
     * picking a code twice lists it twice.
     */
    private void setCodeINView(EditText editText,String str){
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setText(str);
        }
        else editText.setText(editText.getText().toString() + "," + str);

    }

    /**
     * A new adapter is created and attached on every call, so a changed list is shown by calling
     * this again rather than by notifying the old adapter.
     */
    private void setEducationAdapter(List<VisitSummary.EducationalMaterialList> list){
        EducationMaterialAdapter adapter = new EducationMaterialAdapter(this,list,"education");
        rvEducation.setAdapter(adapter);
    }

    /**
     * Sets only the right margin, in pixels as setMargins takes them; views whose layout params do
     * not support margins are left unchanged.
     */
    private void setMargins(View v,int dpSize) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(0, 0, dpSize, 0);
            v.requestLayout();
        }
    }
    /**
     * Consult time of the incoming encounter, kept because doAddNotes replaces the encounter with
     * the server response and copies this value back onto it.
     */
    Long encountersConsultTime = 0L;
    /**
     * Reads every extra that selects the mode and pre-fills the form. It runs before initials, so
     * it may write to views but cannot use context, activity or serviceHandler.
     */
    private void getIntents() {
        if (getIntent().hasExtra("patientId"))
            patientId = getIntent().getStringExtra("patientId");
        if (getIntent().hasExtra("Encounter")){
            encounter = (Encounters.EncounterList) getIntent().getSerializableExtra("Encounter");
            encountersConsultTime = encounter.getConsultTime();
            if (encounter != null){
                try {
                    // The encounter's extra data is a JSON string, and its "dataByProvider" value
                    // is itself a JSON string that is parsed a second time; a missing key starts
                    // an empty map.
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
            // Keeps the encounter's reassign case notes, or an empty list when it has none.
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

        // A passed summary pre-fills the form through setSummaryData, which also adds the
        // placeholders; otherwise the lists start empty and initials adds the placeholders.
        if (getIntent().hasExtra("visitSummaryData")){
            this.setSummaryData((VisitSummary) getIntent().getSerializableExtra("visitSummaryData"));
        }
        else {
            this.list = new ArrayList<>();
            this.listPatientReferral = new ArrayList<>();
            this.listSickSlip = new ArrayList<>();
            this.listLabTest = new ArrayList<>();
        }


        // Codes saved in the encounter's extra data fill the three code fields, and the specialist
        // referral URL is kept for addAllParams; a parse failure leaves the fields as they were.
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

        // The ICD-10 list cached by icd10APICall overrides the field with its codes joined by
        // commas: codes "A01" and "B02" become "A01,B02". The same string is kept in icd10Code so
        // icd10ApiCall can skip the upload while the field is unchanged. Any parse failure leaves
        // the field as set above.
        SharedPreferences prefs = getSharedPreferences("my_prefs", MODE_PRIVATE);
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

                icd10Code = iCD10Codes.toString();
                edtMgsICD.setText(icd10Code);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    /**
     * Rebuilds the key list from the map and shows the section with a fresh adapter only when
     * there is at least one entry; an empty map hides both title and list.
     */
    private void displayDataByProvider() {
        Log.e("","");
        dataByProviderKeyList = extractKeysFromJson();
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

    /**
     * Copies the map's keys into a list so adapter positions can be turned back into keys when an
     * entry is deleted.
     */
    private List<String> extractKeysFromJson() {
        List<String> keysList = new ArrayList<>();
        Iterator<String> iterator = dataByProvider.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            keysList.add(key);
        }
        return keysList;
    }
    /**
     * Keys of dataByProvider in the order given to the adapter; alertDialog removes the key at the
     * tapped position from both the map and this list.
     */
    List<String> dataByProviderKeyList = null;
    /**
     * ICD-10 codes as last loaded from the local cache, compared with the field by icd10ApiCall to
     * decide whether to upload.
     */
    String icd10Code = "";

    /**
     * Loads a previous summary into the form: notes go into both the message box and the editor,
     * codes into their fields, and the stored lists replace the current ones. The current lists
     * are cleared before the references are swapped, and setExtraEducation then adds placeholders
     * where needed and binds the adapters.
     */
    private void setSummaryData(VisitSummary summaryData) {
        Log.e("summaryData", new Gson().toJson(summaryData));
        this.edtMessageBox.setText(summaryData.getPatientNotes());
        mEditor.setHtml(summaryData.getPatientNotes());
        if (summaryData.getCPTCode() != null)
            edtMgsCPT.setText(summaryData.getCPTCode());
        if (summaryData.getSnomedCode() != null)
            edtMgsSnomed.setText(summaryData.getSnomedCode());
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

        // An absent prescription leaves the field empty with its hint; the Yes or No button
        // follows the stored referral flag, so one of them is checked after this.
        if (summaryData.getEPrescription1() != null)
            txtEPrescription.setText(summaryData.getEPrescription1());
        else
            txtEPrescription.setHint(Engine.getInstance().getLocalizedString("kHintEpresription", "Tap here to add ePrescription"));

        if (summaryData.isReferToSpecialist())
            rbYes.setChecked(true);
        else rbNo.setChecked(true);

        setExtraEducation();

    }

    /**
     * Wires every button; add-program and smart-notes share request code 2, and the ICD, CPT and
     * SNOMED buttons pass the type numbers the request 206 handler expects back.
     */
    private void onClicks(){

        btnAddProgram.setOnClickListener(v -> {
            Intent intent=new Intent(ProviderNotesActivity.this, ProviderNotesAddProgramActivity.class);
            intent.putExtra("isFromProviderNotes",true);
            startActivityForResult(intent,2);
        });


        txtSmartNotes.setOnClickListener(v -> {
            Intent intent=new Intent(ProviderNotesActivity.this, SmartNotesActivity.class);
            intent.putExtra("isFromProviderNotes",true);
            startActivityForResult(intent,2);
        });

        // Copy forward shows a loader that getCustomField dismisses on its success, not-found and
        // failure paths.
        btnCopyForward.setOnClickListener(view -> {
            Engine.getInstance().showLoading(ProviderNotesActivity.this, Engine.getInstance().setLanguageValue("kMsgLoading"));
            getCustomField();
        });

        // Cancelling still returns RESULT_OK. The caller has to read the "cancel" extra to tell a
        // cancel from a save.
        txtCancel.setOnClickListener(v -> {
            Intent intent= getIntent();
            intent.putExtra("cancel",true);
            setResult(RESULT_OK,intent);
            finish();
        });


        // Next runs doneAction, which picks the save path from the mode extras.
        txtNext.setOnClickListener(v -> {
            doneAction();
        });




        // Code type numbers: 1 is ICD-10, 2 CPT and 3 SNOMED, matching the branches of the request
        // 206 handler.
        btnCPT.setOnClickListener(v -> {
            moveToMedicalCodes(2);
        });

        btnICD.setOnClickListener(v -> {
            moveToMedicalCodes(1);
        });

        btnSnomed.setOnClickListener(v -> {
            moveToMedicalCodes(3);
        });


        txtEducationalMaterial.setOnClickListener(v -> {
            moveToEducationalMaterial();
        });
        txtSickSlip.setOnClickListener(v -> moveToSickSlip());

        txtPatientReferral.setOnClickListener(v -> moveToPatientReferral());

        txtProviderPrivateNote.setOnClickListener(v -> moveToProviderPrivateNote());


        // Charging depends on the OEM name resource; chargePatient chooses between the amount
        // dialog and the web charge form.
        txtCharge.setOnClickListener(v -> {
            chargePatient();
        });

        // When Engine's showFaxWeightLoss flag is set, the provider first picks between
        // ePrescription and the fax form; otherwise ePrescription opens directly.
        btnEPrescription.setOnClickListener(v -> {
            if (Engine.getInstance().showFaxWeightLoss){
                selectPrescription();
            }else {
                moveToEPrescribe();
            }

        });



        // Done on the patient layout runs the same checks as the patient branch of doneAction and
        // then saves through addAllParams.
        txtPatientDone.setOnClickListener(v -> {
            soapNoteDone();
        });
        // Same cancel contract as the top bar: RESULT_OK with "cancel" set to true.
        txtPatientCancel.setOnClickListener(v -> {
            Intent intent= getIntent();
            intent.putExtra("cancel",true);
            setResult(RESULT_OK,intent);
            finish();
        });



        // Deleting the slip empties the text, restores the hint, removes the right margin kept for
        // the delete icon, hides the icon and resets strSlip1.
        imgSlipDelete.setOnClickListener(v -> {
            txtSickSlip.setText("");
            txtSickSlip.setHint(Engine.getInstance().getLocalizedString("kHintSickSlip", "Tap to add Sick Slip"));
            setMargins(txtSickSlip, 0);
            imgSlipDelete.setVisibility(View.GONE);
            strSlip1 = new VisitSummary.Slip();
        });


        // The lab dialog reports the chosen order type. One type opens the order screen with the
        // encounter and patient IDs; HOME opens the lab results screen in visit-summary mode. Both
        // read the encounter, so it must be present.
        btnLabTest.setOnClickListener(v -> {
            LabOrderSelectionDialogFragment.newInstance(type -> {
                switch (type){
                    case QUEST:
                        Intent intent =  new Intent(ProviderNotesActivity.this, QuestOrderActivity.class);
                        intent.putExtra("encounterId", encounter.getEncounterId());
                        intent.putExtra("patientId", encounter.getPatientID());
                        startActivity(intent);
                        break;
                    case HOME:
                        startActivity(new Intent(ProviderNotesActivity.this, LaboratoryResultActivity.class)
                                .putExtra("fromVisitSummary", true)
                                .putExtra("patientId", encounter.getPatientID())
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                        break;
                }
            }).show(getSupportFragmentManager(), "order");
        });


    }

    // Copies the patient notes of the patient's last encounter into the editor.
    private void getCustomField(){
        // Two requests run in sequence: the patient's custom fields give the last encounter as a
        // JSON string, whose "encounterID" is then fetched. The last entry of that encounter's
        // visit-summary array supplies "patientNotes", which is appended to the editor. An ID of 0
        // means no previous encounter and shows an alert.
        SimpleGetRequest request = new SimpleGetRequest(encounter.getPatientID());
        serviceHandler.getCustomFields(Engine.getInstance().user_iD, request, new DataListener<GetCustomFieldsResponse>() {
            private int encounterId = 0;
            private Object lastVisitSummary;

            @Override
            public void onSuccess(GetCustomFieldsResponse response) {
                try {
                    if (response != null && response.getLastEncounter() != null) {
                        JSONObject object = new JSONObject(response.getLastEncounter());
                        if (object.has("encounterID")) {
                            encounterId = object.getInt("encounterID");
                        }
                    }
                    if (encounterId != 0) {
                        serviceHandler.getEncounter(Engine.getInstance().user_iD, String.valueOf(encounterId), new DataListener() {
                            @Override
                            public void onSuccess(Object o) {
                                Log.e("getEncounter", o.toString());
                                try {
                                    Engine.getInstance().dismissLoading();
                                    // The visit summary arrives as a JSON array string; an empty
                                    // array makes get(-1) throw JSONException, which is caught
                                    // after the loader has already been dismissed.
                                    JSONArray array = new JSONArray(((EncounterMeetingList.EncounterList) o).getVisitSummary());
                                    lastVisitSummary = array.get(array.length() - 1);

                                    if (((JSONObject) lastVisitSummary).has("patientNotes")) {
                                        String string = (((JSONObject) lastVisitSummary).getString("patientNotes"));
                                        // The copied notes are wrapped in <ul> with the existing
                                        // editor HTML inside the same list, two newlines before
                                        // the copied part; with no existing HTML the list holds
                                        // only the copied notes.
                                        mEditor.setHtml((mEditor.getHtml() == null ? "<ul>\n\n" +
                                                string + "</ul>" : "<ul>" + mEditor.getHtml() + "\n\n" + string + "</ul>"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onFailure(String errorMsg) {
                                Engine.getInstance().dismissLoading();
                                Log.e("errorMsg", errorMsg);
                            }
                        });

                    }else{
                        Engine.getInstance().dismissLoading();
                        Engine.getInstance().iosLikeAlert(ProviderNotesActivity.this, "Encounter is not found.");
                    }
                } catch (JSONException e) {
                    Engine.getInstance().dismissLoading();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
            }
        });

    }

    /**
     * Builds the sick-slip form URL from the base link plus user, clinic, patient and encounter
     * IDs and opens it for request 201. Without a profile user ID it shows an error dialog
     * instead; the encounter must be present.
     */
    public void moveToSickSlip() {
        String userId = "";
        if (profile != null && profile.getUserID() != null)
            userId = profile.getUserID();
        if (!TextUtils.isEmpty(userId)) {
            String urlSymptoms = formSickLink + "&userID=" + Engine.getInstance().user_iD + "&clinicID=" + Engine.getInstance().clinicId + "&patientID="
                    + userId + "&encounterID=" + encounter.getEncounterID() + "&visitSummary=true";

            openURL(context, "Sick Slip", urlSymptoms, 201);
            Log.e("Link", urlSymptoms);
        } else
            Utility.showDialog(context, "Something went Wrong, please try again later");
    }

    /**
     * Validates before saving: notes must be non-empty and at least 20 characters, counted on the
     * editor HTML including tags, so "<p>ok</p>" (9 characters) fails. Then the referral choice is
     * required when that section is visible, and an empty prescription asks for confirmation whose
     * Yes saves through alertDialog's fallback branch.
     */
    private void soapNoteDone() {
        strPatientNotes = getDoctorNotes();
        if (TextUtils.isEmpty(strPatientNotes)) {
            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
        } else if (strPatientNotes.length() < 20) {
            Engine.getInstance().iosLikeAlert(context, kDetailedNotes);
        } else if (isSpecialistReferralVisible && (!rbYes.isChecked() && !rbNo.isChecked())) {
            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kSpecifyReferToSpecialist", "Refer to Specialist is required"));
        } else if (isPrescriptionVisible && txtEPrescription.getText().toString().equals("")){
            alertDialog("prescription", Engine.getInstance().getLocalizedString("kEPrescriptionRequired","ePrescription is not specified, are you sure want to continue?"), 0);
        } else {
            addAllParams();
        }
    }

    /**
     * Lists the lab test names from Engine and opens the chosen one through moveToLabTest. The
     * tapped position indexes the same Engine list the names came from, so that list must not
     * change while the dialog is open.
     */
    public void showDialogLabTest() {

        ArrayList<String> labTest = new ArrayList<>();
        for (int i = 0; i < Engine.getInstance().labTestList.size(); i++) {
            labTest.add(Engine.getInstance().labTestList.get(i).getName());
        }

        final Dialog dialog = new Dialog(activity, R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.lab_test_alert);

        TextView tvAlertHead = dialog.findViewById(R.id.tvAlertHead);
        ListView list_view = dialog.findViewById(R.id.list_view);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);

        CommonListAdapter adapter = new CommonListAdapter(this, labTest);
        list_view.setAdapter(adapter);

        tvAlertHead.setText(Engine.getInstance().setLanguageValue("kLaboratoryOrder"));
        txtCancel.setText(Engine.getInstance().setLanguageValue("kCancel"));

        list_view.setOnItemClickListener((adapterView, view, i, l) -> {
            dialog.dismiss();
            moveToLabTest(Engine.getInstance().labTestList.get(i).getName(), Engine.getInstance().labTestList.get(i).getUrl());
        });
        txtCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    /**
     * For every OEM name except the one compared here, an amount dialog is shown. For that one, a
     * web view opens with the patient's identity, date of birth, allergies, gender, encounter
     * times and fee, started for request 111.
     */
    private void chargePatient() {
        if (!getResources().getString(R.string.oem_name).equals("HiDoc"))
            showChargeAlert();
        else {
            Intent intent = new Intent(context, AdvancedWebViewActivity.class);
            intent.putExtra("title", "Charge Patient");
            intent.putExtra("encounterNotes", true);
            if (encounter != null) {
                if (encounter.getPatientID() != null)
                    intent.putExtra("patient_user", "" + encounter.getPatientID());
                if (encounter.getSubmitterID() != null)
                    intent.putExtra("chargeuser_id", "" + encounter.getSubmitterID());
                if (encounter.getProtocolID() != null)
                    intent.putExtra("protocol", encounter.getProtocolID());
                // The payload reads like
                // "encounter_id=<id>&patient_id=<patient>&appuser_id=<submitter>", all taken from
                // the encounter.
                intent.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_id=" + encounter.getPatientID()
                        + "&appuser_id=" + encounter.getSubmitterID());
                try {
                    if (encounter.getExtraData() != null) {
                        JSONObject object = new JSONObject(encounter.getExtraData());
                        if (object.has("firstName") && object.has("lastName"))
                            intent.putExtra("patient_name", object.getString("firstName") + " " + object.getString("lastName"));
                        // Date of birth comes from "dateOfBirth", then "dob" in the extra data,
                        // then the profile; a missing "allergies" key is sent as "Not specified",
                        // and gender 1 is sent as "F" and any other number as "M".
                        if (object.has("dateOfBirth"))
                            intent.putExtra("patient_dob", object.getString("dateOfBirth"));
                        else if (object.has("dob"))
                            intent.putExtra("patient_dob", object.getString("dob"));
                        else {
                            if (profile != null && profile.getDob() != null)
                                intent.putExtra("patient_dob", profile.getDob());
                        }
                        if (object.has("allergies"))
                            intent.putExtra("allergies", object.getString("allergies"));
                        else
                            intent.putExtra("allergies", "Not specified");
                        if (object.has("gender"))
                            intent.putExtra("patient_gender", object.getInt("gender") == 1 ? "F" : "M");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("encounter_id", String.valueOf(encounter.getEncounterId()));
                if (encounter.getExtraData() != null) {
                    try {
                        JSONObject object = new JSONObject(encounter.getExtraData());
                        // Both video timestamps must be present to be forwarded; encounter type 0
                        // or a missing timestamp sends "0" for start and end.
                        if (object.has("videoStart") && object.has("videoStop")) {
                            if (encounter.getType() == 0) {
                                intent.putExtra("encounter_start", "0");
                                intent.putExtra("encounter_end", "0");
                            } else {
                                intent.putExtra("encounter_start",object.getString("videoStart"));
                                intent.putExtra("encounter_end",object.getString("videoStop"));
                            }
                        } else {
                            intent.putExtra("encounter_start", "0");
                            intent.putExtra("encounter_end", "0");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            intent.putExtra("clinicID", Engine.getInstance().restorePreferences(this, "clinicID"));
            intent.putExtra("userName", Engine.getInstance().restorePreferences(this, "loginUserName"));
            // The fee is read outside the encounter null check, so this branch needs an encounter.
            intent.putExtra("encounter_fee",String.valueOf(encounter.getFee()));
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Asks for an amount in the clinic currency shown in the title. A non-empty amount closes the
     * dialog and goes to chargeNotification; an empty one keeps the dialog open with a toast. An
     * exception while building the dialog is printed and no dialog appears.
     */
    private void showChargeAlert() {
        try {
            final Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.show_charge_alert);
            EditText edtCharge = dialog.findViewById(R.id.edtCharge);
            TextView txtChargeOk = dialog.findViewById(R.id.txtCharge);
            TextView tvAlertHead = dialog.findViewById(R.id.tvalerthead);
            tvAlertHead.setText("Payment Charge" + " (" + Engine.getInstance().restorePreferences(this, "Clinic_currency") + ")");
            TextView txtChargeCancel = dialog.findViewById(R.id.txtCancel);
            txtChargeOk.setOnClickListener(v -> {
                if (!edtCharge.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    chargeNotification(edtCharge.getText().toString());
                } else {
                    Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kSpecifyAnAmount"));
                }
            });
            txtChargeCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies the patient of a charge: the command JSON carries the amount, provider, clinic and
     * encounter IDs, and each localized push, email and SMS text has [ClinicName] replaced by the
     * clinic name. The portal base URL gets a trailing slash. The callbacks are empty, so the
     * outcome is not reported to the user.
     */
    private void chargeNotification(String amount) {
        String chargeNotificationObj = "";
        String strPatientPortal = "";
        try {
            JSONObject extraObj = new JSONObject(encounter.getExtraData());
            if (extraObj.has("patientBaseUrl")) {
                strPatientPortal = extraObj.getString("patientBaseUrl");
                if (!strPatientPortal.endsWith("/"))
                    strPatientPortal = strPatientPortal + "/";
            } else strPatientPortal = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("amount", amount);
            object.put("providerID", encounter.getProviderID());
            object.put("cmd", 20);
            object.put("clinicID", encounter.getClinicID());
            object.put("encounterID", encounter.getEncounterID());
            chargeNotificationObj = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NotificationCall.getInstance().sendSummaryNotification(context, "",
                encounter.getPatientID(), chargeNotificationObj,
                Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName), "",
                Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName]", Engine.getInstance().userClinicName),
                25, "", strPatientPortal, new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * Charges the encounter's submitter through serviceHandler. Currency falls back to "usd" when
     * the clinic preference is empty, and the multiplier preference, when set, must be an integer
     * or parseInt throws before any request.
     */
    private void stripePayment(String amount) {
        Engine.getInstance().showLoading(this, Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        ChargePatient chargePatient = new ChargePatient();
        if (Engine.getInstance().restorePreferences(this, "Clinic_currency").equals("")) {
            chargePatient.setCurrency("usd");
        } else {
            chargePatient.setCurrency(Engine.getInstance().restorePreferences(this, "Clinic_currency"));
        }
        // Amounts are sent in minor units: the amount times the clinic multiplier, which defaults
        // to 100, rounded to the nearest unit. For example, "12.5" becomes 1250 and "8.15" 815.
        int cMultiplier = 100;
        if (!Engine.getInstance().restorePreferences(this, "Clinic_currencyMultiplier").equals("")) {
            cMultiplier = Integer.parseInt(Engine.getInstance().restorePreferences(this, "Clinic_currencyMultiplier"));
        }
        // A zero amount is replaced by 3 units, so with the default multiplier 300 is sent. A
        // non-numeric amount makes parseFloat throw before any request.
        float enAmount = Float.parseFloat(amount);
        if (enAmount != 0) {
            chargePatient.setAmount(Math.round(enAmount * cMultiplier));
        } else {
            chargePatient.setAmount((int) ((Float.parseFloat("3") * cMultiplier)));
        }
        chargePatient.setOemID(Integer.parseInt("100"));
        chargePatient.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        chargePatient.setPatientID(encounter.getSubmitterID());
        chargePatient.setClinicID(encounter.getClinicID());
        chargePatient.setAuthorize(false);
        chargePatient.setDescription("Virtual visit fee...");
        // On success the loader is dismissed, a charged notification is sent with the portal base
        // URL, and a toast confirms the charge; on failure the server message appears in an alert.
        serviceHandler.chargePatient(chargePatient, new DataListener() {
            @Override
            public void onSuccess(Object responseObject) {
                Engine.getInstance().dismissLoading();
                String strPatientPortal = "";
                try {
                    JSONObject extraObj = new JSONObject(encounter.getExtraData());
                    if (extraObj.has("patientBaseUrl")) {
                        strPatientPortal = extraObj.getString("patientBaseUrl");
                        if (!strPatientPortal.endsWith("/"))
                            strPatientPortal = strPatientPortal + "/";
                    } else strPatientPortal = "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NotificationCall.getInstance().sendSummaryNotification(context, "",
                        Engine.getInstance().userNameWithDegrees(), "",
                        Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName), "",
                        Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ", Engine.getInstance().userClinicName),
                        25, "", strPatientPortal, new DataListener() {
                            @Override
                            public void onSuccess(Object object) {
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                            }
                        });
                Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPatientCharged"));
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context, errorMsg);
            }
        });


    }

    /**
     * Builds a card payment for the patient: billing details come from the profile, the saved card
     * token and last four digits from the "creditCardInfo" JSON string nested in the profile's
     * extra data, and currency falls back to "usd". Without a profile the billing and card fields
     * stay unset.
     */
    private void nexioPayment(String amount){
        Engine.getInstance().showLoading(this,Engine.getInstance().setLanguageValue("kVirtualvisitFee"));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        NexioPaymnet paymnetObj = new NexioPaymnet();

        // The invoice carries the clinic name, the order number and customer reference are sent
        // empty, and the creation date is today as yyyy-MM-dd.
        paymnetObj.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        paymnetObj.setInvoice(Engine.getInstance().userClinicName);
        paymnetObj.setOrderNumber("");
        paymnetObj.setCustomerRef("");
        paymnetObj.setCreatedAtDate(dateFormat.format(new Date()));
        if(profile!=null) {
            paymnetObj.setBillToAddressOne(profile.getAddress());
            paymnetObj.setBillToAddressTwo("");
            paymnetObj.setBillToCity(profile.getCity());
            paymnetObj.setBillToState(profile.getState());
            paymnetObj.setBillToCountry(profile.getCountry());
            paymnetObj.setBillToPostal(profile.getZipCode());
            paymnetObj.setBillToPhone(profile.getCellNumber());
            paymnetObj.setPhone(profile.getCellNumber());
            paymnetObj.setEmail(profile.getProfileEmail());
            paymnetObj.setFirstName(profile.getFirstName());
            paymnetObj.setLastName(profile.getLastName());
            if(profile.getExtraData()!=null && !profile.getExtraData().isEmpty()){
                try {
                    JSONObject jsonObject = new JSONObject(profile.getExtraData());
                    if(jsonObject.has("creditCardInfo")) {
                        String creditCard = jsonObject.getString("creditCardInfo");
                        JSONObject object = new JSONObject(creditCard);
                        if(object.has("token")) {
                            paymnetObj.setToken(object.getString("token"));
                        }
                        if(object.has("lastFour")) {
                            paymnetObj.setLastFour(object.getString("lastFour"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if(encounter!=null){
            paymnetObj.setClinicID(encounter.getClinicID());
        }
        if(Engine.getInstance().restorePreferences(this, "Clinic_currency").equals("")){
            paymnetObj.setCurrency("usd");
        }else{
            paymnetObj.setCurrency(Engine.getInstance().restorePreferences(this, "Clinic_currency"));
        }
        // The amount goes through a float, so "12" is sent as "12.0", both as the total and as the
        // price of the single cart item with quantity 1.
        float v =Float.parseFloat(amount);
        paymnetObj.setAmount(String.valueOf(v));

        NexioPaymnet.Cart cartObj = paymnetObj.new Cart();
        NexioPaymnet.Item itemObj = paymnetObj.new Item();
        List<NexioPaymnet.Item> itemslist = new ArrayList<>();

        itemObj.setQuantity(1);
        itemObj.setType("Charge");
        itemObj.setDescription("Teleconsult Visit or Prescription Fee");
        itemObj.setItem("Teleconsult Visit");

        itemObj.setPrice(String.valueOf(v));

        itemslist.add(itemObj);
        cartObj.setItems(itemslist);
        paymnetObj.setCart(cartObj);

        // On success the same charged notification as the other payment paths is sent, with the
        // portal base URL normalized to end in "/"; failure shows the server message.
        serviceHandler.nexioDirectPayment(paymnetObj, new DataListener() {
            @Override
            public void onSuccess(Object responseBody) {
                Engine.getInstance().dismissLoading();
                String baseURL = "";
                try {
                    JSONObject jsonObject2 = new JSONObject(encounter.getExtraData());
                    if (jsonObject2.has("patientBaseUrl")) {
                        baseURL = jsonObject2.getString("patientBaseUrl");
                        if (!baseURL.endsWith("/")) {
                            baseURL += "/";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NotificationCall.getInstance().sendSummaryNotification(context, "",
                        Engine.getInstance().userNameWithDegrees(),
                        "", Engine.getInstance().setLanguageValue("kNotifyPushTitleProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyPushBodyProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailTitleProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        "",
                        Engine.getInstance().setLanguageValue("kNotifySmsProviderCharged").replace("[ClinicName] ",Engine.getInstance().userClinicName),
                        25, "", baseURL, new DataListener() {
                            @Override
                            public void onSuccess(Object responseBody) {

                            }

                            @Override
                            public void onFailure(String errorMessage) {

                            }
                        });
                Utility.showToastMessage(activity, Engine.getInstance().setLanguageValue("kPatientCharged"));
            }

            @Override
            public void onFailure(String errorMessage) {

                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context, errorMessage);
            }
        });
    }

    /**
     * Opens the private-note editor with the current provider note; request 203 brings the edited
     * text back.
     */
    private void moveToProviderPrivateNote() {
        Intent intent = new Intent(context, PrivateNoteActivity.class);
        intent.putExtra("editValue",strProviderNotes);
        startActivityForResult(intent, 203);
    }



    /**
     * Opens the code picker for one code type; request 206 returns the chosen code together with
     * the same type.
     */
    private void moveToMedicalCodes(int type) {
        Intent intent = new Intent(context, MedicalCodesActivity.class);
        intent.putExtra("type",type);
        startActivityForResult(intent,206);
    }

    /**
     * Same URL scheme as the sick slip, using the referral form link and request 202.
     */
    public void moveToPatientReferral() {
        String id = "";
        if (profile != null && profile.getUserID() != null) {
            id = profile.getUserID();
        }
        if (!TextUtils.isEmpty(id) ) {
            String lnkReferral = formReferralLink + "&userID="+Engine.getInstance().user_iD+"&" + "clinicID=" + Engine.getInstance().clinicId + "&patientID="+id+"&encounterID="+encounter.getEncounterID()+"&visitSummary=true";
            Log.e("Link", lnkReferral);
            openURL(context, "Patient Referral", lnkReferral, 202);
        } else {
            Utility.showDialog(context, "Something went Wrong, please try again later");
        }
    }

    /**
     * Appends user, clinic, patient and encounter IDs to the given link and opens it for request
     * 204, whose result adds the document to dataByProvider under its name.
     */
    public void moveToLabTest(String title, String link) {
        String id = "";
        if (profile != null && profile.getUserID() != null) {
            id = profile.getUserID();
        }
        if (!TextUtils.isEmpty(id)) {
            String lnkLabTest = link + "&userID="+Engine.getInstance().user_iD+"&" + "clinicID="
                    + Engine.getInstance().clinicId + "&patientID="+id+
                    "&encounterID="+encounter.getEncounterID();
            Log.e("Link", lnkLabTest);
            openURL(context, title, lnkLabTest, 204);
        } else {
            Utility.showDialog(context, "Something went Wrong, please try again later");
        }
    }

    /**
     * Offers ePrescription and the fax weight-loss form in a dialog that reuses the card layout:
     * the add-card button opens ePrescription and the remove-card button opens the fax form.
     */
    public void selectPrescription() {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);

            TextView title, add_card, remove_card,txtCancel;
            title = dialog.findViewById(R.id.txtTitle);
            add_card = dialog.findViewById(R.id.txtAddCard);
            remove_card = dialog.findViewById(R.id.txtRemoveCard);
            txtCancel = dialog.findViewById(R.id.txtCancel);

            title.setText(Engine.getInstance().setLanguageValue("kPrescribe1"));
            add_card.setText(Engine.getInstance().setLanguageValue("kePrescription"));
            remove_card.setText(Engine.getInstance().setLanguageValue("kFaxWeightLossPrescription"));
            add_card.setOnClickListener(v -> {
                dialog.dismiss();
                moveToEPrescribe();
            });
            remove_card.setOnClickListener(v -> {
                dialog.dismiss();

                // The fax form URL comes from Engine's JSON setting; the patient ID is the profile
                // user ID, or the encounter's patient ID when that is null, and the pharmacy ID is
                // sent empty when the encounter has none. It opens through Engine for request 209.
                // Any exception, including a null profile, is printed and nothing opens.
                try {
                    JSONObject j = new JSONObject(Engine.getInstance().faxWeightLossPrescription);
                    String id;
                    String url = "";
                    if (profile.getUserID() != null) {
                        id = profile.getUserID();
                    }else{
                        id = encounter.getPatientID();
                    }
                    if(j.has("url")){
                        url = j.getString("url");
                    }
                    if(j.has("name")){
                        j.getString("name");
                    }
                    String lnk1 = url + "&userID="
                            + Engine.getInstance().user_iD + "&"+
                            "clinicID=" + Engine.getInstance().clinicId +
                            "&patientID=" + id+ "&encounterID="+encounter.getEncounterID()+
                            "&pharmacyID="+(!TextUtils.isEmpty(encounter.getPharmacyID())?encounter.getPharmacyID():"");
                    Engine.getInstance().openURLCallBack(activity, "Fax WeightLoss Prescription", lnk1, 209);
                    Log.e("Link", lnk1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            txtCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * For the OEM name compared here, ePrescription uses the custom web flow. Otherwise Engine's
     * ePrescriptionType picks it: 2 is the custom web flow, 1 the pharmacy-list flow, and any
     * other value the request-based flow.
     */
    public void moveToEPrescribe() {
        if (!getResources().getString(R.string.oem_name).equals("HiDoc")){
            if (Engine.getInstance().ePrescriptionType==2){
               doCustomEPrescribe();
            }else if(Engine.getInstance().ePrescriptionType==1){
                moveToDoseSpotPharmacyListActivity();
            }else {
                doMDToolBoxEPrescribe();
            }
        }else {
            doCustomEPrescribe();
        }
    }

    /**
     * Falls back to the encounter's submitter ID when no patient ID was passed; if both are null
     * nothing opens. Request 511 returns the picked title and URL.
     */
    public void moveToEducationalMaterial() {
        if (patientId == null) {
            patientId = encounter.getSubmitterID();
        }
        if (patientId != null) {
            Intent intent = new Intent(context, EncounterListingActivity.class);
            intent.putExtra("patientId", patientId);
            intent.putExtra("language", 1);
            intent.putExtra("isSendConditionMaterial", 1);
            intent.putExtra("providerNote", 1);
            startActivityForResult(intent, 511);
        }
    }


    /**
     * Chooses the confirmation text for a delete and hands the same key to alertDialog, which
     * performs the removal on Yes; an unrecognized type gets the patient-referral text.
     */
    public void removeEducationMaterials(int index, String type) {
        String title;
        switch (type) {
            case "labTest":
                title = "Are you sure, You want to delete this Laboratory Order";
                break;
            case "ePrescription":
                title = "Are you sure, You want to delete this ePrescription";
                break;
            case "education":
                title = Engine.getInstance().getLocalizedString("kEducationalMaterialDelete", "Are you sure, You want to delete this Educational Material");
                break;
            case "dataByProvider":
                title = "Are you sure, You want to delete this Data";
                break;
            case "sick":
                title = "Are you sure, You want to delete this Sick slip";
                break;
            default:
                title = Engine.getInstance().getLocalizedString("kPatientReferralDelete", "Are you sure, You want to delete this Patient Referral");
                break;
        }
        alertDialog(type,title,index);
    }

    /**
     * Restores the program approval data and sends a provider-notes request with one enrollment
     * flag per program. Example: last program "PCM" with status "Approved (Enrolled)" gives pcmVal
     * 1 and pcmED equal to formattedDate, while every other flag is 0 with an empty date. The
     * response is ignored.
     */
    void converterForProviderNotesRequest(){
        String serializedObjJson = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"itemsList");
        Type type = new TypeToken<List<RemoteCareApprovalPSR>>() {}.getType();
        listOfPSR = new Gson().fromJson(serializedObjJson, type);
        lastProgram = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"lastProgram");
        lastStatus = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"lastStatus");
        lastReason = Engine.getInstance().restorePreferences(ProviderNotesActivity.this,"lastReason");

        // lastProgram holds a single name, so at most one of these checks can succeed on a given
        // run.
        if(lastProgram.equals("RPM")&&lastStatus.equals("Approved (Enrolled)")){
            rpmVal=1;
            rpmED=formattedDate;
        }else {
            rpmVal=0;
            rpmED="";
        }if(lastProgram.equals("RTM")&&lastStatus.equals("Approved (Enrolled)")){
            rtmVal=1;
            rtmED=formattedDate;
        }else {
            rtmVal=0;
            rtmED="";
        }if(lastProgram.equals("PCM")&&lastStatus.equals("Approved (Enrolled)")){
            pcmVal=1;
            pcmED=formattedDate;
        }else {
            pcmVal=0;
            pcmED="";
        }if(lastProgram.equals("CCM")&&lastStatus.equals("Approved (Enrolled)")){
            ccmVal=1;
            ccmED=formattedDate;
        }else {
            ccmVal=0;
            ccmED="";
        }if(lastProgram.equals("BHI")&&lastStatus.equals("Approved (Enrolled)")){
            bhiVal=1;
            bhiED=formattedDate;
        }else {
            bhiVal=0;
            bhiED="";
        }
        if(lastProgram.equals("CCCM")&&lastStatus.equals("Approved (Enrolled)")){
            cccmVal=1;
        }else {
            cccmVal=0;
        }
        String so = "";
        // Standing order text from Engine, or empty when it is unset.
        if(Engine.getInstance().standingOrderProvider!=null){
            so = Engine.getInstance().standingOrderProvider;
        }
        String userID = Engine.getInstance().restorePreferences(this, "user_iD");
        // The request takes Engine's login ID, the standing order and the flags and dates in fixed
        // positions; the trailing empty strings fill the remaining positions.
        ProviderNotesRequest pn = new ProviderNotesRequest(Engine.getInstance().getAsString(Engine.getInstance().loginUserId),
                so, "",
                rpmVal, rtmVal, pcmVal, bhiVal,
                ccmVal, rpmED, rtmED, pcmED, bhiED, ccmED,"", "", "","", "");
        serviceHandler.getProviderNotesNew(userID,pn, new DataListener() {
            @Override
            public void onSuccess(Object responseBody) {
            }
            @Override
            public void onFailure(String errorMessage) {
            }
        });

    }

    /**
     * Today's date as yyyy-MM-dd in the device's zone; doneAction calls this before the enrollment
     * dates are read.
     */
    void date(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        formattedDate = dateFormat.format(currentDate);
    }

    /**
     * Uploads the ICD-10 field as a code list when it differs from the cached icd10Code. Codes are
     * split on commas and trimmed, with empty titles: "A01, B02" gives "A01" and "B02". An empty
     * field still produces one entry with an empty code, since splitting "" yields one empty
     * string. Success refreshes the local cache.
     */
    void icd10ApiCall() {
        if (!icd10Code.equals(edtMgsICD.getText().toString())){
            String[] icdCodeArr = edtMgsICD.getText().toString().split(",");
            List<IcdCodeSet> icdCodeSetList = new ArrayList<>();
            for (String code : icdCodeArr) {
                String trimmedCode = code.trim();
                IcdCodeSet icdCodeSet = new IcdCodeSet();
                icdCodeSet.setCode(trimmedCode);
                icdCodeSet.setTitle("");
                icdCodeSetList.add(icdCodeSet);
            }
            Icd10Data icd10Data = new Icd10Data();
            icd10Data.setPatientID(encounter.getPatientID());
            icd10Data.setList(icdCodeSetList);
            serviceHandler.setIcd10Data(Engine.getInstance().restorePreferences(this, "user_iD"), icd10Data, new DataListener() {
                @Override
                public void onSuccess(Object responseBody) {
                    icd10APICall(encounter.getPatientID());
                    Log.e("failed", "addIcd10");
                }

                @Override
                public void onFailure(String errorMessage) {
                    Toast.makeText(ProviderNotesActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Stores the server's ICD-10 list, serialized with Gson, under "icd10_list"; getIntents reads
     * it back the next time the screen opens.
     */
    void icd10APICall(String patientID) {
        serviceHandler.getIcd10Data(patientID, Engine.getInstance().restorePreferences(this, "user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object responseBody) {
                try {
                    String jsonString = new Gson().toJson(responseBody);
                    SharedPreferences.Editor editor = getSharedPreferences("my_prefs", MODE_PRIVATE).edit();
                    editor.putString("icd10_list", jsonString);
                    editor.apply();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(ProviderNotesActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs the enrollment request and ICD upload first, on every tap, then saves by mode. The
     * order of checks decides the path: the "encounterNotes" extra with patient or provider mode,
     * then private-notes mode, then reassignment, then messaging a patient, then saving encounter
     * notes; with none of these the screen just closes.
     */
    private void doneAction() {
        date();
       converterForProviderNotesRequest();
       icd10ApiCall();
        // The editor HTML is captured into the field for the current mode before the checks below
        // read it.
        if(patientNote){
            strPatientNotes = getDoctorNotes();
        }else if(providerNote){
            strProviderNotes = getDoctorNotes();
        }

        if (getIntent().hasExtra("encounterNotes")) {
            if(patientNote){

                if (TextUtils.isEmpty(strPatientNotes)) {
                    Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                } else if (strPatientNotes.length() < 20) {
                    Engine.getInstance().iosLikeAlert(context, kDetailedNotes);
                } else if (isSpecialistReferralVisible && !rbYes.isChecked() && !rbNo.isChecked()) {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kSpecifyReferToSpecialist","Refer to Specialist is required"));
                }else if (isPrescriptionVisible && TextUtils.isEmpty(txtEPrescription.getText().toString())) {
                    alertDialog("prescription",Engine.getInstance().getLocalizedString("kEPrescriptionRequired","ePrescription is not specified, are you sure want to continue?"),0);
                } else {
                    addAllParams();
                }
            }else if(providerNote){
                    // Provider notes only need to be non-empty; the share dialog then decides
                    // whether they are posted as private.
                    if (TextUtils.isEmpty(strProviderNotes)) {
                        Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                    } else {
                        notesShare(true);
                    }
            }
        }else if(getIntent().hasExtra("isFromProviderPrivateNotes")) {
            notesShare(false);
        }else if (reAssign != null) {
            encounterUpdate(encounter);
        } else if (patientId != null) {
            String security;
            String serialized;
// Notify mode sends a command JSON with the sender's image, ID, first name and a response flag; a
// visit-request launch sends the provider and clinic IDs instead; otherwise the command is empty.
// The sender title is the provider name with degrees in every case.
if(isNotify){
    JSONObject serializedObject = new JSONObject();
    try {
        serializedObject.put("cmd", 16);
        serializedObject.put("senderImageUrl", Engine.getInstance().image_uRL);
        serializedObject.put("callerID", Engine.getInstance().loginUserId);
        serializedObject.put("allowResponse", "1");
        serializedObject.put("senderFirstName", Engine.getInstance().user_firstName);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    security = Engine.getInstance().userNameWithDegrees();
    serialized = serializedObject.toString();
}else if(getIntent().hasExtra("RequestPatentToScheduleVisit")){
    JSONObject serializedObject = new JSONObject();
    try {
        serializedObject.put("cmd", 5);
        serializedObject.put("providerID", Engine.getInstance().loginUserId);
        serializedObject.put("clinicID", Engine.getInstance().clinicId);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    security = Engine.getInstance().userNameWithDegrees();
    serialized = serializedObject.toString();
}else {
    security = Engine.getInstance().userNameWithDegrees();
    serialized = "";
}
            // Send the patient the message
            if (!getIntent().hasExtra("messagePatient") && !isNotify) {
                // A plain message goes straight to sendNotification with the patient as recipient
                // and the message box text as the message.
                sendNotification(patientId, security, serialized, edtMessageBox.getText().toString());
            }else {
                // Patient-message launches and notify mode first fetch a reply token; the
                // notification is sent from that callback.
                Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kSending", "Sending..."));
                getTokenForMessage(serialized);
            }
        } else if (encounter != null) {
            // Encounter notes use the same length rules as soapNoteDone; patient mode then runs
            // soapNoteDone's full checks, and other modes save the current summary list unchanged.
            if (TextUtils.isEmpty(strPatientNotes)) {
                Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
            } else if (strPatientNotes.length() < 20) {
                Engine.getInstance().iosLikeAlert(context, kDetailedNotes);
            } else {
                if (patientNote) {
                    soapNoteDone();

                } else {
                    doAddNotes(visitSummaryList);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Confirmation dialog whose Yes button acts on the key: "education", "referral", "sick" and
     * "dataByProvider" remove the entry at the position and rebind the list, and any other key,
     * such as the "prescription" confirmation, saves through addAllParams. Cancel only closes it.
     */
    private void alertDialog(String key, String alertMessage, int position) {
        Dialog dialog = new Dialog(activity, R.style.borderless_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ios_like_alert);

        TextView tv = (TextView) dialog.findViewById(R.id.tvalerthead);
        tv.setVisibility(View.VISIBLE);
        TextView msg = (TextView) dialog.findViewById(R.id.tvalertcontent);
        msg.setText(alertMessage);
        TextView button1 = (TextView) dialog.findViewById(R.id.btnOk);
        TextView button2 = (TextView) dialog.findViewById(R.id.btnCancel);
        button2.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));
        button1.setText(Engine.getInstance().getLocalizedString("kYes", "Yes"));

        button2.setOnClickListener(v -> dialog.dismiss());

        button1.setOnClickListener(v -> {
            dialog.dismiss();

            if (key.equalsIgnoreCase("education")) {
                list.remove(position);
                setEducationAdapter(list);

            } else if (key.equals("referral")) {
                listPatientReferral.remove(position);
                setPatientReferralAdapter(listPatientReferral);

            } else if (key.equals("sick")) {
                listSickSlip.remove(position);
                setSickSlipAdapter(listSickSlip);

            } else if (key.equals("dataByProvider")) {
                if (dataByProviderKeyList != null) {
                    // The map entry and the key at the same position are both removed before
                    // redrawing, keeping the key list aligned with the adapter positions.
                    dataByProvider.remove(dataByProviderKeyList.get(position));
                    dataByProviderKeyList.remove(position);
                    displayDataByProvider();
                }

            } else {

                addAllParams();
            }
        });
        dialog.show();
    }



    /**
     * Builds a signed visit summary from the editor, code fields, lists and referral choice, adds
     * it to visitSummaryList, and either returns it to the caller or saves the encounter through
     * doAddNotes.
     */
    private void addAllParams() {

        VisitSummary visitSummary = new VisitSummary();

        StringBuilder text = new StringBuilder();
        String editorText = getDoctorNotes();

        // With lastProgramWS empty, the notes get one newline and each approval entry adds a line,
        // e.g. "<p>N</p>\n" then "\nP: S - R". With program text, three newlines follow the notes
        // and "program: status - reason" comes before the entries.
        if (lastProgramWS.equals("")) {
            if (!editorText.isEmpty()) {
                text.append(editorText).append("\n");
            }
            text.append(lastProgramWS).append(lastStatusWS).append(lastReasonWS);

            if (listOfPSR != null) {
                for (RemoteCareApprovalPSR psr : listOfPSR) {
                    text.append("\n")
                            .append(psr.getProgram()).append(": ")
                            .append(psr.getStatus()).append(" - ")
                            .append(psr.getReason());
                }
            }
        } else {
            if (!editorText.isEmpty()) {
                text.append(editorText).append("\n\n\n");
            }
            text.append(lastProgramWS).append(": ")
                    .append(lastStatusWS).append(" - ")
                    .append(lastReasonWS);

            if (listOfPSR != null) {
                for (RemoteCareApprovalPSR psr : listOfPSR) {
                    text.append("\n")
                            .append(psr.getProgram()).append(": ")
                            .append(psr.getStatus()).append(" - ")
                            .append(psr.getReason());
                }
            }
        }

        // Codes are stored exactly as typed in the fields, comma-separated.
        visitSummary.setPatientNotes(text.toString());
        visitSummary.setCPTCode(edtMgsCPT.getText().toString());
        visitSummary.setICD10(edtMgsICD.getText().toString());
        visitSummary.setSnomedCode(edtMgsSnomed.getText().toString());

        // Copies of the lists are attached without a trailing placeholder entry, which has no url.
        List<VisitSummary.EducationalMaterialList> educationList = new ArrayList<>(list);
        if (educationList.size() > 0 && TextUtils.isEmpty(educationList.get(educationList.size() - 1).getUrl()))
            educationList.remove(educationList.size() - 1);

        List<VisitSummary.Slip> referralList = new ArrayList<>(listPatientReferral);
        if (referralList.size() > 0 && TextUtils.isEmpty(referralList.get(referralList.size() - 1).getUrl()))
            referralList.remove(referralList.size() - 1);

        if (listLabTest.size() > 0)
            listLabTest.remove(listLabTest.size() - 1);

        List<VisitSummary.Slip> sickSlipList = new ArrayList<>(listSickSlip);
        if (sickSlipList.size() > 0 && TextUtils.isEmpty(sickSlipList.get(sickSlipList.size() - 1).getUrl()))
            sickSlipList.remove(sickSlipList.size() - 1);

        visitSummary.setEducationMaterial(educationList);
        visitSummary.setEPrescription1(txtEPrescription.getText().toString());

        visitSummary.setPatientReferral(referralList);

        visitSummary.setSickSlip(sickSlipList);

        // The provider ID comes from the encounter, or Engine's email when the encounter has none;
        // initials compares this value with Engine's email to decide whether a summary can be
        // reopened for editing.
        if ((encounter != null) && !TextUtils.isEmpty(encounter.getProviderID())) {
            visitSummary.setProviderId(encounter.getProviderID());
        } else {
            visitSummary.setProviderId(Engine.getInstance().email);
        }

        visitSummary.setReferToSpecialist(rbYes.isChecked());

        // Choosing Yes stores the referral URL, or "" when none was passed, and marks the
        // encounter as a referral.
        if (rbYes.isChecked()) {
            if (TextUtils.isEmpty(specialistReferral)) {
                visitSummary.setReferToSpecialistUrl("");
            } else {
                visitSummary.setReferToSpecialistUrl(specialistReferral);
            }

            encounter.setReferral(true);
        }

        String gmtDate = "";

        try {
            // Signature timestamp in the clinic's date format, formatted in GMT with " GMT"
            // appended; a bad format pattern leaves it empty.
            SimpleDateFormat sdf = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            gmtDate = sdf.format(new Date()) + " GMT";
            // getting GMT date
        } catch (Exception e) {
            e.printStackTrace();
        }

        String language = "";
        // stays false only if parsing fails before any license entry was read
        boolean isLicence = false;
        // The license setting is a JSON array of objects keyed by state, and the patient's state
        // from the extra data picks the entry. For state "TX" with license "123" and expiration
        // "E", language becomes "TX License: 123 Expiration: E". The loop stops at the first
        // object holding that state key.
        try {
            JSONArray jsonArray = new JSONArray(Engine.getInstance().getAsString(Engine.getInstance().user_licenseNumber));
            String key;
            if (encounter != null && !TextUtils.isEmpty(encounter.getExtraData())) {
                JSONObject extraDataJsonObject = new JSONObject(encounter.getExtraData());
                key = extraDataJsonObject.has("patientState") ? extraDataJsonObject.getString("patientState") : "";
            } else {
                key = "";
            }
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsObj = new JSONObject(jsonArray.get(i).toString());
                    isLicence = true;
                    if (jsObj.has(key)) {
                        JSONObject licenseStatejSonObject = new JSONObject(jsObj.getString(key));
                        if (licenseStatejSonObject.has("license")) {
                            language = key + " License: " + licenseStatejSonObject.getString("license");
                        }
                        if (licenseStatejSonObject.has("expiration") && !TextUtils.isEmpty(licenseStatejSonObject.getString("expiration"))) {
                            language = language + " Expiration: " + licenseStatejSonObject.getString("expiration");
                        }
                        break;
                    }
                }
            }

            // Reaching here means the array parsed, so the license form of the signature is
            // chosen; with no matching state, language stays empty and the license line is blank.
            // A parse failure instead puts the raw license setting in language.
            isLicence = true;
        } catch (JSONException e) {
            e.printStackTrace();
            language = Engine.getInstance().getAsString(Engine.getInstance().user_licenseNumber);
        }
        // Three signature forms: license shown and array parsed gives name, state license and
        // time; license shown but parsing failed adds the NPI and the raw license number; license
        // hidden gives name, "License Number:" with language, and time.
        if (isLicence && Engine.getInstance().restorePreferencesBoolean(this, "Clinic_showProviderLicense")) {
            visitSummary.setElectricSign("Electronically signed by: " + firstLastName + "\n" + language + "\n" + gmtDate);
        } else if (Engine.getInstance().restorePreferencesBoolean(this, "Clinic_showProviderLicense")) {
            visitSummary.setElectricSign("Electronically signed by: " + firstLastName
                    + "\nNPI: " + Engine.getInstance().getAsString(Engine.getInstance().npi)
                    + "\nLicense Number: " + language
                    + "\n" + gmtDate);
        } else {
            visitSummary.setElectricSign("Electronically signed by: " + firstLastName
                    + "\nLicense Number: " + language + "\n" + gmtDate);
        }
        visitSummary.setProviderFullName(firstLastName);
        visitSummary.setType("visitSummary");

        // A medType of 0 or below is normalized to 0 before the encounter is sent.
        if (encounter != null && encounter.getMedType() != null && (encounter.getMedType().intValue() <= 0)) {
            encounter.setMedType(0);
        }

        // oldData decides whether this summary replaces the provider's reopened summary or is
        // added after the existing history.
        if (visitSummaryList.size() == 0) {
            visitSummaryList.add(visitSummary);
        } else {
            if (oldData) {
                visitSummaryList.set((visitSummaryList.size() - 1), visitSummary);
            } else {
                visitSummaryList.add(visitSummaryList.size(), visitSummary);
            }
        }

        // Launches from a video call with type "6" or "1" hand the encounter and the new summary
        // back to the caller without saving; every other launch saves through doAddNotes.
        if (getIntent().hasExtra("videoToNote")) {
            if (getIntent().hasExtra("type") && (getIntent().getStringExtra("type").equals("6") || getIntent().getStringExtra("type").equals("1"))) {
                Intent intent = getIntent();
                intent.putExtra("Encounter", encounter);
                intent.putExtra("visitSummaryData", visitSummary);

                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                doAddNotes(visitSummaryList);
            }
        } else {
            doAddNotes(visitSummaryList);
        }
    }

    /**
     * Returns the editor's HTML with its markup, so length checks on the notes count tags as well
     * as text.
     */
    private String getDoctorNotes() {
        return mEditor.getHtml();
    }

    /**
     * Requests a reply token for a patient message, then audits the message, builds the patient's
     * reply link with that token, and sends push, email and SMS through sendSummaryNotification.
     * The request data holds provider, user, message, encounter and patient details.
     */
    private void getTokenForMessage(String command) {
        NotifyToGetTokenRequestModel notifyToGetTokenRequestModel = new NotifyToGetTokenRequestModel();
        JSONObject jsData = new JSONObject();

        try {
            jsData.put("providername", firstLastName);
            jsData.put("providerID", Engine.getInstance().loginUserId);
            jsData.put("userID", Engine.getInstance().user_iD);
            jsData.put("message", edtMessageBox.getText().toString());
            jsData.put("senderType", "C");

            if (encounter != null && encounter.getEncounterID() != null) {
                jsData.put("encounterID", encounter.getEncounterID());
            }

            // The patient user name is the encounter's submitter, falling back to the passed
            // patient ID.
            if (encounter != null && encounter.getSubmitterID() != null) {
                jsData.put("patientUserName", encounter.getSubmitterID());
            } else if (patientId != null) {
                jsData.put("patientUserName", patientId);
            }

            // Image and name come from the encounter's extra data, or from the profile when there
            // is no encounter; a missing key is caught here so the fields already set are still
            // sent.
            try {
                if (encounter != null) {
                    JSONObject jsonObject = new JSONObject(encounter.getExtraData());

                    jsData.put("patientImage", jsonObject.getString("profileImageUrl"));
                    jsData.put("patientName", jsonObject.getString("firstName") + " " + jsonObject.getString("lastName"));

                } else if (profile != null) {

                    jsData.put("patientImage", profile.getImageURL());
                    jsData.put("patientName", profile.getScreenName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        notifyToGetTokenRequestModel.setData(jsData.toString());
        serviceHandler.notifyToGetToken(notifyToGetTokenRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                if (encounter != null) {
                    addAudit(encounter, edtMessageBox.getText().toString());
                }

                NotifyToGetTokenResponseModel responseModel = (NotifyToGetTokenResponseModel) data;
                notifyToken = responseModel.getToken();
                String url;
                url = Engine.getInstance().baseUrlClinic + "apps/patient/#/100344/message"
                        + "?token=" + notifyToken
                        + "&version=5.00";

                String emailMessage;
                // The email template has [ProviderEnteredMessage] replaced by the editor HTML,
                // [Url] by the reply link, [ClinicName] by the OEM name and [ProviderName] by the
                // provider's name with degrees.
                emailMessage = Engine.getInstance().setLanguageValue("kNotifyEmailBodyProviderOnDemandCall")
                        .replace("[ProviderEnteredMessage]", getDoctorNotes())
                        .replace("[Url]", url)
                        .replace("[ClinicName]", Objects.requireNonNull(context).getResources().getString(R.string.oem_name))
                        .replace("[ProviderName]", Engine.getInstance().userNameWithDegrees());

                String mgsSms = "To respond back click the link below. \n" + url;

                String messagePush = edtMessageBox.getText().toString();
                String messageEmail = firstLastName + "\n\n" + edtMessageBox.getText().toString();
                String baseURL = "";

                try {
                    JSONObject jsonObject = new JSONObject(encounter != null ? encounter.getExtraData() : "{}");

                    if (jsonObject.has("patientBaseUrl")) {
                        baseURL = jsonObject.getString("patientBaseUrl");

                        if (!baseURL.endsWith("/"))
                            baseURL = baseURL + "/";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Arguments map by position: the command becomes the push command, the SMS link
                // the second SMS entry, the message box text the push message, the email text the
                // email body, the name-plus-message text the first SMS entry, and the base URL the
                // last argument passed to the service.
                sendSummaryNotification(patientId, command, mgsSms, messagePush, emailMessage, messageEmail, baseURL);
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
                Toast.makeText(ProviderNotesActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Records the message as an audit entry on the encounter; its loader is dismissed on either
     * outcome and the result is otherwise ignored.
     */
    void addAudit(Encounters.EncounterList encounter, String description) {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));

        AddAuditRequestModel addAuditRequestModel = new AddAuditRequestModel();
        addAuditRequestModel.setClinicID(Engine.getInstance().clinicId);
        addAuditRequestModel.setOemId(Engine.getInstance().clinicOemId);
        addAuditRequestModel.setAction(1);
        addAuditRequestModel.setActionParam("Encounter");
        addAuditRequestModel.setAuditType(2);
        addAuditRequestModel.setDescription(description);
        addAuditRequestModel.setName(Engine.getInstance().user_Names + "," + Engine.getInstance().user_Degrees);
        addAuditRequestModel.setSubjectID(String.valueOf(encounter.getEncounterID()));
        addAuditRequestModel.setUserID(Engine.getInstance().user_iD);


        serviceHandler.addAuditAfterEncounter(addAuditRequestModel, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**********************************************************
     * Alert Dialog for Share private or Share to patient
     **********************************************************/
    private void notesShare(boolean isFromSubjectiveNotes) {
        // Share posts the note as not private and No posts it as private. Subjective notes post
        // the editor HTML; otherwise the message box text must be non-empty, and a "noteId" extra
        // chooses an update over a new note.
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.show_profile_card_alert);
            TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            TextView txtAddCard = (TextView) dialog.findViewById(R.id.txtAddCard);
            TextView txtRemoveCard = (TextView) dialog.findViewById(R.id.txtRemoveCard);
            TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);

            txtTitle.setText(kSharePrivateNotes);
            txtAddCard.setText(kShare);
            txtRemoveCard.setText(kNo);

            txtAddCard.setOnClickListener((View v) -> {
                dialog.dismiss();

                if (isFromSubjectiveNotes) {
                    subjectiveAddNotes(false, getDoctorNotes(),false,"","","","");
                } else {

                    if (getIntent().hasExtra("noteId")) {
                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doEditPrivateNotes(false);
                        }
                    } else {

                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doAddPrivateNotes(false);
                        }
                    }
                }
            });

            txtRemoveCard.setOnClickListener((View v) -> {
                dialog.dismiss();

                if (isFromSubjectiveNotes) {
                    subjectiveAddNotes(true, getDoctorNotes(),false,"","","","");
                } else {
                    if (getIntent().hasExtra("noteId")) {
                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doEditPrivateNotes(true);
                        }
                    } else {
                        if (TextUtils.isEmpty(edtMessageBox.getText().toString())) {
                            Engine.getInstance().iosLikeAlert(context, kPleaseSpecifyNotes);
                        } else {
                            doAddPrivateNotes(true);
                        }
                    }
                }
            });
            txtCancel.setOnClickListener((View v) -> dialog.dismiss());

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a provider note on the encounter with the given private flag. On success the patient
     * is notified when notifyPatient is true; otherwise the encounter is returned as the result
     * and the screen closes. Failure keeps the screen open with a toast.
     */
    public void subjectiveAddNotes(boolean b,String notesEditor ,boolean notifyPatient, String command, String mgsSms, String messagePush, String messageEmail) {
        Engine.getInstance().showLoading(this, kLoading);

        SubjectiveNotesAdd subjectiveNotesAdd = new SubjectiveNotesAdd();
        subjectiveNotesAdd.setPrivate(b);
        subjectiveNotesAdd.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        subjectiveNotesAdd.setNote(notesEditor);
        subjectiveNotesAdd.setProviderName(Engine.getInstance().userNameWithDegrees());

        if (encounter != null) {
            subjectiveNotesAdd.setPatientID(encounter.getPatientID());
            subjectiveNotesAdd.setEncounterID(encounter.getEncounterID());
        }

        serviceHandler.addProviderNote(subjectiveNotesAdd, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();

                String baseUrl = "";
                try {
                    JSONObject jsonObject = new JSONObject(encounter != null ? encounter.getExtraData() : "{}");
                    if (jsonObject.has("patientBaseUrl")) {
                        baseUrl = jsonObject.getString("patientBaseUrl");

                        if (!baseUrl.endsWith("/"))
                            baseUrl = baseUrl + "/";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (notifyPatient) {
                    // The values are forwarded by position, so messageEmail is sent as the email
                    // body and the provider name as the first SMS entry.
                    sendSummaryNotification(encounter.getSubmitterID(), command, mgsSms, messagePush, messageEmail, firstLastName,baseUrl);
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("Encounter", encounter);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Engine.getInstance().dismissLoading();
                Toast.makeText(ProviderNotesActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }

	/**
	 * Saves a reassignment: reAssign values 0, 1, 3 and 6 map to status 0, 4 to status 7, and any
	 * other value to 2. The summary entry has type "reassign", the message box text as notes, and
	 * a signature of name, NPI when enabled, license and GMT time, without the "Electronically
	 * signed by" prefix used in addAllParams.
	 */
	private void encounterUpdate(Encounters.EncounterList encounterModel) {
		int status;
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
			SimpleDateFormat sdfParcer= new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.getDefault());
			sdfParcer.setTimeZone(TimeZone.getTimeZone("GMT"));
			encounterCreated = sdfParcer.format(new Date())+" GMT";
		} catch(Exception e){ e.printStackTrace(); }
		String electronicSignature = "";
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
		if (visitSummaryList.size()==0){
			visitSummaryList.add(visitSummaryModel);
		}else {
			visitSummaryList.add(visitSummaryList.size(), visitSummaryModel);
		}
		JSONObject extraDataJson = null;
		// Extra data edits: "isReassign" is set when "lastProviderMode" is true, and a present
		// "isPatientJoinedCallForFirstTime" is reset to false when a target provider was passed. A
		// parse failure sends the original extra data.
		try {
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



		// The update model is a field-by-field copy of the encounter, with the logged-in user as
		// user ID and the attending provider also set as initiating provider.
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
		// The diagnosis set just above is overwritten: the reassignment message becomes the
		// diagnosis.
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
		// State and status both take the mapped value, and the encounter type takes the reAssign
		// value.
		encounterSummaryList.setState(status);
		encounterSummaryList.setStatus(status);
		encounterSummaryList.setSubmitterID(encounterModel.getSubmitterID());
		encounterSummaryList.setSymptoms(encounterModel.getSymptoms());
		encounterSummaryList.setTreatment(encounterModel.getTreatment());
		encounterSummaryList.setType(reAssign);

		if (visitSummaryList != null)
			encounterSummaryList.setVisitSummary(visitSummaryList);
		// On success the encounter is replaced by the response and insurance codes are updated
		// when it has insurance info. Without a meeting ID (null or 0) the new provider is
		// notified at once; with one, reAssignEncounter moves the meeting first and notifies
		// afterwards.
		this.serviceHandler.encounterUpdateSummary(encounterSummaryList, new DataListener() {
			@Override
			public void onSuccess(Object response) {

				Engine.getInstance().dismissLoading();
				encounter = ( Encounters.EncounterList) response;
				if (!TextUtils.isEmpty(encounter.getInsuranceInfo()))
					updateInsuranceInfo();
				Engine.getInstance().dismissLoading();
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
	 * Overwrites the CPT, ICD-10 and SNOMED codes in the encounter's insurance JSON with the
	 * non-empty field values and sends the update. The CPT quantity is the number of
	 * comma-separated codes: "99213,99214" gives 2. Both outcomes only log.
	 */
	private void updateInsuranceInfo() {
		final Gson gson = new Gson();

		InsuranceInfoModel insuranceInfo = gson.fromJson(encounter.getInsuranceInfo(), InsuranceInfoModel.class);


		if (!TextUtils.isEmpty(edtMgsCPT.getText().toString())) {
			insuranceInfo.setCptCodes(edtMgsCPT.getText().toString());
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
	 * Moves the encounter's meeting to the assigned provider, then notifies that provider that the
	 * encounter was reassigned. Failure shows a toast and sends nothing.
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
	 * Sends the encounter with the given summary list. When dataByProvider has entries, the extra
	 * data is rewritten with the map stored as a JSON string under "dataByProvider"; otherwise the
	 * stored extra data is sent as is.
	 */
	private void doAddNotes(List<VisitSummary> patientNotes) {
		Engine.getInstance().showLoading(this, kUpdating);
		Encounters.EncounterSummaryList encounterSummaryList = new Encounters.EncounterSummaryList();
		String extraData = "";
		if (encounter!=null){
			JSONObject extraDataJson = null;
			try {
				extraDataJson = new JSONObject(encounter.getExtraData());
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

		// Same field-by-field copy as in encounterUpdate, except that state, status and type keep
		// the encounter's own values.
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



		// Reassign case notes, referral flag and medType are copied from the encounter as this
		// screen left them, so referral and prescription choices made here are saved with it.
		encounterSummaryList.setReassignCaseNotes(encounter.getReassignCaseNotes());

		encounterSummaryList.setReferral(encounter.getReferral());
		encounterSummaryList.setMedType(encounter.getMedType());

		// A launch from prescriptions overrides the diagnosis with the message box text.
		if (getIntent().hasExtra("isFromPrescriptions")) {
			encounterSummaryList.setDiagnosis(edtMessageBox.getText().toString());
		}


		if (patientNotes != null) encounterSummaryList.setVisitSummary(patientNotes);


		// Only the local encounter gets the stored user ID here; the update model already carries
		// Engine's user ID.
		encounter.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));

		this.serviceHandler.encounterUpdateSummary(encounterSummaryList, new DataListener() {
			@Override
			public void onSuccess(Object response) {
				Engine.getInstance().dismissLoading();
				encounter = (Encounters.EncounterList) response;

				// The consult time saved at launch is copied onto the response object before it is
				// returned to the caller.
				encounter.setConsultTime(encountersConsultTime);
				if (!TextUtils.isEmpty(encounter.getInsuranceInfo()))
					updateInsuranceInfo();
				
				// The notification command names the saved encounter, and the title asks the
				// patient to check the Notification Center, using the OEM name.
				JSONObject subCommand = new JSONObject();
				try{
					subCommand.put("cmd",3);
					subCommand.put("encounterID",encounter.getEncounterId());
				}catch (JSONException e){
					e.printStackTrace();
				}
				String notifyCmd =subCommand.toString();
				String title = "To view please login to your "+getResources().getString(R.string.oem_name)+" and visit the Notification Center";

				if (encounter.getUserID() == null)
					encounter.setUserID(Engine.getInstance().user_iD);

				// With an edited private note, the note is posted next and subjectiveAddNotes
				// closes the screen; otherwise a reassignment opens the encounter list over a
				// cleared stack and other launches return the encounter.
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
	 * Sends one notification to a single user with push, email and SMS parts. SMS messages go in
	 * the order strEmailsubject, then strSms. Push and email titles are localized with
	 * [ProviderName] replaced. Success and failure both close the screen, and failure also returns
	 * the encounter with RESULT_OK and shows the error.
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
	 * Appends a signature block to a message: name, NPI when the clinic shows licenses, license
	 * number and the current time as weekday, date and hh:mm in GMT, followed by two newlines.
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
	 * Creates a private note from the message box for patientId; the parameter, not the field of
	 * the same name, sets the private flag. Success returns RESULT_OK with the launch intent
	 * unchanged.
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
	 * Same as doAddPrivateNotes but updates the note whose ID came in the "noteId" extra; without
	 * that extra the ID sent is 0.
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

    /**
     * Judging by the order in chargeNotification, the arguments are recipient, command, push
     * title, push body, email title, email body and SMS text: here the provider name fills both
     * titles, defaultNotificationName the push body, and msg the email body and SMS. doneAction
     * passes the patient, the provider name, the command and the message box text.
     */
    protected void sendNotification(String notificationName, String defaultNotificationName,String defaultLocalizedKey,
                                    String notificationKey) {
        Engine.getInstance().showLoading(ProviderNotesActivity.this,Engine.getInstance().getLocalizedString("kSending", "Sending..."));

        String patientLink = ""; String msg = "";
        String url = Engine.getInstance().baseUrlClinic;

        if (getIntent().hasExtra("messagePatient")) {
            String link = url + "apps/patient/#/100344/message?token=" + notifyToken + "&version=5.00";
            patientLink = "<a  href='" + link + "'>" + link + "</a>";
        }

        if (getIntent().hasExtra("messagePatient")) {
            msg = Engine.getInstance().userNameWithDegrees() + "Please click the link to respond" + patientLink;
        } else {
            msg = notificationKey;
        }

        // Base URL for links: the encounter's "patientBaseUrl" with a trailing slash, empty when
        // the encounter lacks that key, or the clinic base URL when there is no encounter or no
        // extra data.
        String patientBaseUrl = "";

        try {
            if(encounter != null && encounter.getExtraData() != null){
                JSONObject extraDataJson = new JSONObject(encounter.getExtraData()) ;
                if(extraDataJson.has("patientBaseUrl")){
                    patientBaseUrl =  extraDataJson.getString("patientBaseUrl");
                    if (!(patientBaseUrl.endsWith("/"))) {
                        patientBaseUrl = patientBaseUrl+"/" ;
                    }
                }else  patientBaseUrl = "";
            }
            else {
                patientBaseUrl = url ;
                if (!(patientBaseUrl.endsWith("/"))) {
                    patientBaseUrl = patientBaseUrl+"/" ;
                }
            }
        } catch (JSONException e) {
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
                    // Success either opens the encounter list for a reassignment or returns the
                    // encounter; failure returns the encounter too and shows the error, so the
                    // screen closes either way.
                    @Override
                    public void onSuccess(Object o) {
                        Engine.getInstance().dismissLoading();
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
     * <p>
     * String.valueOf turns null into "null" before encoding. htmlEncode escapes characters such as
     * <, >, & and quotes so server values cannot add markup.
     */
    private static String escapeHtml(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Age in whole years in the device's time zone: the difference of calendar years, minus one
     * when today's day of the year is before the birth day of the year. Born on day 200, today day
     * 150, years differing by 34, gives 33.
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
     * Fetches allergies as HTML list items. In the chain (isZero false) conditions are requested
     * next as soon as the reply arrives. The return value is read before the reply arrives, so it
     * is the empty string just assigned.
     */
    private String getAllergies(int dataType,boolean isZero) {

        allergyHtml = "";

        serviceHandler.getUserAllergies(profile.getUserID(), new DataListener() {
            @Override
            public void onSuccess(Object o) {
                List<RUserAllergy> userAllergyList = ((UserAllergiesModel) o).getUserAllergyList();

                if(!isZero){
                    getConditions(4,false);
                }

                // An empty list reports not found, which shows an alert only when isZero is true.
                if (userAllergyList.isEmpty()) {
                    oneFunctionForAllRecordNotFound(dataType,isZero);
                } else {
                    userAllergyList.forEach(rUserAllergy -> {
                        allergyHtml += "<li>" + escapeHtml(rUserAllergy.getAllergyName())+"</li>";
                    });

                   // Direct mode appends an "Allergies" section; in the chain the items are only
                   // kept for the template.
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
        return allergyHtml;
    }

    /**
     * Medications step of the chain: the reply starts the allergies fetch when isZero is false,
     * and with isZero true the list is appended under a "Medication" heading. As with allergies,
     * the returned string is the empty value set before the request.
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
        return medicationHtml;
    }

    /**
     * Last step of the chain: it dismisses the loader and, when isZero is false, calls
     * renderSmartNotes whether or not conditions were found. A null reply or null list ends
     * without rendering. With isZero true an empty list reports not found and a non-empty one is
     * appended under a "Condition" heading.
     */
    private String getConditions(int dataType, boolean isZero) {
        conditions = "";
        serviceHandler.getUserConditions(profile.getUserID(), new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                if (object != null) {
                    if (((UserConditionsModel) object).getUserConditionList() != null) {
                        List<UserConditionList> userConditionList = ((UserConditionsModel) object).getUserConditionList();
                        if (userConditionList.isEmpty()) {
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

    /**
     * Finishes setup after getIntents: builds the add menu, creates serviceHandler and the summary
     * list, localizes labels, loads the encounter's stored summaries, applies the mode, builds the
     * signer name, and may reopen this provider's last summary for editing.
     */
    private void initials() {
        setAddPopUpWindow();

        activity = this;
        context = this;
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

        // The message box accepts at most 10,000 characters.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(10000);
        edtMessageBox.setFilters(filterArray);

        // The title set here and by the "title" extra is set again by the mode block below in each
        // of its branches, so that block decides the final text.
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

        // The encounter's stored summaries arrive as a JSON array string; each element becomes a
        // VisitSummary. A parse failure keeps the entries read so far.
        if(encounter != null) {
            if (encounter.getresponseVisitSummary() != null) {
                try {
                    if (!TextUtils.isEmpty(encounter.getresponseVisitSummary())) {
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

        // Patient mode shows the sections enabled in settings and the provider-data list and hides
        // the provider-note layout; the other modes hide the referral checkbox and clear the
        // validation flags.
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

        // The signer name is Engine's user names, with ", " and degrees added when degrees are
        // set.
        firstLastName = Engine.getInstance().getAsString(Engine.getInstance().user_Names);
        if (Engine.getInstance().user_Degrees != null) {
            firstLastName = firstLastName.concat(", " + Engine.getInstance().user_Degrees);
        }
        if(isNotify) {
            chProviderReferralType.setVisibility(View.GONE);
        }

        oldData = false;
        if (getIntent().hasExtra("encounterNotes")) {
            VisitSummary visitSummary = visitSummaryList != null &&
                    visitSummaryList.size() > 0 ? visitSummaryList.get(visitSummaryList.size() - 1):null;
            // Keep the last summary only if it belongs to the current provider or has no provider
            if(visitSummary != null ){
                // An empty provider ID counts as this provider's, while another provider's ID
                // drops the summary so a new one is added instead.
                if(visitSummary.getProviderId() != null && visitSummary.getProviderId().equals(Engine.getInstance().email)){
                }
                else if(TextUtils.isEmpty(visitSummary.getProviderId())){
                }
                else visitSummary = null;
            }

            // Only a "visitSummary" entry on an encounter whose status is not 2 is reopened;
            // oldData then makes addAllParams replace it.
            if (visitSummary != null && visitSummary.getType() != null){
                if(visitSummary.getType().equals("visitSummary") ){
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

            // The "remoteOption" preference "1" shows the new-ICD title and the add-program
            // button; any other value hides them. Exceptions here are ignored.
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

    /**
     * Builds the add menu entries, each with the numeric ID listed above, and binds the add button
     * to show them in a popup. Allergies is listed before Conditions even though its ID is higher.
     */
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

        ArrayList<AddNoteList> addNoteList = new ArrayList<>();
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

        btnAdd.setOnClickListener(view -> {

            View popupView = getLayoutInflater().inflate(R.layout.item_provider_note_list, null);
            RecyclerView rvAddNoteInProvider = popupView.findViewById(R.id.rvAddNoteInProvider);
            rvAddNoteInProvider.setLayoutManager(new LinearLayoutManager(view.getContext()));

            // Entries 1 to 3 are built here from the profile and appended after a <br>; the other
            // entries start a fetch in direct mode, which appends its own section later, and leave
            // htmlId empty so nothing is added here.
            AddProviderNoteAdapter mAdapter = new AddProviderNoteAdapter(noteField -> {
                popupWindow.dismiss();
                String htmlId = "";
                switch (noteField.getNoteFieldId()){
                    case 1:
                        // Profile names are HTML-escaped before insertion; the age is a number and
                        // the gender a fixed word.
                        htmlId = "<b>Patient Name:</b> "+escapeHtml(profile.getFirstName())
                                +" "+escapeHtml(profile.getLastName());
                        break;
                    case 2:
                        int age = calculateAge(Long.parseLong(profile.getBirthdate()));
                        htmlId =  "<b>Patient Age:</b> "
                                +age;
                        break;

                    case 3:

                        String gender = profile.getGender();
                        String genderId = "";

                        switch (gender){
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
                        getConditions(noteField.getNoteFieldId(),true);
                        break;

                    case 5:
                        getAllergies(noteField.getNoteFieldId(),true);
                        break;

                    case 6:
                        getMedications(noteField.getNoteFieldId(),true);

                        break;

                    case 7:
                        getFamilyHistory(noteField.getNoteFieldId(),true);
                        break;

                    case 8:
                        getImmunization(noteField.getNoteFieldId(),true);
                        break;

                    case 9:
                        getProcedures(noteField.getNoteFieldId(),true);
                        break;

                    case 10:
                        getCodes();
                        break;

                    // Vitals, weight and BMI share getLatestVitalData, which branches on the ID.
                    case 11: case 12: case 14:
                        getLatestVitalData(noteField.getNoteFieldId(),true);
                        break;


                    case 13:
                        getWeightLoss(noteField.getNoteFieldId(),true);
                        break;

                }
                if(!htmlId.isEmpty()){
                    String html = "";
                    // Existing HTML is kept and a <br> separates it from the new line.
                    html = (mEditor.getHtml() != null ? mEditor.getHtml() +"<br>" : "" )+ htmlId;
                    mEditor.setHtml(html);
                }

            },addNoteList);


            rvAddNoteInProvider.setAdapter(mAdapter);

            // The popup is as wide as its content, 600 pixels tall, closes on an outside touch and
            // opens below the add button.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, 600);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(() -> {

            });
            popupWindow.showAsDropDown(view);
        });
    }

    /**
     * Fetches the weight history (vital type 6) from a fixed early start date to today, formatted
     * with an English locale so the digits are ASCII. In the chain the family-history fetch starts
     * as soon as the reply arrives. Two or more readings are compared below.
     */
    private void getWeightLoss(int whichData, boolean isDirectNavigation) {
        VitalListRequest request = new VitalListRequest();
        request.setVitalTypeID(6);
        request.setUsername(profile.getUserName());
        request.setStartDate("1900-02-01");
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.ENGLISH );
        String dateString = simpleDateFormat.format( date );
        request.setEndDate(dateString);
        serviceHandler.searchVitalList(request, profile.getUserID(), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                VitalListModel model = (VitalListModel) data;
                Log.e("data", new Gson().toJson(data));

                if(!isDirectNavigation) {
                    getFamilyHistory(7 , false);
                }

                // No readings report not found; a single reading adds a "not enough data" line
                // only in direct mode and leaves weightLoss unchanged.
                if (model.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else if (model.getVitalsList().size() == 1) {
                    if(isDirectNavigation) {
                        String previousHtml = mEditor.getHtml();
                        if (previousHtml == null || previousHtml.isEmpty()) {
                            mEditor.setHtml("<li> Not enough data to calculate the Weight Changes </li>");
                        } else {
                            mEditor.setHtml(previousHtml + "<li> Not enough data to calculate the Weight Changes </li>");
                        }
                    }
                } else {
                    try {
                        // Compares the last two weight entries
                        int i = model.getCount() - 1;
                        // The index comes from the model's count, and vital1 is the later entry,
                        // so weightLoss is vital1 minus vital2. With 180 and 185 stored in lbs and
                        // a lbs display, the result is -5.0, shown as "Weight Loss - 5.0 lbs". A
                        // reading without "W" counts as 0.
                        VitalListModel.VitalsList vital1 = model.getVitalsList().get(i);

                        VitalListModel.VitalsList vital2 = model.getVitalsList().get(i - 1);
                        JSONObject v1Json = new JSONObject(vital1.getVitalData());
                        
                        JSONObject v2Json = new JSONObject(vital2.getVitalData());
                        
                        String w1 = v1Json.optString("W", "0");
                        String w2 = v2Json.optString("W", "0");

                        
                        String vitalUnit;
                        if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1")) {
                            vitalUnit = "kg";
                        } else {
                            vitalUnit = "lbs";
                        }

                        double weight1 = Double.parseDouble(w1);
                        double weight2 = Double.parseDouble(w2);


                        weightLoss = weight1 - weight2;

                        // When the latest reading's "U" equals the display unit the difference is
                        // used as is; otherwise it is converted into the display unit. The display
                        // unit is kg only when Engine's ms setting is "1".
                        if (v1Json.optString("U", "").equalsIgnoreCase(vitalUnit)) {
                            // Readings stored in the display unit are used as they are.
                        } else if (vitalUnit.equals("kg")) {
                            weightLoss = WeightConverter.convertLbsToKg(weightLoss);
                        } else {
                            weightLoss = WeightConverter.convertKgToLbs(weightLoss);
                        }
                        
                        String weightGainLoss;
                        // Zero, gain and loss each get their own list item, and a loss shows its
                        // absolute value.
                        if(weightLoss == 0) {
                            weightGainLoss = "<li> Weight is no changed" + vitalUnit + "</li>";
                        }else if(weightLoss > 0){
                            weightGainLoss = "<li> Weight Gain - " + weightLoss + " " + vitalUnit + "</li>";
                        }else {
                            weightGainLoss = "<li> Weight Loss - " + Math.abs(weightLoss) + " " + vitalUnit + "</li>";
                        }


                        if(isDirectNavigation) {
                            String previousHtml = mEditor.getHtml();
                            if (previousHtml == null || previousHtml.isEmpty()) {
                                mEditor.setHtml(weightGainLoss);
                            } else {
                                mEditor.setHtml(previousHtml + weightGainLoss);
                            }
                        }
                    } catch (Exception ex) {
                        // A non-numeric weight or bad vital JSON is printed and nothing is
                        // appended.
                        ex.printStackTrace();
                    }
                }
            }

            // Failure dismisses the chain's loader and shows the error; the later steps are not
            // started.
            @Override
            public void onFailure(String error) {
                Log.e("data",error);
                Engine.getInstance().dismissLoading();
                Utility.showToastMessage(activity, error);
            }
        });

    }

    /**
     * Fetches family history entries (list type "12") up to a little after now. Each entry is
     * shown as "relative - relationship-condition" with every part HTML-escaped.
     */
    private void getFamilyHistory(int whichData, boolean isDirectNavigation) {
        familyHistory = "";

        serviceHandler.getVitalListWithJson(profile.getUserID(), "12", "0", String.valueOf(Calendar.getInstance().getTimeInMillis() + 100000),  new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("success", "yes");
                if(!isDirectNavigation) {
                    // In the chain, the BMI step and the procedures step both start from this
                    // reply, so they run side by side.
                    getLatestVitalData(14 ,  false);
                    getProcedures(9, false);
                }


                ImmunizationList vitalListModel = null;
                // The reply is a raw OkHttp ResponseBody; string() reads and closes it, so it can
                // be read only once. Any read or parse error leaves the model null, which reports
                // not found.
                try {
                    ResponseBody responseBody = (ResponseBody) data;
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String jsonString = jsonObject.toString();

                    vitalListModel = parseVitalsResponse(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (vitalListModel == null) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                    return;
                }

                if (vitalListModel.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else {
                    for(Immunization vitalsList : vitalListModel.getVitalsList()) {
                        ImmunizationData vitalData = new Gson().fromJson(vitalsList.getVitalData(), ImmunizationData.class);
                        String relativeName = vitalData.getRelativeName();
                        String relationship = vitalData.getRelationship();
                        String condition = vitalData.getCondition();

                        familyHistory =  familyHistory + "<li>" + escapeHtml(relativeName) +  " - " + escapeHtml(relationship) + "-" + escapeHtml(condition) + "</li>";
                    }

                    if(isDirectNavigation) {
                        // Direct mode appends a "Family History" section after two newlines; with
                        // an empty editor the section still starts with two newlines.
                        mEditor.setHtml((mEditor.getHtml() != null && !mEditor.getHtml().isEmpty()) ? mEditor.getHtml() + "\n\n" + "<h4> Family History </h4>" + "<ul>\n\n" + familyHistory + "</ul>" : "\n\n" + "<h4> Family History </h4>" + "<ul>\n\n" + familyHistory + "</ul>");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("success", "no");
            }
        });
    }

    /**
     * Reads the latest reading of each vital type. whichData 11 and 21 rebuild vitalDataString,
     * and 21, the chain variant, also starts the medications fetch. 14 collects weight and height
     * for BMI, and 12 formats the weight.
     */
    public void getLatestVitalData(int whichData, boolean isDirectNavigation) {
        serviceHandler.getLatestVitalList(profile.getUserID(), new DataListener() {

            JSONObject jsonObject;
            @Override
            public void onSuccess(Object data) {
                // The shared loader is dismissed as soon as any vitals reply arrives, even while
                // other chain steps may still be running.
                Engine.getInstance().dismissLoading();
                VitalLatestListModel vitalLatestListModel = (VitalLatestListModel) data;

                if(whichData == 21) {
                    getMedications(6 , false);
                }
                if (whichData == 11 || whichData == 21) {
                    vitalDataString = "";
                }

                if (!vitalLatestListModel.getVitalsList().isEmpty()) {
                    // Collected for the BMI when whichData is 14
                    String weight = "";
                    String feet = "";
                    String inches = "";
                    for (VitalLatestListModel.Vitals model : vitalLatestListModel.getVitalsList()) {

                        try {
                            // Each row's vital data is a JSON string; a row that fails to parse or
                            // lacks a required key is skipped by the catch at the end of the loop.
                            jsonObject = new JSONObject(model.getVitalData());
                            String vitalUnit ="lbs";

                            if(whichData != 11 && whichData != 21) {
                                if (whichData == 14) {
                                    // Only the first weight row with "W" and the first height
                                    // values found are kept for the BMI.
                                    if (model.getVitalTypeID() == 6 && weight.isEmpty() && jsonObject.has("W")) {
                                        weight = jsonObject.getString("W");
                                    }
                                    if (model.getVitalTypeID() == 7 && jsonObject.has("H")) {
                                        // The height text is split at the dot: "5.10" gives feet
                                        // "5" and inches "10"; a text without a dot gives feet
                                        // only.
                                        String heightInFeetAndInches = Utils.getHeightAsFeetAndInches(jsonObject.getString("H"));
                                        if (heightInFeetAndInches != null) {
                                            String[] heightArr = heightInFeetAndInches.split("\\.");
                                            if (heightArr.length != 0) {
                                                if ((heightArr.length == 1 || heightArr.length == 2) && feet.isEmpty()) {
                                                    feet = heightArr[0];
                                                }
                                                if (heightArr.length == 2 && inches.isEmpty()) {
                                                    inches = heightArr[1];
                                                }
                                            }
                                        }
                                    }
                                } else if (model.getVitalTypeID() == 6) {

                                    // The display unit is kg when Engine's ms setting is "1" and
                                    // lbs otherwise; the reading's own "U" is copied only when it
                                    // already matches.
                                    if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1")) {
                                        if (jsonObject.has("U") && jsonObject.getString("U").equalsIgnoreCase("kg")) {
                                            vitalUnit = jsonObject.getString("U");
                                        } else {
                                            vitalUnit = "kg";
                                        }
                                    } else {
                                        if (jsonObject.has("U") && jsonObject.getString("U").equalsIgnoreCase("lbs")) {
                                            vitalUnit = jsonObject.getString("U");
                                        } else {
                                            vitalUnit = "lbs";
                                        }
                                    }

                                    if(jsonObject.has("W")) {

                                        String weight1Str = jsonObject.getString("W");
                                        double weightValue = Double.parseDouble(weight1Str);
                                        // The stored value is always converted into the display
                                        // unit, pounds to kilograms for kg and kilograms to pounds
                                        // for lbs; weightData then reads like "<value>kg" with no
                                        // space.
                                        double convertedWeight = vitalUnit.equals("kg") ? WeightConverter.convertLbsToKg(weightValue) : WeightConverter.convertKgToLbs(weightValue);
                                        weightData = convertedWeight + vitalUnit;
                                        String weightLine = "<li> Weight - " + weightData
                                                + "</li>";

                                        if(isDirectNavigation) {
                                            mEditor.setHtml((mEditor.getHtml() != null && !mEditor.getHtml().isEmpty()) ?  mEditor.getHtml()+ weightLine : weightLine);
                                        }
                                    }
                                }
                            } else if (model.getVitalTypeID() == 6) {

                                if (!TextUtils.isEmpty(Engine.getInstance().ms) && Engine.getInstance().ms.equals("1")) {
                                    // In the list branch "U" is read without a presence check, so
                                    // a weight row without a unit throws and is skipped.
                                    if (jsonObject.getString("U").equalsIgnoreCase("kg")) {
                                        vitalUnit = jsonObject.getString("U");
                                    } else {
                                        vitalUnit = "kg";
                                    }
                                } else {
                                    if (jsonObject.getString("U").equalsIgnoreCase("lbs")) {
                                        vitalUnit = jsonObject.getString("U");
                                    } else {
                                        vitalUnit = "lbs";
                                    }
                                }

                                // Only rows holding both "W" and "U" are listed.
                                if(jsonObject.has("W") && jsonObject.has("U")) {

                                    String weight1Str = jsonObject.getString("W");
                                    double weightValue = Double.parseDouble(weight1Str);
                                    double convertedWeight = vitalUnit.equals("kg") ? WeightConverter.convertLbsToKg(weightValue) : WeightConverter.convertKgToLbs(weightValue);

                                    // Appended like the other entries, so earlier entries in
                                    // vitalDataString are kept.
                                    vitalDataString = vitalDataString + "<li> Weight - " + convertedWeight + " " + vitalUnit
                                            + "</li>";


                                }
                            } else if (model.getVitalTypeID() == 7) {

                                if (jsonObject.has("H")) {

                                    String heightInFeetAndInches = Utils.getHeightAsFeetAndInches(jsonObject.getString("H"));
                                    if (heightInFeetAndInches != null) {
                                        String[] heightArr = heightInFeetAndInches.split("\\.");
                                        if (heightArr.length != 0) {
                                            String heightfeet = "";
                                            String heightinches = "";
                                            if (heightArr.length == 1 || heightArr.length == 2) {
                                                // Height reads "<feet> Feet <inches>Inches", each
                                                // part escaped.
                                                heightfeet = escapeHtml(heightArr[0]) + " Feet";
                                            }
                                            if (heightArr.length == 2) {
                                                heightinches = escapeHtml(heightArr[1]) + "Inches";
                                            }
                                            vitalDataString = vitalDataString + "<li> Height - " + heightfeet + " " + heightinches
                                                    + "</li>";
                                        }
                                    }
                                }

                            } else if (model.getVitalTypeID() == 1) {
                                // Blood pressure joins systolic "S", diastolic "D" and "R": 120,
                                // 80 and 70 give "120/80 - 70".
                                String bloodPressureText = "";
                                if (jsonObject.has("S")) {
                                    String systolicString = jsonObject.getString("S");
                                    bloodPressureText = bloodPressureText + escapeHtml(systolicString) + "/";
                                }
                                if (jsonObject.has("D")) {
                                    String diastolicString = jsonObject.getString("D");
                                    bloodPressureText = bloodPressureText + escapeHtml(diastolicString) + " - ";
                                }
                                if (jsonObject.has("R")) {
                                    String Rr = jsonObject.getString("R");
                                    bloodPressureText = bloodPressureText + escapeHtml(Rr);
                                }
                                String builder = bloodPressureText;
                                vitalDataString = vitalDataString + "<li> Blood Pressure - " + builder + "</li>";
                            } else if (model.getVitalTypeID() == 30) {
                                // Pain level is listed only when "L" is present.
                                if(jsonObject.has("L")) {
                                    String painLevel = jsonObject.getString("L");
                                    vitalDataString = vitalDataString + "<li> Pain Level - " + escapeHtml(painLevel) + "</li>";
                                }
                            } else if (model.getVitalTypeID() == 2) {
                                String str = "";
                                String valueString = jsonObject.getString("V");
                                // Glucose "V" is formatted with two decimals in the default
                                // locale, so "5.5" gives "5.50"; a row without "V" or "U" is
                                // skipped.
                                str = str + String.format("%.2f", Float.valueOf(Float.parseFloat(valueString)));
                                String glucosevalue = str + " " + escapeHtml(jsonObject.getString("U"));
                                vitalDataString = vitalDataString + "<li> Glucose - " + glucosevalue + "</li>";
                            } else if (model.getVitalTypeID() == 14) {
                                String tempString = "";
                                if(jsonObject.has("T")) {
                                    tempString = jsonObject.getString("T");
                                }

                                if(jsonObject.has("U")) {
                                    jsonObject.getString("U");
                                }


                                // Temperature is printed as the "T" text followed by a fixed "C".
                                vitalDataString = vitalDataString + "<li> Temperature - " + escapeHtml(tempString) + " " + "C" + "</li>";
                            } else if (model.getVitalTypeID() == 13) {

                                String pulseString = "";
                                String saturationString = "";
                                if(jsonObject.has("O")) {
                                    // SPO2 "O" and pulse "R" are rounded to whole numbers: 97.6
                                    // gives "98".
                                    saturationString = String.format("%.0f", Double.valueOf(Double.parseDouble(jsonObject.getString("O"))));

                                }
                                if(jsonObject.has("R")) {
                                    pulseString = String.format("%.0f", Double.valueOf(Double.parseDouble(jsonObject.getString("R"))));
                                }
                                vitalDataString = vitalDataString + "<li> SPO2 - " + saturationString + " %  - " + pulseString + "bpm</li>";
                            } else if (model.getVitalTypeID() == 31) {
                                String pef = "";
                                String fev1String = "";
                                String fvcString = "";

                                if(jsonObject.has("PEF")) {
                                    pef = jsonObject.getString("PEF");
                                }

                                if(jsonObject.has("FEV1")) {
                                    fev1String = jsonObject.getString("FEV1");
                                }
                                if(jsonObject.has("FVC")) {
                                    fvcString = jsonObject.getString("FVC");
                                }

                                // Peak flow joins PEF, FEV1 and FVC with spaces, each empty when
                                // its key is missing.
                                vitalDataString = vitalDataString + "<li> Peak Flow - " + escapeHtml(pef) + " " + escapeHtml(fev1String) + " " + escapeHtml(fvcString) + "</li>";
                            } else if (model.getVitalTypeID() == 55 && jsonObject.has("Q")) {
                                // PHQ rows are listed only when "Q" is present.
                                String phqString = jsonObject.getString("Q");
                                vitalDataString = vitalDataString + "<li> PHQ - " + escapeHtml(phqString) + "</li>";
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // After the loop: 11 in direct mode appends a "Vitals" section, 14 computes
                    // the BMI and appends it in direct mode, and 21 writes nothing, leaving
                    // vitalDataString for renderSmartNotes.
                    if(whichData == 11) {
                        if(isDirectNavigation) {
                            mEditor.setHtml((mEditor.getHtml() != null && !mEditor.getHtml().isEmpty()) ?  mEditor.getHtml()+"\n\n<h2> Vitals </h2><ul>\n\n" + vitalDataString + "</ul>" : "\n\n<h2> Vitals </h2><ul>\n\n" + vitalDataString + "</ul>");
                        }
                    }else if(whichData == 14) {
                        finalBmiWeight = calculateBMI(weight, feet, inches);
                        if(isDirectNavigation) {
                            mEditor.setHtml(mEditor.getHtml() != null && !mEditor.getHtml().isEmpty() ? mEditor.getHtml() + "<li> BMI - " + finalBmiWeight + "</li>" : "<li> BMI - " + finalBmiWeight + "</li>");
                        }
                    }
                } else {
                    // No readings report not found for the requested ID, with an alert only in
                    // direct mode.
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                }

            }

            @Override
            public void onFailure(String message) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Returns the BMI as text with two decimals, or "" when weight or feet are missing; missing
     * inches count as 0. Non-numeric parts make parseDouble throw.
     */
    private String calculateBMI(String weight, String feet, String inches) {

        String finalBmiWeight = "";

        String vitalUnit;
        if (TextUtils.isEmpty(Engine.getInstance().ms) || !Engine.getInstance().ms.equals("1")) {
            vitalUnit = "lbs";
        } else {
            vitalUnit = "kg";
        }
        if (TextUtils.isEmpty(weight) || TextUtils.isEmpty(feet)) {
            finalBmiWeight = "";
            return finalBmiWeight;
        }

        double tempFload = TextUtils.isEmpty(feet) ? 0.0 : Double.parseDouble(feet);
        double inchesFload = TextUtils.isEmpty(inches) ? 0.0 : Double.parseDouble(inches);

        double weight1 = Double.parseDouble(weight);
        // The stored weight is first converted toward the preferred unit, and a pound result is
        // then turned into kilograms.
        weight1 = vitalUnit.equals("kg") ? WeightConverter.convertLbsToKg(weight1) : WeightConverter.convertKgToLbs(weight1);

        // Pounds to kilograms, inches to centimetres
        if (vitalUnit.equals("lbs")) weight1 *= 0.45359237;
        // sytolic holds the height: feet times 12 plus inches, then times 2.54 for centimetres. 5
        // feet 10 inches gives 70 inches, 177.8 cm; with a weight of 70 at that point the static
        // overload returns 70 / 1.778², about 22.14, shown as "22.14".
        Double valueOf = Double.valueOf(weight1);
        double sytolic = (tempFload * 12.0d) + inchesFload;
        sytolic = sytolic * 2.54d;

        String str = String.format("%.2f", calculateBMI(valueOf.doubleValue(), sytolic));
        finalBmiWeight = str;
        return finalBmiWeight;
    }

    /**
     * Fetches immunizations (list type "10"). In the chain the reply starts the vitals-list step
     * (21) and the weight step (12) together. Entries read "date - type", escaped, and are both
     * collected for the direct section and appended to the immunization field used by the
     * template.
     */
    private void getImmunization(int whichData, boolean isDirectNavigation) {

        serviceHandler.getVitalListWithJson(profile.getUserID(), "10", "0", String.valueOf(Calendar.getInstance().getTimeInMillis() + 100000),  new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("success", "yes");
                if(!isDirectNavigation) {
                    getLatestVitalData(21, false);
                    getLatestVitalData(12 , false);
                }


                ImmunizationList vitalListModel = null;
                try {
                    ResponseBody responseBody = (ResponseBody) data;
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String jsonString = jsonObject.toString();

                    vitalListModel = parseVitalsResponse(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (vitalListModel == null) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                    return;
                }

                if (vitalListModel.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else {
                    StringBuilder builder = new StringBuilder();

                    for(Immunization vitalsList : vitalListModel.getVitalsList()) {
                        ImmunizationData vitalData = new Gson().fromJson(vitalsList.getVitalData(), ImmunizationData.class);
                        String type = vitalData.getType();
                        String date = vitalData.getDate();
                        builder.append("<li>" + escapeHtml(date) +  " - " + escapeHtml(type) + "</li>");
                        immunization = immunization + "<li>" + escapeHtml(date) +  " - " + escapeHtml(type) + "</li>";
                    }

                    // The direct-mode section is built from this reply's entries collected in
                    // builder.
                    if(isDirectNavigation) {
                        String previousHtml = mEditor.getHtml();
                        String section = "<h4> Immunization </h4><ul>" + builder.toString() + "</ul>";
                        if (previousHtml != null && !previousHtml.isEmpty()) {
                            mEditor.setHtml(previousHtml + "\n\n" + section);
                        } else {
                            mEditor.setHtml("\n\n" + section);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("success", "no");
            }
        });
    }

    /**
     * Deserializes a vital-list reply with Gson; family history, immunizations and procedures all
     * use this one model.
     */
    public ImmunizationList parseVitalsResponse(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, ImmunizationList.class);
    }

    /**
     * Fetches procedures (list type "11"); in the chain the reply starts the immunization step.
     * Direct mode appends a "Procedures" section.
     */
    private void getProcedures(int whichData, boolean isDirectNavigation) {

        serviceHandler.getVitalListWithJson(profile.getUserID(), "11", "0", String.valueOf(Calendar.getInstance().getTimeInMillis() + 100000),  new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("success", "yes");

                if(!isDirectNavigation) {
                    getImmunization(8, false);
                }


                ImmunizationList vitalListModel = null;
                try {
                    ResponseBody responseBody = (ResponseBody) data;
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    String jsonString = jsonObject.toString();

                    vitalListModel = parseVitalsResponse(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (vitalListModel == null) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                    return;
                }

                if (vitalListModel.getVitalsList().isEmpty()) {
                    oneFunctionForAllRecordNotFound(whichData, isDirectNavigation);
                } else {
                    StringBuilder builder = new StringBuilder();

                    for (Immunization vitalsList : vitalListModel.getVitalsList()) {
                        ImmunizationData vitalData = new Gson().fromJson(vitalsList.getVitalData(), ImmunizationData.class);
                        String procedure = vitalData.getProcedure();
                        // The date comes from the list item's date string, not from the vital data
                        // JSON.
                        String date = vitalsList.getVitalDateString();
                        builder.append("<li>" + escapeHtml(date) + " - " + escapeHtml(procedure) + "</li>");
                    }


                    if (isDirectNavigation) {
                        mEditor.setHtml(mEditor.getHtml() != null && !mEditor.getHtml().isEmpty() ? mEditor.getHtml() + "\n\n" + "<h4> Procedures </h4>" + "<ul>\n\n" + builder.toString() + "</ul>" : "\n\n<h4> Procedures </h4>" + "<ul>\n\n" + builder.toString() + "</ul>");
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("success", "no");
            }
        });
    }

    // ===================== Vital Data ===========================

    private ArrayList<String> getVitalData(List<VitalLatestListModel.Vitals> vitalsList) {

        // Turns readings into plain text by vital type: 1, 7, 13, 2 and 6 go to the formatters
        // below, other types are skipped. A failing row ends the loop and the texts gathered so
        // far are returned.
        ArrayList<String> vitalList = new ArrayList<>();

        try {
            for (VitalLatestListModel.Vitals vitals : vitalsList) {
                if (vitals.getVitalTypeID() == 1) {
                    vitalList.add(getBloodPressure(vitals));
                } else if (vitals.getVitalTypeID() == 7) {
                    vitalList.add(getTemperatureData(vitals));
                } else if (vitals.getVitalTypeID() == 13) {
                    vitalList.add(getSpo2Value(vitals));
                } else if (vitals.getVitalTypeID() == 2) {
                    vitalList.add(getGlucose(vitals));
                } else if (vitals.getVitalTypeID() == 6) {
                    vitalList.add(getWeight(vitals));
                }
            }
        } catch (Exception e) {
            e.getSuppressed();
        }

        return vitalList;
    }

    /**
     * Builds "Blood Pressure" text from the keys present: 120, 80 and 70 give "Blood Pressure 120/
     * 80/ 70".
     */
    private static String getBloodPressure(VitalLatestListModel.Vitals vitalModel) throws JSONException {
        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String bloodPressureData = "";

        if (jsonObject.has("S")) {
            bloodPressureData = jsonObject.getString("S") + "/";
        }
        if (jsonObject.has("D")) {
            bloodPressureData = bloodPressureData + " " + jsonObject.getString("D") + "/";
        }
        if (jsonObject.has("R")) {
            bloodPressureData = bloodPressureData + " " + jsonObject.getString("R");
        }
        return "Blood Pressure " + bloodPressureData;
    }

    /**
     * Returns "Temperature" followed directly by "T" and " C ", e.g. "Temperature37 C "; a missing
     * "T" gives "Temperature C ".
     */
    private static String getTemperatureData(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String temperatureData = "";
        if (jsonObject.has("T")) {
            temperatureData = jsonObject.getString("T");
        }
        return "Temperature" + temperatureData + " C ";
    }

    /**
     * The "Spo2 " prefix and the "R" value are added only when "R" exists; with only "O" the bare
     * oxygen value is returned.
     */
    private static String getSpo2Value(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String oxygenLevel = "";
        if (jsonObject.has("O")) {
            oxygenLevel = jsonObject.getString("O");
        }
        if (jsonObject.has("R")) {
            oxygenLevel = "Spo2 " + oxygenLevel + " " + jsonObject.getString("R");
        }
        return oxygenLevel;
    }

    /**
     * Both "V" and "U" are required; a missing key throws JSONException to the caller.
     */
    private static String getGlucose(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String glucoseData = jsonObject.getString("V") + " " + jsonObject.getString("U");
        return "Glucose " + glucoseData;
    }

    /**
     * Requires "W" and "U"; the result reads "Weight <W> <U>".
     */
    private static String getWeight(VitalLatestListModel.Vitals vitalModel) throws JSONException {

        JSONObject jsonObject = new JSONObject(vitalModel.getVitalData());
        String weightData = jsonObject.getString("W") + " " + jsonObject.getString("U");
        return "Weight " + weightData;
    }

    /**
     * Appends a heading with the literal text "$codes" and returns the same markup; none of the
     * replacements in renderSmartNotes targets "$codes", so it stays as written.
     */
    private String getCodes() {

        mEditor.setHtml(mEditor.getHtml() == null ? "<h5> $codes </h5>" : mEditor.getHtml() + "<h5> $codes </h5>");
        return "<h5> $codes </h5>";
    }

    // Applies the visibility to each section enabled in the visit summary settings.
    private void setVisibleLay(int visible, boolean userType) {
        // Patient mode reads Engine's visit-summary visibility JSON. Each section whose key is
        // true gets the given visibility; sections that are false or missing keep their layout
        // default. The prescription and referral keys also set the validation flags, which are
        // cleared when the JSON is empty or the mode is not patient.
        if (userType) {

            if (TextUtils.isEmpty(Engine.getInstance().visitSummaryVisibleList)) {
                isPrescriptionVisible = false;
                isSpecialistReferralVisible = false;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(Engine.getInstance().visitSummaryVisibleList);
                    if (jsonObject.has("prescription") && jsonObject.getBoolean("prescription")) {

                        relayPrescription.setVisibility(visible);
                        titlePrescribe.setVisibility(visible);
                        isPrescriptionVisible = true;
                    } else {
                        isPrescriptionVisible = false;
                    }
                    if (jsonObject.has("referToSpecialist") && jsonObject.getBoolean("referToSpecialist")) {
                        txtSpecialistReferral.setVisibility(visible);
                        rgSpecialist.setVisibility(visible);
                        isSpecialistReferralVisible = true;
                    } else {
                        isSpecialistReferralVisible = false;
                    }
                    if (jsonObject.has("sickSlip") && jsonObject.getBoolean("sickSlip")) {
                        titleSickSlip.setVisibility(visible);
                        rvSickSlip.setVisibility(visible);
                    }
                    if (jsonObject.has("refferalLetter") && jsonObject.getBoolean("refferalLetter")) {
                        titlePatientReferral.setVisibility(visible);
                        rvPatientReferral.setVisibility(visible);
                    }
                    if (jsonObject.has("educationalMaterial") && jsonObject.getBoolean("educationalMaterial")) {
                        titleEducationalMaterial.setVisibility(visible);
                        rvEducation.setVisibility(visible);
                    }
                    if (jsonObject.has("ICD10") && jsonObject.getBoolean("ICD10")) {
                        relayICD.setVisibility(visible);
                        txtICD10.setVisibility(visible);
                    }
                    if (jsonObject.has("CPTCode") && jsonObject.getBoolean("CPTCode")) {
                        relayCPT.setVisibility(visible);
                        // The ICD-10, CPT and SNOMED options share the txtICD10 header, so any one
                        // of them shows it.
                        txtICD10.setVisibility(visible);
                    }
                    if (jsonObject.has("snomedCode") && jsonObject.getBoolean("snomedCode")) {
                        relaySnomed.setVisibility(visible);
                        txtICD10.setVisibility(visible);
                    }
                    if (jsonObject.has("charge") && jsonObject.getBoolean("charge")) {
                        txtCharge.setVisibility(visible);
                    }
                    if (jsonObject.has("labOrder") && jsonObject.getBoolean("labOrder")) {
                        btnLabTest.setVisibility(visible);
                    }
                } catch (JSONException e) {
                    e.printStackTrace(); // error in creating JSONObject logic.
                }
            }

        } else {
            isPrescriptionVisible = false;
            isSpecialistReferralVisible = false;
        }

    }

    // Appends the "tap to add" placeholder entries to each list and binds the adapters.
    private void setExtraEducation() {
        // Education and lab placeholders have an empty URL, while slip placeholders only get a
        // name and keep a null URL; the TextUtils.isEmpty check in addAllParams treats both as
        // placeholders.
        VisitSummary.EducationalMaterialList education = new VisitSummary.EducationalMaterialList();
        VisitSummary.EducationalMaterialList educationOrder = new VisitSummary.EducationalMaterialList();
        VisitSummary.Slip patientReferral = new VisitSummary.Slip();
        VisitSummary.Slip sickSlip = new VisitSummary.Slip();

        education.setUrl("");
        education.setTitle(Engine.getInstance().getLocalizedString("kHintSumEducationalMaterial", "Tap here to add Educational material"));
        // An empty list gets a placeholder. A non-empty list gets one only when no summary was
        // passed in; this stops a second placeholder when getIntents already ran this method
        // through setSummaryData.
        if (list.size() == 0) {
            list.add(education);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                list.add(list.size(), education);
            }
        }
        patientReferral.setName(Engine.getInstance().getLocalizedString("kHintPatientReferral", "Tap to add Patient Referral"));
        sickSlip.setName(Engine.getInstance().getLocalizedString("kHintSickSlip", "Tap to add Sick Slip"));
        if (listPatientReferral.size() == 0) {
            listPatientReferral.add(patientReferral);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                listPatientReferral.add(listPatientReferral.size(), patientReferral);
            }
        }
        if (listSickSlip.size() == 0) {
            listSickSlip.add(sickSlip);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                listSickSlip.add(listSickSlip.size(), sickSlip);
            }
        }

        educationOrder.setUrl("");
        educationOrder.setTitle("Tap here to add Laboratory Order");
        if (listLabTest.size() == 0) {
            listLabTest.add(educationOrder);
        } else {
            if (!getIntent().hasExtra("visitSummaryData")) {
                listLabTest.add(listLabTest.size(), educationOrder);
            }
        }

      setEducationAdapter(list);
        setPatientReferralAdapter(listPatientReferral);
        setSickSlipAdapter(listSickSlip);
    }

    /**
     * Binds the referral list with the key "referral", the same key alertDialog uses to remove
     * referral entries.
     */
    private void setPatientReferralAdapter(List<VisitSummary.Slip> lsit) {
        SlipReferralAdapter slipReferralAdapter = new SlipReferralAdapter(this, lsit, "referral"   );
        rvPatientReferral.setAdapter(slipReferralAdapter);

    }

    /**
     * Binds the sick-slip list with the key "sick", matching the removal branch in alertDialog.
     */
    private void setSickSlipAdapter(List<VisitSummary.Slip> lsit) {
        SlipReferralAdapter slipReferralAdapter = new SlipReferralAdapter(this, lsit, "sick");
        rvSickSlip.setAdapter(slipReferralAdapter);

    }




    /**
     * Fills the message box when not reassigning. With an empty editor it starts from the
     * encounter diagnosis, adds the prescriptions text and the "med" text each after a blank line,
     * and lets a "note" extra replace all of it; the result is saved in strPatientNotes. With
     * editor content it restores strPatientNotes instead.
     */
    private void setMessageBoxText() {
        if (!getIntent().hasExtra("ReAssign")) {
            if (getDoctorNotes().isEmpty()) {

                if (encounter != null && encounter.getDiagnosis() != null) {
                    edtMessageBox.setText(encounter.getDiagnosis());
                }
                if (getIntent().hasExtra("isFromPrescriptions")) {
                    String strMessage = edtMessageBox.getText().toString();
                    if (edtMessageBox.getText().toString().isEmpty())
                        strMessage = strMessage + getIntent().getStringExtra("isFromPrescriptions");
                    else
                        strMessage = strMessage + "\n\n" + getIntent().getStringExtra("isFromPrescriptions");
                    edtMessageBox.setText(strMessage);
                }
                if (getIntent().hasExtra("med")) {
                    if (edtMessageBox.getText().toString().isEmpty())
                        med = getIntent().getStringExtra("med") + "\n\n";
                    else
                        med = edtMessageBox.getText().toString() + "\n\n" + getIntent().getStringExtra("med") + "\n\n";
                    edtMessageBox.setText(med);
                }
                if (getIntent().hasExtra("note")) {
                    edtMessageBox.setText(getIntent().getStringExtra("note"));
                }
                strPatientNotes = edtMessageBox.getText().toString();
                edtMessageBox.setSelection(edtMessageBox.getText().length());
            } else {
                if (!TextUtils.isEmpty(strPatientNotes)) {

                    edtMessageBox.setText(strPatientNotes);
                    edtMessageBox.setSelection(edtMessageBox.getText().length());
                }
            }
        }
    }

    /**
     * Builds the formatting toolbar entries in this order, each with an icon and a selection type,
     * and maps a tapped entry to the matching RichEditor command; headings pass their level 1 to
     * 6.
     */
    private void setUpRichText() {

        ArrayList<RichTextModel> list = new ArrayList<>();
        RichTextModel richTextModel = new RichTextModel();
        richTextModel.setDrawableRes(R.drawable.format_bold);
        richTextModel.setSelected(false);
        richTextModel.setSelectionType(RichOptionEnum.MAKE_BOLD);
        list.add(richTextModel);

        RichTextModel richItalic = new RichTextModel();
        richItalic.setSelectionType(RichOptionEnum.MAKE_ITALIC);
        richItalic.setSelected(false);
        richItalic.setDrawableRes(R.drawable.format_italic);
        list.add(richItalic);

        RichTextModel underLine = new RichTextModel();
        underLine.setSelectionType(RichOptionEnum.UNDERLINE);
        underLine.setSelected(false);
        underLine.setDrawableRes(R.drawable.format_underline);
        list.add(underLine);

        RichTextModel strike = new RichTextModel();
        strike.setSelectionType(RichOptionEnum.STRIKE);
        strike.setSelected(false);
        strike.setDrawableRes(R.drawable.format_strike);
        list.add(strike);

        RichTextModel bullet = new RichTextModel();
        bullet.setDrawableRes(R.drawable.format_bullet_point);
        bullet.setSelected(false);
        bullet.setSelectionType(RichOptionEnum.BULLET_POINT);
        list.add(bullet);

        RichTextModel number = new RichTextModel();
        number.setDrawableRes(R.drawable.format_number_point);
        number.setSelected(false);
        number.setSelectionType(RichOptionEnum.NUMBER_POINT);
        list.add(number);


        RichTextModel superScript = new RichTextModel();
        superScript.setSelectionType(RichOptionEnum.SUPER_SCRIPT);
        superScript.setSelected(false);
        superScript.setDrawableRes(R.drawable.format_superscript);
        list.add(superScript);

        RichTextModel subScript = new RichTextModel();
        subScript.setSelectionType(RichOptionEnum.SUBS_SCRIPT);
        subScript.setSelected(false);
        subScript.setDrawableRes(R.drawable.format_subscript);
        list.add(subScript);

        RichTextModel alignLeft = new RichTextModel();
        alignLeft.setDrawableRes(R.drawable.format_align_left);
        alignLeft.setSelectionType(RichOptionEnum.LEFT_ALIGN);
        alignLeft.setSelected(false);
        list.add(alignLeft);

        RichTextModel center = new RichTextModel();
        center.setDrawableRes(R.drawable.format_align_right);
        center.setSelected(false);
        center.setSelectionType(RichOptionEnum.RIGHT_ALIGN);
        list.add(center);


        RichTextModel h1 = new RichTextModel();
        h1.setSelectionType(RichOptionEnum.H1);
        h1.setSelected(false);
        h1.setDrawableRes(R.drawable.format_header_h1);
        list.add(h1);

        RichTextModel h2 = new RichTextModel();
        h2.setSelectionType(RichOptionEnum.H2);
        h2.setSelected(false);
        h2.setDrawableRes(R.drawable.format_header_h2);
        list.add(h2);

        RichTextModel h3 = new RichTextModel();
        h3.setSelectionType(RichOptionEnum.H3);
        h3.setSelected(false);
        h3.setDrawableRes(R.drawable.format_header_h3);
        list.add(h3);

        RichTextModel h4 = new RichTextModel();
        h4.setSelectionType(RichOptionEnum.H4);
        h4.setSelected(false);
        h4.setDrawableRes(R.drawable.format_header_h4);
        list.add(h4);

        RichTextModel h5 = new RichTextModel();
        h5.setSelectionType(RichOptionEnum.H5);
        h5.setSelected(false);
        h5.setDrawableRes(R.drawable.format_header_h5);
        list.add(h5);

        RichTextModel h6 = new RichTextModel();
        h6.setSelectionType(RichOptionEnum.H6);
        h6.setSelected(false);
        h6.setDrawableRes(R.drawable.format_header_h6);
        list.add(h6);


        RichTextOptionAdapter adapter = new RichTextOptionAdapter(list, new RichTextOptionAdapter.OnRichTextOptionSelectedListener() {
            @Override
            public void onRichTextOptionSelected(RichTextModel model) {
                switch (model.getSelectionType()) {
                    case MAKE_BOLD:
                        mEditor.setBold();
                        break;

                    case MAKE_ITALIC:
                        mEditor.setItalic();
                        break;
                    case UNDERLINE:
                        mEditor.setUnderline();
                        break;
                    case STRIKE:
                        mEditor.setStrikeThrough();
                        break;

                    case BULLET_POINT:
                        mEditor.setBullets();
                        break;
                    case NUMBER_POINT:
                        mEditor.setNumbers();
                        break;

                    case MAKE_UNDO:
                        mEditor.undo();
                        break;
                    case MAKE_REDO:
                        mEditor.redo();
                        break;
                    case SUPER_SCRIPT:
                        mEditor.setSuperscript();
                        break;
                    case SUBS_SCRIPT:
                        mEditor.setSubscript();
                        break;

                    case LEFT_ALIGN:
                        mEditor.setAlignLeft();
                        break;

                    case CENTER_ALIGN:
                        mEditor.setAlignCenter();
                        break;

                    case RIGHT_ALIGN:
                        mEditor.setAlignRight();
                        break;
                    case H1:
                        mEditor.setHeading(1);
                        break;
                    case H2:
                        mEditor.setHeading(2);
                        break;
                    case H3:
                        mEditor.setHeading(3);
                        break;
                    case H4:
                        mEditor.setHeading(4);
                        break;
                    case H5:
                        mEditor.setHeading(5);
                        break;
                    case H6:
                        mEditor.setHeading(6);
                        break;

                }
            }

            @Override
            public void onRemoveFormat() {
                // The remove-format callback calls setBold, the same command as the bold entry.
                mEditor.setBold();
            }
        });
        rvRichTextOption.setAdapter(adapter);
    }



    /**
     * Binds all views; the editor goes first because registerRichEditor also binds and fills the
     * formatting toolbar.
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

    private void registerRichEditor(){
        mEditor = findViewById(R.id.editor);
        mEditor.setFocusable(true);
        mEditor.setFocusableInTouchMode(true);
        mEditor.setVerticalScrollBarEnabled(true);
        mEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus leaves it with the view that took it, so other fields can be
                // edited.
                if(!hasFocus){
                    mEditor.clearFocus();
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
                        // While touched or dragged, the parent may not intercept, so the editor
                        // scrolls itself inside the scroll view, and it takes focus for typing.
                        // Returning false lets the editor handle the event too.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        view.requestFocus();
                        break;
                    case MotionEvent.ACTION_UP:

                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        return false;
                }
                return false;
            }
        });
        rvRichTextOption = findViewById(R.id.rvRichOption);
        setUpRichText();
    }

    /**
     * Builds a specialist-referral notification model for the encounter's submitter, with a
     * command carrying the encounter, clinic and referral type, a subject naming the clinic, and a
     * message naming the provider.
     */
    private void sendNotification() {

        SendNotificationToDependentModel sendNotificationDependent = new SendNotificationToDependentModel();

        List<String> listOfUser = new ArrayList<>();


        listOfUser.add(encounter.getSubmitterID());


        JSONObject cmdObj = new JSONObject();
        try {
            cmdObj.put("cmd", 15);
            cmdObj.put("encounterID", encounter.getEncounterId());
            cmdObj.put("clinicID",Engine.getInstance().clinicId);
            cmdObj.put("providerReferralType",providerReferralType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendNotificationDependent.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
        sendNotificationDependent.setUrl(Engine.getInstance().getAsString(Engine.getInstance().image_uRL));
        sendNotificationDependent.setSubject("Tap to schedule a "+Engine.getInstance().restorePreferences(this,"Clinic_Name")+" with a specialist");
        sendNotificationDependent.setMessage(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " has sent you specialist referral.");
        sendNotificationDependent.setCommand(cmdObj.toString());
        sendNotificationDependent.setUsers(listOfUser);
        sendNotificationDependent.setMessageType(25);
        sendNotificationDependent.setMessageContent(Engine.getInstance().getAsString(Engine.getInstance().user_Names) + " has sent you specialist referral.");
        sendNotificationDependent.setClinicID(Engine.getInstance().restorePreferences(this, "clinicID"));

    }


    /**
     * Opens the web ePrescription form with the patient's identity, date of birth, allergies and
     * gender from the extra data, and the encounter ID, start (created), end (processed) and fee.
     * Request 207 brings back the prescription text. The encounter is read outside its null check
     * near the end, so it must be present.
     */
    private void doCustomEPrescribe() {

        Intent intent=new Intent(context, AdvancedWebViewActivity.class);
        intent.putExtra("title","ePrescription");
        if (encounter!=null){
            if (encounter.getPatientID()!=null){
                intent.putExtra("patient_user", "" + encounter.getPatientID());
            }
            if (encounter.getSubmitterID()!=null){
                intent.putExtra("chargeuser_id", "" + encounter.getSubmitterID());
            }

            if (encounter.getProtocolID()!=null){
                intent.putExtra("protocol", encounter.getProtocolID());
            }
            intent.putExtra("payload", "encounter_id=" + encounter.getEncounterId() + "&patient_user=" + encounter.getPatientID());
            try {
                if (encounter.getExtraData()!=null){
                    intent.putExtra("encounter", encounter);
                    JSONObject jsonObject = new JSONObject(encounter.getExtraData());
                    if (jsonObject.has("firstName") && jsonObject.has("lastName")){
                        intent.putExtra("patient_name",""+jsonObject.getString("firstName")+" "+jsonObject.getString("lastName"));
                    }
                    // Date of birth is taken from "dateOfBirth", "dateofbirth" or "dob", in that
                    // order.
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
                        intent.putExtra("allergies", "Not specified");
                    }
                    if (jsonObject.has("gender")){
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
     * Reads the encounter's pharmacy ID as an integer, or null when absent; a non-numeric ID
     * throws NumberFormatException.
     */
    private void moveToDoseSpotPharmacyListActivity() {
        Engine.getInstance().showLoading(this, "Loading...");
        Integer pharmacyID = null;

        if (encounter != null && encounter.getPharmacyID() != null && !encounter.getPharmacyID().isEmpty()) {
            pharmacyID = Integer.valueOf(encounter.getPharmacyID());
        }

        doDoseSpotEPrescribe(pharmacyID);
    }

    /**
     * Requests a prescribing URL for the patient, attending provider and optional pharmacy. A
     * returned URL opens in a web view for request 207; a null response shows a toast and a
     * response without URL does nothing. Any failure shows a fixed registration message rather
     * than the server text.
     */
    private void doDoseSpotEPrescribe(Integer pharmacyId) {
        Engine.getInstance().showLoading(activity, "Loading...");
        DoseSpotePrescribeRequest mDoseSpotePrescribeRequest = new DoseSpotePrescribeRequest();
        if (pharmacyId != null) {
            mDoseSpotePrescribeRequest.setPharmacyID(String.valueOf(pharmacyId));
        }
        mDoseSpotePrescribeRequest.setProviderID(encounter.getAttendingProviderID());
        mDoseSpotePrescribeRequest.setPatientID(encounter.getPatientID());
        mDoseSpotePrescribeRequest.setOemID(Integer.valueOf("100"));
        mDoseSpotePrescribeRequest.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));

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
                Engine.getInstance().iosLikeAlert(context, "Patient is not registered with ePrescription provider");
            }
        });
    }

    /**
     * Practice ID and name default to the provider's NPI and switch to the clinic's ID and name
     * when the clinic is not public. A returned URL opens in a web view for request 206. The
     * "Success" toast appears on every successful reply, even without a URL.
     */
    private void doMDToolBoxEPrescribe() {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kLoaderUpdating", "Updating..."));

        EPrescribeRequest ePrescribeRequest = new EPrescribeRequest();


        String clinicIdTemp, clinicNameTemp;
        clinicNameTemp = clinicIdTemp = Engine.getInstance().getAsString(Engine.getInstance().npi);
        if (!Engine.getInstance().restorePreferencesBoolean(this, "Clinic_publicClinic")) {
            clinicIdTemp = Engine.getInstance().getAsString(Engine.getInstance().clinicId);
            clinicNameTemp = Engine.getInstance().getAsString(Engine.getInstance().userClinicName);
        }


        ePrescribeRequest.setUserID(Engine.getInstance().restorePreferences(this, "user_iD"));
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
                            startActivityForResult(intent, 206);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                Utility.showToastMessage(context, "Success");
            }

            @Override
            public void onFailure(String errorMessage) {
                Engine.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Opens a URL in the app web view for the given request code. A link containing ".pdf" is
     * URL-encoded and wrapped in an embedded online document viewer address so it renders in the
     * page. An empty title falls back to the app name, and request code 1 also sets "showOnly".
     */
    public void openURL(Context context, String title, String url, int requestCode) {
        try {
            if (url != null && url.contains(".pdf")) {
                url = URLEncoder.encode(url, "UTF-8");
                if (url != null)
                    url = "https://docs.google.com/gview?embedded=true&url=" + url;
            }

            Intent intent = new Intent(context, WebViewActivity.class);
            if (url != null) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra("url", "");
            }


            if (title.isEmpty()) {
                title = context.getResources().getString(com.wang.avi.R.string.app_name);
            }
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
     * Offers writing a prescription by hand or opening ePrescription, in the card-layout dialog.
     */
    public void showDialogForEPrescribe() {
        try {
            Dialog dialog = new Dialog(context, R.style.borderless_dialog);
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
     * Lets the provider type a prescription; Send copies it into the ePrescription field and sets
     * medType to 2 when it is still 0 or below.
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
            txtSend.setText(Engine.getInstance().getLocalizedString("kSend", "Send"));
            txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));

            txtSend.setOnClickListener(v -> {
                dialog.dismiss();
                txtEPrescription.setText(etNotify.getText().toString());
                if (encounter != null && encounter.getMedType() != null && encounter.getMedType() <= 0) {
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
        // Shows "<label> record not Found" for a record ID only when showMessage is true; chained
        // fetches pass false and stay silent. An ID outside 1 to 14 shows just "record not Found".
        String errorMessage = "";
        switch (value) {
            case 1:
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
        if (showMessage)
            Engine.getInstance().iosLikeAlert(this, errorMessage.concat("record not Found"));
    }


    /**
     * Each touch event is reported to Engine's timer before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registers this screen with Engine's timer; when a security PIN is set and the timer has run
     * out, Engine shows its start dialog.
     */
    @Override
    public void onResume() {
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
     * Height in centimetres is turned into metres and BMI is weight divided by height squared: 70
     * kg at 175 cm gives 70 / 3.0625, about 22.86.
     */
    public static double calculateBMI(double weight, double height) {

        height = height / 100;
        return (weight / (height * height));

    }



}
