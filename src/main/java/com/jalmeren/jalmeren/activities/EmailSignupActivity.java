/*
 * Collects an email, password and confirmation for a new account, checks them on the device, and
 * hands them to a UserController, which reports back through the resource-listener callbacks error
 * and signedUp. Clinic configuration is fetched through ServiceHandler at startup for a clinic ID
 * fixed in code, and again two seconds after the user stops editing the clinic ID field.
 * firstSignUp copies that configuration into preferences and may reveal the activation-code field.
 * After signedUp the same lookup runs with movenext true, so the stored activation code decides
 * whether NewProfileActivity opens. The activationcode field links the click-handler validation to
 * the config parser.
 */
package com.jalmeren.jalmeren.activities;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import br.com.rentevia.jalmeren.api.controllers.UserController;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.models.User;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ClinicDetails;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.EmailSignupView;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class EmailSignupActivity extends EmailSignupView {

    /**
     * Built once in onCreate and reused for every attempt; each click overwrites its email,
     * password and confirmation.
     */
    User user;
    UserController userController;
    Context context;
    /**
     * activationcode is set only by firstSignUp when the clinic config carries a non-empty code;
     * while it is null or empty the activation checks are skipped. clinic is the ID used for both
     * the startup lookup and the post-signup lookup.
     */
    String activationcode, clinic;

    /**
     * Created with the activity and used only to delay clinicIdChecker.
     */
    public Handler handler1 = new Handler();
    ServiceHandler serviceHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any clinicdetails call, since it creates the serviceHandler that the
        // lookup at the end of onCreate needs.
        initials();
        user = new User();
        user.addResourceListener(this);

        signup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new controller is made per click, so each attempt starts its own request.
                userController = new UserController();
                user.setEmail(username.getText().toString());
                user.setPassword(password.getText().toString());
                user.setPasswordConfirmation(passwordConfirmation.getText().toString());

                // Checks run in order and only the first failing one is reported; here only
                // emptiness of the email is tested, so any non-empty text reaches the server.
                if (user.getEmail().equals("")) {

                    Utility.showToastMessage(EmailSignupActivity.this, getResources().getString(R.string.incorrect_email_address_format));

                } else if (!getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.banglalink_oem_name)) && !Utility.isPasswordComplex(user.getPassword())) {
                    // Reached when the build's oem_name differs from banglalink_oem_name and
                    // Utility.isPasswordComplex rejects the password; builds whose name matches
                    // skip the complexity rule.
                    Utility.showDialog(EmailSignupActivity.this, Utility.messagePasswordError());

                } else if (!getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.parkwaytitle)) && user.getPasswordConfirmation().equals("")) {
                    // Builds whose oem_name equals parkwaytitle skip both confirmation checks,
                    // this one and the match test below, so a blank confirmation passes there.
                    Utility.showToastMessage(EmailSignupActivity.this, "Please provide a valid password confirmation.");

                } else if (registerationID.getVisibility() == View.VISIBLE && activationcode != null && !activationcode.equals("") && !activationcode.equalsIgnoreCase(registerationID.getText().toString())) {
                    // Fires only when the activation field is visible, a code came from the clinic
                    // config, and the typed text differs ignoring case; a code of ABC12 accepts
                    // abc12. The typed text is not trimmed here, unlike the comparison in
                    // firstSignUp.
                    Utility.showToastMessage(EmailSignupActivity.this, "Incorrect ActivationCode");

                } else if (!getResources().getString(R.string.oem_name).equals(getResources().getString(R.string.parkwaytitle)) && !user.getPassword().equals(user.getPasswordConfirmation())) {
                    Utility.showToastMessage(EmailSignupActivity.this, getResources().getString(R.string.password_and_confirm_password_do_not_match));

                } else {

                    // The dialog stays up until error or signedUp dismisses it.
                    showLoading("Registering user email...");

                    userController.setUser(user);
                    userController.setAction(1);
                    userController.start();


                    // Stored as soon as the request starts, whatever its later outcome.
                    storePreferences("sendDeviceToken", true);
                }
            }
        });

        clinicID.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Removing the pending run before reposting means only the last edit within two
                // seconds triggers a lookup; typing five characters quickly gives one check, not
                // five.
                handler1.removeCallbacks(clinicIdChecker);
                handler1.postDelayed(clinicIdChecker, 2000);

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // The ID is fixed in code, so the non-empty test passes and the config is fetched at
        // startup with movenext false, which only stores settings and may reveal the activation
        // field.
        clinic = "100344";
        if(!clinic.equals("")) {
            clinicdetails(clinic,false);
            storePreferences("clinicID",clinic);
        }
    }

    // Looks up the clinic once the typed clinic ID has settled
    Runnable clinicIdChecker = new Runnable() {
        @Override
        public void run() {
            // The length test counts the untrimmed text and needs at least six characters, while
            // the lookup sends the trimmed text; moveNext is false, so no navigation follows.
            if(clinicID != null && !clinicID.getText().toString().trim().equals("") && clinicID.getText().toString().length()>5) {
                boolean moveNext = false;
                clinicdetails(clinicID.getText().toString().trim(),moveNext);
            }
        }
    };

    private void initials() {
        context = EmailSignupActivity.this;
        serviceHandler = new ServiceHandler(context);
    }

    /**
     * Shows the touch ID checkbox only when fingerprint hardware exists, the lock screen is secure
     * and at least one fingerprint is enrolled; otherwise a toast names the missing setting, and
     * nothing happens without hardware. The permission request does not wait for an answer before
     * the checks continue.
     */
    void touchid() {
        String permission = Manifest.permission.USE_FINGERPRINT;
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        android.hardware.fingerprint.FingerprintManager fingerprintManager=(android.hardware.fingerprint.FingerprintManager)getSystemService(Context.FINGERPRINT_SERVICE);
        if (!fingerprintManager.isHardwareDetected())
        {


        } else  {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            {

                EasyPermissions.requestPermissions(this, "This app needs access to your fingerprint", 123, permission);
            }

            if (!keyguardManager.isKeyguardSecure())
            {
                Toast.makeText(this, "For accesing Touch ID, enable Lock screen security in Settings",Toast.LENGTH_LONG).show();
            } else {
                if (!fingerprintManager.hasEnrolledFingerprints())
                {
                    Toast.makeText(this, "For accesing Touch ID, Register at least one fingerprint in Settings",Toast.LENGTH_LONG).show();
                } else {
                    touchid.setVisibility(View.VISIBLE);
                }
            }
        }
    }



    public void linkTermsOfUse_onClick(View v) {
        // Prefers the terms URL that firstSignUp stored from the clinic config, falling back to
        // the build's oem_terms_of_use string when none is stored or it is empty.
        if (restorePreferences("Clinic_terms") != null && !restorePreferences("Clinic_terms").equals("")) {
            openWebView(restorePreferences("Clinic_terms"),"Terms of Use", R.drawable.shield_1);
        } else {
            openWebView(getResources().getString(R.string.oem_terms_of_use),"Terms of Use", R.drawable.shield_1);
        }
    }

    public void linkPrivacyPolicy_onClick(View v) {
        // Same fallback as the terms link, using Clinic_privacy and the oem_privacy_policy string.
        if (restorePreferences("Clinic_privacy") != null && !restorePreferences("Clinic_privacy").equals("")) {
            openWebView(restorePreferences("Clinic_privacy"),"Terms of Use", R.drawable.key1);
        } else {
            openWebView(getResources().getString(R.string.oem_privacy_policy),"Terms of Use", R.drawable.key1);
        }
    }

    @Override
    public void error(RestfulResource resource) {
        // The message is read here and the toast is posted through runOnUiThread, while
        // dismissLoading runs on the calling thread.
        final String error = resource.getRemoteError();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utility.showToastMessage(EmailSignupActivity.this, error);
            }
        });

        dismissLoading();
    }

    @Override
    public void signedUp(User user) {
        // Ends the loading shown by the click handler before the post-signup clinic lookup shows
        // its own.
        progressDialog.dismiss();
        storePreferences("fbScreenName", "");
        Engine.getInstance().email = user.getEmail();
        // The login ID comes from the form's email held in this.user, while the callback's user
        // supplies the stored email and loginUserId.
        Engine.getInstance().loginUserId = this.user.getEmail();
        storePreferences("user_passWord", "");
        storePreferences("loginUserId", user.getUserId());
        storePreferences("logged",true);
        // Backdated by five minutes: 5 * 60 * 1000 = 300000 ms before now, stored as a string.
        storePreferences("userUsageTimestamp", System.currentTimeMillis() - (5 * 60 * 1000) + "");

        if(!clinicID.getText().toString().trim().equals(""))
            storePreferences("clinicID",clinicID.getText().toString().trim());

        // touchidcheck records the box state whenever it is visible; credentials for touch login
        // are saved only when it is also checked.
        if(touchid.getVisibility() == View.VISIBLE) {
            storePreferences("touchidcheck", touchid.isChecked());
            if(touchid.isChecked()) {
                storePreferences("touch_email",this.user.getEmail());
                storePreferences("touch_pass",this.user.getPassword());
            }
        }

        boolean moveNext = true;
        // Repeats the clinic lookup with movenext true; loginUserId is now stored, so the request
        // carries it.
        clinicdetails(clinic,moveNext);

    }
    /**
     * Shows loading, requests the clinic's details for the given ID and the stored loginUserId,
     * and on success passes them with movenext to firstSignUp; failure only closes the loading
     * dialog.
     */
    protected void clinicdetails(final String clinicID, final boolean movenext) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        serviceHandler.getClinicDetails(clinicID, restorePreferences("loginUserId"), new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                ClinicDetails clinicDetails = (ClinicDetails) response;
                Log.w("clinicDetails", clinicDetails.toString());
                firstSignUp(clinicDetails, movenext);
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
            }
        });
    }
    /**
     * Parses the clinic config JSON and copies known keys into preferences. Each key is optional
     * except config, whose absence throws a JSONException that is caught below and skips the
     * payment settings and any navigation.
     */
    private void firstSignUp(ClinicDetails clinicDetails, boolean movenext) {
        try {
            JSONObject jsonObject = new JSONObject(clinicDetails.getClinicConfig());
            if (jsonObject.has("minAge")) {
                storePreferences("Clinic_minAge", jsonObject.getString("minAge"));
            }


            if (jsonObject.has("userSelectablePractice")) {
                storePreferences("Clinic_userSelectablePractice",
                        jsonObject.getBoolean("userSelectablePractice"));
            }

            if (jsonObject.has("register")) {
                storePreferences("Clinic_RegisterMinAge", jsonObject.getString("register").toString());
            }

            if (jsonObject.has("terms")) {
                storePreferences("Clinic_terms", jsonObject.getString("terms"));
            }

            if (jsonObject.has("privacy")) {
                storePreferences("Clinic_privacy", jsonObject.getString("privacy"));
            }

            if (jsonObject.has("zipCode")) {
                storePreferences("Clinic_enablezipCode", jsonObject.getBoolean("zipCode"));
                // zipCodes and zipCodeMessage are read only when zipCode is present.
                if (jsonObject.has("zipCodes")) {
                    storePreferences("Clinic_zipCodes", jsonObject.getString("zipCodes"));
                }
                if (jsonObject.has("zipCodeMessage")) {
                    storePreferences("Clinic_zipCodeMessage", jsonObject.getString("zipCodeMessage"));
                }

            }
            if (jsonObject.has("activationCode")) {
                storePreferences("Clinic_activationCode", jsonObject.getString("activationCode"));
                // The field is revealed only for a non-empty code and when the newlook resource is
                // not the text true; Clinic_activationCode is stored either way.
                if(!jsonObject.getString("activationCode").equals("") && !getResources().getString(R.string.newlook).equals("true")) {
                    registerationID.setVisibility(View.VISIBLE);
                    activationcode = jsonObject.getString("activationCode");
                }
            }

            JSONObject configJsonObj = jsonObject.getJSONObject("config");
            if (configJsonObj.has("stripePublicKey")) {
                Engine.getInstance().Clinic_stripePublicKey = configJsonObj.getString("stripePublicKey").toString();
            }
            // Starts empty so the isSubscription check finds nothing when config has no payment
            // entry; payment is read as a string and parsed a second time.
            JSONObject payJsonObj = new JSONObject();
            if (configJsonObj.has("payment")) {
                payJsonObj = new JSONObject(configJsonObj.getString("payment"));
            }
            if (payJsonObj.has("isSubscription")) {
                storePreferences("isSubscription", payJsonObj.getBoolean("isSubscription"));
            }
            // With a visible field and a known code, the profile screen opens only if the trimmed
            // input matches ignoring case, and on mismatch this screen stays. Without a code,
            // Registered is set to false and the profile screen opens.
            if(movenext) {
                if(registerationID.getVisibility() == View.VISIBLE &&  activationcode != null && !activationcode.equals("") ) {
                    if (activationcode.equalsIgnoreCase(registerationID.getText().toString().trim())) {
                        Intent intent = new Intent(EmailSignupActivity.this, NewProfileActivity.class);
                        intent.putExtra("firstTime", true);
                        intent.putExtra("registration", true);
                        startActivity(intent);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                    }
                }else {
                    storePreferences("Registered", "false");
                    Intent intent = new Intent(EmailSignupActivity.this, NewProfileActivity.class);
                    intent.putExtra("firstTime", true);
                    intent.putExtra("registration", true);
                    startActivity(intent);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void clinicreaded(String str) {
    }

    @Override
    protected void permission(String str) {
    }


    @Override
    public void onBackPressed() {
        // Back opens OemMainActivity and closes this screen instead of returning to the previous
        // one.
        startActivity(new Intent(EmailSignupActivity.this, OemMainActivity.class));
        finish();
    }
}
