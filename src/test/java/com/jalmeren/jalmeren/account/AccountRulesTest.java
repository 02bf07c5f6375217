/*
 * Robolectric tests that drive the sign-in and forgotten-password screens by clicking their views,
 * then read back alerts, toasts, started activities, stored preferences and the stub backend's
 * e-mail table. setUp calls Screens.freshSession before every test. askForUserName opens the
 * forgot-user-name dialog, types an address, confirms, and idles so the outcome is visible before
 * the caller asserts. The remember-me test signs in once, then opens a second sign-in screen to
 * read back what was saved.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.EmailSigninActivity;
import com.jalmeren.jalmeren.activities.ForgotPasswordActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules of sign in and the forgotten password: empty fields, the forgotten user name, "remember me". */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this ahead of every test, so each test starts from the state
        // Screens.freshSession sets up rather than from the previous test's screens.
        Screens.freshSession();
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() throws Exception {
        Activity signIn = Screens.start(EmailSigninActivity.class, new Intent());
        signIn.findViewById(R.id.signin).performClick();
        // The first click has both fields empty, and the user-name check is expected to fire
        // first.
        assertEquals("Please enter Username you used to register with", Screens.alertText());
        // Closing this dialog keeps the next alertText read from picking up the old user-name
        // message.
        Screens.latestDialog().dismiss();
        ((EditText) signIn.findViewById(R.id.username)).setText("patient@clinic.example");
        signIn.findViewById(R.id.signin).performClick();
        assertEquals("Please enter your password", Screens.alertText());
        // No started activity and an empty stored loginUserId show the refusal happened before any
        // sign-in took effect.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertEquals("", Engine.getInstance().restorePreferences(signIn, "loginUserId"));

        Activity forgot = Screens.start(ForgotPasswordActivity.class, new Intent());
        forgot.findViewById(R.id.request).performClick();
        // The forgot-password screen with nothing typed refuses with its own alert rather than
        // sending a request.
        assertEquals("Please make your email address or username or phone number",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void forgottenUserNameIsMailedToAKnownAddressOnly() throws Exception {
        String userID = Screens.newPatient("nameless@clinic.example", "Nameless#2024");
        String address = Screens.userName(userID);
        Activity signIn = Screens.start(EmailSigninActivity.class, new Intent());

        // An address without "@" is refused on the device with a toast from the app's format
        // string, so no lookup is made.
        askForUserName(signIn, "nameless.clinic.example");
        assertEquals(signIn.getString(R.string.incorrect_email_address_format), ShadowToast.getTextOfLatestToast());
        Screens.latestDialog().dismiss();

        askForUserName(signIn, "stranger@clinic.example");
        // The lookup for an unknown address is answered asynchronously, so the test waits for an
        // alert before reading it.
        Backend.await(() -> Screens.alertText() != null);
        assertEquals("User not found", Screens.alertText());
        Screens.latestDialog().dismiss();

        askForUserName(signIn, address);
        Backend.await(() -> Screens.alertText() != null);
        assertEquals("If an account uses this e-mail address, its user name has been sent to it.", Screens.alertText());
        // The stub backend records outgoing mail as rows in the EMAILS table. A row of kind
        // "sendUsername" sent to this address must carry the user name (here equal to the address)
        // and the user ID.
        JsonObject mail = Backend.start().store().table(AccountRoutes.EMAILS)
                .find(row -> "sendUsername".equals(Json.str(row, "kind")) && address.equals(Json.str(row, "to"))).orElseThrow();
        assertEquals(address, Json.str(mail, "username"));
        assertEquals(userID, Json.str(mail, "userID"));
    }

    @Test
    public void rememberMeFillsInTheNextSignIn() throws Exception {
        Activity signIn = Screens.start(EmailSigninActivity.class, new Intent());
        ((EditText) signIn.findViewById(R.id.username)).setText("patient@clinic.example");
        ((EditText) signIn.findViewById(R.id.password)).setText("Patient#2024");
        ((CheckBox) signIn.findViewById(R.id.touchid)).setChecked(true);
        signIn.findViewById(R.id.signin).performClick();
        // Lets the sign-in move on to its next screen before a new sign-in screen is opened.
        Screens.next(signIn);

        // A fresh sign-in screen should come up with the box still ticked and both fields filled
        // from what was saved.
        Activity again = Screens.start(EmailSigninActivity.class, new Intent());
        assertTrue(((CheckBox) again.findViewById(R.id.touchid)).isChecked());
        assertEquals("patient@clinic.example", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("Patient#2024", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    /**
     * Opens the forgot-user-name dialog from the sign-in screen, enters the address, and confirms
     * it.
     */
    private static void askForUserName(Activity signIn, String address) {
        signIn.findViewById(R.id.forgotUserName).performClick();
        // The click opens a dialog whose edtPassword field is where the address goes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPassword)).setText(address);
        dialog.findViewById(R.id.btnOk).performClick();
        // Lets pending UI work run, so the toast or the request started by OK has happened before
        // the caller checks it.
        Screens.idle(0);
    }
}
