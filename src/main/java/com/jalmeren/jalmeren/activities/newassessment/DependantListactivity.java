/*
 * Shows the signed-in user's dependents, or a patient's care team when the isCareTeam extra is
 * present, and decides what a tap on an entry does. onResume loads the entries through
 * ServiceHandler into dependantList. The adapter displays that list, the search box filters it,
 * and the adapter reports taps back through DependantDetailInterface as positions into it. A tap
 * from a home launch makes that entry the app's current dependent. A tap from an assessment launch
 * checks age and state, loads the profile, may route to registration for missing identity data,
 * then filters the clinic's or provider's protocols and opens either the single match or a symptom
 * list. Adding, inviting and deleting entries go through dialogs and server calls that reload the
 * list on success, and the static isEdit flag turns taps from selecting into deleting.
 */
package com.jalmeren.jalmeren.activities.newassessment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.activities.newview.HiDocRegistrationActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.newview.NewDependant;
import com.jalmeren.jalmeren.adapters.newassessment.DependantListAdapter;
import com.jalmeren.jalmeren.dataCreator.ProfileDataCreator;
import com.jalmeren.jalmeren.listener.DependantDetailInterface;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.AddDependant;
import com.jalmeren.jalmeren.model.AddpatientToClinic;
import com.jalmeren.jalmeren.model.AuthorizeRequest;
import com.jalmeren.jalmeren.model.AuthorizedResponse;
import com.jalmeren.jalmeren.model.DependentenList;
import com.jalmeren.jalmeren.model.MeetingCancelFee;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.DeleteCareGiver;
import com.jalmeren.jalmeren.retrofit.NexioPaymnet;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.NotificationCall;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DependantListactivity extends BaseNewView implements DependantDetailInterface {

    /**
     * Rebuilt on every load that returns entries, and null until the first such load, so the
     * search and Edit handlers check it before use.
     */
    DependantListAdapter dependantListAdapter;
    RecyclerView messaging_list;
    TextView nolist_txt, headerList_txt;
    /**
     * Holds the rows from the last successful load and is cleared and refilled in place; every
     * position the adapter passes back indexes into this list.
     */
    List<DependentenList.Lists> dependantList = new ArrayList<>();
    EditText SearchList;
    /**
     * Signed-in user ID, read from the user_iD preference in initials and used to load the
     * dependents.
     */
    String userID = "";
    /**
     * Static, so one value is shared by every instance of this screen. The Edit/Done button flips
     * it and onDestroy resets it to false. While it is true, a tap opens the delete dialog in the
     * assessment flow and is ignored in the home flow.
     */
    public static boolean isEdit = false;
    /**
     * The clinic whose protocols are loaded. It comes from the launch extra when present and from
     * the clinicID preference otherwise.
     */
    String clinicId = null;
    ServiceHandler serviceHandler;
    Activity activity;
    Context context;
    private String url;
    /**
     * Set to one more than the number of entries loaded. addImgDependent compares it with the
     * SubscriptionDependentCount preference before allowing an add.
     */
    public static int actualDependentListSize = 0;
    /**
     * Launch-mode tags chosen from intent extras in initials; the protocol filters only compare
     * them with each other.
     */
    public static final int ASYNC_MODE = 45;
    public static final int CALLBACK_MODE = 55;
    public static final int VIDEO_MODE = 65;
    /**
     * Stays 0 when the launch carries no mode extra, and then no protocol passes the mode check in
     * either filter.
     */
    int MODE_TYPE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createconversation);
        Engine.getInstance().updateDependentList(DependantListactivity.this);
        // The back control shows a home icon but runs the normal back action.
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.home_ico);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Order matters. viewinitiator binds SearchList and headerList_txt and sets the Dependents
        // title, then initials uses those views and may replace the title for care-team mode.
        // onClick needs the bound views too.
        viewinitiator();
        initials();
        onClick();
    }

    private void onClick() {
        // Each keystroke hands the full text to the adapter's filter; typing before the first load
        // has created an adapter does nothing.
        SearchList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (dependantListAdapter != null) {
                    dependantListAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        img1.setOnClickListener(v -> addImgDependent());
        // The button's current text is compared with the localized Edit and Done strings to decide
        // the next state, so if it matches neither a tap does nothing. After either switch the
        // adapter is refreshed so rows can redraw for the new mode.
        txtEdit.setOnClickListener(view -> {
            if (txtEdit.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kTextEdit"))) {
                txtEdit.setText(Engine.getInstance().setLanguageValue("kTextDone"));
                isEdit = true;
                if (dependantListAdapter != null)
                    dependantListAdapter.notifyDataSetChanged();
            } else if (txtEdit.getText().toString().equalsIgnoreCase(Engine.getInstance().setLanguageValue("kTextDone"))) {
                txtEdit.setText(Engine.getInstance().setLanguageValue("kTextEdit"));
                isEdit = false;
                if (dependantListAdapter != null)
                    dependantListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Enforces the subscription limit before offering an add. Example: three entries loaded give
     * actualDependentListSize 4. With SubscriptionDependentCount 4, 4 <= 4 shows the limit
     * message; with 5 the add goes ahead. A missing or empty preference means no limit is applied.
     */
    private void addImgDependent() {
        String dependCount = restorePreferences("SubscriptionDependentCount");
        if (dependCount != null) {
            if (!dependCount.equals("")) {
                int MaxDependCount = Integer.parseInt(dependCount);
                if (MaxDependCount <= actualDependentListSize)
                    Utility.showToastMessage(DependantListactivity.this, Engine.getInstance().setLanguageValue("kErrReachedMaxNoOfUsers"));
                else {
                    // In the care-team list an add always means inviting an existing username.
                    // Otherwise the user first chooses between creating a new person and adding an
                    // existing one.
                    if (getIntent().hasExtra("isCareTeam")) {
                        addExistingUser();
                    } else {
                        addpendant();
                    }
                }
            } else {
                if (getIntent().hasExtra("isCareTeam")) {
                    addExistingUser();
                } else {
                    addpendant();
                }
            }
        } else {
            if (getIntent().hasExtra("isCareTeam")) {
                addExistingUser();
            } else {
                addpendant();
            }
        }

    }

    private void initials() {
        activity = this;
        context = this;
        // Care-team mode retitles the screen and hides the search box. The header text is only
        // made invisible there, keeping its space, while in the other mode it is removed entirely.
        if (getIntent().hasExtra("isCareTeam")) {
            title.setText(Engine.getInstance().setLanguageValue("kCareTeam"));
            SearchList.setVisibility(View.GONE);
            headerList_txt.setVisibility(View.INVISIBLE);
        } else {
            SearchList.setVisibility(View.VISIBLE);
            headerList_txt.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("clinicId")) {
            clinicId = getIntent().getStringExtra("clinicId");
        } else {
            clinicId = restorePreferences("clinicID");
        }
        // These checks run in order, so when several mode extras are present the later one wins:
        // callbackMode over videoMode over asyncMode.
        if (getIntent().hasExtra("asyncMode")) {
            MODE_TYPE = ASYNC_MODE;
        }
        if (getIntent().hasExtra("videoMode")) {
            MODE_TYPE = VIDEO_MODE;
        }
        if (getIntent().hasExtra("callbackMode")) {
            MODE_TYPE = CALLBACK_MODE;
        }

        userID = restorePreferences("user_iD");
        // The handler is created here, after the views and before onResume issues the first load
        // through it.
        serviceHandler = new ServiceHandler(context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static edit flag so the next instance of this screen does not open in
        // delete mode.
        isEdit = false;
    }

    void viewinitiator() {
        messaging_list = findViewById(R.id.messaging_list);
        SearchList = findViewById(R.id.Searchlist);
        headerList_txt = findViewById(R.id.headerlist_txt);
        nolist_txt = findViewById(R.id.nolist_txt);

        Engine.getInstance().setLanguageForTextView(headerList_txt, "kMsgPlsSelectADependent");

        title.setText(Engine.getInstance().getLocalizedString("KDependents", "Dependents"));
        // The add button is shown only when Engine does not hide registration, but its icon and
        // the Edit button are set up either way.
        if(!Engine.getInstance().hideRegisterButton) {
            img1.setVisibility(View.VISIBLE);
        }
        img1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.add1_1, null));
        txtEdit.setVisibility(View.VISIBLE);
        txtEdit.setText(Engine.getInstance().setLanguageValue( "kTextEdit"));
    }

    /**
     * Two sources feed the same success handling. One is the care team of the user passed in
     * isCareTeam, together with isCareTeamUserName; the other is the dependents of the signed-in
     * userID.
     */
    void getUseList() {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        if (getIntent().hasExtra("isCareTeam")) {
            serviceHandler.getCareTeam(getIntent().getStringExtra("isCareTeam"), getIntent().getStringExtra("isCareTeamUserName"), new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    DependentenList m = (DependentenList) data;
                    dependantList.clear();
                    dependantList.addAll(m.getList());
                    // The count plus one is the figure the add limit in addImgDependent checks
                    // against.
                    actualDependentListSize = dependantList.size() + 1;

                    // A non-empty result builds a fresh adapter over dependantList. An empty one
                    // shows the no-entries text chosen by mode and hides the header.
                    if (dependantList.size() > 0) {
                        nolist_txt.setVisibility(View.GONE);
                        dependantListAdapter = new DependantListAdapter(DependantListactivity.this, dependantList, DependantListactivity.this, getIntent());
                        messaging_list.setAdapter(dependantListAdapter);
                    } else {
                        nolist_txt.setVisibility(View.VISIBLE);
                        if (getIntent().hasExtra("isCareTeam")) {
                            nolist_txt.setText(Engine.getInstance().setLanguageValue("kMsgNoCaregivers"));
                        } else {
                            nolist_txt.setText(Engine.getInstance().setLanguageValue("kMsgNoDependents"));
                        }
                        headerList_txt.setVisibility(View.GONE);
                    }
                    dismissLoading();

                }

                @Override
                public void onFailure(String message) {
                    // On failure the previously shown list is left as it was and only a toast
                    // appears.
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    dismissLoading();
                }
            });
        } else {
            serviceHandler.getUserList(userID, new DataListener() {
                @Override
                public void onSuccess(Object data) {
                    DependentenList m = (DependentenList) data;
                    dependantList.clear();
                    dependantList.addAll(m.getList());
                    actualDependentListSize = dependantList.size() + 1;

                    if (dependantList.size() > 0) {
                        nolist_txt.setVisibility(View.GONE);
                        dependantListAdapter = new DependantListAdapter(DependantListactivity.this, dependantList, DependantListactivity.this, getIntent());
                        messaging_list.setAdapter(dependantListAdapter);
                    } else {
                        nolist_txt.setVisibility(View.VISIBLE);
                        if (getIntent().hasExtra("isCareTeam")) {
                            nolist_txt.setText(Engine.getInstance().setLanguageValue("kMsgNoCaregivers"));
                        } else {
                            nolist_txt.setText(Engine.getInstance().setLanguageValue("kMsgNoDependents"));
                        }
                        headerList_txt.setVisibility(View.GONE);
                    }
                    dismissLoading();

                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    dismissLoading();
                }
            });
        }

    }

    /**
     * Asks dependentUserID to accept the signed-in user as caregiver. The extra JSON carries cmd 7
     * and a caregiverUsername taken from Engine's user_email.
     */
    protected void sendNotificationToDependent( String dependentUserID, final String imageUrl) {
        String userName = Engine.getInstance().userNameWithDegrees();
        JSONObject extraInfoObject = new JSONObject();
        try {
            extraInfoObject.put("cmd", 7);
            extraInfoObject.put("caregiverUsername", Engine.getInstance().getAsString(Engine.getInstance().user_email));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String androidPushBody = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        // Every backslash is removed from the serialized JSON before it is sent as the
        // notification's extra info. Both outcomes only show a toast; the list is not reloaded.
        NotificationCall.getInstance().sendSummaryNotification(context, "", dependentUserID, extraInfoObject.toString().replace("\\",""), userName, userName + " is requesting to add you as a dependent.", userName, androidPushBody, "", androidPushBody, 25, "", Engine.getInstance().patientBaseUrl, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Utility.showToastMessage(DependantListactivity.this, Engine.getInstance().setLanguageValue("kMsgNotificationWasSentSuccessfully"));
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(DependantListactivity.this, message, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Invites caregiverUserId to the care team of the patient named in the isCareTeam extras. The
     * extra JSON carries cmd 10, the patient's display name and username, and the requester's
     * login ID. Unlike the dependent request, this one shows a loading indicator and clears it on
     * either outcome.
     */
    protected void sendNotificationToCareGiver( String caregiverUserId) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        String patientName = getIntent().getStringExtra("isCareTeamFirstLastName");
        JSONObject extraInfoObject = new JSONObject();
        try {
            extraInfoObject.put("cmd", 10);
            extraInfoObject.put("careReceiverName", patientName);
            extraInfoObject.put("careReceiverUsername", getIntent().getStringExtra("isCareTeamUserName"));
            extraInfoObject.put("requesterUsername", Engine.getInstance().getAsString(Engine.getInstance().loginUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String androidPushBody = "To view please login to your " + getResources().getString(R.string.oem_name) + " and visit the Notification Center";
        url = "";
        NotificationCall.getInstance().sendSummaryNotification(context, "", caregiverUserId, extraInfoObject.toString().replace("\\",""), Engine.getInstance().userNameWithDegrees(), Engine.getInstance().userNameWithDegrees() + " is requesting to add you as a Caregiver to " + patientName + ". Tap to accept.", Engine.getInstance().userNameWithDegrees(), androidPushBody, "", androidPushBody, 10, "", Engine.getInstance().patientBaseUrl, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                Utility.showToastMessage(DependantListactivity.this, Engine.getInstance().setLanguageValue("kMsgNotificationWasSentSuccessfully"));
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(DependantListactivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so entries created on NewDependant or changed
        // elsewhere appear on return.
        getUseList();
        Engine.getInstance().setTimerContext(context);
        // When a security PIN is set and Engine reports the idle time as over, the PIN dialog
        // opens as soon as the screen resumes.
        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * In edit mode the selection opens the delete dialog for this token. Otherwise the profile
     * behind the token is fetched to continue the assessment.
     */
    void goToDependantDetails(String name, String id) {
        if (isEdit) {
            updatedependant(name, id);
        } else {
            getProfileDetails(id);
        }
    }

    @Override
    public void onClickDependant(int position) {
        switchingToDependent(position, null);
    }
    @Override
    public void onClickDependantUpdate(int position) {
        updateDependentAuthorization(position);
    }

    @Override
    public void onDeleteDependant(int position) {
        // In care-team mode the row's token is sent as the caregiver username to remove; otherwise
        // it identifies the dependent link to delete.
        if (dependantList != null && dependantList.size() > 0) {
            if (dependantList.get(position) != null) {
                if (getIntent().hasExtra("isCareTeam")) {
                    deleteCareGiver(dependantList.get(position).getToken());
                } else {
                    deleteDependant(dependantList.get(position).getToken());
                }
            }
        }
    }

    /**
     * Applies the clinic's location rule, saves the chosen patient and continues. The date of
     * birth is parsed as yyyy-MM-dd; a parse failure leaves birthDate null, which is still passed
     * to getAge.
     */
    private void checkCities(int position) {
        Date birthDate= null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            birthDate = sdf.parse(dependantList.get(position).getDob());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When the clinic enables patient location, the signed-in user's state must appear as a
        // substring of the acceptPatientsFromStates preference. Example: state NY against "NY,CA"
        // passes and the patient is saved; state TX fails and shows outofStateMessage, or a fixed
        // text when that message is empty.
        if(adapterRestorePreferencesBoolean("Clinic_enablePatientLocation")) {
            String userState = Engine.getInstance().getAsString(Engine.getInstance().user_state);
            if(adapterRestorePreferences("acceptPatientsFromStates").contains(userState)){
                // The selected patient is kept in preferences under Selected_patient as hand-built
                // JSON, with the date of birth as given and the computed age. The list entry
                // carries no pregnancy, so it is stored as unknown ("null").
                String selectedPatientString = "{\"firstName\":\""+dependantList.get(position).getFirstName()+"\"," +
                        "\"profileImageUrl\":\""+dependantList.get(position).getImageUrl()+"\"," +
                        "\"lastName\":\""+dependantList.get(position).getLastName()+"\"," +
                        "\"age\":\""+getAge(birthDate)+"\"," +
                        "\"gender\":\""+dependantList.get(position).getGender()+"\"," +
                        "\"pregnant\":\"null\"," +
                        "\"dob\":\""+dependantList.get(position).getDob()+"\"}";
                storePreferences("Selected_patient", selectedPatientString);
                goToDependantDetails(dependantList.get(position).getEmail(), dependantList.get(position).getToken() + "");
            } else {
                String errorMsg = adapterRestorePreferences("outofStateMessage");
                if (errorMsg.isEmpty()) {
                    Utility.showToastMessage(context, "Clinic state is not set correctly.");
                } else {
                    Utility.showToastMessage(context, errorMsg + "");
                }
            }
        } else {
            // Without the location rule, the same record is stored unconditionally before
            // continuing.
            String selectedPatientString = "{\"firstName\":\""+dependantList.get(position).getFirstName()+"\"," +
                    "\"profileImageUrl\":\""+dependantList.get(position).getImageUrl()+"\"," +
                    "\"lastName\":\""+dependantList.get(position).getLastName()+"\"," +
                    "\"age\":\""+getAge(birthDate)+"\"," +
                    "\"gender\":\""+dependantList.get(position).getGender()+"\"," +
                    "\"pregnant\":\"null\"," +
                    "\"dob\":\""+dependantList.get(position).getDob()+"\"}";
            storePreferences("Selected_patient", selectedPatientString);
            goToDependantDetails(dependantList.get(position).getEmail(), dependantList.get(position).getToken() + "");
        }
    }

    /**
     * Marks the dependent at position as authorized for the signed-in caregiver. The switch that
     * follows uses the userID from the response as the row's new token.
     */
    private void updateDependentAuthorization(final int position) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        AuthorizeRequest authorizeRequest = new AuthorizeRequest();
        authorizeRequest.setUserID(restorePreferences("user_iD"));
        authorizeRequest.setCaregiverUsername(Engine.getInstance().loginUserId);
        authorizeRequest.setAuthorized(true);
        authorizeRequest.setDependentUsername(dependantList.get(position).getUsername());
        serviceHandler.getAuthorizeDependent(authorizeRequest, new DataListener<AuthorizedResponse>() {
            @Override
            public void onSuccess(AuthorizedResponse data) {
                dismissLoading();
                switchingToDependent(position, data.getUserID());
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    void switchingToDependent(int position , String newToken) {
        boolean isFromAssessmentPage = false;
        if (getIntent().hasExtra("isFromAssessment")) {
            isFromAssessmentPage = true;
        }
        // A given newToken replaces the row's token first, so the lookups that follow use the
        // authorized ID.
        if (newToken != null) {
            dependantList.get(position).setToken(newToken);
        }
        // Assessment launches check age and state, and home launches change the app's current
        // dependent. With neither extra present, a tap does nothing.
        if(isFromAssessmentPage){
            Date birthDate = null;
            try {
                // This parse uses the default locale, while checkCities uses English; both expect
                // yyyy-MM-dd.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                birthDate = sdf.parse(dependantList.get(position).getDob());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String minAge = adapterRestorePreferences("Clinic_patientminAge");
            String maxAge = adapterRestorePreferences("Clinic_patientMaxAge");
            int userAge = getAge(birthDate);
            // The age window applies only when a minimum is stored. A set minimum with a missing
            // or non-numeric maximum fails to parse and shows the generic error instead. Example:
            // minimum 18, maximum 65 and age 17 gives the under-18 message, while age 40 goes on
            // to checkCities.
            if (!minAge.equals("")) {
                try {
                    int minAgeRestriction = Integer.parseInt(minAge);
                    int maxAgeRestriction = Integer.parseInt(maxAge);
                    if (userAge < minAgeRestriction) {
                        Utility.showToastMessage(context, "This service is not available for patients under " + minAge + " years old");
                    } else if (userAge > maxAgeRestriction) {
                        Utility.showToastMessage(context, "This service is not available for patients above " + maxAge + " years old");
                    } else {
                        checkCities(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Something went wrong, Try Again ", Toast.LENGTH_SHORT).show();
                }
            } else {
                checkCities(position);
            }
        }
        else if (getIntent().hasExtra("fromHome")) {
            // In edit mode a tap from home neither switches the dependent nor leaves the screen.
            if (isEdit) {
                return;
            }
            Engine.getInstance().currentDependentData = dependantList.get(position);
            Engine.getInstance().currentSwitchedDependent = dependantList.get(position);
            // currentDependent is stored one-based, so the first row gives 1.
            Engine.getInstance().currentDependent = (position + 1);
            // Engine's profile load starts before HomePage opens and this screen finishes.
            Engine.getInstance().getProfileDetails(DependantListactivity.this);
            startActivity(new Intent(DependantListactivity.this, HomePage.class));
            finish();
        }
    }

    /**
     * Copies VisionTest from the profile's extraData JSON into Engine when present. Empty or
     * malformed extraData leaves Engine unchanged.
     */
    void getVisionTest(UserProfileNew model) {
        try {
            if (!TextUtils.isEmpty(model.getExtraData())) {
                JSONObject jsonObject = new JSONObject(model.getExtraData());
                if (jsonObject.has("VisionTest")) {
                    String visionTest = jsonObject.getString("VisionTest");
                    Engine.getInstance().visionTest = visionTest;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Loads the profile for Tokenid. For a main assessment clinic, the patient is first registered
     * with the clinic and checkPassport runs only after that succeeds; otherwise checkPassport
     * runs at once.
     */
    void getProfileDetails(final String Tokenid) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getProfileDetails(Tokenid, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                UserProfileNew model = (UserProfileNew) data;
                getVisionTest(model);
                if (Engine.getInstance().mainAssessmentClinic) {
                    addPatientForMasterClinic(Tokenid, Engine.getInstance().clinicId, model);
                } else {
                    checkPassport(Tokenid, model);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(DependantListactivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Decides whether registration must be completed before protocols, but only when the newlook
     * resource is "true". If neither nationality nor passport is required, or both are filled in,
     * the only remaining gate is a government ID when isGovernmentIdEnabled is set; every other
     * case goes to registration. Example: passport required, passport filled in but nationality
     * empty, sends the user to registration.
     */
    private void checkPassport(final String Tokenid, final UserProfileNew model) {
        if (getResources().getString(R.string.newlook).equals("true")) {
            boolean nationalityEnabled = restorePreferencesBoolean("Clinic_nationalityEnabled");
            boolean passportEnabled = restorePreferencesBoolean("Clinic_passportEnabled");
            boolean governmentIdEnabled = restorePreferencesBoolean("isGovernmentIdEnabled");
            String pass = "";
            String nat = "";
            String govtId = "";
            if (model.getPassport() != null) {
                pass = model.getPassport();
            }
            if (model.getNationality() != null) {
                nat = model.getNationality();
            }
            // The government ID is read from extraData's governmentID key. Malformed JSON leaves
            // it empty, which counts as missing when that ID is required.
            if (model.getExtraData() != null && !model.getExtraData().isEmpty()) {
                try {
                    JSONObject extraInfo = new JSONObject(model.getExtraData());
                    if (extraInfo.has("governmentID")) {
                        govtId = extraInfo.getString("governmentID");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!nationalityEnabled && !passportEnabled) {
                if (governmentIdEnabled) {
                    if (govtId.isEmpty()) {
                        moveToPostRegistrationProcess(Tokenid, model);
                    } else {
                        getProtocols(model, Tokenid);
                    }
                } else {
                    getProtocols(model, Tokenid);
                }
            } else if (!pass.isEmpty() && !nat.isEmpty()) {
                if (governmentIdEnabled) {
                    if (govtId.isEmpty()) {
                        moveToPostRegistrationProcess(Tokenid, model);
                    } else {
                        getProtocols(model, Tokenid);
                    }
                } else {
                    getProtocols(model, Tokenid);
                }
            } else {
                moveToPostRegistrationProcess(Tokenid, model);
            }
        } else {
            getProtocols(model, Tokenid);
        }
    }

    /**
     * Opens registration with flags to carry on to symptoms and protocols afterwards, forwarding
     * each launch extra that is present so the assessment keeps its context.
     */
    private void moveToPostRegistrationProcess(final String Tokenid, final UserProfileNew model) {
        Intent postRegistrationIntent = new Intent(getBaseContext(), HiDocRegistrationActivity.class);
        postRegistrationIntent.putExtra("postRegistrationProcess", "yes");
        postRegistrationIntent.putExtra("moveToSymptoms", "yes");
        postRegistrationIntent.putExtra("assessment", "yes");
        postRegistrationIntent.putExtra("getProtocols", "yes");
        if (getIntent().hasExtra("visitFee")) {
            postRegistrationIntent.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
        }
        if (getIntent().hasExtra("callername")) {
            postRegistrationIntent.putExtra("callername", getIntent().getStringExtra("callername"));
        }
        if (getIntent().hasExtra("npinumber")) {
            postRegistrationIntent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }
        if (getIntent().hasExtra("isSlot")) {
            postRegistrationIntent.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }
        if (getIntent().hasExtra("isFromAvailableNow")) {
            postRegistrationIntent.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }
        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            postRegistrationIntent.putExtra("isFormReportYourSymptoms", "yes");
        }
        if (getIntent().hasExtra("encType")) {
            postRegistrationIntent.putExtra("encType", getIntent().getIntExtra("encType", 0));
        }
        if (getIntent().hasExtra("asyncMode")) {
            postRegistrationIntent.putExtra("asyncMode", "yes");
        }
        if (getIntent().hasExtra("videoMode")) {
            postRegistrationIntent.putExtra("videoMode", "yes");
        }
        if (getIntent().hasExtra("callbackMode")) {
            postRegistrationIntent.putExtra("callbackMode", "yes");
        }
        if (getIntent().hasExtra("clinicId")) {
            postRegistrationIntent.putExtra("clinicId", getIntent().getStringExtra("clinicId"));
        }
        postRegistrationIntent.putExtra("profileData", model);
        startActivity(postRegistrationIntent);
        // After registration starts, a profile whose extraData clinicID equals the literal
        // "100414" is moved to Engine's clinic. Its extraData is rewritten with that clinic's ID
        // and the app's name, the profile is saved, and the patient is added to the clinic. Any
        // other clinicID, or a JSONException while parsing, skips this step.
        try {
            JSONObject extraData = new JSONObject(model.getExtraData());
            if(extraData.has("clinicID")) {
                if (extraData.getString("clinicID").equals("100414")) {
                    extraData.put("clinicID", Engine.getInstance().clinicId);
                    extraData.put("clinicName", getResources().getString(R.string.oem_name));
                    model.setExtraData(extraData.toString());
                    updateProfile(model);
                    addPatientToClinic(Tokenid, Engine.getInstance().clinicId, model.getEmail());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the protocols of the provider in npinumber and keeps those the current patient can
     * start in the launch mode. A null response or null protocol list yields no matches.
     */
    private void getProviderProtocol(final UserProfileNew model, final String Tokenid) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getProviderProtocol(restorePreferences("user_iD"), getIntent().getStringExtra("npinumber"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ProtocolListResponseModal protocolListResponseModal = (ProtocolListResponseModal) data;
                List<ProtocolListResponseModal.Lists> protocolAvlListsModal = new ArrayList<>();
                if (protocolListResponseModal != null && protocolListResponseModal.getProtocols() != null) {
                    for (ProtocolListResponseModal.Lists list : protocolListResponseModal.getProtocols()) {
                        // A protocol qualifies only if its name is non-empty and does not start
                        // with $ or *, it is online, its status is not draft (trimmed, any case),
                        // and it is marked for patients.
                        if ((!list.getName().equals("") && (list.getName().charAt(0)) != '$' && (list.getName().charAt(0)) != '*' && list.isOnline() && !list.getStatus().trim().equalsIgnoreCase("draft"))) {
                            if (list.isPatient()) {
                                int age = 0;
                                String gender = "";
                                // Age and gender come from a profileData extra on this screen's
                                // own launch when present. Otherwise they come from Engine's
                                // signed-in user, where a non-numeric age leaves 0.
                                if (getIntent().hasExtra("profileData")) {
                                    UserProfileNew userProfileNew = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                                    Date birthDate = null;
                                    try {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        birthDate = sdf.parse(userProfileNew.getDob());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (birthDate != null) {
                                        age = getExactAge(birthDate);
                                    }
                                    if (userProfileNew.getGender() != null) {
                                        gender = userProfileNew.getGender();
                                    } else {
                                        gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                    }
                                } else {
                                    gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                    try {
                                        age = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The clinic's registration minimum age is the threshold for the
                                // protocol's age rule; the stored value has to parse as an
                                // integer.
                                int minAge = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));

                                boolean protocolModeType = false;
                                // The protocol must support the launch mode. With MODE_TYPE 0 no
                                // case applies and the protocol is dropped.
                                switch (MODE_TYPE) {
                                    case ASYNC_MODE:
                                        protocolModeType = list.isAsynchronous();
                                        break;
                                    case CALLBACK_MODE:
                                        protocolModeType = list.isCallBack();
                                        break;
                                    case VIDEO_MODE:
                                        protocolModeType = list.isVideo();
                                        break;
                                }


                                boolean protocolGenderType = false;
                                // Protocol gender 0 or 1 must equal the patient's gender read as
                                // an integer, and a non-numeric gender fails. Any other protocol
                                // value accepts every patient.
                                switch (list.getGender()) {
                                    case 0:
                                    case 1:
                                        try {
                                            protocolGenderType = (list.getGender() == Integer.parseInt(gender));
                                        } catch (NumberFormatException e) {
                                            protocolGenderType = false;
                                        }
                                        break;
                                    default:
                                        protocolGenderType = true;
                                        break;
                                }


                                boolean protocolMinAgeType = false;
                                // Protocol age rule 0 is for patients at or over the minimum, rule
                                // 1 is for those under it, and any other value accepts all.
                                // Example: minimum 18 and age 16 fail rule 0 and pass rule 1.
                                switch (list.getAge()) {
                                    case 0:
                                        protocolMinAgeType = age >= minAge;
                                        break;
                                    case 1:
                                        protocolMinAgeType = age < minAge;
                                        break;
                                    default:
                                        protocolMinAgeType = true;
                                        break;
                                }

                                if (protocolModeType && protocolGenderType && protocolMinAgeType) {
                                    protocolAvlListsModal.add(list);
                                }
                            }
                        }
                    }
                }
                // Provider protocols are sorted by name before the choice below; the clinic path
                // keeps the server's order.
                Collections.sort(protocolAvlListsModal, new Comparator<ProtocolListResponseModal.Lists>() {
                    public int compare(ProtocolListResponseModal.Lists v1, ProtocolListResponseModal.Lists v2) {
                        return v1.getName().compareTo(v2.getName());
                    }
                });

                // Exactly one match skips the list and opens that protocol's questions directly;
                // zero or several matches go to the symptom list.
                if (protocolAvlListsModal.size() == 1) {
                    selectSymptom(model, protocolAvlListsModal.get(0));
                } else {
                    moveToSymptoms(model, Tokenid, protocolAvlListsModal);
                }

            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the same filter as getProviderProtocol to the protocols of clinicId. When no
     * profileData extra is present, age and gender are also taken from model.
     */
    void getprotocol(final UserProfileNew model, final String Tokenid) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        serviceHandler.getProtocol(restorePreferences("user_iD"), clinicId, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                ProtocolListResponseModal protocolListResponseModal = (ProtocolListResponseModal) data;
                List<ProtocolListResponseModal.Lists> protocolAvlListsModal = new ArrayList<>();
                for (ProtocolListResponseModal.Lists list : protocolListResponseModal.getList()) {
                    if ((!list.getName().equals("") && (list.getName().charAt(0)) != '$' && (list.getName().charAt(0)) != '*' && list.isOnline() && !list.getStatus().trim().equalsIgnoreCase("draft"))) {
                        if (list.isPatient()) {
                            int age = 0;
                            String gender = "";
                            if (getIntent().hasExtra("profileData")) {
                                UserProfileNew userProfileNew = (UserProfileNew) getIntent().getSerializableExtra("profileData");
                                Date birthDate = null;
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    birthDate = sdf.parse(userProfileNew.getDob());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (birthDate != null) {
                                    age = getExactAge(birthDate);
                                }
                                if (userProfileNew.getGender() != null) {
                                    gender = userProfileNew.getGender();
                                } else {
                                    gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                }
                            } else if (model != null) {
                                Date birthDate = null;
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    birthDate = sdf.parse(model.getDob());
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (birthDate != null) {
                                    age = getExactAge(birthDate);
                                }
                                if (model.getGender() != null) {
                                    gender = model.getGender();
                                } else {
                                    gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                }
                            } else {
                                gender = Engine.getInstance().getAsString(Engine.getInstance().user_gender);
                                String userAge = Engine.getInstance().getAsString(Engine.getInstance().user_age);
                                // An empty stored age leaves age at 0.
                                if (!userAge.isEmpty()) {
                                    age = Integer.parseInt(Engine.getInstance().getAsString(Engine.getInstance().user_age));
                                }
                            }

                            int minAge = Integer.parseInt(restorePreferences("Clinic_RegisterMinAge"));

                            boolean protocolModeType = false;
                            boolean protocolGenderType = false;
                            boolean protocolMinAgeType = false;

                            // Any exception while a protocol is evaluated, such as a non-numeric
                            // gender under rule 0, drops only that protocol and the loop
                            // continues.
                            try {
                                switch (MODE_TYPE) {
                                    case ASYNC_MODE:
                                        protocolModeType = list.isAsynchronous();
                                        break;
                                    case CALLBACK_MODE:
                                        protocolModeType = list.isCallBack();
                                        break;
                                    case VIDEO_MODE:
                                        protocolModeType = list.isVideo();
                                        break;
                                }


                                switch (list.getGender()) {
                                    case 0:
                                        protocolGenderType = (list.getGender() == Integer.parseInt(gender));
                                        break;
                                    // Rule 1 treats an empty gender as no match, and a non-numeric
                                    // gender leaves the flag false.
                                    case 1:
                                        try {
                                            if (!gender.isEmpty()) {
                                                protocolGenderType = (list.getGender() == Integer.parseInt(gender));
                                            } else {
                                                protocolGenderType = false;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    default:
                                        protocolGenderType = true;
                                        break;
                                }


                                switch (list.getAge()) {
                                    case 0:
                                        protocolMinAgeType = age >= minAge;
                                        break;
                                    case 1:
                                        protocolMinAgeType = age < minAge;
                                        break;
                                    default:
                                        protocolMinAgeType = true;
                                        break;
                                }

                                if (protocolModeType && protocolGenderType && protocolMinAgeType) {
                                    protocolAvlListsModal.add(list);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                if (protocolAvlListsModal.size() == 1) {
                    selectSymptom(model, protocolAvlListsModal.get(0));
                } else {
                    moveToSymptoms(model, Tokenid, protocolAvlListsModal);
                }

            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens QuestionsAssessment for a single protocol. It saves the protocol's name under
     * Encounter_assessments and its ID under Protocol_ID: protocolID for a provider launch
     * (npinumber present), id otherwise.
     */
    private void selectSymptom(UserProfileNew model, ProtocolListResponseModal.Lists lists) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        storePreferences("Encounter_assessments", lists.getName());
        storePreferences("Protocol_ID", "" + (getIntent().hasExtra("npinumber") ? lists.getProtocolID() : lists.getId()));
        // Defaults to 1 and is replaced by the reportID found in the protocol definition.
        int endPointType = 1;
        String providerGuidelines = "";
        String protocol = lists.getProtocolDefinition();
        if (protocol != null) {
            try {
                JSONObject jsonObject = new JSONObject(protocol);
                // The report ID comes from nodes[2].nodeProperty.endPointParams[0].reportID, with
                // nodes read as text and parsed again as an array. Fewer than three nodes, missing
                // keys or malformed JSON keep the default.
                if (jsonObject.has("nodes")) {
                    JSONArray nodes = new JSONArray(jsonObject.getString("nodes"));
                    if (nodes.length() >= 3) {
                        JSONObject nodeendObject = nodes.getJSONObject(2);
                        if (nodeendObject.has("nodeProperty")) {
                            JSONObject nodeProperty = nodeendObject.getJSONObject("nodeProperty");
                            if (nodeProperty.has("endPointType")) {
                                nodeProperty.getString("endPointType");
                            }
                            if (nodeProperty.has("endPointParams")) {
                                JSONArray endPointParams = nodeProperty.getJSONArray("endPointParams");
                                if (endPointParams != null && endPointParams.length() != 0) {
                                    JSONObject endPointParamsObject = endPointParams.getJSONObject(0);
                                    if (endPointParamsObject != null) {
                                        if (endPointParamsObject.has("reportID")) {
                                            endPointType = endPointParamsObject.getInt("reportID");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String properties = lists.getProperties();
        if (properties != null) {
            try {
                if (!properties.isEmpty()) {
                    JSONObject properObject = new JSONObject(properties);
                    // providerGuidelines from the properties JSON is forwarded only when
                    // non-empty.
                    if (properObject.has("providerGuidelines") && properObject.getString("providerGuidelines") != null) {
                        providerGuidelines = properObject.getString("providerGuidelines");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent i = new Intent(context, QuestionsAssessment.class);
        i.putExtra("IllnessID", lists.getId());
        i.putExtra("assessmentname", lists.getName());
        if (getIntent().hasExtra("encType")) {
            i.putExtra("encType", getIntent().getIntExtra("encType", 0));
        }
        i.putExtra("symptomsname", "[]");
        i.putExtra("clinicId", clinicId);
        i.putExtra("reportId", endPointType);
        if (!providerGuidelines.isEmpty()) {
            i.putExtra("providerGuidelines", providerGuidelines);
        }
        if (getIntent().hasExtra("isFromAvailableNow")) {
            i.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }
        if (getIntent().hasExtra("providerServiceType")) {
            i.putExtra("providerServiceType", getIntent().getIntExtra("providerServiceType", 0));
        }
        if (getIntent().hasExtra("isSlot")) {
            i.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }
        // For provider launches IllnessID is overwritten with protocolID, matching the Protocol_ID
        // stored above.
        if (getIntent().hasExtra("npinumber")) {
            i.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
            i.putExtra("IllnessID", lists.getProtocolID());
        }
        if (getIntent().hasExtra("visitFee")) {
            i.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
        }
        if (getIntent().hasExtra("callername")) {
            i.putExtra("callername", getIntent().getStringExtra("callername"));
        }
        if (getIntent().hasExtra("isFromAssessment")) {
            i.putExtra("isFromAssessment", getIntent().getBooleanExtra("isFromAssessment", false));
        }
        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            i.putExtra("isFormReportYourSymptoms", "yes");
        }
        if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
            i.putExtra("Clinic_EmployerFreeService", getIntent().getBooleanExtra("Clinic_EmployerFreeService", false));
        }
        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            i.putExtra("Clinic_ePrescriptionType", getIntent().getIntExtra("Clinic_ePrescriptionType", 0));
        }
        if (getIntent().hasExtra("asyncMode")) {
            i.putExtra("asyncMode", "yes");
        }
        if (getIntent().hasExtra("videoMode")) {
            i.putExtra("videoMode", "yes");
        }
        if (getIntent().hasExtra("callbackMode")) {
            i.putExtra("callbackMode", "yes");
        }
        i.putExtra("profileData", model);
        startActivity(i);
        // The indicator shown at the start is cleared once the next screen has been started.
        dismissLoading();
    }

    /**
     * Forwards to checkProtocols, which picks the provider or the clinic source.
     */
    private void getProtocols(final UserProfileNew model, String Tokenid) {
        checkProtocols(model, Tokenid);
    }

    /**
     * Hands the filtered protocols to NewSymptoms through Engine.symptomsList rather than the
     * intent, then forwards each launch extra that is present.
     */
    private void moveToSymptoms(final UserProfileNew model, String Tokenid, List<ProtocolListResponseModal.Lists> protocolAvlListsModal) {
        Intent symptomsIntent = new Intent(DependantListactivity.this, NewSymptoms.class);
        Engine.getInstance().symptomsList = protocolAvlListsModal;
        symptomsIntent.putExtra("symptomListAvailable", "Yes");
        if (getIntent().hasExtra("visitFee")) {
            symptomsIntent.putExtra("visitFee", getIntent().getStringExtra("visitFee"));
        }
        if (getIntent().hasExtra("providerServiceType")) {
            symptomsIntent.putExtra("providerServiceType", getIntent().getIntExtra("providerServiceType", 0));
        }
        if (getIntent().hasExtra("callername")) {
            symptomsIntent.putExtra("callername", getIntent().getStringExtra("callername"));
        }
        if (getIntent().hasExtra("npinumber")) {
            symptomsIntent.putExtra("npinumber", getIntent().getStringExtra("npinumber"));
        }
        if (getIntent().hasExtra("isSlot")) {
            symptomsIntent.putExtra("isSlot", getIntent().getStringExtra("isSlot"));
        }
        if (getIntent().hasExtra("isFromAvailableNow")) {
            symptomsIntent.putExtra("isFromAvailableNow", getIntent().getStringExtra("isFromAvailableNow"));
        }
        if (getIntent().hasExtra("isFormReportYourSymptoms")) {
            symptomsIntent.putExtra("isFormReportYourSymptoms", "yes");
        }
        if (getIntent().hasExtra("encType")) {
            symptomsIntent.putExtra("encType", getIntent().getIntExtra("encType", 0));
        }
        if (getIntent().hasExtra("asyncMode")) {
            symptomsIntent.putExtra("asyncMode", "yes");
        }
        if (getIntent().hasExtra("videoMode")) {
            symptomsIntent.putExtra("videoMode", "yes");
        }
        if (getIntent().hasExtra("callbackMode")) {
            symptomsIntent.putExtra("callbackMode", "yes");
        }
        // The clinicId passed on is this screen's resolved value, but it is sent only when the
        // launch itself carried a clinicId extra.
        if (getIntent().hasExtra("clinicId")) {
            symptomsIntent.putExtra("clinicId", clinicId);
        }
        if (getIntent().hasExtra("isFromAssessment")) {
            symptomsIntent.putExtra("isFromAssessment", getIntent().getBooleanExtra("isFromAssessment", false));
        }
        if (getIntent().hasExtra("Clinic_EmployerFreeService")) {
            symptomsIntent.putExtra("Clinic_EmployerFreeService", getIntent().getBooleanExtra("Clinic_EmployerFreeService", false));
        }
        if (getIntent().hasExtra("Clinic_ePrescriptionType")) {
            symptomsIntent.putExtra("Clinic_ePrescriptionType", getIntent().getIntExtra("Clinic_ePrescriptionType", 0));
        }
        symptomsIntent.putExtra("profileData", model);
        startActivity(symptomsIntent);
        // Applies the same clinic reassignment to the profile as after opening registration.
        try {
            JSONObject extraData = new JSONObject(model.getExtraData());
            if(extraData.has("clinicID")) {
                if (extraData.getString("clinicID").equals("100414")) {
                    extraData.put("clinicID", Engine.getInstance().clinicId);
                    extraData.put("clinicName", getResources().getString(R.string.oem_name));
                    model.setExtraData(extraData.toString());
                    updateProfile(model);
                    addPatientToClinic(Tokenid, Engine.getInstance().clinicId, model.getEmail());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Base-class callbacks this screen leaves without behaviour.
     */
    @Override
    protected void clinicreaded(String paramString) {
    }

    @Override
    protected void handleHeightEntry(String paramString) {
    }

    @Override
    protected void handleWeightEntry(String paramString) {
    }

    @Override
    protected void handleDateEntry(Calendar paramCalendar) {
    }

    @Override
    protected void permission(String paramString) {
    }

    /**
     * Fire-and-forget: both outcomes are ignored, so nothing tells the user whether the patient
     * was added.
     */
    protected void addPatientToClinic(String patientID, String id, String email) {
        ProfileDataCreator profileDataCreator = new ProfileDataCreator(context);
        AddpatientToClinic addpatientToClinic = profileDataCreator.createAddPatientToClinic(id, patientID, email);

        serviceHandler.addPatientToClinic(addpatientToClinic, new DataListener() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Registers the patient with a clinic before checkPassport. A clinicId launch extra overrides
     * the clinic passed in, and the request uses the profile's userID and email. On failure the
     * flow stops with a message.
     */
    protected void addPatientForMasterClinic(final String patientID,String clinicId, final UserProfileNew userProfileNew) {
        showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"));
        String patientClinid = clinicId;
        if(getIntent().hasExtra("clinicId")){
            patientClinid = getIntent().getStringExtra("clinicId");
        }
        ProfileDataCreator profileDataCreator = new ProfileDataCreator(context);
        AddpatientToClinic addpatientToClinic = profileDataCreator.createAddPatientToClinic(patientClinid, userProfileNew.getUserID(), userProfileNew.getEmail());

        serviceHandler.addPatientToClinic(addpatientToClinic, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                checkPassport(patientID, userProfileNew);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Utility.showToastMessage(DependantListactivity.this, message);
            }
        });
    }

    /**
     * Saves the profile; either outcome only writes a log line under the OemMain tag.
     */
    void updateProfile(UserProfileNew updateData) {
        serviceHandler.updateUserProfile(updateData, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Log.e("OemMain", Engine.getInstance().setLanguageValue("kMsgProfileUpdateSuccess"));
            }

            @Override
            public void onFailure(String message) {
                Log.e("OemMain", Engine.getInstance().setLanguageValue("kMsgProfileUpdateSuccess"));
            }
        });
    }

    /**
     * Prompts for a username to invite. Only a blank entry keeps the dialog open; any other entry
     * closes it and is checked in order, first against the current list (exact, case-sensitive
     * username match) and then against the signed-in login ID.
     */
    protected void addExistingUser() {
        try {

            final Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_alertdialog);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = 200;
            TextView title_txt = dialog.findViewById(R.id.tvalerthead);
            TextView header_msg_txt = dialog.findViewById(R.id.tvalertcontent);
            if (getIntent().hasExtra("isCareTeam")) {
                header_msg_txt.setText(Engine.getInstance().setLanguageValue("kTitleInviteCareGiver"));
            } else {
                header_msg_txt.setText(Engine.getInstance().setLanguageValue("kTextExistingUserName"));
            }
            TextView cancelText = dialog.findViewById(R.id.btncancel);
            EditText alertenterEditTxt = dialog.findViewById(R.id.alertenter);
            if (getIntent().hasExtra("isCareTeam")) {
                alertenterEditTxt.setHint(Engine.getInstance().setLanguageValue("kTextCareGiverUsername"));
            }
            TextView okayText = dialog.findViewById(R.id.btnok);
            title_txt.setVisibility(View.GONE);
            alertenterEditTxt.setVisibility(View.VISIBLE);
            okayText.setText(Engine.getInstance().setLanguageValue("kOk"));
            Engine.getInstance().setLanguageForTextView(okayText, "kOk");
            Engine.getInstance().setLanguageForTextView(cancelText, "kCancel");
            okayText.setVisibility(View.VISIBLE);
            okayText.setOnClickListener(v -> {
                if (alertenterEditTxt.getText().toString().trim().equals("")) {
                    Toast.makeText(DependantListactivity.this, Engine.getInstance().setLanguageValue("kErrEnterUserName"), Toast.LENGTH_LONG).show();
                    return;
                }
                dialog.dismiss();
                final String name = alertenterEditTxt.getText().toString().trim();
                String imageUrl = "";
                boolean isAuthorized = false;
                boolean isAlreadyExist = false;
                for (int i = 0; i < dependantList.size(); i++) {
                    if (dependantList.get(i).getUsername() != null) {
                        if (dependantList.get(i).getUsername().equals(name)) {
                            imageUrl = dependantList.get(i).getImageUrl();
                            isAuthorized = dependantList.get(i).isAuthorized();
                            isAlreadyExist = true;
                            break;
                        }
                    }
                }
                // Inviting oneself is refused before any list match is acted on.
                if (name.equals(Engine.getInstance().loginUserId)) {
                    Utility.showToastMessage(DependantListactivity.this, Engine.getInstance().setLanguageValue("kErrUserAlreadyExist"));
                    return;
                }
                // A listed care-team member is refused, and so is a listed dependent who has
                // already authorized. A listed but unauthorized dependent is sent the request
                // again. A name not in the list is invited as a caregiver or added as a dependent,
                // depending on mode.
                if (isAlreadyExist) {
                    if (getIntent().hasExtra("isCareTeam")) {
                        Utility.showToastMessage(DependantListactivity.this, Engine.getInstance().setLanguageValue("kErrCareGiverAlreadyExist"));
                        return;
                    }
                    if (isAuthorized) {
                        Utility.showToastMessage(DependantListactivity.this, Engine.getInstance().setLanguageValue("kErrUserAlreadyExist"));
                        return;
                    }

                    sendNotificationToDependent(name, imageUrl);
                } else {
                    if (getIntent().hasExtra("isCareTeam")) {
                        dialog.dismiss();
                        sendNotificationToCareGiver(name);
                    } else {
                        addDependUser(name);
                    }
                }
            });
            // Cancel only closes the dialog and sends nothing.
            cancelText.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                    dialog.cancel();

                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the dependent link unauthorized with role 1. Only after the server accepts it is
     * that user notified and the list reloaded.
     */
    void addDependUser(final String name) {
        AddDependant addDependant = new AddDependant();
        addDependant.setUserID(restorePreferences("user_iD"));
        addDependant.setUsername(name);
        addDependant.setAuthorized(false);
        addDependant.setRole(1);
        serviceHandler.addDependUser(addDependant, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(DependantListactivity.this, Engine.getInstance().setLanguageValue("kTextUserAdded"), Toast.LENGTH_LONG).show();
                sendNotificationToDependent(name, "");
                getUseList();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes the signed-in user's link identified by the row token and reloads the list on
     * success.
     */
    protected void deleteDependant(String currentToken) {
        AddDependant addDependant = new AddDependant();
        addDependant.setUserID(restorePreferences("user_iD"));
        addDependant.setToken(currentToken);
        serviceHandler.deleteDependant(addDependant, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(context, Engine.getInstance().setLanguageValue("kMsgUserRemoved"), Toast.LENGTH_LONG).show();
                getUseList();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Removes a member from the care team of the patient in the isCareTeam extras, sending the row
     * token as the caregiver username.
     */
    protected void deleteCareGiver(String currentToken) {
        DeleteCareGiver deleteCareGiver = new DeleteCareGiver();
        deleteCareGiver.setUserID(getIntent().getStringExtra("isCareTeam"));
        deleteCareGiver.setDependentUsername(getIntent().getStringExtra("isCareTeamUserName"));
        deleteCareGiver.setCareGiverUsername(currentToken);
        serviceHandler.deleteCareGiver(deleteCareGiver, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(context, Engine.getInstance().setLanguageValue("kMsgUserRemoved"), Toast.LENGTH_LONG).show();
                getUseList();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Delete confirmation sheet. Tapping the message text itself deletes the entry, and the third
     * text cancels; only tokenid is used.
     */
    protected void updatedependant(final String fullname, final String tokenid) {
        try {

            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_small_selector_material);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            window.setAttributes(wmlp);
            TextView title_txt = dialog.findViewById(R.id.textView1_txt);
            TextView header_msg_txt = dialog.findViewById(R.id.textView2_txt);
            TextView cancelText = dialog.findViewById(R.id.textView3_txt);
            TextView header_txt = dialog.findViewById(R.id.header_txt);
            dialog.findViewById(R.id.below_textView2_txt).setVisibility(View.VISIBLE);
            header_txt.setText(Engine.getInstance().setLanguageValue("kTextDelete"));
            Engine.getInstance().setLanguageForTextView(header_txt, "kTextDelete");
            title_txt.setVisibility(View.GONE);
            header_msg_txt.setText(Engine.getInstance().setLanguageValue("kDeleteDependent"));
            Engine.getInstance().setLanguageForTextView(header_msg_txt, "kDeleteDependent");
            Engine.getInstance().setLanguageForTextView(cancelText, "kCancel");

            header_msg_txt.setOnClickListener(v -> {
                deleteDependant(tokenid);
                dialog.dismiss();
            });

            cancelText.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add-choice sheet. The first text opens NewDependant to create a new person, the second opens
     * the existing-username prompt, and the third cancels.
     */
    protected void addpendant() {
        try {

            final Dialog dialog = new Dialog(this, R.style.bottom_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alert_small_selector_material);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wmlp = window.getAttributes();
            wmlp.gravity = Gravity.CENTER;
            window.setAttributes(wmlp);
            TextView title_txt = dialog.findViewById(R.id.textView1_txt);
            TextView header_msg_txt = dialog.findViewById(R.id.textView2_txt);
            TextView cancelText = dialog.findViewById(R.id.textView3_txt);
            TextView header_txt = dialog.findViewById(R.id.header_txt);
            dialog.findViewById(R.id.below_textView2_txt).setVisibility(View.VISIBLE);
            header_txt.setText(Engine.getInstance().setLanguageValue("kTextAddDependent"));
            Engine.getInstance().setLanguageForTextView(header_txt, "kTextAddDependent");
            title_txt.setText(Engine.getInstance().setLanguageValue("kCreateNewUser"));
            Engine.getInstance().setLanguageForTextView(title_txt, "kCreateNewUser");
            header_msg_txt.setText(Engine.getInstance().setLanguageValue("kTextAddAnExistingUser"));
            Engine.getInstance().setLanguageForTextView(header_msg_txt, "kTextAddAnExistingUser");
            Engine.getInstance().setLanguageForTextView(cancelText, "kCancel");

            title_txt.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(DependantListactivity.this, NewDependant.class));
            });

            header_msg_txt.setOnClickListener(v -> {
                dialog.dismiss();
                addExistingUser();
            });
            cancelText.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the cardValidation resource is "true", the stored card is validated before protocols
     * load; otherwise protocols load directly. Missing card info stops the flow with a message,
     * and a null payType does nothing.
     */
    void validateCreditCard(final UserProfileNew model, final String Tokenid) {
        if (getResources().getString(R.string.cardValidation).equals("true")) {
            if (Engine.getInstance().cardInfo == null || Engine.getInstance().cardInfo.isEmpty()) {
                dismissLoading();
                Toast.makeText(activity, "Please add credit card in your Profile ", Toast.LENGTH_SHORT).show();
            } else if (restorePreferences("payType") != null) {
                // The first named payType uses the direct-payment request, the second only writes
                // an empty log line and stops there, and any other value uses the
                // card-authorization request.
                if (restorePreferences("payType").equalsIgnoreCase("Nexio")) {
                    getNexioUrl(model, Tokenid);
                } else if (restorePreferences("payType").equalsIgnoreCase("PayPal")) {
                    Log.e("", "");
                } else {
                    goStripePayment(model, Tokenid);
                }
            }
        } else {
            checkProtocols(model, Tokenid);
        }
    }

    /**
     * Validates the card with a one-unit charge request containing a single cart item priced "1".
     * It is billed to Engine's stored user details, in Clinic_currency or usd when that preference
     * is empty. On success protocols load; on failure both a toast and Engine's alert are shown.
     */
    private void getNexioUrl(final UserProfileNew model, final String Tokenid) {
        showLoading("Validating Credit Card...");
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        NexioPaymnet nexioPaymnet = new NexioPaymnet();
        nexioPaymnet.setUserID(Engine.getInstance().restorePreferences(activity, "user_iD"));
        nexioPaymnet.setInvoice(Engine.getInstance().userClinicName);
        nexioPaymnet.setOrderNumber("");
        nexioPaymnet.setCustomerRef("");
        nexioPaymnet.setCreatedAtDate(sdf.format(new Date()));
        nexioPaymnet.setBillToAddressOne(Engine.getInstance().user_address);
        nexioPaymnet.setBillToAddressTwo("");
        nexioPaymnet.setBillToCity(Engine.getInstance().user_city);
        nexioPaymnet.setBillToState(Engine.getInstance().user_state);
        nexioPaymnet.setBillToCountry(Engine.getInstance().user_country);
        nexioPaymnet.setBillToPostal(Engine.getInstance().user_zipcode);
        nexioPaymnet.setBillToPhone(Engine.getInstance().phone_number);
        nexioPaymnet.setPhone(Engine.getInstance().phone_number);
        nexioPaymnet.setEmail(Engine.getInstance().user_emailID);
        nexioPaymnet.setFirstName(Engine.getInstance().user_firstName);
        nexioPaymnet.setLastName(Engine.getInstance().user_lastName);
        try {
            // The card token and last four digits come from the cardInfo JSON; malformed JSON
            // leaves both unset.
            JSONObject js = new JSONObject(Engine.getInstance().cardInfo);
            if(js.has("token")) {
                nexioPaymnet.setToken(js.getString("token"));
            }
            if(js.has("cardEnding")) {
                nexioPaymnet.setLastFour(js.getString("cardEnding"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nexioPaymnet.setClinicID(Engine.getInstance().clinicId);
        if (Engine.getInstance().restorePreferences(activity, "Clinic_currency").equals("")) {
            nexioPaymnet.setCurrency("usd");
        } else {
            nexioPaymnet.setCurrency(Engine.getInstance().restorePreferences(activity, "Clinic_currency"));
        }
        nexioPaymnet.setAmount("1");
        NexioPaymnet.Cart cartdata = nexioPaymnet.new Cart();
        List<NexioPaymnet.Item> listItems = new ArrayList<>();
        NexioPaymnet.Item items = nexioPaymnet.new Item();
        items.setQuantity(1);
        items.setType("Charge");
        items.setDescription("Teleconsult Visit or Prescription Fee");
        items.setItem("Teleconsult Visit");
        items.setPrice("1");
        listItems.add(items);
        cartdata.setItems(listItems);
        nexioPaymnet.setCart(cartdata);
        serviceHandler.nexioDirectPayment(nexioPaymnet, new DataListener() {

            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                checkProtocols(model, Tokenid);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(activity, "Card Validation failed", Toast.LENGTH_SHORT).show();
                Engine.getInstance().iosLikeAlert(context, message);
            }
        });

    }

    /**
     * Sends a card authorization for an amount of 100 in Clinic_currency, with no default currency
     * here; success continues to protocols.
     */
    private void goStripePayment(final UserProfileNew model, final String Tokenid) {
        showLoading("Validating Credit Card...");
        MeetingCancelFee meetingFee = new MeetingCancelFee();
        meetingFee.setAmount(100f);
        meetingFee.setUserID(Engine.getInstance().user_iD);
        meetingFee.setOemID("100");
        meetingFee.setClinicID(Engine.getInstance().clinicId);
        meetingFee.setAuthorize(true);
        meetingFee.setDescription("Card Validation");
        meetingFee.setCurrency(restorePreferences("Clinic_currency"));
        serviceHandler.getValidateCreditCard(meetingFee, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                checkProtocols(model, Tokenid);
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                Toast.makeText(activity, "Card Validation failed", Toast.LENGTH_SHORT).show();
                Engine.getInstance().iosLikeAlert(context, message);
            }
        });
    }

    /**
     * A provider number in the launch selects the provider's protocols; otherwise the clinic's
     * protocols are used.
     */
    void checkProtocols(UserProfileNew model, String Tokenid) {
        if(getIntent().hasExtra("npinumber")){
            getProviderProtocol(model,Tokenid);
        }else {
            getprotocol(model, Tokenid);
        }
    }

    /**
     * Reads the "user" preferences file directly; a missing key or any exception gives false.
     */
    public Boolean adapterRestorePreferencesBoolean(String key) {
        try {
            return getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean(key, false);
        } catch (Exception localException) {
            return false;
        }
    }

    /**
     * A missing key gives an empty string, while an exception gives null.
     */
    public String adapterRestorePreferences(String key) {
        try {
            return getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, "");
        } catch (Exception localException) {
            return null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch calls Engine's timeHandlingStart before normal dispatch, alongside the timer
        // context set in onResume for the PIN check.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(event);
    }
}
