/*
 * Decides where the app goes at launch. With no stored login id it waits two seconds and opens
 * onboarding. Otherwise, when online, it fetches the profile, then the localized clinic texts,
 * then the clinic details, and branches on the provider status and the changeui resource. After
 * registration, the patient branch may run a location check: it asks for fine-location permission,
 * turns GPS on, reverse-geocodes the position to a state held in currentState, and compares that
 * state with the clinic's accepted states and the profile's state. Passing the checks fetches the
 * initial assessment protocol and opens the questionnaire; failing them opens the home page,
 * sometimes with a message.
 */
package com.jalmeren.jalmeren.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.model.ProtocolListResponseModal;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.retrofit.ProtocolByNameRequest;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.utils.GPSTracker;
import com.jalmeren.jalmeren.utils.GpsUtils;
import com.jalmeren.jalmeren.utils.LanguageUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Entry screen. With no stored login it opens onboarding after a delay. Otherwise it loads the
 * profile, then the clinic's texts, then the clinic details, then opens the provider dashboard,
 * the home page, profile setup, or the initial assessment after location checks.
 */
public class SplashActivity extends Activity  {

    Context context;
    ImageView imgSplash;
    Activity activity;
    /**
     * Set only by canGetGPS. It holds the geocoder's admin area, replaced by its abbreviation when
     * the state list has a matching name, and is read by the comparisons and the mismatch dialog.
     */
    String currentState;

