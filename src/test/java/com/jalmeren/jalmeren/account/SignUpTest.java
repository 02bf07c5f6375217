/*
 * Covers e-mail sign-up, which creates the account and stores the login at once, and then the
 * profile screen it opens. Sign-up marks the user as not yet registered; saving the first and last
 * names on the profile screen stores them in the backend, marks the user as registered and moves
 * on to the main screen. The second test checks that sign-up is refused when the two passwords
 * differ or the user name is already taken, which leaves no login stored. Both tests drive the
 * form through the private fill helper.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.EmailSignupActivity;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The short e-mail sign-up, then the profile completion it opens. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshSession();
    }

    @Test
    public void quickSignUpThenCompleteTheProfile() throws Exception {
        Activity signUp = Screens.start(EmailSignupActivity.class, new Intent());
        fill(signUp, "newcomer@clinic.example", "Welcome#2024", "Welcome#2024");
        // A successful sign-up opens the profile completion screen rather than the main screen.
        Intent profileIntent = Screens.next(signUp);
        assertEquals(NewProfileActivity.class.getName(), profileIntent.getComponent().getClassName());
        // The new user id is not shown on screen, so the account is looked up in the backend by
        // its user name.
        JsonObject account = Backend.start().store().table(AccountRoutes.USERS)
                .find(row -> "newcomer@clinic.example".equals(Json.str(row, "username"))).orElseThrow();
        String userID = Json.str(account, "userID");
        assertEquals(userID, Engine.getInstance().restorePreferences(signUp, "loginUserId"));
        // The Registered flag is stored as text and stays false until the profile is completed.
        assertEquals("false", Engine.getInstance().restorePreferences(signUp, "Registered"));

        Activity profile = Screens.start(profileIntent);
        // Waits for both the form and the Engine's profile, so the names are typed into a loaded
        // profile.
        Backend.await(() -> ((EditText) profile.findViewById(R.id.firstName)) != null
                && Engine.getInstance().profile != null);
        ((EditText) profile.findViewById(R.id.firstName)).setText("Nora");
        ((EditText) profile.findViewById(R.id.lastName)).setText("Newcomer");
        profile.findViewById(R.id.txtNext).performClick();
        assertTrue(Screens.follow(profile) instanceof OemMain);
        JsonObject stored = ProfileRoutes.findProfile(Backend.start().store(), userID);
        assertEquals("Nora", Json.str(stored, "firstName"));
        assertEquals("Newcomer", Json.str(stored, "lastName"));
        // Completing the profile sets Registered to true.
        assertEquals("true", Engine.getInstance().restorePreferences(profile, "Registered"));
    }

    @Test
    public void signUpRefusesBadInputAndATakenName() throws Exception {
        Activity signUp = Screens.start(EmailSignupActivity.class, new Intent());
        fill(signUp, "newbie@clinic.example", "Welcome#2024", "Welcome#2025");
        // The mismatch is refused with a toast shown at once, which the idle in fill makes
        // visible.
        assertEquals(signUp.getString(R.string.password_and_confirm_password_do_not_match), ShadowToast.getTextOfLatestToast());
        // The seed patient's name is already taken.
        fill(signUp, "patient@clinic.example", "Welcome#2024", "Welcome#2024");
        // The newest toast still holds the mismatch message, so the test waits until the backend's
        // refusal replaces it.
        Backend.await(() -> !signUp.getString(R.string.password_and_confirm_password_do_not_match)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A user with this user name already exists", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a screen or stores a login.
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals("", Engine.getInstance().restorePreferences(signUp, "loginUserId"));
    }

    private static void fill(Activity signUp, String email, String password, String again) {
        ((EditText) signUp.findViewById(R.id.username)).setText(email);
        ((EditText) signUp.findViewById(R.id.password)).setText(password);
        ((EditText) signUp.findViewById(R.id.passwordConfirmation)).setText(again);
        signUp.findViewById(R.id.signup).performClick();
        // Runs the main-looper tasks already due, so a toast raised at once by the click is there
        // for the asserts.
        Screens.idle(0);
    }
}
