/*
 * Lets the user start a health risk assessment from a code, and opens the privacy policy from a
 * link. Corporate users with a stored company code send that code directly, while others type one
 * into a dialog. The code is kept in hraIdText and checked on a background task by a GET to an
 * assessment path. When the server reports it valid, the task opens HRAWizard with the code and
 * closes this screen; otherwise it shows a toast. Touches and resumes restart the Engine's
 * inactivity timer, and on resume a timed-out session with a PIN set triggers Engine's start
 * dialog.
 */
package com.jalmeren.jalmeren.parkway;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.google.gson.JsonParser;

import java.util.Calendar;

import org.json.JSONObject;

public class HealthRiskAssessment extends BaseNewView {

    private Button btnStartAssessment;
    Context context;
    /**
     * The code most recently sent for checking. It is set before each validateHraId call, so that
     * onPostExecute can pass the same value on as the "hraCode" extra.
     */
    private String hraIdText = "";
    private TextView txtLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_risk_assessment);
        context = this;
        this.btnStartAssessment = (Button) findViewById(R.id.btnStartHra);
        this.txtLink = (TextView) findViewById(R.id.link_hra_terms);


        // The start button takes the OEM menu colour instead of its layout background.
        this.btnStartAssessment.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.current_oem_menu_color)));
        title.setText("My Health Risk Assessment");
        this.txtLink.setText(Engine.getInstance().getLocalizedString("kPrivacyPolicy", "Privacy Policy"));
        this.btnStartAssessment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only a corporate user whose company code is non-empty skips the prompt, and that
                // code is validated as is. All other users get the input dialog.
                if (!Engine.getInstance().user_corpUser || Engine.getInstance().getAsString(Engine.getInstance().user_compCode).equals("")) {
                    HealthRiskAssessment.this.startAssessments();
                } else {
                    HealthRiskAssessment.this.hraIdText = Engine.getInstance().getAsString(Engine.getInstance().user_compCode);
                    HealthRiskAssessment.this.validateHraId(Engine.getInstance().getAsString(Engine.getInstance().user_compCode));
                }
            }
        });
        this.txtLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A clinic privacy URL saved in preferences takes priority. When it is missing or
                // empty, the OEM policy and name from resources are used with the earth icon.
                if (restorePreferences("Clinic_privacy") == null || restorePreferences("Clinic_privacy").equals("")) {
                    openWebView(getResources().getString(R.string.oem_privacy_policy), getResources().getString(R.string.oem_name), R.drawable.earth);
                } else {
                    openWebView(restorePreferences("Clinic_privacy"), "Privacy Policy", R.drawable.empty_image);
                }
            }
        });
    }

    /**
     * Builds the code-entry dialog. Start hides the keyboard, stores the typed text in hraIdText
     * and validates it. An empty entry is still sent, which gives a path ending in "/". Cancel
     * only closes the dialog.
     */
    void startAssessments() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.oem_name));
        alert.setMessage(Engine.getInstance().getLocalizedString("kEnterAssessment", "Please enter Assessment Code"));
        final EditText input = new EditText(this);
        // A plain single-line text field.
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        alert.setView(input);
        alert.setPositiveButton(Engine.getInstance().getLocalizedString("kTextStart", "Start"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ((InputMethodManager) HealthRiskAssessment.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                ((InputMethodManager) HealthRiskAssessment.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
                // The text is read when Start is pressed, not when the dialog is built.
                String hraId = input.getText().toString();
                HealthRiskAssessment.this.hraIdText = hraId;
                HealthRiskAssessment.this.validateHraId(hraId);
            }
        });
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard opens with the dialog.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        alert.setNegativeButton(Engine.getInstance().getLocalizedString("kCancel", "Cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Builds the request path from the code, for example "ABC" gives "system/Assessment/100/ABC".
     * The empty second element makes doInBackground send a GET rather than a POST.
     */
    private void validateHraId(String assessmentCode) {

        String[] params = {"system/Assessment/100/" + assessmentCode, "", ""};
        new BackGroundThread().execute(params);
    }

    /**
     * Runs the request off the main thread and returns the response as a string, or "" when there
     * is no response, for onPostExecute to judge on the main thread.
     */
    private class BackGroundThread extends AsyncTask<String, String, String> {
        br.com.rentevia.jalmeren.api.models.HealthRiskAssessment hra = new br.com.rentevia.jalmeren.api.models.HealthRiskAssessment();

        private ProgressDialog dialog = new ProgressDialog(HealthRiskAssessment.this);

        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            String path = params[0];
            String jsonObjPost = params[1];
            // An empty body selects GET. Any other body is parsed with Gson and re-serialised
            // before being posted.
            if (params[1].equals("")) {
                this.hra.get(path);
            } else {
                this.hra.post(path, new JsonParser().parse(jsonObjPost).getAsJsonObject().toString());
            }
            // A null response becomes "", which onPostExecute treats as an invalid code.
            if (this.hra.getJsonResponse() != null) {
                return this.hra.getJsonResponse().toString();
            }
            return "";
        }

        protected void onProgressUpdate(String... values) {
        }

        protected void onPostExecute(String result) {
            try {
                // A code counts as valid only when the response's "valid" value equals the string
                // "true". If the result is not JSON or has no "valid" key, the exception is caught
                // and no message appears.
                if (result.equals("") || !new JSONObject(result).get("valid").equals("true")) {
                    // The failure message depends on where the code came from. A corporate user's
                    // company code gets the company message; a typed code gets the invalid-ID
                    // message.
                    if (Engine.getInstance().user_corpUser && !Engine.getInstance().getAsString(Engine.getInstance().user_compCode).equals("")) {
                        Utility.showToastMessage(HealthRiskAssessment.this, Engine.getInstance().getLocalizedString("kHealthRiskAssessment", "Health Risk Assessment is not available for your company code."));
                        return;
                    }
                    Utility.showToastMessage(HealthRiskAssessment.this, Engine.getInstance().getLocalizedString("kHRAIdProvided", "HRA ID provided is not valid. Please provide a valid HRA ID."));
                    return;
                }
                // On success this screen is finished after launching the wizard, so Back does not
                // return to it.
                Intent i = new Intent(HealthRiskAssessment.this, HRAWizard.class);
                i.putExtra("hraCode", HealthRiskAssessment.this.hraIdText);
                HealthRiskAssessment.this.startActivity(i);
                HealthRiskAssessment.this.closeKeyboard();
                HealthRiskAssessment.this.finish();
            } catch (Exception e) {
            }
        }
    }

    /**
     * These handlers do nothing: this screen takes no permission, date, height, weight or clinic
     * input.
     */
    protected void permission(String result) {
    }

    protected void handleDateEntry(Calendar calendar) {
    }

    protected void handleHeightEntry(String value) {
    }

    protected void handleWeightEntry(String value) {
    }

    protected void clinicreaded(String value) {
    }

    /**
     * Hides the keyboard from whichever view has focus, and does nothing when no view has focus.
     */
    private void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each touch restarts the Engine session timer before the normal dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        Engine.getInstance().timeHandlingStart(this.context);
        return super.dispatchTouchEvent(event);
    }

    protected void onResume() {
        super.onResume();
        Engine.getInstance().timeHandlingStart(this.context);
        // The timeout check runs only when a security PIN is set. An expired session shows
        // Engine's immediate-start dialog.
        if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
            if (Engine.getInstance().timeOver) {
                Engine.getInstance().immediateStartDialog(this.context);
            } else {
                Engine.getInstance().timeOver = false;
            }
        }
    }
}
