/*
 * Shows a searchable list of conditions (protocols) for a new assessment. When one is tapped, it
 * opens QuestionsAssessment with that protocol's details. onCreate finds the views and reads
 * intent extras into fields. It then fills the list from one of four sources: a cached list in
 * Engine reordered by featured names from preferences, a provider NPI fetch, a provider-side
 * clinic fetch, or a patient-side clinic fetch. The fetch paths filter each protocol by name,
 * status, audience, consultation mode, gender and age before building a NewSymptomsAdapter. Taps
 * reach onClicked, then selectSymptom, which reads report id, endpoint type and guidelines from
 * the protocol JSON and forwards a set of incoming extras.
 */
package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.adapters.newassessment.NewSymptomsAdapter;
import com.jalmeren.jalmeren.commonApiPackage.CommonSystemUpdateUsage;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.api.client.util.Lists;
import com.google.common.base.Splitter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the adapter's click callback: every adapter built here gets this activity
 * as listener, so each row tap arrives in onClicked. State read from the intent in initials
 * (clinicId, Enctype, MODE_TYPE, patientProfile) must be set before any list load, because the
 * filters and selectSymptom read it.
 */
public class NewSymptoms extends BaseNewView implements RecyclerClick<ProtocolListResponseModal.Lists> {

    RecyclerView symptoms_list;
    EditText Searchlist;
    TextView next_tooltip;
    TextView noResult;
    /**
     * Replaced each time a list is loaded and null until then, which is why the search watcher
     * checks it before filtering.
     */
    NewSymptomsAdapter symptomsAdapter;
    String TokenID;
    /**
     * Encounter type copied from the encType extra, 0 when that extra is absent, and passed
     * unchanged to QuestionsAssessment.
     */
    int Enctype = 0;
    /**
     * Consultation mode chosen in initials. It stays 0 when no mode extra is present, and 0
     * matches none of the three mode cases in the filters, so profileFlag then stays false for
     * every protocol.
     */
    int MODE_TYPE = 0;
    Activity activity;
    Context context;
    /**
     * Last fetched response; each fetch path overwrites it in its success callback.
     */
    ProtocolListResponseModal symptoms;
    /**
     * Taken from the clinicId extra, else from the clinicID preference; used by the clinic and
     * definition fetches and forwarded to the next screen.
     */
    private String clinicId;
    ServiceHandler serviceHandler;
    /**
     * Set only when the isFromProvider extra is present, read as a UserProfileNew; when non-null,
     * getProtocolForProvider keeps protocols without applying the mode, gender and age flags.
     */
    UserProfileNew patientProfile;
    /**
     * Default texts replaced in setLocalization; gettingConditions keeps this English value when
     * no localized string is found.
     */
    String conditions = "Conditions";
    String gettingConditions = "Getting Conditions";

    /**
     * Mode tags compared in the protocol filters; the switch statements only need them to be
     * distinct from each other and from the default 0.
     */
    public static final int CALLBACK_MODE = 0x37;
    public static final int VIDEO_MODE = 0x41;
    public static final int ASYNC_MODE = 0x2D;
    /**
     * Filled in initials with every extra as text, and only when the PrevisitActivity extra is
     * present.
     */
    HashMap<String, String> activityParams = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be found before listeners and setLocalization touch them, and
        // initials must read clinicId and MODE_TYPE before any fetch below uses them.
        setContentView(R.layout.activity_my_symptoms);
        Engine.getInstance().updateNewSymtoms(this);
        viewInitiator();
        initials();
        listeners();
        setLocalization();

