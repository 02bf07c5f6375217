/*
 * Covers the ways a session ends: sign out from the home menu, account deletion from the profile,
 * and the passcode lock that inactivity brings up, with its own sign-out. Each test gets a freshly
 * created patient in setUp and signs it in through Screens.signInToHome. Whether a session has
 * ended is checked in the backend's sessions table, filtered to this patient, as well as in the
 * Engine's preferences. Inactivity is simulated by advancing the main looper's clock with
 * Screens.idle after a touch, so the lock timings are measured on that clock.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.SecurityLockActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Store;
import com.jalmeren.stub.backend.routes.AccountRoutes;
import com.jalmeren.stub.backend.routes.ProfileRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign out from the menu, deleting the account, and the passcode lock after inactivity (with its own sign out). */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /**
     * Set in setUp for each test; sessions() filters on it.
     */
    private String userID;

    @Before
    public void setUp() throws Exception {
        Screens.freshSession();
        // A new patient per test, since these tests delete accounts, end sessions and change the
        // profile's passcode.
        userID = Screens.newPatient("leaving@clinic.example", "Leaving#2024");
    }

    @Test
    public void signOutFromTheMenuEndsTheSession() throws Exception {
        Activity home = Screens.signInToHome(Screens.userName(userID), "Leaving#2024");
        assertTrue(home instanceof HomePage);
        assertFalse(sessions().isEmpty());

        ListView menu = home.findViewById(R.id.menu_list);
        // Sign Out is the last entry in the menu, so its position is the item count minus one;
        // with eight items that is position 7.
        int signOut = menu.getAdapter().getCount() - 1;
        assertEquals("Sign Out", menu.getAdapter().getItem(signOut));
        menu.performItemClick(null, signOut, signOut);
        // Lets the menu's work run for 300 ms so the confirmation dialog is showing before its
        // button is pressed.
        Screens.idle(300);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.follow(home) instanceof OemMainActivity);
        // Signing out removes this user's sessions in the backend as well as the local login.
        assertTrue(sessions().isEmpty());
        assertEquals("", Engine.getInstance().restorePreferences(home, "loginUserId"));
        assertFalse(Engine.getInstance().restorePreferencesBoolean(home, "logged"));
    }

    @Test
    public void deletingTheAccountEndsOnTheOnboarding() throws Exception {
        Activity home = Screens.signInToHome(Screens.userName(userID), "Leaving#2024");
        home.findViewById(R.id.circle_profile_img).performClick();
        Activity profile = Screens.follow(home);
        // The profile loads before the delete row is used, so the test waits for the loading
        // indicator to go.
        Screens.awaitLoaded();
        profile.findViewById(R.id.deleteAccountTable).performClick();
        // The delete row opens a dialog asking for the password, which is the newest dialog shown.
        Dialog ask = Screens.latestDialog();
        ((EditText) ask.findViewById(R.id.edtPassword)).setText("Leaving#2024");
        ask.findViewById(R.id.btnOk).performClick();
        assertTrue(Screens.follow(profile) instanceof OemMainActivity);
        assertFalse(AccountRoutes.findAccount(store(), userID).isPresent());
        assertTrue(sessions().isEmpty());
        assertFalse(Engine.getInstance().restorePreferencesBoolean(home, "logged"));
    }

    @Test
    public void passcodeLocksAfterInactivityAndUnlocksWithTheRightCodeOnly() throws Exception {
        // The passcode lives in the profile's extraData, so the app picks it up during sign-in, as
        // the next assert checks.
        ProfileRoutes.applyChanges(store(), userID, Json.object("extraData", Json.object("securityCode", "2580")));
        Activity home = Screens.signInToHome(Screens.userName(userID), "Leaving#2024");
        assertEquals("2580", Engine.getInstance().securityPinCode);

        // The idle time is counted from this touch.
        touch(home);
        Screens.idle(4 * 60_000);
        assertTrue(shadowOf(home).peekNextStartedActivity() == null);
        // Nothing starts after four minutes, but the lock opens within the fifth, so the limit
        // lies between four and five minutes of idle time.
        Screens.idle(60_000);
        // The phone is worked by touch, so the lock's window opens in touch mode (Robolectric's windows start out of it).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity lock = Screens.follow(home);
        assertTrue(lock instanceof SecurityLockActivity);

        EditText pin = lock.findViewById(R.id.pinView);
        // Digits, hidden as the profile's passcode dialog hides them.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, pin.getInputType());
        // Tapping the field gives it the focus, as a finger would.
        tap(lock, pin);
        // Robolectric's activity answers getCurrentFocus from a field of its own: it is told what the window focused.
        shadowOf(lock).setCurrentFocus(lock.getWindow().getCurrentFocus());
        // The code is checked as the text changes, with no button pressed: a wrong code shows a
        // toast and keeps the lock open, while the right one finishes the lock screen.
        pin.setText("1111");
        assertEquals("Incorrect Security Code", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        pin.setText("2580");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgottenPasscodeSignsOutAndClearsIt() throws Exception {
        ProfileRoutes.applyChanges(store(), userID, Json.object("extraData", Json.object("securityCode", "2580")));
        Activity home = Screens.signInToHome(Screens.userName(userID), "Leaving#2024");
        touch(home);
        // Five idle minutes at once, past the limit the previous test narrows down, so the lock
        // screen opens.
        Screens.idle(5 * 60_000);
        Activity lock = Screens.follow(home);
        lock.findViewById(R.id.btnSignOut).performClick();
        assertTrue(Screens.follow(lock) instanceof OemMainActivity);
        // The lock's sign-out clears the passcode both in the backend profile and in the Engine,
        // and ends the sessions.
        assertEquals("", Json.str(Json.objectOrText(ProfileRoutes.findProfile(store(), userID), "extraData"), "securityCode"));
        assertTrue(sessions().isEmpty());
        assertEquals("", Engine.getInstance().securityPinCode);
    }

    @Test
    public void aStoredPasscodeLocksAScreenTwoMinutesAfterItsLastResumeOnly() throws Exception {
        // Here the passcode comes from a stored preference rather than from the profile.
        Engine.getInstance().storePreferences(Screens.app(), "passcode", "2580");
        Intent open = new Intent(Screens.app(), WebViewActivity.class).putExtra("url", "https://www.clinic.example/privacy.html");
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, open).setup();
        Screens.idle(90_000);
        // Pausing and resuming restarts the two-minute count: ninety seconds have passed but only
        // sixty since the resume, so the page is still open.
        page.pause().resume();
        Screens.idle(60_000);
        assertFalse(page.get().isFinishing());
        page.pause();
        // Five minutes while paused do not lock it, so the count runs only while the screen is
        // resumed.
        Screens.idle(5 * 60_000);
        assertFalse(page.get().isFinishing());
        page.resume();
        Screens.idle(2 * 60_000);
        // Two minutes after the last resume the page finishes.
        assertTrue(page.get().isFinishing());
    }

    /** The user's last touch on the screen; the idle time counts from it. */
    private static void touch(Activity screen) {
        // Only a down event, at (10, 10) and time zero, is sent; that is enough to count as
        // activity.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        screen.dispatchTouchEvent(down);
        down.recycle();
    }

    /** A finger's tap on the middle of a view, through the screen. */
    private static void tap(Activity screen, View view) {
        int[] at = new int[2];
        // The view's position in the window plus half its size gives its centre; the same event is
        // sent again as the lift, then recycled once.
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        screen.dispatchTouchEvent(down);
        down.setAction(MotionEvent.ACTION_UP);
        screen.dispatchTouchEvent(down);
        down.recycle();
    }

    private java.util.List<com.google.gson.JsonObject> sessions() throws Exception {
        // The backend rows of sessions that belong to this test's patient.
        return store().table(AccountRoutes.SESSIONS).filter(row -> userID.equals(Json.str(row, "userID")));
    }

    private static Store store() throws Exception {
        // Backend.start is called on each use, as Screens does, to reach the backend's store.
        return Backend.start().store();
    }
}
