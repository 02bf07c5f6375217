/*
 * Drives the sign-in, forgotten-password and change-password screens under Robolectric against the
 * shared stub backend, checking results on the screens, in the Engine's stored preferences and in
 * the backend's tables. Each test begins from Screens.freshSession, so no session carries over
 * from an earlier test. Tests that only read use the seed accounts, while tests that change a
 * password create their own patient with Screens.newPatient. Screens are chained with
 * Screens.follow, which waits for the intent the current screen starts and then starts it, so each
 * step needs the screen before it to have launched the next one.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.EmailSigninActivity;
import com.jalmeren.jalmeren.activities.ForgotPasswordActivity;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.activities.myprofile.ChangePasswordActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in (the clinic's texts load on the way in), forgotten password, change password (forced after a temporary password, and from the profile). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so a test never sees a login or Engine state left behind by
        // another one.
        Screens.freshSession();
    }

    @Test
    public void seedPatientSignsInAndReachesHome() throws Exception {
        // The private signIn helper only fills the form and presses the button; the following
        // below walks the app's own chain of sign-in, main, splash and home.
        Activity signIn = signIn("patient@clinic.example", "Patient#2024");
        Activity main = Screens.follow(signIn);
        assertTrue(main instanceof OemMain);
        Activity splash = Screens.follow(main);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(Screens.follow(splash) instanceof HomePage);
        Engine engine = Engine.getInstance();
        // The sign-in itself writes loginUserId and the logged flag, so both are read back through
        // the Engine rather than from the backend.
        assertEquals("1001", engine.restorePreferences(splash, "loginUserId"));
        assertTrue(engine.restorePreferencesBoolean(splash, "logged"));
        // The profile is loaded into the Engine on the way in, so the seed patient's first name is
        // already there when home opens.
        assertEquals("Pat", engine.profile.getFirstName());
    }

    @Test
    public void clinicTextsLoadOnTheWayInForPatientAndProvider() throws Exception {
        // Starts from the launcher intent, as a tap on the app icon would, rather than from a
        // named screen.
        Intent launcher = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Activity splash = Screens.start(launcher);
        // Advances the main looper's clock by two seconds, so work the splash posts with a delay
        // of up to that long gets to run.
        Screens.idle(2000);
        Activity onboarding = Screens.follow(splash);
        // Waits for the clinic's language list to load before leaving the onboarding screen, so
        // the texts checked further on are in place.
        Backend.await(() -> Engine.getInstance().languagesList != null);
        onboarding.findViewById(R.id.btnLogin).performClick();
        Activity signIn = Screens.follow(onboarding);
        ((EditText) signIn.findViewById(R.id.username)).setText("patient@clinic.example");
        ((EditText) signIn.findViewById(R.id.password)).setText("Patient#2024");
        signIn.findViewById(R.id.signin).performClick();
        // Three follows: the main screen, then the splash, then home, the same chain the first
        // test walks step by step.
        Activity home = Screens.follow(Screens.follow(Screens.follow(signIn)));
        assertTrue(home instanceof HomePage);
        // Signing in leaves no password stored among the preferences.
        assertEquals("", Engine.getInstance().restorePreferences(home, "user_passWord"));
        home.findViewById(R.id.profile_edit_img).performClick();
        Activity profile = Screens.follow(home);
        // The profile's label only reads as this word once the clinic's texts have loaded on the
        // way in.
        assertEquals("First Name", ((TextView) profile.findViewById(R.id.firstNameLabel)).getText().toString());

        // The provider signs in within the same test and session, so the texts loaded for the
        // patient are still held; a provider lands on the dashboard instead of home.
        Activity dashboard = Screens.signInToHome("provider@clinic.example", "Provider#2024");
        assertTrue(dashboard instanceof DashboardActivity);
        // The dashboard's views can appear after the screen starts, so the test waits for the view
        // before reading it.
        Backend.await(() -> dashboard.findViewById(R.id.txtWaitingRoom) != null);
        assertEquals("Waiting Room", ((TextView) dashboard.findViewById(R.id.txtWaitingRoom)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // Differs from the seed password only in the case of its first letter, so the backend's
        // comparison must be case-sensitive for this to be refused.
        Activity signIn = signIn("patient@clinic.example", "patient#2024");
        Backend.await(() -> Screens.alertText() != null);
        assertEquals("Invalid user name or password", Screens.alertText());
        // A refused sign-in starts no screen and stores no login id.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertEquals("", Engine.getInstance().restorePreferences(signIn, "loginUserId"));
    }

    @Test
    public void forgottenPasswordIsResetAndMustBeChangedAtNextSignIn() throws Exception {
        // Uses its own patient because this test changes the password, and the backend is shared
        // by all tests.
        String userID = Screens.newPatient("forgetful@clinic.example", "Original#2024");
        Activity forgot = Screens.start(ForgotPasswordActivity.class, new Intent());
        assertTrue(((TextView) forgot.findViewById(R.id.forgetpasword_txt)).getText().toString()
                .startsWith("Please enter Username you used to register with"));
        // Before any sign-in the clinic's texts are not loaded: the hint still reads as words.
        assertEquals("User Name", ((EditText) forgot.findViewById(R.id.email)).getHint().toString());
        ((EditText) forgot.findViewById(R.id.email)).setText(Screens.userName(userID));
        forgot.findViewById(R.id.request).performClick();
        // Requesting the reset shows a confirmation dialog; confirming it returns to the sign-in
        // screen.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(EmailSigninActivity.class.getName(), Screens.next(forgot).getComponent().getClassName());

        // The temporary password is read from the backend's table of sent e-mails, from the row
        // for this user; orElseThrow fails the test when no mail was recorded.
        JsonObject mail = Backend.start().store().table(AccountRoutes.EMAILS)
                .find(row -> userID.equals(Json.str(row, "userID"))).orElseThrow();
        String temporary = Json.str(mail, "temporaryPassword");
        Activity signIn = signIn(Screens.userName(userID), temporary);
        // Signing in with the temporary password opens the change-password screen flagged as
        // coming from sign-in, instead of the main screen.
        Intent change = Screens.next(signIn);
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("fromSignIn", false));

        Activity changeScreen = Screens.start(change);
        // On this way in the old-password field is hidden, since the temporary password was just
        // entered.
        assertEquals(View.GONE, changeScreen.findViewById(R.id.oldPassword).getVisibility());
        // The clinic's texts are not loaded yet on this way in: the field says what it wants.
        assertEquals("New Password", ((EditText) changeScreen.findViewById(R.id.newPassword)).getHint().toString());
        ((EditText) changeScreen.findViewById(R.id.newPassword)).setText("Renewed#2024");
        ((EditText) changeScreen.findViewById(R.id.retypePassword)).setText("Renewed#2024");
        changeScreen.findViewById(R.id.txtNext).performClick();
        // Once the new password is saved, the app goes on to the main screen, and the account
        // stays logged in.
        assertTrue(Screens.follow(changeScreen) instanceof OemMain);
        JsonObject account = Screens.account(userID);
        assertEquals("Renewed#2024", Json.str(account, "password"));
        assertFalse(Json.bool(account, true, "tempPassword"));
        assertTrue(Engine.getInstance().restorePreferencesBoolean(changeScreen, "logged"));
    }

    @Test
    public void unknownUserCannotResetAPassword() throws Exception {
        // No account is created here: the name is one the backend does not know, so the request
        // fails with a toast rather than a dialog and no screen opens.
        Activity forgot = Screens.start(ForgotPasswordActivity.class, new Intent());
        ((EditText) forgot.findViewById(R.id.email)).setText("nobody@clinic.example");
        forgot.findViewById(R.id.request).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    @Test
    public void changePasswordFromTheProfileChecksTheRules() throws Exception {
        String userID = Screens.newPatient("changer@clinic.example", "Current#2024");
        // Storing the login makes the screen behave as when opened from the profile; the intent
        // has no fromSignIn extra, so the old-password field is shown.
        Screens.storedLogin(userID, Screens.userName(userID));
        Activity screen = Screens.start(ChangePasswordActivity.class, new Intent());

        // A password this short is refused with an alert dialog; only the dialog's presence is
        // checked, not its text.
        change(screen, "Current#2024", "short", "short");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
        change(screen, "Current#2024", "Newpass#2024", "Newpass#2025");
        assertEquals("New password and password confirmation are different", ShadowToast.getTextOfLatestToast());
        // The rules pass here, so the backend is asked and refuses the wrong current password; the
        // stored password must stay unchanged.
        change(screen, "Wrong#2024", "Newpass#2024", "Newpass#2024");
        Backend.await(() -> Screens.alertText() != null);
        assertEquals("The current password is incorrect", Screens.alertText());
        assertEquals("Current#2024", Json.str(Screens.account(userID), "password"));

        // Dismisses the refusal so its dialog is off the screen before the last try.
        Screens.latestDialog().dismiss();
        change(screen, "Current#2024", "Newpass#2024", "Newpass#2024");
        // A successful change finishes the screen with RESULT_OK instead of opening another
        // screen.
        Backend.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Newpass#2024", Json.str(Screens.account(userID), "password"));
    }

    /**
     * Returns the sign-in screen without following it, so each caller decides whether to expect a
     * next screen or a refusal.
     */
    private static Activity signIn(String name, String password) {
        Activity signIn = Screens.start(EmailSigninActivity.class, new Intent());
        ((EditText) signIn.findViewById(R.id.username)).setText(name);
        ((EditText) signIn.findViewById(R.id.password)).setText(password);
        signIn.findViewById(R.id.signin).performClick();
        return signIn;
    }

    private static void change(Activity screen, String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.newPassword)).setText(fresh);
        ((EditText) screen.findViewById(R.id.retypePassword)).setText(again);
        screen.findViewById(R.id.txtNext).performClick();
        // Runs the main-looper tasks already due, so a toast or dialog raised at once by the click
        // is there for the asserts; answers that come from the backend still need Backend.await.
        Screens.idle(0);
    }
}
