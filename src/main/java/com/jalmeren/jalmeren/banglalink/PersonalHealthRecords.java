/*
 * Builds the personal health records menu: a fixed visit-history row, plus a list of record
 * categories whose labels and icons come from parallel arrays that Engine flags trim before the
 * adapter is set. A tap on the list opens the matching record screen. The click listener is chosen
 * by the same covidOptions check that decided whether the lab results row was dropped, so
 * positions match the rows shown. The patient identity used for the summary link and the visit
 * history comes from Engine's logged-in user unless a current dependent overrides it. When
 * ePrescriptionType is 1, onCreate may also send an add-patient request through
 * doDoseSpotAddPatient. Touches and onResume feed Engine's inactivity timer and PIN lock.
 */
package com.jalmeren.jalmeren.banglalink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeren.jalmeren.CustomListAdapters;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseAppCompactActivity;
import com.jalmeren.jalmeren.activities.allergies.AllergiesActivity;
import com.jalmeren.jalmeren.activities.conditions.ConditionsActivity;
import com.jalmeren.jalmeren.activities.healthhistory.exercises.ExerciseActivity;
import com.jalmeren.jalmeren.activities.healthhistory.familyhistory.FamilyHistoryActivity;
import com.jalmeren.jalmeren.activities.healthhistory.immunizations.ImmunizationsActivity;
import com.jalmeren.jalmeren.activities.healthhistory.medicalsummary.MedicalSummaryActivity;
import com.jalmeren.jalmeren.activities.healthhistory.procedures.ProceduresActivity;
import com.jalmeren.jalmeren.activities.healthhistory.vitals.VitalsActivity;
import com.jalmeren.jalmeren.activities.medications.MedicationsActivity;
import com.jalmeren.jalmeren.activities.newview.CompletedEncountersActivity;
import com.jalmeren.jalmeren.controllers.HelveticaRegularTextview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddProviderResponse;
import com.jalmeren.jalmeren.retrofit.DoseSpotAddUser;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.LaboratoryResultActivity;
import com.jalmeren.jalmeren.views.healthhistory.medicalrecords.MedicalRecords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PersonalHealthRecords extends BaseAppCompactActivity {

    private Context context;
    HelveticaRegularTextview itemTitle;
    TextView subItem;
    /**
     * Icon resource ids kept index-aligned with the label array; every row removal below drops the
     * same index from both.
     */
    Integer[] imgid;
    TextView txtTitle;
    ServiceHandler serviceHandler;
    /**
     * Guid appended to the medical summary URL: the logged-in user's id, replaced by the selected
     * dependent's token when one exists.
     */
    String userId;
    /**
     * Visit-history row shown above the list; it is handled by its own click listener rather than
     * by list positions.
     */
    RelativeLayout layMHC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_health_records);
        context = this;
        serviceHandler = new ServiceHandler(context);

        // The default is the logged-in user; the check further down overrides this when a
        // dependent with a non-null token is current.
        userId = com.jalmeren.jalmeren.utils.Engine.getInstance().user_iD;

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kPersonalHealthRecords"));

        // Builds whose oem_name string equals the parkwaytitle string get a different localized
        // title in place of the one just set.
        if (getResources().getString(R.string.oem_name).equals(getString(R.string.parkwaytitle))) {
            txtTitle.setText(com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kTitleDocumentAndRecords"));
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        itemTitle = (HelveticaRegularTextview)findViewById(R.id.item);
        subItem = (TextView) findViewById(R.id.subItem);
        layMHC = (RelativeLayout) findViewById(R.id.layMHC);
        subItem.setText(com.jalmeren.jalmeren.utils.Engine.getInstance().getLocalizedString("kYourVisitHistoryDoc","Your visit history and documents"));
        if (com.jalmeren.jalmeren.utils.Engine.getInstance().currentDependentData!=null && com.jalmeren.jalmeren.utils.Engine.getInstance().currentDependentData.getToken()!=null) {
            userId = com.jalmeren.jalmeren.utils.Engine.getInstance().currentDependentData.getToken();
        }

        // Eleven icons in the same order as the eleven labels in web1, so index 4 pairs lab_result
        // with kLabResultTitle and index 6 pairs the immunisation icon with kImmunizations.
        imgid = new Integer[]{R.drawable.medications_ico_1,
                R.drawable.allergies_ico_1,
                R.drawable.conditioning_ico_1,
                R.drawable.symtom_checker2x_1,
                R.drawable.lab_result,
                R.drawable.excersise_ico_1,
                R.drawable.imunisation_ico_1,
                R.drawable.procedures_ico_1,
                R.drawable.family_history_ico_1,
                R.drawable.medical_records_2x_1,
                R.drawable.summary_report_2x_1};
        Integer cadrawable = R.drawable.medication_ico_park;
        Integer ppgcaImg= R.drawable.health_screening_report;

        layMHC.setVisibility(View.VISIBLE);
        itemTitle.setText(com.jalmeren.jalmeren.utils.Engine.getInstance().getLocalizedString("kVisitHistory","Teleconsult History"));
        // Opens the completed-encounters screen with isMHC and encounterHistory set to true, so
        // the same activity can serve other entry points.
        layMHC.setOnClickListener(v -> {
            Intent completedVisit = new Intent(context, CompletedEncountersActivity.class);
            // A patientId passed by the caller wins; otherwise the user's email is used, or the
            // current dependent's username when one is set.
            if (getIntent().hasExtra("patientId")) {
                completedVisit.putExtra("patientId", getIntent().getStringExtra("patientId"));
            } else {
                String patientId = com.jalmeren.jalmeren.utils.Engine.getInstance().user_email;
                if (com.jalmeren.jalmeren.utils.Engine.getInstance().currentDependentData!=null && com.jalmeren.jalmeren.utils.Engine.getInstance().currentDependentData.getUsername()!=null) {
                    patientId = com.jalmeren.jalmeren.utils.Engine.getInstance().currentDependentData.getUsername();
                }
                completedVisit.putExtra("patientId",patientId);
            }
            completedVisit.putExtra("isMHC",true);
            completedVisit.putExtra("encounterHistory", true);
            startActivity(completedVisit);
        });
        // Label order fixes the row order and the meaning of each switch position below:
        // medications 0, allergies 1, conditions 2, vitals 3, lab results 4, and so on up to the
        // health summary at 10.
        String[] web1 = {com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kMedications"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kLableAllergies"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kConditions"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kVitals"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kLabResultTitle"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kExercise"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kImmunizations"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kProcedures"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kFamilyHistory"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kMedicalRecords"), com.jalmeren.jalmeren.utils.Engine.getInstance().setLanguageValue("kTextMyHealthSummary") };

        String [] web = web1;
        // An empty covidOptions hides lab results. Example: the label at index 4 matches, both
        // arrays lose index 4, so Exercise moves to 4, Immunizations to 5 and the summary to 9,
        // which is the layout the first listener's switch expects.
        if (TextUtils.isEmpty(Engine.getInstance().covidOptions)) {
            for (int i= 0 ; i<web.length;i++) {
                if (web[i].equalsIgnoreCase(Engine.getInstance().setLanguageValue("kLabResultTitle"))) {
                    // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                    // before remove; the result replaces the whole array.
                    List<String> tempList = new ArrayList<String>(Arrays.asList(web));
                    tempList.remove(i);
                    String[] yourArray = tempList.toArray(new String[0]);
                    web = yourArray;
                    List<Integer> _List = new ArrayList<Integer>(Arrays.asList(imgid));
                    _List.remove(i);
                    Integer[] intArray = _List.toArray(new Integer[0]);
                    imgid = intArray;
                    // Only the first matching label is removed, and the loop stops because the
                    // indices after it have shifted.
                    break;
                }
            }
        }


        // Immunizations are removed the same way. With both rows gone there are nine rows, and
        // tapping position 5 shows Procedures, which the listener shifts back to case 6.
        if (!com.jalmeren.jalmeren.utils.Engine.getInstance().enableImmunizationInPHR) {
            for (int i= 0 ; i<web.length;i++) {
                if (web[i].equalsIgnoreCase(Engine.getInstance().setLanguageValue("kImmunizations"))) {
                    List<String> tempList = new ArrayList<String>(Arrays.asList(web));
                    tempList.remove(i);
                    String[] yourArray = tempList.toArray(new String[0]);
                    web = yourArray;
                    List<Integer> _List = new ArrayList<Integer>(Arrays.asList(imgid));
                    _List.remove(i);
                    Integer[] intArray = _List.toArray(new Integer[0]);
                    imgid = intArray;
                    break;
                }
            }
        }

        // The adapter receives the trimmed labels and icons, which have equal lengths because
        // every removal was paired.
        listView.setAdapter(new CustomListAdapters(this, new ArrayList<String>(Arrays.asList(web)), imgid));
        // Same condition as the lab-result removal above, so this listener's positions assume no
        // lab results row.
        if (TextUtils.isEmpty(Engine.getInstance().covidOptions)) {
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                Intent i;
                // Without the immunizations row (dropped above), the later rows sit one position earlier.
                if (!Engine.getInstance().enableImmunizationInPHR && position >= 5) position++;

                // Cases follow web1 without lab results: 4 is Exercise, 5 Immunizations and 9 the
                // health summary. Positions above 9 cannot occur here and fall to default.
                switch (position) {
                    case 0:
                        i = new Intent(PersonalHealthRecords.this ,MedicationsActivity.class);
                        startActivity(i);
                        break;
                    case 1:
                        if (getResources().getString(R.string.newlook).equals("true")) {
                            i = new Intent(PersonalHealthRecords.this ,AllergiesActivity.class);
                            startActivity(i);
                        } else {
                            i = new Intent(PersonalHealthRecords.this, AllergiesActivity.class);
                            startActivity(i);
                        }
                        break;
                    case 2:
                        i = new Intent(PersonalHealthRecords.this, ConditionsActivity.class);
                        startActivity(i);
                        break;
                    case 3:
                        i = new Intent(PersonalHealthRecords.this, VitalsActivity.class);
                        startActivity(i);
                        break;
                    case 4:
                        i = new Intent(PersonalHealthRecords.this, ExerciseActivity.class);
                        startActivity(i);
                        break;
                    case 5:
                        i = new Intent(PersonalHealthRecords.this, ImmunizationsActivity.class);
                        startActivity(i);
                        break;
                    case 6:
                        i = new Intent(PersonalHealthRecords.this, ProceduresActivity.class);
                        startActivity(i);
                        break;
                    case 7:
                        i = new Intent(PersonalHealthRecords.this, FamilyHistoryActivity.class);
                        startActivity(i);
                        break;
                    case 8:
                        i = new Intent(PersonalHealthRecords.this, MedicalRecords.class);
                        startActivity(i);
                        break;
                    case 9:
                        // The URL is split on "/" into scheme with colon, an empty string, host
                        // and then the first path segment at index 3. The string
                        // "<segment>/resources/" is removed to leave the host root, and
                        // "reports/MedicalSummary.htm?guid=" plus userId is appended. A base URL
                        // without a path segment after the host leaves no index 3.
                        String clinicMedSummaryUrl = Engine.getInstance().baseUrlClinicFull;
                        String sub1 = clinicMedSummaryUrl.split("/")[3];
                        clinicMedSummaryUrl = clinicMedSummaryUrl.replace(sub1 + "/resources/", "");
                        clinicMedSummaryUrl = clinicMedSummaryUrl + "reports/" + "MedicalSummary.htm?guid=" + userId;
                        i = new Intent(PersonalHealthRecords.this, MedicalSummaryActivity.class);
                        i.putExtra("medicalSummary", clinicMedSummaryUrl);
                        startActivity(i);
                        break;
                    default:
                        break;
                }
            });

        } else {
            listView.setOnItemClickListener((parent, view1, position, id) -> {
                Intent i;
                // Here the lab results row is present, so Immunizations sits at 6. When that row
                // is hidden, positions from 6 upward are shifted by one; for example, tapping 6
                // (Procedures) becomes case 7.
                if (!Engine.getInstance().enableImmunizationInPHR && position >= 6) position++;
                switch (position) {
                    case 0:
                        i = new Intent(PersonalHealthRecords.this ,MedicationsActivity.class);
                        startActivity(i);
                        break;
                    case 1:
                        if (getResources().getString(R.string.newlook).equals("true")) {
                            i = new Intent(PersonalHealthRecords.this ,AllergiesActivity.class);
                            startActivity(i);
                        } else {
                            i = new Intent(PersonalHealthRecords.this, AllergiesActivity.class);
                            startActivity(i);
                        }
                        break;
                    case 2:
                        i = new Intent(PersonalHealthRecords.this, ConditionsActivity.class);
                        startActivity(i);
                        break;
                    case 3:
                        i = new Intent(PersonalHealthRecords.this, VitalsActivity.class);
                        startActivity(i);
                        break;
                    case 4:
                        i = new Intent(PersonalHealthRecords.this, LaboratoryResultActivity.class);
                        startActivity(i);
                        break;
                    case 5:
                        i = new Intent(PersonalHealthRecords.this, ExerciseActivity.class);
                        startActivity(i);
                        break;
                    case 6:
                        i = new Intent(PersonalHealthRecords.this, ImmunizationsActivity.class);
                        startActivity(i);
                        break;
                    case 7:
                        i = new Intent(PersonalHealthRecords.this, ProceduresActivity.class);
                        startActivity(i);
                        break;
                    case 8:
                        i = new Intent(PersonalHealthRecords.this, FamilyHistoryActivity.class);
                        startActivity(i);
                        break;
                    case 9:
                        i = new Intent(PersonalHealthRecords.this, MedicalRecords.class);
                        startActivity(i);
                        break;
                    // Same summary URL derivation as the other listener, reached at position 10
                    // because lab results occupy position 4 here.
                    case 10:
                        String clinicMedSummaryUrl = Engine.getInstance().baseUrlClinicFull;
                        String sub1 = clinicMedSummaryUrl.split("/")[3];
                        clinicMedSummaryUrl = clinicMedSummaryUrl.replace(sub1 + "/resources/", "");
                        clinicMedSummaryUrl = clinicMedSummaryUrl + "reports/" + "MedicalSummary.htm?guid=" + userId;
                        i = new Intent(PersonalHealthRecords.this, MedicalSummaryActivity.class);
                        i.putExtra("medicalSummary", clinicMedSummaryUrl);
                        startActivity(i);
                        break;
                    default:
                        break;
                }

            });
        }
        // Patient registration runs only for ePrescriptionType 1. Without the fromAssessment extra
        // it registers the logged-in user; with it, it registers the patient named by the intent
        // extras.
        if ( com.jalmeren.jalmeren.utils.Engine.getInstance().ePrescriptionType == 1){
            if (!getIntent().hasExtra("fromAssessment")) {
                // register the logged-in user with DoseSpot if no patient id is known yet
                if (!com.jalmeren.jalmeren.utils.Engine.getInstance().doseSpotPatientID && TextUtils.isEmpty(com.jalmeren.jalmeren.utils.Engine.getInstance().doseSpotPatientIdValue)) {
                    // Runs only when Engine neither flags a known patient nor holds a patient id
                    // value; user_iD goes in as the user id and loginUserId as the username.
                    doDoseSpotAddPatient(com.jalmeren.jalmeren.utils.Engine.getInstance().user_iD,com.jalmeren.jalmeren.utils.Engine.getInstance().loginUserId);
                }
            } else {
                // Both extras must be present and non-empty, and alreadyAddedDoseSpot must be
                // absent, or no request is sent.
                String assessmentPatientId="";
                if (getIntent().hasExtra("patientId")) {
                    assessmentPatientId = getIntent().getStringExtra("patientId");
                }
                String patientUserID = "";
                if (getIntent().hasExtra("patientUserId")) {
                    patientUserID = getIntent().getStringExtra("patientUserId");
                }
                if (!TextUtils.isEmpty(patientUserID) && !TextUtils.isEmpty(assessmentPatientId)) {
                    if (!getIntent().hasExtra("alreadyAddedDoseSpot")){
                        doDoseSpotAddPatient(patientUserID,assessmentPatientId);
                    }
                }
            }

        }

    }

    /**
     * Opens MedicalRecords only for position 0 and ignores every other position.
     */
    private void onFirstItemClick(AdapterView<?> a, View v, int position, long id) {
        if (position == 0)
        {
            final Intent intent = new Intent(this ,MedicalRecords.class);
            startActivity(intent);
        }
    }

    /**
     * Empty overrides of the base activity's entry hooks; this screen does nothing with date,
     * height or weight entries.
     */
    @Override
    protected void handleDateEntry(Calendar date) {
    }

    @Override
    protected void handleHeightEntry(String height) {
    }

    @Override
    protected void handleWeightEntry(String weight) {
    }

    /**
     * Shows the loading dialog, sends the add-patient request and clears the dialog in either
     * callback. On success outside the assessment flow, the returned id is saved through
     * Engine.profileUpdate with mode 2.
     */
    private void doDoseSpotAddPatient(String patientUserId, String patientUserName) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
        DoseSpotAddUser dosAdd = new DoseSpotAddUser();
        // The OEM id is always 100 for this request, whichever build is running.
        dosAdd.setOemID(Integer.valueOf("100"));
        dosAdd.setUsername(patientUserName);
        dosAdd.setUserID(patientUserId);
        serviceHandler.doseSpotAddPatient(dosAdd, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                if (!getIntent().hasExtra("fromAssessment")) {
                    // The assessment flow skips this, so a patient registered for someone else is
                    // not written into the logged-in user's profile.
                    com.jalmeren.jalmeren.utils.Engine.getInstance().profileUpdate(context, 2, ((DoseSpotAddProviderResponse) data).getId().toString());
                }

            }

            @Override
            public void onFailure(String message) {
                // Failure only clears the dialog; the message is not shown, and the request is not
                // retried until onCreate runs again.
                dismissLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts Engine's inactivity timing before the event is dispatched as usual.
        com.jalmeren.jalmeren.utils.Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Engine is pointed at this screen first so that any lock dialog opens here. The lock
        // check applies only when a PIN code is set, and the dialog appears only if the inactivity
        // time has already run out.
        com.jalmeren.jalmeren.utils.Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(com.jalmeren.jalmeren.utils.Engine.getInstance().securityPinCode)) {
            if (com.jalmeren.jalmeren.utils.Engine.getInstance().timeOver) {
                com.jalmeren.jalmeren.utils.Engine.getInstance().immediateStartDialog(context);
            } else {
                com.jalmeren.jalmeren.utils.Engine.getInstance().timeOver = false;
            }
        }
    }
}