        // imgBack and title come from BaseNewView; the back button runs the normal back handling.
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The cached path reuses Engine.symptomsList instead of fetching; a null cache sets no
        // adapter and leaves the no-result view hidden.
        if (getIntent().hasExtra("symptomListAvailable")) {
            List<ProtocolListResponseModal.Lists> list = Engine.getInstance().symptomsList;
            if (list != null) {
                if (list.size() != 0) {
                    List<ProtocolListResponseModal.Lists> firstList = new ArrayList<>();
                    List<ProtocolListResponseModal.Lists> secondList = new ArrayList<>();
                    List<ProtocolListResponseModal.Lists> thirdList = new ArrayList<>();
                    // Comma-separated featured protocol names; when the preference is absent the
                    // cached list is shown in its own order.
                    String protocolNames = restorePreferences("isFeatureProtocolIds");
                    if (protocolNames != null) {
                        // Guava's Splitter keeps empty pieces and does not trim, so a name matches
                        // only when written exactly as getName returns it, spaces included.
                        List<String> prodList = Lists.newArrayList(Splitter.on(",").split(protocolNames));
                        HashMap<String, ProtocolListResponseModal.Lists> map = new HashMap<>();
                        // Splits the cache: featured items go into the map keyed by name, all
                        // others into thirdList in their original order. Two items sharing a
                        // featured name keep only the last one, and the earlier one appears in
                        // neither list.
                        for (ProtocolListResponseModal.Lists listss : list) {
                            if (prodList.contains(listss.getName())) {
                                map.put(listss.getName(), listss);
                            } else {
                                if (!prodList.contains(listss.getName())) {
                                    thirdList.add(listss);
                                }
                            }
                        }

                        // featured protocols first, in the stored order
                        for (String str : prodList) {
                            // Names with no matching protocol are skipped, and a name repeated in
                            // the preference adds the same item twice. Example: preference B,A and
                            // cache A,B,C give firstList B,A, thirdList C and final list B,A,C.
                            if (map.containsKey(str)) {
                                firstList.add(map.get(str));
                            }
                        }

                        // secondList holds featured items first, then the rest; an empty part
                        // simply adds nothing.
                        if (firstList.size() != 0) {
                            secondList.addAll(firstList);
                        }
                        if (thirdList.size() != 0) {
                            secondList.addAll(thirdList);
                        }

                        // The adapter gets this activity as both context and click listener.
                        symptomsAdapter = new NewSymptomsAdapter(this, secondList, this);
                    } else {
                        symptomsAdapter = new NewSymptomsAdapter(this, list, this);
                    }
                    symptoms_list.setAdapter(symptomsAdapter);
                } else {
                    // An empty cache hides the list and shows the no-result text.
                    symptoms_list.setVisibility(View.GONE);
                    noResult.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Source choice by extra: npinumber wins over isFromProvider, and with neither the
            // patient-side clinic fetch runs.
            if (getIntent().hasExtra("npinumber")) {
                getProviderProtocol();
            } else {
                if (getIntent().hasExtra("isFromProvider")) {
                    getProtocolForProvider();
                } else {
                    getprotocol();
                }
            }
        }

    }

    /**
     * Field initializers run at construction, before onCreate, so these English defaults already
     * exist when setLocalization passes them as fallbacks.
     */
    String kLoading = "Loading...";
    String kGettingCondition = "Getting Condition...";

    private void listeners() {
        // Each keystroke filters the current adapter by the whole text typed so far, not just the
        // change.
        Searchlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before any list is loaded there is no adapter, so text typed then is not
                // filtered.
                if (symptomsAdapter != null) {
                    symptomsAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClicked(int fromWhere, int position, ProtocolListResponseModal.Lists item) {
        // Every tap first reports usage for Engine's user id, on any source path.
        new CommonSystemUpdateUsage(Engine.getInstance().user_iD, serviceHandler).systemUpdateUsage();
        // On the NPI path the protocol definition is fetched by getProtocolID before selecting,
        // and its guidelines are passed on; other paths select at once with no override.
        if (getIntent().hasExtra("npinumber")) {
            getProtocolDefinition(position);
        } else {
            selectSymptom(position, null);
        }
    }

    /**
     * Builds and starts the QuestionsAssessment intent for the row at position. A non-empty
     * providerGuidelines overrides the guidelines found in the row's properties JSON, while null
     * or empty keeps the row's own.
     */
    private void selectSymptom(int position, String providerGuidelines) {
        showLoading(kLoading);
        // position indexes the adapter's static symptomsList rather than any list built in this
        // activity, so it must refer to the same list the tapped row came from.
        List<ProtocolListResponseModal.Lists> list = NewSymptomsAdapter.symptomsList;

        // The name and id are also saved to preferences; the NPI path stores getProtocolID, the
        // others getId.
        storePreferences("Encounter_assessments", list.get(position).getName());
        storePreferences("Protocol_ID", "" + (getIntent().hasExtra("npinumber") ? list.get(position).getProtocolID() : list.get(position).getId()));

        // set report id from response
        String protocol = list.get(position).getProtocolDefinition();
        String protocolType = null;
        // Defaults kept when the definition is null or lacks the nested keys: no endpoint type and
        // report id 1.
        int reportId = 1;
        if (protocol != null) {
            try {
                JSONObject jsonObject = new JSONObject(protocol);
                // get nodes screen JSONArray
                if (jsonObject.has("nodes")) {
                    // nodes is read with getString and parsed again, which works whether the value
                    // is a JSON array or a string holding one.
                    JSONArray nodesJsonArray = new JSONArray(jsonObject.getString("nodes"));
                    // Only the third node (index 2) is inspected, and fewer than three nodes keeps
                    // the defaults. Example: nodes [a, b, {nodeProperty: {endPointType: X,
                    // endPointParams: [{reportID: 7}]}}] gives protocolType X and reportId 7.
                    if (nodesJsonArray.length() >= 3) {
                        // get the third node
                        JSONObject thirdNodes = nodesJsonArray.getJSONObject(2);
                        if (thirdNodes.has("nodeProperty")) {
                            JSONObject jsonObjectForNode = thirdNodes.getJSONObject("nodeProperty");
                            // get protocol type
                            if (jsonObjectForNode.has("endPointType")) {
                                protocolType = jsonObjectForNode.getString("endPointType");
                            }

                            if (jsonObjectForNode.has("endPointParams")) {
                                JSONArray endPointParamsJsonArray = jsonObjectForNode.getJSONArray("endPointParams");
                                if (endPointParamsJsonArray != null && endPointParamsJsonArray.length() != 0) {
                                    // Only the first endPointParams entry is read; later entries
                                    // are ignored.
                                    JSONObject endPointParams = endPointParamsJsonArray.getJSONObject(0);
                                    if (endPointParams != null && endPointParams.has("reportID")) {
                                        reportId = endPointParams.getInt("reportID");
                                    }
                                }
                            }
                            // Engine's reviewer flag is written only when the third node has
                            // nodeProperty; otherwise Engine keeps whatever value it held before
                            // this selection.
                            if (jsonObjectForNode.has("reviewerMode")) {
                                Engine.getInstance().isReviewerMode = jsonObjectForNode.getBoolean("reviewerMode");
                            } else {
                                Engine.getInstance().isReviewerMode = false;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed definition is only logged; values read before the failure stay, the
                // others keep their defaults, and the intent is still started.
                e.printStackTrace();
            }
        }

        // Guidelines come from the row's properties JSON; null, empty or keyless properties leave
        // an empty string, and then no providerGuidelines extra is sent.
        String providerMsg = "";
        String strProperties = list.get(position).getProperties();
        if (strProperties != null) {
            try {
                if (!strProperties.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(strProperties);
                    if (jsonObject.has("providerGuidelines")) {
                        if (jsonObject.getString("providerGuidelines") != null) {
                            providerMsg = jsonObject.getString("providerGuidelines");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A non-empty argument from the NPI definition fetch replaces the row's own guidelines.
        if (providerGuidelines != null) {
            if (!providerGuidelines.isEmpty()) {
                providerMsg = providerGuidelines;
            }
        }

        Intent intent = new Intent(this, QuestionsAssessment.class);
        // IllnessID starts as the row id but is overwritten with getProtocolID further down on the
        // NPI path.
        intent.putExtra("IllnessID", list.get(position).getId());
        intent.putExtra("assessmentname", list.get(position).getName());

        // A display name is sent only when the row has a varName, localized through Engine with
        // the plain name as fallback.
        if (!TextUtils.isEmpty(list.get(position).getVarName())) {
            String name = Engine.getInstance().getLocalizedString(list.get(position).getVarName(), list.get(position).getName());
            intent.putExtra("assessmentNameChange", name);
        }
        intent.putExtra("encType", Enctype);
        // symptomsname is always sent as the text of an empty JSON array.
        intent.putExtra("symptomsname", "[]");
        intent.putExtra("clinicId", clinicId);

        intent.putExtra("reportId", reportId);
        if (!providerMsg.isEmpty()) {
            intent.putExtra("providerGuidelines", providerMsg);
        }
        // Incoming extras are copied only when present, so the next screen's own presence checks
        // see the same set.
        if (getIntent().hasExtra("isFromAvailableNow")) {
            intent.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }
        if (getIntent().hasExtra("providerServiceType")) {
            intent.putExtra("providerServiceType", getIntent().getIntExtra("providerServiceType", 0));
        }
        if (getIntent().hasExtra("profileData")) {
            intent.putExtra("profileData", getIntent().getSerializableExtra("profileData"));
        }
        // On the provider path the stored patient profile is sent under both profileData and
        // isFromProvider, replacing any profileData copied just above, plus the endpoint type when
        // the definition had one.
        if (getIntent().hasExtra("isFromProvider")) {
            intent.putExtra("profileData", patientProfile);
            intent.putExtra("isFromProvider", patientProfile);
            if (protocolType != null) {
                intent.putExtra("endpointType", protocolType);
            }
        }
        if (getIntent().hasExtra("isSlot")) {
            intent.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }
        if (getIntent().hasExtra("npinumber")) {
            intent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
            intent.putExtra("IllnessID", list.get(position).getProtocolID());
        }
        if (getIntent().hasExtra("visitFee")) {
            intent.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
        }

        if (getIntent().hasExtra("callername")) {
            intent.putExtra("callername", getIntent().getStringExtra("callername"));
        }
        // isFormReportYourSymptoms is forwarded as the fixed text yes whatever its incoming value
        // was.
        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            intent.putExtra("isFormReportYourSymptoms", "yes");
        }

        if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
            intent.putExtra("Clinic_EmployerFreeService", getIntent().getBooleanExtra("Clinic_EmployerFreeService", false));
        }

        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            intent.putExtra("Clinic_ePrescriptionType", getIntent().getIntExtra("Clinic_ePrescriptionType", 0));
        }

        // The provider path closes this screen after starting the next one; other paths leave it
        // on the back stack. The loading dialog is dismissed either way.
        startActivity(intent);

        if (getIntent().hasExtra("isFromProvider")) {
            finish();
        }
        dismissLoading();
    }

    /**
     * conditions becomes the screen title; the loading and condition texts keep their defaults
     * when getLocalizedString finds no translation.
     */
    private void setLocalization() {
        conditions = Engine.getInstance().setLanguageValue("kPleaseSelectCondition");
        noResult.setText(Engine.getInstance().setLanguageValue("kNoRecordFound"));

        kLoading = Engine.getInstance().getLocalizedString("kMsgLoading", kLoading);
        kGettingCondition = Engine.getInstance().getLocalizedString("kGettingCondition", kGettingCondition);
        gettingConditions = Engine.getInstance().getLocalizedString("kMsgGettingConditions", gettingConditions);

        title.setText(conditions);
    }

    private void initials() {
        context = this;
        activity = this;
        // One ServiceHandler bound to this activity's context serves every fetch below.
        serviceHandler = new ServiceHandler(context);
        if (getIntent().hasExtra("clinicId")) {
            clinicId = getIntent().getStringExtra("clinicId");
        } else {
            clinicId = restorePreferences("clinicID");
        }

        if (getIntent().hasExtra("isFromProvider")) {
            patientProfile = (UserProfileNew) getIntent().getSerializableExtra("isFromProvider");
        }

        if (getIntent().hasExtra("encType")) {
            Enctype = getIntent().getIntExtra("encType", 0);
        }
        // Later checks win: with several mode extras present, callbackMode beats videoMode, which
        // beats asyncMode. Example: asyncMode and videoMode together give VIDEO_MODE.
        if (getIntent().hasExtra("asyncMode")) {
            MODE_TYPE = ASYNC_MODE;
        }
        if (getIntent().hasExtra("videoMode")) {
            MODE_TYPE = VIDEO_MODE;
        }
        if (getIntent().hasExtra("callbackMode")) {
            MODE_TYPE = CALLBACK_MODE;
        }
        // Every extra is stored as its toString text, so int or boolean extras arrive in
        // activityParams as strings.
        if (getIntent().hasExtra("PrevisitActivity")) {
            Bundle b = getIntent().getExtras();
            for (String key : b.keySet()) {
                Object value = b.get(key);
                activityParams.put(key, value.toString());
            }
        }

        TokenID = restorePreferences("SympTokenID");
    }

    void viewInitiator() {
        symptoms_list = findViewById(R.id.symptoms_list);
        Searchlist = findViewById(R.id.Searchlist);
        next_tooltip = findViewById(R.id.next_tooltip);
        noResult = findViewById(R.id.noResult);
    }

    /**
     * Fetches the full definition of the tapped protocol by its getProtocolID for the stored user
     * and current clinic, then continues with selectSymptom. The loading dialog is shown here and
     * dismissed in both callbacks; on failure the server message is shown as a toast and no screen
     * is opened.
     */
    private void getProtocolDefinition(final int position) {
        showLoading(kGettingCondition);
        final List<ProtocolListResponseModal.Lists> list = NewSymptomsAdapter.symptomsList;
        int protocolID = list.get(position).getProtocolID();
        serviceHandler.getProtocolDefinition(restorePreferences("user_iD"), clinicId, protocolID, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                // This dialog closes before selectSymptom shows its own loading dialog again.
                NewSymptoms.this.dismissLoading();
                ProtocolListResponseModal.Lists eachObj = ((ProtocolListResponseModal.Lists) data);
                String providerMsg = "";
                String strProperties = eachObj.getProperties();
                if (strProperties != null) {
                    try {
                        if (!strProperties.isEmpty()) {
                            JSONObject jsonObject = new JSONObject(strProperties);
                            if (jsonObject.has("providerGuidelines")) {
                                if (jsonObject.getString("providerGuidelines") != null) {
                                    providerMsg = jsonObject.getString("providerGuidelines");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // position still indexes the adapter's static list, so that list must not change
                // between the tap and this callback.
                selectSymptom(position, providerMsg);
            }

            @Override
            public void onFailure(String error) {
                NewSymptoms.this.dismissLoading();
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads protocols for the NPI in the npinumber extra, keeps those a patient may use in the
     * current mode, and sorts them by name. This path has no patientProfile bypass, and a null
     * response or null protocol list shows the no-result view.
     */
    private void getProviderProtocol() {
        showLoading(gettingConditions);
        String educationId = restorePreferences("user_iD");
        serviceHandler.getProviderProtocol(educationId, getIntent().getStringExtra("npinumber"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                NewSymptoms.this.dismissLoading();
                symptoms = (ProtocolListResponseModal) data;
                List<ProtocolListResponseModal.Lists> listNew = new ArrayList<>();
                if (symptoms != null) {
                    if (symptoms.getProtocols() != null) {
                        for (ProtocolListResponseModal.Lists eachSymptom : symptoms.getProtocols()) {
                            // Hidden: empty names, names starting with $ or *, offline protocols,
                            // draft protocols (matched ignoring case and surrounding spaces) and
                            // protocols not marked for patients.
                            if (!eachSymptom.getName().equals("")) {
                                if (eachSymptom.getName().charAt(0) != '$' && eachSymptom.getName().charAt(0) != '*') {
                                    if (eachSymptom.isOnline()) {
                                        if (!eachSymptom.getStatus().trim().equalsIgnoreCase("draft")) {
                                            if (eachSymptom.isPatient()) {
                                                int patientAge_min = 0;
                                                String gender;
                                                // Age and gender come from the profileData extra
                                                // when present, else from Engine's current user.
                                                if (getIntent().hasExtra("profileData")) {
                                                    UserProfileNew profileNew = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                                                    // DOB must be yyyy-MM-dd; a parse failure is logged
                                                    // and leaves age 0.
                                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                                    Date date = null;
                                                    try {
                                                        date = formatter.parse(profileNew.getDob());
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (date != null) {
                                                        patientAge_min = getExactAge(date);
                                                    }

                                                    if (profileNew.getGender() != null) {
                                                        gender = profileNew.getGender();
                                                    } else {
                                                        gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                                    }
                                                } else {
                                                    gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                                    try {
                                                        // A non-numeric Engine age is logged and leaves age
                                                        // 0.
                                                        patientAge_min = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                boolean profileFlag = false;
                                                // restrictedAge is the clinic's minimum registration
                                                // age from preferences, read again for each
                                                // protocol.
                                                int restrictedAge = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));
                                                int MODE_TYPE1 = MODE_TYPE;
                                                // The protocol must support the mode chosen in
                                                // initials; with MODE_TYPE 0 no case matches, so no
                                                // protocol passes.
                                                switch (MODE_TYPE1) {
                                                    case ASYNC_MODE:
                                                        if (eachSymptom.isAsynchronous()) {
                                                            profileFlag = true;
                                                        }
                                                        break;
                                                    case CALLBACK_MODE:
                                                        if (eachSymptom.isCallBack()) {
                                                            profileFlag = true;
                                                        }
                                                        break;
                                                    case VIDEO_MODE:
                                                        if (eachSymptom.isVideo()) {
                                                            profileFlag = true;
                                                        }
                                                        break;
                                                }
                                                boolean genderFlag = false;
                                                // Gender 0 or 1 must equal the patient's gender
                                                // parsed as an int. Any other value matches every
                                                // patient. A gender string that is not an integer
                                                // leaves the protocol out.
                                                switch (eachSymptom.getGender()) {
                                                    case 0:
                                                    case 1:
                                                        try {
                                                            if (eachSymptom.getGender() == Integer.parseInt(gender)) {
                                                                genderFlag = true;
                                                            }
                                                        } catch (NumberFormatException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    default:
                                                        genderFlag = true;
                                                        break;
                                                }
                                                boolean ageFlag = false;
                                                // Age code 1 keeps the protocol only for patients
                                                // younger than restrictedAge, code 0 only for those
                                                // at or above it, and any other code for everyone.
                                                // Example: restrictedAge 18 and age 17 pass code 1
                                                // and fail code 0; an unparsed DOB gives age 0,
                                                // which likewise fails code 0.
                                                switch (eachSymptom.getAge()) {
                                                    case 1:
                                                        if (patientAge_min < restrictedAge) {
                                                            ageFlag = true;
                                                        }
                                                        break;
                                                    case 0:
                                                        if (patientAge_min >= restrictedAge) {
                                                            ageFlag = true;
                                                        }
                                                        break;
                                                    default:
                                                        ageFlag = true;
                                                        break;
                                                }
                                                // A protocol is kept only when mode, gender and age
                                                // all pass.
                                                if (profileFlag && genderFlag && ageFlag) {
                                                    listNew.add(eachSymptom);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // String.compareTo is case-sensitive, so uppercase names sort before lowercase
                // ones: Zeta comes before apple.
                Collections.sort(listNew, new Comparator<ProtocolListResponseModal.Lists>() {
                    @Override
                    public int compare(ProtocolListResponseModal.Lists o1, ProtocolListResponseModal.Lists o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                // An empty filtered result hides the list and shows the no-result text instead of
                // setting an adapter.
                if (listNew.size() > 0) {
                    symptomsAdapter = new NewSymptomsAdapter(NewSymptoms.this, listNew, NewSymptoms.this);
                    symptoms_list.setAdapter(symptomsAdapter);
                } else {
                    symptoms_list.setVisibility(View.GONE);
                    noResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                NewSymptoms.this.dismissLoading();
                Toast.makeText(NewSymptoms.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads clinic protocols marked for providers, with the same name, status, mode, gender and
     * age checks as the other fetches. When patientProfile is set, each protocol reaching the end
     * of the try block is kept whatever its flags. An empty result still installs an empty adapter
     * and leaves the no-result view hidden.
     */
    void getProtocolForProvider() {
        showLoading(gettingConditions);
        String educationId = restorePreferences("user_iD");
        serviceHandler.getProtocol(educationId, clinicId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                NewSymptoms.this.dismissLoading();
                symptoms = (ProtocolListResponseModal) data;
                List<ProtocolListResponseModal.Lists> listNew = new ArrayList<>();
                for (ProtocolListResponseModal.Lists eachSymptom : symptoms.getList()) {
                    if (!eachSymptom.getName().equals("")) {
                        if (eachSymptom.getName().charAt(0) != '$' && eachSymptom.getName().charAt(0) != '*') {
                            if (eachSymptom.isOnline()) {
                                if (!eachSymptom.getStatus().trim().equalsIgnoreCase("draft")) {
                                    if (eachSymptom.isProvider()) {
                                        int patientAge_min = 0;
                                        String gender;
                                        if (getIntent().hasExtra("profileData")) {
                                            UserProfileNew profileNew = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date = null;
                                            try {
                                                date = formatter.parse(profileNew.getDob());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (date != null) {
                                                patientAge_min = getExactAge(date);
                                            }

                                            if (profileNew.getGender() != null) {
                                                gender = profileNew.getGender();
                                            } else {
                                                gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                            }
                                        } else {
                                            gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                            String age = Engine.getInstance().getAsString(Engine.getInstance().user_age);
                                            // An empty Engine age leaves 0 instead of being
                                            // parsed.
                                            if (!age.isEmpty()) {
                                                patientAge_min = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age));
                                            }
                                        }
                                        boolean profileFlag = false;
                                        int restrictedAge = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));
                                        // The try covers all flag checks, so any exception inside
                                        // drops this protocol without logging; a non-numeric
                                        // gender against protocol gender 0 throws from parseInt
                                        // before the protocol can be added.
                                        try {
                                            int MODE_TYPE1 = MODE_TYPE;
                                            switch (MODE_TYPE1) {
                                                case ASYNC_MODE:
                                                    if (eachSymptom.isAsynchronous()) {
                                                        profileFlag = true;
                                                    }
                                                    break;
                                                case CALLBACK_MODE:
                                                    if (eachSymptom.isCallBack()) {
                                                        profileFlag = true;
                                                    }
                                                    break;
                                                case VIDEO_MODE:
                                                    if (eachSymptom.isVideo()) {
                                                        profileFlag = true;
                                                    }
                                                    break;
                                            }
                                            boolean genderFlag = false;
                                            switch (eachSymptom.getGender()) {
                                                // Gender 0 parses the patient gender directly, so
                                                // parse errors reach the outer catch; gender 1
                                                // treats an empty value as no match and catches its
                                                // own parse errors, leaving the flag false.
                                                case 0:
                                                    if (eachSymptom.getGender() == Integer.parseInt(gender)) {
                                                        genderFlag = true;
                                                    }
                                                    break;
                                                case 1:
                                                    try {
                                                        if (gender.isEmpty()) {
                                                            genderFlag = false;
                                                        } else if (eachSymptom.getGender() == Integer.parseInt(gender)) {
                                                            genderFlag = true;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                default:
                                                    genderFlag = true;
                                                    break;
                                            }
                                            boolean ageFlag = false;
                                            switch (eachSymptom.getAge()) {
                                                case 1:
                                                    if (patientAge_min < restrictedAge) {
                                                        ageFlag = true;
                                                    }
                                                    break;
                                                case 0:
                                                    if (patientAge_min >= restrictedAge) {
                                                        ageFlag = true;
                                                    }
                                                    break;
                                                default:
                                                    ageFlag = true;
                                                    break;
                                            }
                                            // With a patient profile the flags are computed but
                                            // not applied, so every provider protocol that got
                                            // this far is listed.
                                            if (patientProfile != null) {
                                                listNew.add(eachSymptom);
                                            } else {
                                                if (profileFlag && genderFlag && ageFlag) {
                                                    listNew.add(eachSymptom);
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Results keep the server's order; unlike the NPI path they are not sorted.
                symptomsAdapter = new NewSymptomsAdapter(NewSymptoms.this, listNew, NewSymptoms.this);
                symptoms_list.setAdapter(symptomsAdapter);
            }

            @Override
            public void onFailure(String error) {
                NewSymptoms.this.dismissLoading();
                Toast.makeText(NewSymptoms.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads clinic protocols marked for patients and applies the same checks as
     * getProtocolForProvider; an empty result shows the no-result text instead of the list.
     * Results keep the server's order.
     */
    void getprotocol() {
        showLoading(gettingConditions);
        String educationId = restorePreferences("user_iD");
        serviceHandler.getProtocol(educationId, clinicId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                NewSymptoms.this.dismissLoading();
                symptoms = (ProtocolListResponseModal) data;
                List<ProtocolListResponseModal.Lists> listNew = new ArrayList<>();
                for (ProtocolListResponseModal.Lists eachSymptom : symptoms.getList()) {
                    if (!eachSymptom.getName().equals("")) {
                        if (eachSymptom.getName().charAt(0) != '$' && eachSymptom.getName().charAt(0) != '*') {
                            if (eachSymptom.isOnline()) {
                                if (!eachSymptom.getStatus().trim().equalsIgnoreCase("draft")) {
                                    // The audience check is the one filter that differs from
                                    // getProtocolForProvider: here isPatient is required instead
                                    // of isProvider.
                                    if (eachSymptom.isPatient()) {
                                        int patientAge_min = 0;
                                        String gender;
                                        if (getIntent().hasExtra("profileData")) {
                                            UserProfileNew profileNew = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date = null;
                                            try {
                                                date = formatter.parse(profileNew.getDob());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            if (date != null) {
                                                patientAge_min = getExactAge(date);
                                            }

                                            if (profileNew.getGender() != null) {
                                                gender = profileNew.getGender();
                                            } else {
                                                gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                            }
                                        } else {
                                            gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                            String age = Engine.getInstance().getAsString(Engine.getInstance().user_age);
                                            if (!age.isEmpty()) {
                                                patientAge_min = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age));
                                            }
                                        }
                                        boolean profileFlag = false;
                                        int restrictedAge = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));
                                        try {
                                            int MODE_TYPE1 = MODE_TYPE;
                                            switch (MODE_TYPE1) {
                                                case ASYNC_MODE:
                                                    if (eachSymptom.isAsynchronous()) {
                                                        profileFlag = true;
                                                    }
                                                    break;
                                                case CALLBACK_MODE:
                                                    if (eachSymptom.isCallBack()) {
                                                        profileFlag = true;
                                                    }
                                                    break;
                                                case VIDEO_MODE:
                                                    if (eachSymptom.isVideo()) {
                                                        profileFlag = true;
                                                    }
                                                    break;
                                            }
                                            boolean genderFlag = false;
                                            switch (eachSymptom.getGender()) {
                                                case 0:
                                                    if (eachSymptom.getGender() == Integer.parseInt(gender)) {
                                                        genderFlag = true;
                                                    }
                                                    break;
                                                case 1:
                                                    try {
                                                        if (gender.isEmpty()) {
                                                            genderFlag = false;
                                                        } else if (eachSymptom.getGender() == Integer.parseInt(gender)) {
                                                            genderFlag = true;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                default:
                                                    genderFlag = true;
                                                    break;
                                            }
                                            boolean ageFlag = false;
                                            switch (eachSymptom.getAge()) {
                                                case 1:
                                                    if (patientAge_min < restrictedAge) {
                                                        ageFlag = true;
                                                    }
                                                    break;
                                                case 0:
                                                    if (patientAge_min >= restrictedAge) {
                                                        ageFlag = true;
                                                    }
                                                    break;
                                                default:
                                                    ageFlag = true;
                                                    break;
                                            }
                                            if (patientProfile != null) {
                                                listNew.add(eachSymptom);
                                            } else {
                                                // With no patient profile, a protocol is kept only
                                                // when mode, gender and age all pass.
                                                if (profileFlag && genderFlag && ageFlag) {
                                                    listNew.add(eachSymptom);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A non-empty list replaces the adapter, so the search box filters the new rows
                // from then on.
                if (listNew.size() > 0) {
                    symptomsAdapter = new NewSymptomsAdapter(NewSymptoms.this, listNew, NewSymptoms.this);
                    symptoms_list.setAdapter(symptomsAdapter);
                } else {
                    symptoms_list.setVisibility(View.GONE);
                    noResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String error) {
                NewSymptoms.this.dismissLoading();
                Toast.makeText(NewSymptoms.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Every touch anywhere in the activity calls Engine.timeHandlingStart with this context before
     * the normal dispatch, so any interaction reaches Engine's timer handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a security PIN set, timeOver is cleared while the timer has not run out or
        // backRunning is true; otherwise Engine's immediate-start dialog is shown. Without a PIN
        // only the timer context is updated.
        Engine.getInstance().setTimerContext(context);
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (!Engine.getInstance().timeOver || Engine.getInstance().backRunning == true) {
                Engine.getInstance().timeOver = false;
            } else {
                Engine.getInstance().immediateStartDialog(context);
            }
        }
    }
}
