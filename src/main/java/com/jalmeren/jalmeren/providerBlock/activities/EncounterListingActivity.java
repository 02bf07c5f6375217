/*
 * Shows one of four lists in one RecyclerView, picked by which extra the launching intent carries:
 * assessments (protocols) to send to a patient, forms and documents, educational material found by
 * search, or past encounters. onCreate binds the views, creates the ServiceHandler, branches on
 * the intent and then loads localized strings. Each loader shows a loading message and calls
 * ServiceHandler. On success it builds the matching adapter; on failure it dismisses the loader
 * and shows the server message in a toast. The search box filters the assessment or encounter
 * adapter in place, but in material mode it starts a debounced server search.
 * educationClickListener hands a chosen material back to the caller, and protocolSelction opens a
 * dialog that sends an assessment notification.
 */
package com.jalmeren.jalmeren.providerBlock.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.RecyclerClick;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.model.Encounters.EncounterList;
import com.jalmeren.jalmeren.model.NotifyUser;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal.Lists;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.Adapter.AssessmentsListingAdapter;
import com.jalmeren.jalmeren.providerBlock.Adapter.DocumentAdapter;
import com.jalmeren.jalmeren.providerBlock.Adapter.ListingAdapter;
import com.jalmeren.jalmeren.providerBlock.Adapter.PenpListAdapter;
import com.jalmeren.jalmeren.providerBlock.Model.Datum;
import com.jalmeren.jalmeren.providerBlock.Model.DocumentModel;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel;
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.RequestModel;
import com.jalmeren.jalmeren.providerBlock.Model.PenpList;
import com.jalmeren.jalmeren.utils.Engine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EncounterListingActivity extends BaseNewView {

    /**
     * Only one of the adapters below is built per screen, depending on which mode getIntentValue
     * picks; the others stay null, which is why the text watchers check for null before filtering.
     */
    AssessmentsListingAdapter assessmentsListingAdapter;
    ListingAdapter listingAdapter;
    DocumentAdapter documentAdapter;
    Context context;
    Activity activity;
    ServiceHandler serviceHandler;
    EditText searchBox;
    /**
     * Created when the activity is constructed on the main thread, so the debounced search
     * Runnable r runs on the UI thread and can touch views directly.
     */
    public Handler handler1 = new Handler();
    /**
     * Receives every protocol that passes the filters in getProtocolList; this list is what the
     * assessments adapter shows.
     */
    List<Lists> symptomslist = new ArrayList<>();
    List<EncounterList> list = new ArrayList<>();
    List<Datum> documentsList = new ArrayList<>();
    List<PenpList> penpList = new ArrayList<>();
    PenpListAdapter penpAdapter;
    TextView txtCenterLabel;
    RecyclerView recyclerView;

    /**
     * English defaults. getLocalization runs last in onCreate, so anything getIntentValue reads
     * first (the material title, the first loading message) uses these values, and later calls see
     * the localized ones.
     */
    String kEducationalMaterial = "Educational Material";
    String kMsgLoading = "Loading...";
    String kNoResultAvailable = "No results found";
    String kSendToPatient = "Send to Patient";
    String kAssessmentSentSuccessfully = "Assessment Sent Successfully";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: find binds the views that getIntentValue touches, and initials
        // creates the serviceHandler that every loader calls.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encounter_listing);
        find();
        initials();
        getIntentValue();
        getLocalization();
    }

    /**
     * The extras are checked in a fixed order and the first one present wins. A launch with both
     * isSendAssessments and isFormsAndDocuments shows assessments. With none of the three, past
     * encounters are shown.
     */
    private void getIntentValue() {
        if (getIntent().hasExtra("isSendAssessments")) {
            getProtocol();
            // Assessments are filtered on the device through the adapter's Filter; nothing is
            // fetched again when the text changes.
            searchBox.setVisibility(View.VISIBLE);
            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (assessmentsListingAdapter != null) {
                        assessmentsListingAdapter.getFilter().filter(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else if (getIntent().hasExtra("isFormsAndDocuments")) {
            getDocuments();
        } else if (getIntent().hasExtra("isSendConditionMaterial")) {
            // Material mode has no data until the user searches, so the center label is shown as a
            // placeholder and the box takes focus.
            setTitle(kEducationalMaterial);
            txtCenterLabel.setVisibility(View.VISIBLE);
            searchBox.requestFocus();
            searchBox.setVisibility(View.VISIBLE);
            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Debounce: each keystroke cancels the pending search and reposts it, so a
                    // search runs only 2000 ms after the last change. For example, typing "asth"
                    // quickly fires one search, for "asth", not four.
                    handler1.removeCallbacks(r);
                    handler1.postDelayed(r, 2000);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // The keyboard's search key skips the wait: it cancels the pending Runnable
                    // and searches at once. Returning true consumes only this action; other editor
                    // actions fall through to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        handler1.removeCallbacks(r);

                        // An empty box sends no request, so clearing the text leaves the last
                        // results on screen.
                        if (!TextUtils.isEmpty(searchBox.getText().toString())) {
                            getConditionMaterials(searchBox.getText().toString());
                        }
                    } else {
                        return false;
                    }
                    return true;
                }
            });

        } else {
            // In encounter mode the search box visibility is left as the layout defines it; only
            // the filter listener is attached.
            getEncounters();
            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (listingAdapter != null) {
                        listingAdapter.getFilter().filter(charSequence.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }

    }

    /**
     * Ends the screen with result code 511 and the material's title and URL as extras. The caller
     * has to check for 511 rather than RESULT_OK.
     */
    public void educationClickListener(PenpList penpList) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("educationTitle", penpList.getTitle());
        returnIntent.putExtra("educationUrl", penpList.getUrl());
        setResult(511, returnIntent);
        finish();
    }

    private void initials() {
        activity = this;
        context = this;
        serviceHandler = new ServiceHandler(context);
        // title is inherited from BaseNewView and is set to the app name before any mode-specific
        // title.
        title.setText(getResources().getText(R.string.oem_name));

    }

    private void find() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchBox = findViewById(R.id.searchBox);
        // The layout manager is set once here. Each loader then only swaps adapters, and
        // setAdapter(null) clears the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        txtCenterLabel = findViewById(R.id.txtCenterLabel);
    }

    private void getLocalization() {
        // Each key falls back to its English text when Engine has no translation.
        kEducationalMaterial = Engine.getInstance().getLocalizedString("kEducationalMaterial", "Educational Material");
        kMsgLoading = Engine.getInstance().getLocalizedString("kMsgLoading", "Loading...");
        kNoResultAvailable = Engine.getInstance().getLocalizedString("kNoResultAvailable", "No results found");
        kSendToPatient = Engine.getInstance().getLocalizedString("kSendToPatient", "Send to Patient");
        kAssessmentSentSuccessfully = Engine.getInstance().getLocalizedString("kAssessmentSentSuccessfully", "Assessment Sent Successfully");
    }

    @Override
    protected void clinicreaded(String clinicid) {

    }

    @Override
    protected void handleDateEntry(Calendar calendar) {

    }

    @Override
    protected void handleHeightEntry(String number) {

    }

    @Override
    protected void handleWeightEntry(String number) {

    }

    @Override
    protected void permission(String permission) {

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Wizard support: when the launching intent carries "wizardMode", a child result whose
        // request code equals that value and is RESULT_OK finishes this screen too. The original
        // intent is sent back with "done" set to true.
        if (getIntent().hasExtra("wizardMode") && requestCode == getIntent().getIntExtra("wizardMode", 0) && resultCode == RESULT_OK) {
            Intent data = getIntent();
            data.putExtra("done", true);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // Debounced search, posted from the search box text watcher
    Runnable r = new Runnable() {
        // Reads the box at run time, not when posted, so it always searches for the latest text.
        public void run() {

            if (!TextUtils.isEmpty(searchBox.getText().toString())) {
                getConditionMaterials(searchBox.getText().toString());
            }
        }
    };


    /**
     * Builds a RequestModel for the stored user as user type "PAT", with a language code and the
     * search term, and shows the sorted results or a "no results" label.
     */
    private void getConditionMaterials(String searchString) {
        showLoading(kMsgLoading);
        getIntent().getIntExtra("isSendConditionMaterial", 1);
        String lang = null;
        // Maps the integer "language" extra to a language code. For example, 3 gives "zh" and 9
        // gives "ar". A missing extra, 0, or any value outside 1–11 leaves lang null, and the
        // request then uses "En".
        if (getIntent().hasExtra("language") && getIntent().getIntExtra("language", 0) != 0) {
            if (getIntent().getIntExtra("language", 0) == 1) {
                lang = "En";

            } else if (getIntent().getIntExtra("language", 0) == 2) {

                lang = "es";
            } else if (getIntent().getIntExtra("language", 0) == 3) {

                lang = "zh";
            } else if (getIntent().getIntExtra("language", 0) == 4) {

                lang = "ja";
            } else if (getIntent().getIntExtra("language", 0) == 5) {
                lang = "ru";

            } else if (getIntent().getIntExtra("language", 0) == 6) {
                lang = "pt";

            } else if (getIntent().getIntExtra("language", 0) == 7) {
                lang = "fr";

            } else if (getIntent().getIntExtra("language", 0) == 8) {
                lang = "it";

            } else if (getIntent().getIntExtra("language", 0) == 9) {
                lang = "ar";

            } else if (getIntent().getIntExtra("language", 0) == 10) {
                lang = "de";

            } else if (getIntent().getIntExtra("language", 0) == 11) {
                lang = "ko";

            }
        }
        String location = "";

        if (getIntent().hasExtra("language") && getIntent().getStringExtra("location") != null) {
            location = getIntent().getStringExtra("location");
        }

        RequestModel requestModel = new RequestModel();
        requestModel.setUserID(restorePreferences("user_iD"));
        requestModel.setUserType("PAT");

        if (lang == null) {
            requestModel.setLang("En");
        } else {
            requestModel.setLang(lang);
        }

        requestModel.setLocation("");

        requestModel.setSearchTerm(searchString);

        serviceHandler.getEducationMaterial(requestModel, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();
                ConditionMaterialModel data = (ConditionMaterialModel) body;
                txtCenterLabel.setVisibility(View.GONE);

                // The field is replaced with the server's list on each search, so the adapter
                // always shows only the latest results.
                penpList = data.getPenpList();

                if (penpList.size() != 0) {

                    // Sorts by title, ignoring case, so "asthma" comes before "Bronchitis".
                    // getTitle must not return null here.
                    Collections.sort(penpList, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            String x1 = ((PenpList) o1).getTitle();

                            String x2 = ((PenpList) o2).getTitle();

                            int sComp = x1.compareToIgnoreCase(x2);

                            return sComp;
                        }
                    });


                    // The adapter gets the patient id from the intent and a flag for whether
                    // "providerNote" was passed, so rows can act for that patient.
                    penpAdapter = new PenpListAdapter(activity, penpList, getIntent().getStringExtra("patientId"), getIntent().hasExtra("providerNote"));
                    recyclerView.setAdapter(penpAdapter);
                } else {
                    txtCenterLabel.setVisibility(View.VISIBLE);
                    txtCenterLabel.setText(kNoResultAvailable);
                    // Removing the adapter clears the previous results, so only the label shows.
                    recyclerView.setAdapter(null);
                }
            }

            @Override
            public void onFailure(String failureApiResponse) {
                dismissLoading();
                Toast.makeText(EncounterListingActivity.this, failureApiResponse, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getDocuments() {
        showLoading(kMsgLoading);

        // Documents are requested for the stored user and the provider NPI held in Engine.
        // Whatever comes back is shown as is, with no filtering or sorting.
        serviceHandler.getDocuments(restorePreferences("user_iD"), Engine.getInstance().npi, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();
                DocumentModel data = (DocumentModel) body;
                documentsList = data.getData();
                documentAdapter = new DocumentAdapter(EncounterListingActivity.this, documentsList, getIntent().getStringExtra("patientId"));
                recyclerView.setAdapter(documentAdapter);
            }

            @Override
            public void onFailure(String failureApiResponse) {
                dismissLoading();
                Toast.makeText(EncounterListingActivity.this, failureApiResponse, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for encounters of the stored user in the current clinic with status 2 and state 2, and
     * an empty attending provider. The search is limited to one patient only when the intent has
     * "patientId".
     */
    private void getEncounters() {
        showLoading(kMsgLoading);
        EncounterCreateApi pastEncountersApi = new EncounterCreateApi();
        pastEncountersApi.setUserID(restorePreferences("user_iD"));
        pastEncountersApi.setClinicID(Engine.getInstance().getAsString(Engine.getInstance().clinicId));
        pastEncountersApi.setStatus(2);
        pastEncountersApi.setState(2);
        pastEncountersApi.setAttendingProviderID("");
        if (getIntent().hasExtra("patientId")) {
            pastEncountersApi.setPatientID(getIntent().getStringExtra("patientId"));
        }


        serviceHandler.getEncounterList(pastEncountersApi, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();
                Encounters data = (Encounters) body;
                list = data.getEncounterList();


                // The row click callback is empty, so tapping a row does nothing from here; any
                // actions come from ListingAdapter itself.
                listingAdapter = new ListingAdapter(EncounterListingActivity.this, list, restorePreferences("user_iD"), false, false,new RecyclerClick() {
                    @Override
                    public void onClicked(int position, int type, Object data) {

                    }
                });
                recyclerView.setAdapter(listingAdapter);
            }

            @Override
            public void onFailure(String failureApiResponse) {
                dismissLoading();
                Toast.makeText(EncounterListingActivity.this, failureApiResponse, Toast.LENGTH_LONG).show();
            }
        });
    }

    void getProtocol() {
        // Uses its own localized message because it runs before getLocalization has set
        // kMsgLoading.
        showLoading(Engine.getInstance().getLocalizedString("kMsgGettingConditions", "Getting Conditions"));
        String providerId = restorePreferences("user_iD");
        String clinicId = restorePreferences("clinicID");
        serviceHandler.getProtocol(providerId, clinicId, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();
                ProtocolListResponseModal data = (ProtocolListResponseModal) body;
                getProtocolList(data);
            }

            @Override
            public void onFailure(String failureApiResponse) {
                dismissLoading();
                Toast.makeText(EncounterListingActivity.this, failureApiResponse, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Keeps a protocol only if its name is non-empty and does not start with '$' or '*', it is
     * online, its trimmed status is not "draft" (any case), it is flagged for patients, and its
     * gender and age codes match the patient. The patient's age and gender are read again for each
     * protocol.
     */
    private void getProtocolList(ProtocolListResponseModal data) {
        for (Lists lists : (data.getList())) {
            if (lists.getName().equals("")) {
                continue;
            }
            if (lists.getName().charAt(0) == '$') {
                continue;
            }
            if (lists.getName().charAt(0) == '*') {
                continue;
            }
            if (!lists.isOnline()) {
                continue;
            }
            if (lists.getStatus().trim().equalsIgnoreCase("draft")) {
                continue;
            }
            if (!lists.isPatient()) {
                continue;
            }
            boolean isAgeOk = false;
            boolean isGenderOk = false;
            String gender;
            int exactAge = 0;
            // When a "profileData" profile is passed, age comes from its date of birth and gender
            // from the profile, falling back to Engine's gender. Without it, both come from
            // Engine.
            if (getIntent().hasExtra("profileData")) {
                Date d = null;
                UserProfileNew userProfile = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                try {

                    // The date of birth must be "yyyy-MM-dd". If parsing fails, d stays null and
                    // exactAge stays 0, so the patient counts as the youngest possible age.
                    d = new SimpleDateFormat("yyyy-MM-dd").parse(userProfile.getDob());

                } catch (ParseException e) {

                    e.printStackTrace();
                }
                if (d != null) {
                    exactAge = getExactAge(d);
                }


                if (userProfile.getGender() != null) {
                    gender = userProfile.getGender();
                } else {
                    gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                }


            } else {
                gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                if (!Engine.getInstance().getAsString(Engine.getInstance().user_age).isEmpty()) {
                    exactAge = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age));
                }


            }

            // The clinic's minimum registration age, read from preferences, is the adult cutoff.
            // It must be a numeric string or parseInt throws.
            int patAge = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));

            int tempGen = lists.getGender();
            // Gender code 0 or 1 on the protocol must equal the patient's numeric gender. For
            // example, protocol 1 with patient "1" passes and with "0" fails. Any other code
            // accepts every patient. gender must parse as an integer.
            switch (tempGen) {

                case 0:
                    if (lists.getGender().intValue() == Integer.parseInt(gender)) {
                        isGenderOk = true;
                    }
                    break;
                case 1:
                    if (lists.getGender().intValue() != Integer.parseInt(gender)) {
                        isGenderOk = false;
                    } else
                        isGenderOk = true;
                    break;
                default:
                    isGenderOk = true;

            }

            int tempAge = lists.getAge();
            // Age code 0 needs exactAge at or above the cutoff, and code 1 needs it below; any
            // other code accepts all ages. With a cutoff of 18, a 17-year-old passes code 1 and
            // fails code 0.
            switch (tempAge) {
                case 0:
                    if (exactAge >= patAge) {
                        isAgeOk = true;
                    }
                    break;
                case 1:
                    if (exactAge < patAge) {
                        isAgeOk = true;
                    }
                    break;
                default:
                    isAgeOk = true;

            }

            if (isGenderOk && isAgeOk) {
                symptomslist.add(lists);
            }

        }

        assessmentsListingAdapter = new AssessmentsListingAdapter(this, symptomslist, restorePreferences("user_iD"));
        recyclerView.setAdapter(assessmentsListingAdapter);
    }


    /**
     * Reuses a generic bottom sheet with nine option rows but shows only the first, labelled "Send
     * to Patient", under a header with the protocol name. The dialog can't be cancelled with back
     * or an outside tap, so it closes only through Cancel or sending. Any exception while building
     * it is printed and no dialog appears.
     */
    public void protocolSelction(final Lists lists) {

        Dialog dialog;
        try {
            dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_selector_material);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            LinearLayout layHeader = dialog.findViewById(R.id.layHeader);
            TextView txtView1 = (TextView) dialog.findViewById(R.id.txtView1);
            TextView txtView2 = (TextView) dialog.findViewById(R.id.txtView2);
            TextView txtView3 = (TextView) dialog.findViewById(R.id.txtView3);
            TextView txtView4 = (TextView) dialog.findViewById(R.id.txtView4);
            TextView txtView5 = (TextView) dialog.findViewById(R.id.txtView5);
            TextView txtView6 = (TextView) dialog.findViewById(R.id.txtView6);
            TextView txtView7 = (TextView) dialog.findViewById(R.id.txtView7);
            TextView txtView8 = (TextView) dialog.findViewById(R.id.txtView8);
            TextView txtView9 = (TextView) dialog.findViewById(R.id.txtView9);
            TextView txtCancel = dialog.findViewById(R.id.txtCancel);
            TextView txtAction = dialog.findViewById(R.id.txtAction);
            txtAction.setText(lists.getName());
            txtView1.setText(kSendToPatient);

            txtView2.setVisibility(View.GONE);
            txtView3.setVisibility(View.GONE);
            txtView4.setVisibility(View.GONE);
            txtView5.setVisibility(View.GONE);
            txtView6.setVisibility(View.GONE);
            txtView7.setVisibility(View.GONE);
            txtView8.setVisibility(View.GONE);
            txtView9.setVisibility(View.GONE);


            txtView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Dismissing first keeps the dialog from staying over the activity that
                    // notifyuser finishes on success.
                    notifyuser(lists, getIntent().getStringExtra("patientId"));
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });



            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends a notification whose address is the second argument; protocolSelction passes the
     * intent's "patientId" there. The command field carries JSON with the clinic, cmd 0, the
     * assessment name and id, and the signed-in user's email as providerID.
     */
    void notifyuser(Lists lists, String providerEmail) {
        showLoading(kMsgLoading);
        JSONObject commandObject = new JSONObject();

        try {
            commandObject.put("clinicID", Engine.getInstance().getAsString(Engine.getInstance().clinicId));
            commandObject.put("cmd", 0);
            commandObject.put("assessmentName", lists.getName());
            commandObject.put("assessmentID", lists.getProtocolID());
            commandObject.put("providerID", user.getEmail());

        } catch (JSONException e) {

            e.printStackTrace();
        }
        NotifyUser model = new NotifyUser();
        model.setEmail(providerEmail);
        // The message text is built in English and is not localized.
        model.setMessage("Please complete " + lists.getName() + " assessment");
        String key = "YOUR_NOTIFY_API_KEY";
        model.setKey(key);

        model.setUrl(Engine.getInstance().getAsString(Engine.getInstance().image_uRL));
        model.setSubject(Engine.getInstance().getAsString(Engine.getInstance().user_Names));
        model.setCommand(commandObject.toString());
        serviceHandler.notifyUser(model, new DataListener() {
            @Override
            public void onSuccess(Object body) {
                dismissLoading();
                // On success the screen closes and then shows a toast; the toast uses the activity
                // as its context, which still works after finish.
                finish();
                Toast.makeText(activity, kAssessmentSentSuccessfully, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String failureApiResponse) {
                // On failure only the loading dialog closes, with no message, and the screen stays
                // open.
                dismissLoading();
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's inactivity timer before the event is handled normally.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The lock check runs only when a security PIN is set. If Engine's timer has expired, the
        // PIN dialog is shown as soon as the screen returns.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
}
