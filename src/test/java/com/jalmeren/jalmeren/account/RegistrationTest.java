/*
 * Drives HiDocRegistrationActivity, a wizard whose first block asks for account details and whose
 * second asks for personal information, and checks the accounts, profiles and mails written to the
 * stub backend. account() and you() each fill one block and press next, and shown() tells which
 * block is visible. Tests cover a full registration, refusals in each block, a failed profile
 * save, a clinic with two-factor codes, and the GovernmentIdActivity photo flow with a fake camera
 * app added to the package manager. Clinic 100344's config is changed in one test and put back in
 * finally.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.GovernmentIdActivity;
import com.jalmeren.jalmeren.activities.newview.HiDocRegistrationActivity;
import com.jalmeren.jalmeren.activities.newview.TwoFactorAuthActivity;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Store;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The registration wizard, as the onboarding opens it after the clinic's activation code. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private Activity wizard;

    @Before
    public void openWizard() throws Exception {
        Screens.freshSession();
        wizard = Screens.start(HiDocRegistrationActivity.class, new Intent());
        // Each test starts on the account block once loading has ended.
        Screens.awaitLoaded();
        assertShown(R.id.includeAccountSecurity);
    }

    @Test
    public void newPatientRegistersThroughTheBlocks() throws Exception {
        // A password with capitals, digits and a sign, confirmed and with terms accepted, moves
        // the wizard to the information block.
        account("reggie@clinic.example", "Register#2024", "Register#2024", true);
        Backend.await(() -> shown(R.id.includeYou));
        // The account's loading indicator closes over the next block.
        Screens.awaitLoaded();
        assertFalse(shown(R.id.includeAccountSecurity));
        // The account is found by user name to get its userID; the lookup by userID below shows
        // either key finds it and that the password is stored as typed.
        String userID = Json.str(AccountRoutes.requireAccount(store(), "reggie@clinic.example"), "userID");
        assertEquals("Register#2024", Json.str(AccountRoutes.requireAccount(store(), userID), "password"));

        you("Reggie", "Register", "1985-02-03", "reggie@clinic.example", "2175550123");
        // A complete information block ends the wizard on OemMain.
        assertTrue(Screens.follow(wizard) instanceof OemMain);
        JsonObject profile = ProfileRoutes.findProfile(store(), userID);
        assertEquals("Reggie", Json.str(profile, "firstName"));
        assertEquals("1985-02-03", Json.str(profile, "dob"));
        // you() always ticks the female button, which is expected to be stored as gender 1.
        assertEquals("1", Json.str(profile, "gender"));
        // Springfield is the city you() always enters.
        assertEquals("Springfield", Json.str(profile, "city"));
        assertEquals("2175550123", Json.str(profile, "cellNumber"));
        // Registration also links the new user to the clinic in CLINIC_PATIENTS.
        assertTrue(store().table(ClinicRoutes.CLINIC_PATIENTS).all().stream()
                .anyMatch(row -> userID.equals(Json.str(row, "userID", "patientID"))));
        assertEquals(userID, Engine.getInstance().restorePreferences(wizard, "loginUserId"));
        // Registered becomes true here; in the failed-save test it stays empty.
        assertEquals("true", Engine.getInstance().restorePreferences(wizard, "Registered"));
    }

    @Test
    public void aFailedProfileSaveShowsItsMessageAndDoesNotFinishTheRegistration() throws Exception {
        account("unsaved@clinic.example", "Unsaved#2024", "Unsaved#2024", true);
        Backend.await(() -> shown(R.id.includeYou));
        Screens.awaitLoaded();
        // The server loses the new profile, so saving it answers "User not found".
        store().table(ProfileRoutes.PROFILES).remove(Json.str(AccountRoutes.requireAccount(store(), "unsaved@clinic.example"), "userID"));
        // With the profile row removed above, this save is expected to fail.
        you("Una", "Unsaved", "1985-02-03", "unsaved@clinic.example", "2175550126");
        // Waits for either outcome, so a wrongly started activity fails the assertions at once
        // instead of the wait running out.
        Backend.await(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()) || shadowOf(wizard).peekNextStartedActivity() != null);
        assertNull(shadowOf(wizard).getNextStartedActivity());
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        // The registered flag was never written, so it reads as an empty string.
        assertEquals("", Engine.getInstance().restorePreferences(wizard, "Registered"));
    }

    @Test
    public void accountBlockRefusesWeakOrUnconfirmedPasswordsAndTakenNames() throws Exception {
        // Each of the three refusals below is checked by its toast.
        account("weak@clinic.example", "weakpass", "weakpass", true);
        assertEquals(wizard.getString(R.string.password_field_content), ShadowToast.getTextOfLatestToast());
        account("weak@clinic.example", "Strong#2024", "Strong#2025", true);
        assertEquals(wizard.getString(R.string.password_miss_match_validation), ShadowToast.getTextOfLatestToast());
        account("weak@clinic.example", "Strong#2024", "Strong#2024", false);
        assertEquals(wizard.getString(R.string.terms_of_use_validation), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts created the account on the server.
        assertFalse(AccountRoutes.findAccount(store(), "weak@clinic.example").isPresent());

        // A user name already taken on the backend passes the local checks; the server refuses it
        // with an alert and the account block stays.
        account("patient@clinic.example", "Strong#2024", "Strong#2024", true);
        Backend.await(() -> Screens.alertText() != null);
        assertEquals("A user with this user name already exists", Screens.alertText());
        assertShown(R.id.includeAccountSecurity);
    }

    @Test
    public void informationBlockRequiresNameBirthDateAndAValidEmail() throws Exception {
        account("careful@clinic.example", "Careful#2024", "Careful#2024", true);
        Backend.await(() -> shown(R.id.includeYou));
        // Each entry lacks or breaks one field; the toasts are checked in the order last name,
        // birth date, email.
        you("Carla", "", "1985-02-03", "careful@clinic.example", "2175550124");
        assertEquals(wizard.getString(R.string.leave_last_name_field_blank), ShadowToast.getTextOfLatestToast());
        you("Carla", "Careful", "", "careful@clinic.example", "2175550124");
        assertEquals(wizard.getString(R.string.leave_birthday_field_blank), ShadowToast.getTextOfLatestToast());
        you("Carla", "Careful", "1985-02-03", "careful.clinic.example", "2175550124");
        assertEquals(wizard.getString(R.string.incorrect_email_address_format), ShadowToast.getTextOfLatestToast());
        // No refusal starts a screen, and the information block stays shown.
        assertNull(shadowOf(wizard).getNextStartedActivity());
        assertTrue(shown(R.id.includeYou));
    }

    @Test
    public void twoFactorClinicActivatesTheAccountWithTheMailedCodeOnly() throws Exception {
        // The config object is read before the update and attached again in finally.
        JsonObject config = store().table(ClinicRoutes.CLINICS).get("100344").getAsJsonObject("clinicConfig");
        store().table(ClinicRoutes.CLINICS).update("100344", row -> row.getAsJsonObject("clinicConfig").addProperty("2FactorAuth", true));
        try {
            // The wizard is started again so it reads the changed config.
            wizard = Screens.start(HiDocRegistrationActivity.class, new Intent());
            Screens.awaitLoaded();
            account("twofactor@clinic.example", "Twofactor#2024", "Twofactor#2024", true);
            Backend.await(() -> shown(R.id.includeYou));
            you("Tess", "Twofactor", "1979-11-30", "twofactor@clinic.example", "2175550125");
            // With two-factor on, the wizard opens TwoFactorAuthActivity instead of OemMain.
            Intent codeIntent = Screens.next(wizard);
            assertEquals(TwoFactorAuthActivity.class.getName(), codeIntent.getComponent().getClassName());
            Activity codeScreen = Screens.start(codeIntent);
            // Waits for the activation-code mail to this address; twoFactorMail picks it from the
            // EMAILS table.
            Backend.await(() -> store().table(AccountRoutes.EMAILS).find(this::twoFactorMail).isPresent());
            // The wrong code typed next is 000000 unless that is the mailed code, then 111111, so
            // it always differs from the real one.
            String code = Json.str(store().table(AccountRoutes.EMAILS).find(this::twoFactorMail).get(), "code", "activationCode");

            ((TextView) codeScreen.findViewById(R.id.edtCode)).setText(code.equals("000000") ? "111111" : "000000");
            codeScreen.findViewById(R.id.txtVerify).performClick();
            Backend.await(() -> Screens.alertText() != null);
            assertEquals("Invalid Activation code", Screens.alertText());
            assertFalse(codeScreen.isFinishing());
            // The alert is closed before the right code is typed.
            Screens.latestDialog().dismiss();

            ((TextView) codeScreen.findViewById(R.id.edtCode)).setText(code);
            codeScreen.findViewById(R.id.txtVerify).performClick();
            Backend.await(codeScreen::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).getResultCode());
            shadowOf(wizard).receiveResult(codeIntent, Activity.RESULT_OK, shadowOf(codeScreen).getResultIntent());
            // OemMain opens only once the code screen's OK result is handed back, and the account
            // is then marked activated.
            assertTrue(Screens.follow(wizard) instanceof OemMain);
            assertTrue(Json.bool(AccountRoutes.requireAccount(store(), "twofactor@clinic.example"), false, "activated"));
        } finally {
            store().table(ClinicRoutes.CLINICS).update("100344", row -> row.add("clinicConfig", config));
        }
    }

    @Test
    public void aGovernmentIdPhotoFromTheCameraStaysInTheAppUntilTheScreenCloses() throws Exception {
        cameraApp();
        // A controller is kept so the activity can be destroyed below.
        ActivityController<GovernmentIdActivity> ids = Robolectric.buildActivity(GovernmentIdActivity.class).setup();
        ids.get().findViewById(R.id.layGovernmentIdCamera).performClick();
        takePhoto(ids.get());
        assertEquals(1, ((RecyclerView) ids.get().findViewById(R.id.rvGovIds)).getAdapter().getItemCount());
        // While the screen is open, the photo file sits in the app's cache.
        assertEquals(1, idPhotosInCache());
        ids.destroy();
        // Destroying the screen removes it.
        assertEquals(0, idPhotosInCache());
    }

    @Test
    public void aGovernmentIdPhotoTakenOnceTheCameraIsAllowedIsAdded() throws Exception {
        cameraApp();
        // Camera starts out denied, so the first tap leads to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        GovernmentIdActivity ids = Robolectric.buildActivity(GovernmentIdActivity.class).setup().get();
        ids.findViewById(R.id.layGovernmentIdGallery).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(ids).getLastRequestedPermission();
        // Answers that request as refused.
        ids.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(ids).getLastRequestedPermission());     // a refusal is not asked again
        ids.findViewById(R.id.layGovernmentIdCamera).performClick();
        // The shadow application grants the camera before the callback reports it granted, so both
        // agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ids.onRequestPermissionsResult(shadowOf(ids).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        takePhoto(ids);
        assertEquals(1, ((RecyclerView) ids.findViewById(R.id.rvGovIds)).getAdapter().getItemCount());
    }

    /** The phone's camera app saves the photo the screen asked for where the screen said. */
    private static void takePhoto(Activity screen) throws Exception {
        // The screen must have asked for an image capture with an output URI; nothing else passes
        // here.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // Opening the address for writing creates the file (this JDK does not let Robolectric close it).
        screen.getContentResolver().openFileDescriptor(output, "w");
        // Returns OK with no data, as camera apps that write to EXTRA_OUTPUT do.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    private static int idPhotosInCache() {
        // Counts cache files whose names end in governmentId.jpg, whatever their prefix.
        return RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.endsWith("governmentId.jpg")).length;
    }

    private boolean twoFactorMail(JsonObject mail) {
        return "activationCode".equals(Json.str(mail, "kind")) && "twofactor@clinic.example".equals(Json.str(mail, "to"));
    }

    /** A camera app that takes photos for other apps. */
    private static void cameraApp() throws Exception {
        // A made-up component, so the capture intent resolves to an activity in Robolectric's
        // package manager; the filter matches image capture with the default category that
        // implicit intents carry.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /**
     * Wraps the checked exception of Backend.start() so store() can be called inside lambdas such
     * as the await conditions.
     */
    private static Store store() {
        try {
            return Backend.start().store();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Also used as an await condition for the wizard's block changes.
     */
    private boolean shown(int block) {
        return wizard.findViewById(block).getVisibility() == View.VISIBLE;
    }

    private void assertShown(int block) {
        assertTrue(shown(block));
    }

    private void set(int id, String text) {
        ((TextView) wizard.findViewById(id)).setText(text);
    }

    private void next() {
        wizard.findViewById(R.id.next_label).performClick();
        // Lets the click's work run before the caller reads toasts or block visibility.
        Screens.idle(0);
    }

    /**
     * Fills the account block and presses next; agree sets the terms checkbox.
     */
    private void account(String userName, String password, String again, boolean agree) {
        set(R.id.edtUserName, userName);
        set(R.id.edtPassword, password);
        set(R.id.edtConfirmPassword, again);
        ((CheckBox) wizard.findViewById(R.id.chbIAgree)).setChecked(agree);
        next();
    }

    /**
     * Fills the information block, always with the same address, city, state, country and female
     * choice, leaving the varying fields to the caller.
     */
    private void you(String first, String last, String birthDate, String email, String cell) {
        set(R.id.edtFirstName, first);
        set(R.id.edtLastName, last);
        set(R.id.txtBirthDate, birthDate);
        ((RadioButton) wizard.findViewById(R.id.rbFemale)).setChecked(true);
        set(R.id.edtAddress, "3 Example Street");
        set(R.id.edtCity, "Springfield");
        set(R.id.edtState, "IL");
        set(R.id.edtCountry, "United States");
        set(R.id.edtEmail, email);
        set(R.id.edtCell, cell);
        next();
    }
}
