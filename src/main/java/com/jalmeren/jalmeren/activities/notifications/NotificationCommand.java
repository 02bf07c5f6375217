/*
 * Shows a notification in one of two modes, chosen from the launching Intent's extras. The first
 * mode is a searchable list of guide links parsed from a JSON array. The second is a prompt to
 * start an assessment the doctor sent. Tapping the prompt starts a chain of asynchronous calls:
 * callAPi logs in to the assessment service, getProfileDetails fetches the user's profile, and
 * updateUsers sends that profile with the login token before opening QuestionsAssessment. Shared
 * preferences carry state between these steps, notably the token under "SympTokenID" and the user
 * ID under "notification_userID".
 */
package com.jalmeren.jalmeren.activities.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.adapters.notifications.NotificationCommandAdapter;
import com.jalmeren.jalmeren.model.CreateGGHUser;
import com.jalmeren.jalmeren.model.NotificationGuides;
import com.jalmeren.jalmeren.model.SympLoginRequestAPI;
import com.jalmeren.jalmeren.model.SymptomsloginAPI;
import com.jalmeren.jalmeren.model.UpdateGGH;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.BaseView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationCommand extends BaseView {
    Context context;
    ServiceHandler serviceHandler;
    NotificationCommandAdapter notificationCommandAdapter;
    ArrayList<NotificationGuides> notificationGuidesArrayList;
    /**
     * array holds the raw JSON text of the "commendArray" extra, and the other two hold the extras
     * of their own names; viewinitiator picks the screen mode from which of them are non-null.
     */
    String array, assessmentName, assessmentID;
    ListView symptoms_list;
    EditText Searchlist;
    TextView assesstxt, taptoassess;
    /**
     * Both start empty; dob is filled from the login response and zipcodecheck from the fetched
     * profile.
     */
    String dob = "", zipcodecheck = "";
    /**
     * Counts completed createUsers registrations; callAPi compares it with 3 when a login does not
     * report success.
     */
    int loginattempt = 0;
    SympLoginRequestAPI sympLoginRequestAPI;
    UserProfileNew profile;
    public static String BASE_URL;
    /**
     * Clinic the assessment belongs to; stays empty when the extra is absent, and after the
     * profile update succeeds it is written to preferences as "clinicID".
     */
    String assess_clinicID = "";
    LinearLayout profile_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifycommand);
        // Each extra is read only when present, so an absent extra leaves its field null (or empty
        // for assess_clinicID), and viewinitiator relies on that.
        if (getIntent().hasExtra("commendArray")) {
            array = getIntent().getStringExtra("commendArray");
        }
        if (getIntent().hasExtra("assessmentName")) {
            assessmentName = getIntent().getStringExtra("assessmentName");
        }
        if (getIntent().hasExtra("assessmentID")) {
            assessmentID = getIntent().getStringExtra("assessmentID");
        }
        if(getIntent().hasExtra("assess_clinicID")){
            assess_clinicID = getIntent().getStringExtra("assess_clinicID");
        }
        // Must run after the extras are read, because the view setup branches on them.
        viewinitiator();
    }

    void viewinitiator() {
        context = this;
        serviceHandler = new ServiceHandler(context);
        symptoms_list = findViewById(R.id.symptoms_list);
        Searchlist = findViewById(R.id.Searchlist);
        assesstxt = findViewById(R.id.assesstxt);
        taptoassess = findViewById(R.id.taptoassess);
        profile_view = findViewById(R.id.profile_view);

        // The guide array takes precedence: if both the array and the assessment extras are
        // present, only list mode is shown. If neither is present, none of these visibility calls
        // run and the layout's defaults stay.
        if (array != null) {
            profile_view.setVisibility(View.VISIBLE);
            assesstxt.setVisibility(View.GONE);
            taptoassess.setVisibility(View.GONE);
        } else if (assessmentName != null && assessmentID != null) {
            assesstxt.setVisibility(View.VISIBLE);
            taptoassess.setVisibility(View.VISIBLE);
            profile_view.setVisibility(View.GONE);
            // For example, an assessmentName of "Sleep" gives "Your doctor has sent you Sleep
            // assessment to complete".
            assesstxt.setText("Your doctor has sent you " + assessmentName + " assessment to complete");

            taptoassess.setOnClickListener(view -> {
                callAPi();
            });
        }

        // The watcher is added in both modes, but filtering only happens once the adapter exists,
        // that is after the guide array has parsed; in assessment mode typing changes nothing.
        Searchlist.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (notificationCommandAdapter != null) {
                    notificationCommandAdapter.getFilter().filter(s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A key missing from an element leaves that guide's field at its default. Malformed JSON
        // lands in the catch below before any adapter is set, so the list stays empty and the
        // search stays inactive.
        if (array != null) {
            try {
                JSONArray jsonArray = new JSONArray(array);
                notificationGuidesArrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NotificationGuides notificationGuides = new NotificationGuides();
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject.has("id"))
                        notificationGuides.setId(jsonObject.getString("id"));
                    if (jsonObject.has("selected"))
                        notificationGuides.setSelected(jsonObject.getBoolean("selected"));
                    if (jsonObject.has("title"))
                        notificationGuides.setTitle(jsonObject.getString("title"));
                    if (jsonObject.has("link"))
                        notificationGuides.setLink(jsonObject.getString("link"));
                    notificationGuidesArrayList.add(notificationGuides);
                }

                notificationCommandAdapter = new NotificationCommandAdapter(this, notificationGuidesArrayList);
                symptoms_list.setAdapter(notificationCommandAdapter);

                symptoms_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                        // The clicked guide's title and link are passed to WebViewActivity, which
                        // is told to show the title.
                        Intent i = new Intent(NotificationCommand.this, WebViewActivity.class);
                        i.putExtra("title", ((NotificationGuides) a.getItemAtPosition(position)).getTitle());
                        i.putExtra("url", ((NotificationGuides) a.getItemAtPosition(position)).getLink());
                        i.putExtra("showtitle", true);
                        startActivity(i);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void callAPi() {
        // The loading dialog opened here is closed by later callbacks in this chain, or below once
        // the attempt limit is reached.
        showCustomLoading("Logging in...",false);
        // Copies the current user ID to "notification_userID", so getProfileDetails fetches the
        // profile of the user who started this login.
        storePreferences("notification_userID", restorePreferences("user_iD"));
        sympLoginRequestAPI = new SympLoginRequestAPI();
        sympLoginRequestAPI.setGghPath("account/login");
        // The username is the logged-in user ID, then "Ck", then the stored clinic ID; for
        // example, user 42 and clinic 7 give "42Ck7". The password is built from the clinic ID as
        // well.
        sympLoginRequestAPI.setUsername(Engine.getInstance().getAsString(Engine.getInstance().loginUserId) + "Ck" + restorePreferences("clinicID"));
        sympLoginRequestAPI.setPassword("Clinic" + restorePreferences("clinicID"));
        serviceHandler.getCallAPiFromProfile(sympLoginRequestAPI, new DataListener() {
            @Override
            public void onSuccess(Object response) {

                SymptomsloginAPI symptomsloginAPI = (SymptomsloginAPI) response;
                // Success is detected only by the message text containing "Success"; a null
                // message counts as failure.
                if (symptomsloginAPI.getMsg() != null && symptomsloginAPI.getMsg().contains("Success")) {
                    // The token is stored so that the profile update can authenticate with it.
                    storePreferences("SympTokenID", symptomsloginAPI.getToken());
                    dob = symptomsloginAPI.getDateOfBirth();
                    getProfileDetails(false);
                } else {
                    // Below 3 attempts, the profile is fetched with isNewUser true, which skips
                    // the update step; from 3 on, the server's message is shown instead.
                    if (loginattempt < 3)
                        getProfileDetails(true);
                    else {
                        dismissLoading();
                        Toast.makeText(NotificationCommand.this, symptomsloginAPI.getMsg(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    /**
     * Fetches the profile for "notification_userID" and works out the birth date to send. It
     * defaults to today formatted as day, abbreviated English month and two-digit year, and is
     * replaced by extraData's "dateofbirth" when that key exists. Only when isNewUser is false is
     * the result passed on to updateUsers.
     */
    void getProfileDetails(boolean isNewUser) {
        serviceHandler.getProfileDetails(restorePreferences("notification_userID"), new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                profile = (UserProfileNew) response;
                Date dt = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH);
                String date = simpleDateFormat.format(dt);
                try {
                    // If the extra data is not valid JSON, the exception is caught and today's
                    // date stays as the birth date.
                    JSONObject extraData = new JSONObject(profile.getExtraData());
                    if (extraData.has("dateofbirth"))
                        date = extraData.getString("dateofbirth");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                zipcodecheck = profile.getZipCode();
                if (!isNewUser) {
                    // The phone and dob parameters get empty strings. The birth date travels in
                    // the date argument, the cell number separately, and the country fills the
                    // culture parameter.
                    updateUsers(profile.getProfileEmail(), "",
                            profile.getFirstName(), profile.getLastName(), "",
                            date, profile.getGender(), profile.getZipCode(),
                            profile.getState(), profile.getCity(), profile.getAddress(), profile.getCellNumber(),profile.getCountry(),
                            restorePreferences("SympTokenID"));
                }
            }

            @Override
            public void onFailure(String str) {
                dismissLoading();
                Toast.makeText(NotificationCommand.this, str,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Registers an account with the same username and password scheme callAPi logs in with, using
     * bloodgroup as the user part. The activation code wraps providerId, so "12" gives
     * "acgh-12-3391". On success callAPi is retried unless the status is "InvalidActivationCode".
     */
    protected void createUsers(String bloodgroup, String emailMessage, String email, String providerId, String fname,
                               String lname, String loginPasswordMessage, String dob, String gender, String address,
                               String phone, String culture) {
        if (gender == "") {
            gender = "Male";
        } else {
            gender = "Female";
        }
        String activationCode = "acgh-" + providerId + "-3391";
        String profileUname = bloodgroup + "Ck" + restorePreferences("clinicID");
        String keypass = "Clinic" + restorePreferences("clinicID");
        CreateGGHUser createGGHUser = new CreateGGHUser();
        createGGHUser.setActivationCode(activationCode);
        createGGHUser.setUsername(profileUname);
        createGGHUser.setPassword(keypass);
        createGGHUser.setEmail(email);
        createGGHUser.setFirstName(fname);
        createGGHUser.setLastName(lname);
        createGGHUser.setProviderId(providerId);
        createGGHUser.setDateofBirth(dob);
        createGGHUser.setGender(gender);
        createGGHUser.setGroupId("");
        createGGHUser.setMedicalRecord("");
        createGGHUser.setOrganizationId("");
        serviceHandler.getCreateGGH(createGGHUser, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                // Incremented before the status check, so each completed registration counts
                // toward callAPi's limit of 3.
                loginattempt++;
                SymptomsloginAPI symptomsloginAPI = (SymptomsloginAPI) response;
                if (symptomsloginAPI.getStatus().equals("InvalidActivationCode")) {
                    Toast.makeText(NotificationCommand.this, "Invalid, Try again later",
                            Toast.LENGTH_LONG).show();
                    dismissLoading();
                } else {
                    callAPi();
                }
            }

            @Override
            public void onFailure(String str) {
                dismissLoading();
                Toast.makeText(NotificationCommand.this, str,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gender "0" maps to "Male" with type ID 13001, and any other value to "Female" with 13002.
     * Ethnicity and smoking status are sent as 0 and the second address line is empty. gender must
     * be non-null, or equals throws.
     */
    protected void updateUsers(String email, String phone, String fname, String lastname, String dob, String date,
                               String gender, String zipcode, String state, String city, String address, String cellNumber,
                               String culture,String SympTokenID) {
        int genttypeID = 13002;
        String genttypename = "Female";
        if (gender.equals("0")) {
            genttypeID = 13001;
            genttypename = "Male";
        }

        UpdateGGH updateGGH = new UpdateGGH();
        updateGGH.setEmail(email);
        updateGGH.setFirstName(fname);
        updateGGH.setLastName(lastname);
        updateGGH.setAddr1(address);
        updateGGH.setState(state);
        updateGGH.setCity(city);
        updateGGH.setZip(zipcode);
        updateGGH.setPhone(cellNumber);
        updateGGH.setDateOfBirth(date);
        updateGGH.setGender(genttypename);
        updateGGH.setAddr2("");
        updateGGH.setEthnicityType(0);
        updateGGH.setGenderTypeID(genttypeID);
        updateGGH.setSmokeStatus(0);
        updateGGH.setCountry(culture);

        serviceHandler.updateUsers(updateGGH, SympTokenID, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                // The assessment's clinic replaces the stored "clinicID", and the encounter
                // preferences mark the visit as provider initiated; all are written before
                // QuestionsAssessment starts.
                saveClinicDetails(assess_clinicID,context);
                storePreferences("clinicID", assess_clinicID);
                storePreferences("Encounter_Symptoms","provider Initiated");
                storePreferences("Symptoms_IDs","1");
                storePreferences("Encounter_assessments",assessmentName);
                Intent assessmentmenu = new Intent(NotificationCommand.this, QuestionsAssessment.class);
                // assessmentID must be a decimal integer string, such as "15" becoming 15;
                // otherwise parseInt throws NumberFormatException.
                assessmentmenu.putExtra("IllnessID", Integer.parseInt(assessmentID));
                assessmentmenu.putExtra("assessmentname", assessmentName);
                startActivity(assessmentmenu);
            }

            @Override
            public void onFailure(String str) {
                dismissLoading();
                Toast.makeText(NotificationCommand.this, str,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch restarts Engine's inactivity timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Engine.getInstance().setTimerContext(context);
        // The timeout check only applies when a security PIN is set; if the timer expired while
        // away, Engine's dialog is shown at once.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }

    /**
     * These BaseView hooks are left empty because this screen takes no clinic, date, height,
     * weight or permission input.
     */
    @Override
    protected void clinicreaded(String str) {

    }

    @Override
    protected void handleDateEntry(Calendar calendar) {

    }

    @Override
    protected void handleHeightEntry(String str) {

    }

    @Override
    protected void handleWeightEntry(String str) {

    }

    @Override
    protected void permission(String str) {

    }

}
