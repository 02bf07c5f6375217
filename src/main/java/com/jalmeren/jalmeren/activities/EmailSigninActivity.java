/*
 * Turns a user name and password into a stored session through one asynchronous login call, and
 * offers a second call that mails a forgotten user name. onCreate must run first: it sets context
 * and apiService, fills the localized texts, restores remembered credentials and binds the
 * buttons, and the later steps read those fields. A sign-in goes signIn, then the server callback,
 * then signedIn on success or failureText on failure. sendUserName reuses failureText, so both
 * calls show errors the same way.
 */
package com.jalmeren.jalmeren.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.myprofile.ChangePasswordActivity;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.model.SendUserNameRequest;
import com.jalmeren.jalmeren.model.SympLoginRequestAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.EmailSigninView;

import java.io.IOException;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with user name (or e-mail) and password. Opened from the welcome screen ("Sign in" /
 * "Already a member") and from the forgot-password screen. A good sign-in stores the session the
 * way the other screens read it ("loginUserId" and "user_iD" hold the user id, "loginUserName"
 * the user name) and opens the patient main screen. A sign-in with a temporary password (after a
 * reset) goes to the change-password screen first, which then opens the main screen itself.
 */
public class EmailSigninActivity extends EmailSigninView {

    Context context;
    /**
     * Built once in onCreate. Both network calls are reached only through click listeners set
     * after it, so it is never null when used.
     */
    ApiEndpointInterface apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        apiService = ApiClient.buildService(context);

        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password.setHint(Engine.getInstance().getLocalizedString("kPassword", "Password"));
        // The newlook flag is a string resource compared with "true". Only when it is not "true"
        // is the user-name hint replaced with the localized text; otherwise the layout's own hint
        // stays.
        if (!getResources().getString(R.string.newlook).equals("true")) {
            Engine.getInstance().setLanguageForEditTextHint(username, "kUserName");
        }
        signin.setText(Engine.getInstance().getLocalizedString("kSignIn", "Sign In"));
        iDontHave.setText(Engine.getInstance().getLocalizedString("kIDontHaveAccount", "I don't have an account"));
        forgotPassword.setText(Engine.getInstance().getLocalizedString("kForgotPassword", "Forgot password?"));
        forgotUserName.setText(Engine.getInstance().getLocalizedString("kForgotUserName", "Forgot user name?"));
        touchid.setText(Engine.getInstance().getLocalizedString("kRememberMe", "Remember me"));

        // Credentials remembered by an earlier sign-in (or sign-up) with the box ticked.
        if (restorePreferencesBoolean("touchidcheck")) {
            touchid.setChecked(true);
            username.setText(restorePreferences("touch_email"));
            password.setText(restorePreferences("touch_pass"));
        }

