/*
 * Runs the activation-code step for a new account: on opening it asks the server to send a code
 * for the userName and email extras, then checks the code the user types. Both requests start from
 * the same request() model, and verification adds the code to it. A successful check that returns
 * a body finishes with RESULT_OK and the success extra; Cancel and Back finish with
 * RESULT_CANCELED. Server errors are shown from the response's JSON message when there is one,
 * else from a generic invalid-code text.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmeren.jalmeren.HandlingServices.ApiClient;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.model.ActivationCheckModel;
import com.jalmeren.jalmeren.model.ParkwayMSWLogin;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.retrofit.ApiEndpointInterface;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.IOException;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second factor of a registration: the server mails an activation code to the address given in
 * the registration ("email" extra) for the new account ("userName" extra); the account is
 * activated only when the code typed here is the one sent. The result carries "success" when the
 * account was activated; leaving without it cancels.
 */
public class TwoFactorAuthActivity extends AppCompatActivity {

    Context context;
    ApiEndpointInterface apiService;
    TextView txtTitle, txtMessage, txtVerify, txtResend, txtCancel;
    EditText edtCode;
    /**
     * Read from the intent extras in onCreate; oemName only sets the title, falling back to the
     * app's oem_name string when missing or empty.
     */
    String email, userName, oemName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_auth);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        context = this;
        // Retrofit service used for both the send and the check request.
        apiService = ApiClient.buildService(context);

        email = getIntent().getStringExtra("email");
        userName = getIntent().getStringExtra("userName");
        oemName = getIntent().getStringExtra("oemName");

        txtTitle = findViewById(R.id.txtTitle);
        txtMessage = findViewById(R.id.txtMessage);
        edtCode = findViewById(R.id.edtCode);
        txtVerify = findViewById(R.id.txtVerify);
        txtResend = findViewById(R.id.txtResend);
        txtCancel = findViewById(R.id.txtCancel);

        // An empty or missing oemName extra falls back to the built-in oem_name resource.
        txtTitle.setText(!TextUtils.isEmpty(oemName) ? oemName : getString(R.string.oem_name));
        // A missing email extra leaves the message ending with a blank instead of the text null.
        txtMessage.setText(Engine.getInstance().getLocalizedString("kEnterActivationCodeSent",
                "Enter the activation code we sent to") + " " + (email != null ? email : ""));
        Engine.getInstance().setLanguageForEditTextHint(edtCode, "kActivationCode");
        txtVerify.setText(Engine.getInstance().getLocalizedString("kVerify", "Verify"));
        txtResend.setText(Engine.getInstance().getLocalizedString("kResendCode", "Send the code again"));
        txtCancel.setText(Engine.getInstance().getLocalizedString("kCancel", "Cancel"));

        // Resend repeats the same request as the automatic send in onCreate.
        txtVerify.setOnClickListener(v -> verify());
        txtResend.setOnClickListener(v -> sendCode());
        txtCancel.setOnClickListener(v -> cancel());

        // The first code is requested as soon as the screen opens, so the user doesn't need to tap
        // Resend.
        sendCode();
    }

    /**
     * A fresh model per call, so the activation code added in verify never leaks into a later send
     * request.
     */
    private ActivationCheckModel request() {
        ActivationCheckModel request = new ActivationCheckModel();
        request.setUsername(userName);
        request.setEmail(email);
        return request;
    }

    private void sendCode() {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        apiService.sendActivationCodeInEmail(request()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Engine.getInstance().dismissLoading();
                // A successful send shows nothing; the message already tells the user where the
                // code went.
                if (!response.isSuccessful()) {
                    Engine.getInstance().iosLikeAlert(context, failureText(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Checks the typed code against the server; the screen only closes with success on a
     * successful response with a body.
     */
    private void verify() {
        // Spaces around the code are trimmed, so a pasted code with a trailing space still
        // matches.
        String code = edtCode.getText().toString().trim();
        // An empty code is rejected here and no request is sent.
        if (code.isEmpty()) {
            Utility.showToastMessage(context, Engine.getInstance().getLocalizedString("kEnterActivationCode", "Please enter the activation code"));
            return;
        }
        ActivationCheckModel request = request();
        request.setActivationCode(code);
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        apiService.activateioncheck(request).enqueue(new Callback<ParkwayMSWLogin>() {
            @Override
            public void onResponse(Call<ParkwayMSWLogin> call, Response<ParkwayMSWLogin> response) {
                Engine.getInstance().dismissLoading();
                // A successful status with an empty body is treated as a failure and shown through
                // failureText.
                if (response.isSuccessful() && response.body() != null) {
                    Intent data = new Intent();
                    // The caller reads this extra as the sign that the account is now activated.
                    data.putExtra("success", true);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    Engine.getInstance().iosLikeAlert(context, failureText(response));
                }
            }

            @Override
            public void onFailure(Call<ParkwayMSWLogin> call, Throwable t) {
                Engine.getInstance().dismissLoading();
                Engine.getInstance().iosLikeAlert(context, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Returns the message field of a JSON error body, e.g. {"message":"Code expired"} gives Code
     * expired. Without an error body, with a body that isn't JSON, or with an empty message, it
     * returns the localized invalid-code text.
     */
    private String failureText(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                // errorBody().string() reads the body stream, so it is read once here and not
                // again.
                String message = new JSONObject(response.errorBody().string()).optString("message");
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            }
        } catch (IOException | JSONException ignored) {
        }
        return Engine.getInstance().getLocalizedString("kInvalidActivationCode", "Invalid Activation code");
    }

    /**
     * The caller gets RESULT_CANCELED without the success extra, which means the account was not
     * activated.
     */
    private void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Back goes through cancel so the caller always gets an explicit result.
     */
    @Override
    public void onBackPressed() {
        cancel();
    }
}
