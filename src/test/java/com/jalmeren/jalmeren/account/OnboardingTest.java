/*
 * Drives the onboarding screen that the splash opens for a fresh session: Get Started asks for the
 * clinic activation code in a dialog, and sign-in has its own button. The setup reaches onboarding
 * the same way LaunchTest does, then waits for the Engine's language list so the clinic is loaded
 * before any button is pressed. askForActivationCode and type share the dialog: the first opens
 * and returns it, the second fills its code field and presses OK.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.EmailSigninActivity;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.activities.newview.HiDocRegistrationActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Onboarding from the start: the clinic's activation code opens registration; sign in is one tap away. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private Activity onboarding;

    @Before
    public void openOnboarding() throws Exception {
        Screens.freshSession();
        Activity splash = Screens.start(SplashActivity.class, new Intent());
        Screens.idle(2000);
        onboarding = Screens.follow(splash);
        assertTrue(onboarding instanceof OemMainActivity);
        // The clinic is loaded from the backend.
        Backend.await(() -> Engine.getInstance().languagesList != null);
    }

    @Test
    public void clinicActivationCodeOpensRegistration() throws Exception {
        Dialog codeDialog = askForActivationCode();
        type(codeDialog, "JALME-2024");
        Activity registration = Screens.follow(onboarding);
        assertTrue(registration instanceof HiDocRegistrationActivity);
        // A correct code also finishes onboarding, so Back does not return to it.
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void wrongOrEmptyActivationCodeIsRefused() throws Exception {
        Dialog codeDialog = askForActivationCode();
        // The same code in lower case is refused, so the code check is case-sensitive.
        type(codeDialog, "jalme-2024");
        assertEquals("Invalid Activation code", ShadowToast.getTextOfLatestToast());
        type(codeDialog, "");
        assertEquals("Please enter the activation code", ShadowToast.getTextOfLatestToast());
        // Both refusals keep the dialog open and start no activity.
        assertTrue(codeDialog.isShowing());
        assertNull(shadowOf(onboarding).getNextStartedActivity());
    }

    @Test
    public void alreadyMemberOpensSignIn() throws Exception {
        onboarding.findViewById(R.id.btnLogin).performClick();
        assertTrue(Screens.follow(onboarding) instanceof EmailSigninActivity);
    }

    private Dialog askForActivationCode() throws Exception {
        onboarding.findViewById(R.id.btnGetStarted).performClick();
        // Waits for a showing dialog that holds the code field, since the latest dialog may at
        // first be another one.
        Backend.await(() -> Screens.latestDialog() != null && Screens.latestDialog().isShowing()
                && Screens.latestDialog().findViewById(R.id.edtActivationCode) != null);
        return Screens.latestDialog();
    }

    private static void type(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.edtActivationCode)).setText(code);
        dialog.findViewById(R.id.btnOk).performClick();
        // Lets the click's work run so the toast read next belongs to this entry.
        Screens.idle(0);
    }
}
