/*
 * Shows a four-digit passcode lock screen that closes itself when the typed code matches the one
 * held in Engine, or else logs the user out. onCreate binds the views, loads localized labels,
 * fills the views and wires listeners, in that order. Sign Out and the forgot-code text both start
 * profileUpdate. It blanks securityCode in the profile's extraData JSON, sends the profile, then
 * calls signOut whether that request succeeds or fails. A successful logout wipes the "user"
 * SharedPreferences entries and Engine fields and starts OemMainActivity in a fresh task.
 */
package com.jalmeren.jalmeren.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chaos.view.PinView;
import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.SignOutAPI;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.viewModel.ProfileViewModel;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityLockActivity extends AppCompatActivity {

    PinView pinView;
    TextView txtSignOut, txtEnterCode, txtForgotCode,header_txt;
    ImageView onmenu;

    Context context;
    Activity activity;
    ServiceHandler serviceHandler;
    ProfileViewModel profileViewModel;
    /**
     * English defaults; getLocalization replaces each one with Engine's localized text, passing
     * the same English text as the fallback.
     */
    String kIncorrectSecurityCode = "Incorrect Security Code", kUnlock = "UNLOCK", kLabelSignOut = "Sign Out",
            kForgotCode = "If you do not remember your Passcode, you must logout and log back in to set a new Passcode.",
            kSecurityCodeHere = "Enter the Passcode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_lock);

        // finding must run before initial, because initial calls setText on the views it looks up.
        // getLocalization must run before initial too, or the English defaults would be shown.
        finding();
        getLocalization();
        initial();
        onClick();
    }

    /**
     * Empty body with no super call, so the back button does nothing. The screen can only be left
     * by a correct code or by signing out.
     */
    @Override
    public void onBackPressed() {

    }

    private void finding() {
        txtSignOut = findViewById(R.id.btnSignOut);
        txtEnterCode = findViewById(R.id.txtEnterCode);
        pinView = findViewById(R.id.pinView);
        txtForgotCode = findViewById(R.id.txtForgotCode);
        onmenu =findViewById(R.id.onmenu);
        header_txt =findViewById(R.id.header_txt);
    }

    private void getLocalization() {
        kUnlock = Engine.getInstance().getLocalizedString("kUnLock","UNLOCK");
        kLabelSignOut = Engine.getInstance().getLocalizedString("kLabelSignOut","Sign Out");
        kForgotCode = Engine.getInstance().getLocalizedString("kDoNotRememberPasscode","If you do not remember your Passcode, you must logout and log back in to set a new Passcode.");
        kSecurityCodeHere = Engine.getInstance().getLocalizedString("kEnterThePasscode","Enter the Passcode");
        kIncorrectSecurityCode = Engine.getInstance().getLocalizedString("kIncorrectSecurityCode","Incorrect Security Code");
    }

    private void initial() {
        context = this;
        activity = this;
        serviceHandler = new ServiceHandler(context);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        Engine.getInstance().timeOver = false;
        header_txt.setText(kUnlock);
        onmenu.setVisibility(View.GONE);
        txtForgotCode.setText(kForgotCode);
        txtSignOut.setText(kLabelSignOut);
        txtEnterCode.setText(kSecurityCodeHere);
    }

    private void onClick() {

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a complete four-character entry is checked; shorter input is ignored. On a
                // mismatch only the toast is shown, and the code does not clear the field.
                if (s.toString().length() == 4) {
                    if (s.toString().equals(Engine.getInstance().securityPinCode)) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        // Calls Engine.timeHandlingStart with this context before finish() closes
                        // the lock screen, which returns to whatever activity lies beneath it.
                        Engine.getInstance().timeHandlingStart(context);
                        finish();
                    } else {
                        Utility.showToastMessage(context, kIncorrectSecurityCode);
                    }
                }
            }
        });

        // Sign Out and the forgot-code text start the same flow: clear the stored security code,
        // then log out.
        txtSignOut.setOnClickListener(view -> profileUpdate());

        txtForgotCode.setOnClickListener(view -> profileUpdate());

        // Any true value the view model reports also triggers signOut; false values are ignored.
        profileViewModel.profileUpdateSuccessfully().observe(this, data -> {
            if (data.equals(true)) {
                signOut();
            }
        });
    }

    //signOut api
    private void signOut() {
        // Both token fields take the same stored "fireBaseToken" value. restorePreferences yields
        // "" when the key is absent.
        SignOutAPI signOutAPI = new SignOutAPI();
        signOutAPI.setToken(restorePreferences("fireBaseToken"));
        signOutAPI.setVoipToken(restorePreferences("fireBaseToken"));
        signOutAPI.setUserID(Engine.getInstance().user_iD);

        // On success the session is torn down and the login page opens. On failure the loading
        // dialog is closed and the server message is shown, so the user stays on the lock screen.
        serviceHandler.logout(signOutAPI, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                navigateToLoginPage();
            }

            @Override
            public void onFailure(String s) {
                Engine.getInstance().dismissLoading();
                Toast.makeText(SecurityLockActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //clear the security code in the profile first, then sign out whatever the result
    private void profileUpdate() {
        // This loading dialog is closed either in navigateToLoginPage or in signOut's failure
        // branch.
        Engine.getInstance().showLoading(activity, Engine.getInstance().setLanguageValue("kMsgLoading"));
        try {
            JSONObject jsonObj = null;
            // When extraData is empty, jsonObj stays null and the profile gets "" as its
            // extraData. For example, {"securityCode":"1234","x":1} keeps x and turns securityCode
            // into "".
            if (!Engine.getInstance().extraData.isEmpty()) {
                jsonObj = new JSONObject(Engine.getInstance().extraData);
                jsonObj.put("securityCode", "");
            }
            UserProfileNew profileNew = Engine.getInstance().profile;
            profileNew.setExtraData(jsonObj != null ? jsonObj.toString() : "");

            serviceHandler.getNewlyUpdateUserProfile(profileNew, new DataListener() {
                @Override
                public void onSuccess(Object response) {
                    signOut();
                }

                @Override
                public void onFailure(String s) {
                    signOut();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //If user is logged out then navigate to login page
    private void navigateToLoginPage() {

        // Passing true also wipes passcode, shouldShowPasscode and clinicID, so the next login
        // asks for a new passcode.
        clearPreferences(true);
        ActivityIsOn.setMainpagefalse();
        ActivityIsOn.teleresultchk = false;
        ActivityIsOn.telereviewchk = "";
        Engine.getInstance().getNewInstance();

        Intent intent = new Intent(this, OemMainActivity.class);
        // These flags clear the whole task, so no earlier screen, this one included, stays on the
        // back stack. NO_HISTORY keeps OemMainActivity itself out of history once it is left.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Engine.getInstance().dismissLoading();
        startActivity(intent);
        finish();
    }

    // for clear sheared prefs
    protected void clearPreferences(boolean shouldShowPasscode) {
        storePreferences("fbScreenName", "");
        storePreferences("fbBirthday", "");
        storePreferences("fbGender", "");
        storePreferences("birthday", "");
        storePreferences("gender", "");
        storePreferences("fbFirstName", "");
        storePreferences("fbLastName", "");
        storePreferences("name", "");
        storePreferences("SubscriptionPercentage", "");
        storePreferences("SubscriptionDependentCount", "");
        Engine.getInstance().email = "";
        storePreferences("gender", "");
        storePreferences("loginUserId", "");
        storePreferences("birthday", "");
        storePreferences("localizationId", "1");
        Engine.getInstance().ms = "";
        Engine.getInstance().extraData = "";
        storePreferences("logged", false);
        Engine.getInstance().profileImageUrl = "";
        storePreferences("profileLocalImageUrl", "");
        storePreferences("parentCareReceiverUserId", "");
        storePreferences("parentCareReceiverEmail", "");
        storePreferences("parentCareReceiverImageUrl", "");
        storePreferences("parentCareReceiverLocalImageUrl", "");
        storePreferences("screenName", "");
        storePreferences("shouldCheckForUpgrade", true);
        storePreferences("fbLogged", "");
        //Encounterlimit
        storePreferences("maxEncounterCount", "");
        storePreferences("subscriptionStart", "");

        Engine.getInstance().image_uRL = "";
        Engine.getInstance().CCinfodetail = "";
        // passcode, shouldShowPasscode and clinicID are wiped only when the caller passes true;
        // otherwise they survive the reset.
        if (shouldShowPasscode) {
            storePreferences("passcode", "");
            storePreferences("shouldShowPasscode", false);
            storePreferences("clinicID", "");
        }
        storePreferences("deviceToken", "");
        Engine.getInstance().user_zipcode = "";
        storePreferences("zipCodeDrugSettings", "");
        storePreferences("quantityDrugSettings", "");
        storePreferences("distanceDrugSettings", "");
        getSharedPreferences("user", MODE_PRIVATE);
    }


    // for store sheared prefs
    public void storePreferences(String key, String value) {
        // Each call opens the "user" file and commits one key synchronously, so clearPreferences
        // performs a separate write for every key it touches.
        SharedPreferences settings = this.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editSettings = settings.edit();
        editSettings.putString(key, value);
        editSettings.commit();
    }

    // for store sheared prefs
    protected void storePreferences(String key, Boolean value) {
        // Same as the String overload, but it stores a boolean, as read by keys such as logged and
        // shouldShowPasscode.
        SharedPreferences settings = this.getSharedPreferences("user", MODE_PRIVATE);

        SharedPreferences.Editor editSettings = settings.edit();
        editSettings.putBoolean(key, value);
        editSettings.commit();
    }

    // to get sheared prefs
    public String restorePreferences(String key) {
        // Returns "" for an absent key and null if reading the preferences throws. Callers such as
        // signOut pass the result on without checking.
        String rString = "";
        SharedPreferences settings;
        try {
            settings = this.getSharedPreferences("user", MODE_PRIVATE);
            rString = settings.getString(key, "");
        } catch (Exception ex) {
            rString = null;
        }
        return rString;
    }
}