    ServiceHandler serviceHandler;
    /**
     * Stored login id read in initials; an empty value means no signed-in user and leads to
     * onboarding.
     */
    String userID;
    /**
     * Filled by getProfileDetails before clinicDetails runs, which reads its provider status.
     */
    UserProfileNew profile;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int  LOCATION_PERMISSION_CODE = 1344;
    Location currentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findings();
        initials();
        // Runs after initials, because it reads userID and uses serviceHandler, which initials
        // sets.
        checkUserLogin();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty grantResults array means the request was interrupted, and it is handled
            // like a denial.
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                if (canGetGPS(LOCATION_PERMISSION_CODE)) {
                    if (Engine.getInstance().restorePreferencesBoolean(activity,"Clinic_enablePatientLocation")){
                        compareStates(currentState,true);
                    }
                    else {
                        if (checkUserStateAndCurrentState()) {
                            getProtocols();
                        } else {
                            showLocationMisMatchAlert();
                        }
                    }
                }
                else {
                    enableGps();
                }
            }      else {
                if (permissions.length != 0) {

                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        // user clicked "Deny", but did not click "Never Ask Again". Ask the user again.

                        hasLocationPermission(LOCATION_PERMISSION_CODE);
                    } else {
                        // user clicked "Deny", and also clicked "Never Ask Again". Show user a message on how manually to allow permission
                        // or force user to accept permission again

                        showSettingsAlert();
                    }
                }
            }
        }
    }
    ////////////////////////////////
    private void checkUserLogin() {
        if (userID.isEmpty()){
            navigateToOnBoarding();
        }
        else {
            if (Engine.getInstance().isNetworkAvailable(context))
                getProfileDetails();
            else {
                // Offline, only an alert is shown and the splash screen stays; nothing in this
                // class retries.
                Engine.getInstance().iosLikeAlert(context, context.getString(R.string.please_connect_to_the_internet));
            }
        }
    }

    /**
     * First network step. The profile is cached through Engine before localization starts; a
     * failure ends the chain with a toast.
     */
    void getProfileDetails() {
        serviceHandler.getProfileDetails(userID, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                profile = (UserProfileNew) object;
                Engine.getInstance().saveProfileDetails(profile, activity);
                if (Engine.getInstance().isNetworkAvailable(context)) {
                    // The clinic's texts for the user's oem and language come first, so that
                    // every signed-in screen opened from here shows them.
                    LanguageUtils.getInstance().setLocalization(context, String.valueOf(Engine.getInstance().clinicOemId),
                            Engine.getInstance().language_id.toString(), isDone -> clinicDetails(Engine.getInstance().clinicId));
                } else {
                    Engine.getInstance().iosLikeAlert(context, "Please, connect to the internet to use this app");
                }

            }

            @Override
            public void onFailure(String failure) {
                Utility.showToastMessage(activity, failure);
            }
        });
    }

    /**
     * Branch point. A provider status of "C", compared ignoring case, opens the dashboard.
     * Otherwise, if the changeui string is "true", users arriving from registration go through
     * checkStates and all others go to the home page. With the older UI, a stored Registered value
     * of "false" sends the user to profile setup.
     */
    protected void clinicDetails(String clinicId) {
        serviceHandler.getClinicDetails(clinicId, userID, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                ClinicDetails clinicDetails = (ClinicDetails) object;
                Engine.getInstance().saveClinicDetails(clinicDetails, activity);
                if (profile.getProviderStatus().equalsIgnoreCase("C")) {
                    Engine.getInstance().isProvider = true;
                    Intent intent = new Intent(context, DashboardActivity.class);

                    // The first-time marker is passed on under a different extra name, firstTime.
                    if (getIntent().hasExtra("isFirstTimeIn")) {
                        intent.putExtra("firstTime", true);
                    }
                    startActivity(intent);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();

                }
                else{
                    if (getResources().getString(R.string.changeui).equals("true")) {
                        if (getIntent().hasExtra("isFromRegistration")) {
                            checkStates();
                        }
                        else {
                            moveToHomepage("");
                        }

                    } else {
                        if (Engine.getInstance().restorePreferences(activity, "Registered").equals("false")) {
                            Engine.getInstance().isProvider = false;
                            Intent intent = new Intent(context, NewProfileActivity.class);
                            intent.putExtra("firstTime", true);
                            intent.putExtra("registration", true);
                            startActivity(intent);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                        } else {
                            moveToHomepage("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(String failure) {
                Utility.showToastMessage(activity, failure);
            }
        });
    }
    /**
     * The permission and GPS gates apply only to United States users with checkPatientLocation
     * set. Other users go either to a state comparison without the profile-state check, when the
     * clinic enables patient location, or straight to the protocols. When permission or GPS is
     * missing, the flow pauses here and resumes in onRequestPermissionsResult or in the GPS
     * listener.
     */
    private void checkStates(){
        if (Engine.getInstance().getAsString(Engine.getInstance().user_country).equals("United States") && Engine.getInstance().checkPatientLocation) {
            if (hasLocationPermission(LOCATION_PERMISSION_CODE)) {
                if (canGetGPS(LOCATION_PERMISSION_CODE)) {
                    if (Engine.getInstance().restorePreferencesBoolean(activity, "Clinic_enablePatientLocation")) {
                        compareStates(currentState, true);
                    }
                    else {
                        if (checkUserStateAndCurrentState()) {
                            getProtocols();
                        } else {
                            showLocationMisMatchAlert();
                        }
                    }
                } else {
                    enableGps();

                }
            }
        }
        else {
            if (Engine.getInstance().restorePreferencesBoolean(activity,"Clinic_enablePatientLocation")){
                compareStates(currentState,false);
            }
            else {
                getProtocols();
            }
        }
    }
    /**
     * Asks GpsUtils to turn GPS on. Its callback re-runs canGetGPS instead of relying on the
     * reported flag, then continues the same way as checkStates.
     */
    private void enableGps() {
        GpsUtils gpsUtils = new GpsUtils(context);
        GpsUtils.onGpsListener gpsListener  = new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                if (canGetGPS(LOCATION_PERMISSION_CODE)) {
                    if (Engine.getInstance().restorePreferencesBoolean(activity,"Clinic_enablePatientLocation")){
                        compareStates(currentState,true);
                    }
                    else {
                        if (checkUserStateAndCurrentState()) {
                            getProtocols();
                        } else {
                            showLocationMisMatchAlert();
                        }
                    }
                } else {
                    Utility.showToastMessage(activity, "Please Enable GPS");

                }
            }
        };
        gpsUtils.turnGPSOn(gpsListener, 78);
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it starts the system
     * request and returns false, so callers stop and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean hasLocationPermission(int REQUEST_CODE) {

        boolean hasPermission = ( EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION));
        if (!hasPermission) {
            // Request the location permission when it is not granted yet.
            String [] permi={Manifest.permission.ACCESS_FINE_LOCATION};
            requestPermissions(permi,REQUEST_CODE);
            return false;
        }
        else
            return true;
    }

    /**
     * Derives currentState. It needs permission and a location fix, reverse-geocodes the fix to
     * one address and takes its admin area, then swaps a full state name for its abbreviation
     * using Engine's jsonstate array. For example, an admin area "Texas" and an entry
     * {"name":"Texas","abbreviation":"TX"} give "TX". It returns whether any state value is set.
     */
    private boolean canGetGPS(int REQUEST_CODE){
        GPSTracker gpsTracker=new GPSTracker(this);
        if (!hasLocationPermission(REQUEST_CODE)) {
            return false;
        }

        if (gpsTracker.canGetLocation) {
            currentLocation = gpsTracker.getLocation();

            if (currentLocation!=null) {
                List<Address> addresses = null;
                Geocoder gcd = new Geocoder(this, Locale.getDefault());

                try {
                    addresses = gcd.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A geocoder IOException or an empty result keeps any earlier currentState, which
                // then still counts as found.
                if (addresses != null && !addresses.isEmpty()) {
                    currentState = addresses.get(0).getAdminArea();
                }
                try {
                    JSONArray jsonArray = new JSONArray(Engine.getInstance().jsonstate);
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object.has("name") && object.has("abbreviation")) {
                            // Names are compared ignoring case. After a match currentState holds
                            // the abbreviation, so the remaining entries are compared against
                            // that.
                            if (currentState !=null && currentState.equalsIgnoreCase(object.getString("name"))) {
                                currentState = object.getString("abbreviation");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return currentState != null;
            }
        }
        return false;
    }



    /**
     * Tests whether the stored acceptPatientsFromStates text contains currentState as a substring,
     * for example "TX" in "CA,TX,NY". For an accepted state, isLocationEnable adds the
     * profile-state check before the protocols are fetched. Otherwise the home page opens with the
     * clinic's outofStateMessage, or with a default text when that message is empty. The return
     * value equals stateFound.
     */
    private boolean compareStates(String currentState, boolean isLocationEnable){
        boolean stateFound = currentState != null && Engine.getInstance().restorePreferences(activity,"acceptPatientsFromStates").contains(currentState);
        if (stateFound) {
            if (isLocationEnable) {
                if (checkUserStateAndCurrentState()) {
                    getProtocols();
                } else {
                    showLocationMisMatchAlert();
                }
            }
            else {
                getProtocols();
            }
        }
        else {
            String message = Engine.getInstance().restorePreferences(activity, "outofStateMessage");
            if (message.isEmpty()){
                moveToHomepage("Clinic state is not set correctly.");
            }
            else {
                moveToHomepage(""+message);
            }
        }
        return stateFound;
    }
    /**
     * Exact, case-sensitive match between currentState and the profile state read from Engine. It
     * returns false when no state was derived.
     */
    private boolean checkUserStateAndCurrentState() {
        return   currentState != null && currentState.equals(Engine.getInstance().getAsString(Engine.getInstance().user_state));
    }
    /**
     * Fetches the initial assessment protocol by name for the stored clinic, with language id 1.
     * It stores the protocol's name and id, reads a reportId from the definition and provider
     * guidelines from the properties, then opens QuestionsAssessment and finishes the splash
     * screen.
     */
    private void getProtocols() {
        Engine.getInstance().showLoading(activity, "Getting Conditions...");
        ProtocolByNameRequest byNameRequest = new ProtocolByNameRequest();
        byNameRequest.setName(Engine.getInstance().initialAssessment);
        byNameRequest.setClinicID(Engine.getInstance().restorePreferences(activity, "clinicID"));
        byNameRequest.setLanguageID(1);
        serviceHandler.getProtocols(userID, byNameRequest, new DataListener() {
            @Override
            public void onSuccess(Object object) {
                Engine.getInstance().dismissLoading();
                ProtocolListResponseModal.Lists ass = (ProtocolListResponseModal.Lists) object;
                Engine.getInstance().storePreferences(activity, "Encounter_assessments", ass.getName());
                // With an npinumber extra the protocol's ProtocolID is stored; without it, the
                // protocol's Id is stored.
                Engine.getInstance().storePreferences(activity, "Protocol_ID", "" + (getIntent().hasExtra("npinumber") ? ass.getProtocolID() : ass.getId()));
                // Default report id, kept when the definition has none or fails to parse.
                int reportId=1;
                String protocolDefinition= ass.getProtocolDefinition();
                if(protocolDefinition!=null){
                    try {
                        JSONObject object1=new JSONObject(protocolDefinition);
                        if(object1.has("nodes")){
                            JSONArray jsonArray=new JSONArray(object1.getString("nodes"));
                            // The report id is read only from the first endPointParams entry of
                            // the third node. For example,
                            // nodes[2].nodeProperty.endPointParams[0].reportID = 5 gives 5.
                            if(jsonArray.length()>=3){
                                JSONObject nodeJsonObject=jsonArray.getJSONObject(2);
                                if(nodeJsonObject.has("nodeProperty")){
                                    JSONObject nodeProperty=nodeJsonObject.getJSONObject("nodeProperty");
                                    if(nodeProperty.has("endPointParams")){
                                        JSONArray endPointParams=nodeProperty.getJSONArray("endPointParams");
                                        if(endPointParams!=null && endPointParams.length()!=0){
                                            JSONObject params=endPointParams.getJSONObject(0);
                                            if(params!=null&&params.has("reportID")){
                                                reportId=params.getInt("reportID");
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
                // Stays empty when the properties are missing or unparsable, and an empty value is
                // not put into the intent.
                String providerGuidelines="";
                String property=ass.getProperties();
                if(property!=null&&!property.isEmpty()){
                    try {
                        JSONObject object1=new JSONObject(property);
                        if(object1.has("providerGuidelines")&&object1.getString("providerGuidelines")!=null){
                            providerGuidelines=object1.getString("providerGuidelines");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(context,QuestionsAssessment.class);
                if (Engine.getInstance().restorePreferencesBoolean(activity, "callBackEnabled")) {
                    intent.putExtra("visitFee", Engine.getInstance().restorePreferences(activity, "callBackFee"));
                }
                intent.putExtra("asyncMode", "yes");
                intent.putExtra("IllnessID", ass.getId());
                intent.putExtra("assessmentname", ass.getName());
                intent.putExtra("encType", 3);
                // An empty JSON array, meaning no symptoms are preselected.
                intent.putExtra("symptomsname", "[]");
                intent.putExtra("clinicId", Engine.getInstance().restorePreferences(activity, "clinicID"));
                intent.putExtra("reportId", reportId);
                if(!providerGuidelines.isEmpty()) {
                    intent.putExtra("providerGuidelines", providerGuidelines);
                }
                startActivity(intent);
                finish();

            }

            @Override
            public void onFailure(String failure) {
                // Dismissing the loader here keeps the spinner from staying up after a failed
                // request.
                Engine.getInstance().dismissLoading();
                Toast.makeText(context, failure, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Forwards the first-time and registration extras, and a non-empty message as showMsg, to
     * HomePage. Unlike the other exits, it does not finish the splash screen.
     */
    private void moveToHomepage(String message) {
        Engine.getInstance().isProvider = false;
        Intent intent = new Intent(context, HomePage.class);
        if (getIntent().hasExtra("isFirstTimeIn")) {
            intent.putExtra("isFirstTimeIn", true);
        }
        if (getIntent().hasExtra("isFromRegistration")) {
            intent.putExtra("isFromRegistration", true);
        }
        if (!message.isEmpty()){
            intent.putExtra("showMsg",message);
        }
        startActivity(intent);
    }
    /////////////////////////////////////////
    private void navigateToOnBoarding() {
        // After 2000 ms it starts onboarding in a cleared new task with no history, then finishes
        // the splash screen.
        new Handler().postDelayed(() -> {
            Intent i = new Intent(context, OemMainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(i);
            finish();
        }, 2000);
    }
    /**
     * Non-cancelable dialog that names the detected state and the profile state. The button labels
     * are swapped against their ids: btnNo reads Ok, records currentState as Engine's
     * userCurrentLocationState and fetches the protocols; btnYes reads Cancel and opens the home
     * page.
     */
    private void showLocationMisMatchAlert() {
        try {
            Dialog notifyMsgDialog = new Dialog(this, R.style.borderless_dialog);
            notifyMsgDialog.setCancelable(false);
            notifyMsgDialog.setContentView(R.layout.ios_like_cancel_alert);
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalerthead)).setText(getResources().getString(R.string.oem_name));
            ((TextView) notifyMsgDialog.findViewById(R.id.tvalertcontent)).setText("It appears that you are in "
                    +currentState+" which is different than your specified State of "
                    + Engine.getInstance().user_state
                    +" in your profile.\n\nYour case will be submitted to providers in State of " +currentState);

            TextView btn_yes = (TextView) notifyMsgDialog.findViewById(R.id.btnYes);
            TextView btn_cancel = (TextView) notifyMsgDialog.findViewById(R.id.btnNo);
            btn_cancel.setText("Ok");
            btn_yes.setText("Cancel");
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    Engine.getInstance().userCurrentLocationState= currentState;
                    getProtocols();

                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    notifyMsgDialog.dismiss();
                    moveToHomepage("");
                }
            });

            notifyMsgDialog.show();
        }
        catch (Exception e){
            // A failure while building the dialog is only printed, so neither branch runs.
            e.printStackTrace();
        }
    }

    /**
     * Shown after a permanent denial. Settings opens this app's details page, and no code here
     * restarts the check when the user returns. Cancel opens the home page.
     */
    public void showSettingsAlert() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle("Permission needed");
        alertBuilder.setMessage("This Action Requires the Location Setting to be enabled. Go to Settings and check the Location Permission inside the Permissions View");
        alertBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent =new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);

            }
        });
        alertBuilder.setNegativeButton("Cancel", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            moveToHomepage("");

        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }
    /////////////////////////////////////////////////////
    private void initials() {
        Log.e("Splash", "oncreate");
        activity = this;
        context = this;

        serviceHandler = new ServiceHandler(context);
        userID = Engine.getInstance().restorePreferences(activity, "loginUserId");
    }

    private void findings() {
        imgSplash = findViewById(R.id.imgSplash);
    }
}