        signin.setOnClickListener(v -> signIn());
        forgotPassword.setOnClickListener(v -> {
            startActivity(new Intent(context, ForgotPasswordActivity.class));
            // Finishing takes this screen off the back stack, so the forgot-password screen
            // replaces it instead of sitting on top of it.
            finish();
        });
        forgotUserName.setOnClickListener(v -> forgotUserNameAlert());
        // Joining goes back to the welcome screen, where registration asks for the clinic's
        // activation code.
        iDontHave.setOnClickListener(v -> onBackPressed());
    }

    private void signIn() {
        // Only the name is trimmed: "  ann " is sent as "ann", while spaces in a password are kept
        // as typed.
        final String enteredName = username.getText().toString().trim();
        final String enteredPassword = password.getText().toString();
        // The checks run in order (name, then password, then network), and each returns after one
        // alert, so only the first problem found is shown.
        if (enteredName.isEmpty()) {
            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kMessageEnterUserNameYouUsed", "Please enter Username you used to register with"));
            return;
        }
        if (enteredPassword.isEmpty()) {
            Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kPleaseEnterPassword", "Please enter your password"));
            return;
        }
        if (!Engine.getInstance().isNetworkAvailable(context)) {
            Engine.getInstance().iosLikeAlert(context, getString(R.string.please_connect_to_the_internet));
            return;
        }
        hideKeyboard(password);
        showLoading(Engine.getInstance().getLocalizedString("kMsgSigningIn", "Signing in..."));

        SympLoginRequestAPI request = new SympLoginRequestAPI();
        request.setUsername(enteredName);
        request.setPassword(enteredPassword);
        // The request runs in the background. Retrofit on Android delivers these callbacks on the
        // main thread, so they can touch the views and dismiss the loading indicator.
        apiService.getLoginUserId(request).enqueue(new Callback<ParkwayMSWLogin>() {
            @Override
            public void onResponse(Call<ParkwayMSWLogin> call, Response<ParkwayMSWLogin> response) {
                dismissLoading();
                ParkwayMSWLogin login = response.body();
                // A sign-in counts only with a 2xx status, a body, and a non-empty user id. A 200
                // with no id still fails, and failureText then gives the invalid-login text.
                if (!response.isSuccessful() || login == null || TextUtils.isEmpty(login.getUserID())) {
                    Engine.getInstance().iosLikeAlert(context, failureText(response));
                    return;
                }
                signedIn(login, enteredName, enteredPassword);
            }

            @Override
            public void onFailure(Call<ParkwayMSWLogin> call, Throwable t) {
                dismissLoading();
                // The throwable's own message is shown as is when there is one; otherwise a
                // generic text is shown.
                Engine.getInstance().iosLikeAlert(context, t.getMessage() != null ? t.getMessage()
                        : Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong"));
            }
        });
    }

    /**
     * Stores the session and leaves for the main screen, or for the password change when the
     * server says the password used is a temporary one.
     */
    private void signedIn(ParkwayMSWLogin login, String enteredName, String enteredPassword) {
        String userId = login.getUserID();
        // The server's user name is preferred, and the typed name is used only when the server
        // sends none.
        String userName = !TextUtils.isEmpty(login.getUserName()) ? login.getUserName() : enteredName;
        // The flag is a nullable Boolean, so a missing value counts as an ordinary password.
        boolean tempPassword = login.getTempPassword() != null && login.getTempPassword();

        // The old preferences are cleared before the new session is written, so nothing from an
        // earlier account survives.
        Engine.getInstance().clearPreferences(context, false);
        Engine.getInstance().user_iD = userId;
        Engine.getInstance().loginUserId = userName;
        Engine.getInstance().email = userName;
        storePreferences("loginUserId", userId);
        storePreferences("user_iD", userId);
        storePreferences("loginUserName", userName);
        // The entered password is kept only when it is temporary. Otherwise an empty string
        // overwrites any stored one.
        storePreferences("user_passWord", tempPassword ? enteredPassword : "");
        storePreferences("sendDeviceToken", true);
        // Stored as a decimal string 300000 ms (five minutes) before now; at a clock of 1000000 ms
        // it writes "700000".
        storePreferences("userUsageTimestamp", (System.currentTimeMillis() - 300000) + "");

        // When the box is unticked, false and empty strings are written, so the next onCreate
        // leaves both fields blank.
        storePreferences("touchidcheck", touchid.isChecked());
        storePreferences("touch_email", touchid.isChecked() ? enteredName : "");
        storePreferences("touch_pass", touchid.isChecked() ? enteredPassword : "");

        if (tempPassword) {
            // "logged" stays false, so a successful change opens the main screen.
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            intent.putExtra("fromSignIn", true);
            intent.putExtra("isFirstTimeIn", true);
            startActivity(intent);
        } else {
            storePreferences("logged", true);
            Intent intent = new Intent(context, OemMain.class);
            // NEW_TASK with CLEAR_TASK empties the task first, so Back from the main screen cannot
            // return to sign-in or the welcome screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isFirstTimeIn", true);
            intent.putExtra("loginSuccess", true);
            startActivity(intent);
        }
        // This finish runs after either branch's startActivity, so this screen leaves the stack
        // whichever way the user goes.
        finish();
        // The device's push token, issued before sign-in, is now registered for the user (no
        // loading indicator: the screen is finishing).
        sendRegistrationID(userId, context);
    }

    /**
     * Asks for the e-mail address of the account; the server mails the user name to it.
     */
    private void forgotUserNameAlert() {
        try {
            // Not cancelable: only the two buttons close the dialog.
            Dialog dialog = new Dialog(this, R.style.borderless_dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.ios_like_edittext_alert);
            TextView head = dialog.findViewById(R.id.tvalerthead);
            head.setText(Engine.getInstance().getLocalizedString("kForgotUserName", "Forgot user name?"));
            // The layout's password field is reused for the address, and removing the
            // transformation shows the typed text in clear.
            EditText emailField = dialog.findViewById(R.id.edtPassword);
            emailField.setTransformationMethod(null);
            emailField.setHint(Engine.getInstance().getLocalizedString("kEmail", "Email"));
            TextView btnOk = dialog.findViewById(R.id.btnOk);
            TextView btnCancel = dialog.findViewById(R.id.btnCancel);
            btnOk.setOnClickListener(v -> {
                String address = emailField.getText().toString().trim();
                // A badly formed address only shows a toast. The dialog stays open so the user can
                // correct it.
                if (!Utility.checkEmail(address)) {
                    Utility.showToastMessage(context, getString(R.string.incorrect_email_address_format));
                    return;
                }
                dialog.dismiss();
                sendUserName(address);
            });
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendUserName(String address) {
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        SendUserNameRequest request = new SendUserNameRequest();
        request.setEmail(address);
        apiService.sendUserName(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissLoading();
                // A success status shows the same wording whether or not the address matched an
                // account.
                if (response.isSuccessful()) {
                    Engine.getInstance().iosLikeAlert(context, Engine.getInstance().getLocalizedString("kUserNameSent",
                            "If an account uses this e-mail address, its user name has been sent to it."));
                } else {
                    Engine.getInstance().iosLikeAlert(context, failureText(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoading();
                Engine.getInstance().iosLikeAlert(context, t.getMessage() != null ? t.getMessage()
                        : Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong"));
            }
        });
    }

    /**
     * The server's "message" for a failed call, else a generic text.
     */
    private String failureText(Response<?> response) {
        // This branch is reached only from sign-in, when the status is 2xx but the body or user id
        // is missing.
        if (response.isSuccessful()) {
            return Engine.getInstance().getLocalizedString("kInvalidLogin", "Invalid user name or password");
        }
        try {
            if (response.errorBody() != null) {
                // An OkHttp response body can be read only once, so the text is read a single time
                // and then parsed.
                String text = response.errorBody().string();
                // optString returns an empty string when "message" is absent, and an unparsable
                // body throws JSONException; both cases fall through to the status-code checks.
                String message = new JSONObject(text).optString("message");
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            }
        } catch (IOException | JSONException ignored) {
        }
        // Without a server message, 401 or 404 means invalid credentials. Any other code, such as
        // 500, gets the generic text.
        if (response.code() == 401 || response.code() == 404) {
            return Engine.getInstance().getLocalizedString("kInvalidLogin", "Invalid user name or password");
        }
        return Engine.getInstance().getLocalizedString("kMsgSomethingWentWrong", "Something went wrong");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, OemMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
