/*
 * Requests a password reset for an entered username or email. The request text view and the
 * Request menu item each validate the input, fill enteredUsername, show a loading dialog and call
 * checkingUserOrEmail, which sends the value through ServiceHandler.resestpssw. Success shows a
 * fixed message and returns to EmailSigninActivity when OK is pressed; failure shows a toast and
 * leaves the form open. Cancel and Back both open the sign-in screen and finish this one.
 */
package com.jalmeren.jalmeren.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.EmailSignUp;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.ForgotPasswordView;

import java.util.regex.Pattern;

public class ForgotPasswordActivity extends ForgotPasswordView {

    String enteredUsername;
    String hidocMessage;
    Context context;
    TextView requestTextView;
    ServiceHandler serviceHandler;


    /**
     * Local part of 1 to 256 letters, digits or + . _ % -, then @, a domain label starting with a
     * letter or digit of up to 65 characters, then one or more dot-prefixed labels of up to 26
     * characters each.
     */
    public final Pattern EMAIL_ADDRESS_PATTERN =
            Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(" + "\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Engine.getInstance().getLocalizedString("KTitleForgotPassword", "Forgot Password"));

        // imgBack is null-checked before use, while requestTextView is used by request() without a
        // check.
        ImageView imgBack = (ImageView) findViewById(R.id.imgBack2);
         requestTextView = (TextView) findViewById(R.id.request);

        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        context = this;
        serviceHandler = new ServiceHandler(context);

        // This fixed text is what the success dialog shows.
        hidocMessage = "If this user exists in our system, you will be sent an email to reset your password. Please check your spam folder as well."
                + "Please login using the temporary password. You will be prompted to enter the temporary password and a new password.";

        // Appends the localized iVisit string, defaulting to the oem_name resource, after the
        // instruction.
        forgetPassword_txt.setText(Engine.getInstance().getLocalizedString("kMessageEnterUserNameYouUsed", "Please enter Username you used to register with") + " "
                + Engine.getInstance().getLocalizedString("iVisit", getResources().getString(R.string.oem_name)));

        // Wires the click only after requestTextView and serviceHandler are set.
        request();
    }

    void request() {

        requestTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // R.id.email is looked up again on every click; the inherited email field is also
                // consulted below.
                EditText editText = (EditText) findViewById(R.id.email);
                enteredUsername = editText.getText().toString();
                // Both empty gives the general prompt; a non-empty email field with empty
                // R.id.email text gives the username prompt; otherwise the reset is requested with
                // the R.id.email text.
                if (email.getText().toString().isEmpty()&&enteredUsername.isEmpty())
                {
                    new AlertDialog.Builder(ForgotPasswordActivity.this)
                            .setTitle(Engine.getInstance().getLocalizedString("iVisit", getResources().getString(R.string.oem_name)))
                            .setMessage(Engine.getInstance().getLocalizedString("kLabelMakeYourEmailAddress", "Please make your email address or username or phone number"))
                            .setPositiveButton(Engine.getInstance().getLocalizedString("kOk", "OK"), null).show();
                }
                else
                {
                    if(enteredUsername.isEmpty()){
                        new AlertDialog.Builder(ForgotPasswordActivity.this)
                                .setTitle(Engine.getInstance().getLocalizedString("iVisit", getResources().getString(R.string.oem_name)))
                                .setMessage(Engine.getInstance().getLocalizedString("kMessageEnterUserNameYouUsed", "Please enter Username you used to register with"))
                                .setPositiveButton(Engine.getInstance().getLocalizedString("kOk", "OK"), null).show();
                    }
                    else {
                        showLoading(Engine.getInstance().getLocalizedString("kMessageRequestingReset", "Requesting Reset..."));
                        checkingUserOrEmail();

                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Items are told apart later only by these localized titles, so they must match the
        // strings compared in onOptionsItemSelected.
        menu.add(Engine.getInstance().getLocalizedString("kCancel", "Cancel")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Engine.getInstance().getLocalizedString("kLabelRequest", "Request")).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Titles are compared ignoring case in two independent checks, and false is returned for
        // every item.
        if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kCancel", "Cancel"))) {
            startActivity(new Intent(ForgotPasswordActivity.this, EmailSigninActivity.class));
            finish();
        }

        if (item.getTitle().toString().equalsIgnoreCase(Engine.getInstance().getLocalizedString("kLabelRequest", "Request"))) {
            // This path checks only the inherited email field and copies it into enteredUsername.
            if (email.getText().toString().isEmpty()) {
                new AlertDialog.Builder(ForgotPasswordActivity.this)
                        .setTitle(Engine.getInstance().getLocalizedString("iVisit", getResources().getString(R.string.oem_name)))
                        .setMessage(Engine.getInstance().getLocalizedString("kLabelMakeYourEmailAddress", "Please make your email address or username or phone number"))
                        .setPositiveButton(Engine.getInstance().getLocalizedString("kOk", "OK"), null).show();
            } else {
                enteredUsername = email.getText().toString();
                showLoading(Engine.getInstance().getLocalizedString("kMessageRequestingReset", "Requesting Reset..."));
                checkingUserOrEmail();

            }
        }
        return false;
    }



    private void checkingUserOrEmail() {
        // Whatever was entered, username or email, is sent as the email address, and the app name
        // is sent empty.
        EmailSignUp emailSignUp = new EmailSignUp();
        emailSignUp.setEmailAddress(enteredUsername);
        emailSignUp.setAppName("");
        serviceHandler.resestpssw(emailSignUp, new DataListener() {
            @Override
            public void onSuccess(Object response) {
                dismissLoading();
                dismissLoading();
                Engine.getInstance().getLocalizedString("kTemporaryPasswordHasBeenSent", "A temporary password has been sent to your email address. Please check your spam folder as well.\n"
                        + "Please login using the temporary password. You will be prompted to enter the temporary password and a new password.");
                // Only the OK button leads to the sign-in screen.
                new AlertDialog.Builder(ForgotPasswordActivity.this)
                        .setTitle(Engine.getInstance().getLocalizedString("iVisit", getResources().getString(R.string.oem_name)))
                        .setMessage(hidocMessage)
                       .setPositiveButton(Engine.getInstance().getLocalizedString("kOk", "OK"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(ForgotPasswordActivity.this, EmailSigninActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }).show();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                // Every failure shows the same toast, whatever message the service returned.
                Toast.makeText(ForgotPasswordActivity.this, "User not found", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void clinicreaded(String str) {
    }

    @Override
    protected void permission(String str) {
    }


    @Override
    public void onBackPressed() {
        // Back goes to EmailSigninActivity explicitly, as the Cancel menu item does.
        startActivity(new Intent(ForgotPasswordActivity.this, EmailSigninActivity.class));
        finish();
    }

}
