/*
 * Starts SplashActivity under Robolectric with different stored logins and checks which screen it
 * opens and what it leaves in the Engine singleton. With no login it goes to onboarding, a patient
 * goes to HomePage with profile and clinic loaded, an unregistered patient goes to
 * NewProfileActivity, and a provider goes to DashboardActivity.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.newview.NewProfileActivity;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.utils.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash decides where the app goes from the stored login and what the backend says. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so a login or preference stored by one test cannot change where
        // the splash goes in the next.
        Screens.freshSession();
    }

    @Test
    public void withoutLoginOnboardingOpens() throws Exception {
        Activity splash = Screens.start(SplashActivity.class, new Intent());
        // Only this no-login case advances by 2000 before following the splash; the login cases
        // follow it at once.
        Screens.idle(2000);
        Activity next = Screens.follow(splash);
        assertTrue(next instanceof OemMainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void patientLoginLoadsProfileAndClinicThenHome() throws Exception {
        Screens.storedLogin("1001", "patient@clinic.example");
        Activity splash = Screens.start(SplashActivity.class, new Intent());
        Activity home = Screens.follow(splash);
        assertTrue(home instanceof HomePage);
        Engine engine = Engine.getInstance();
        assertEquals("Pat", engine.profile.getFirstName());
        // The patient's clinic ID, 100344, is read back from stored preferences rather than from
        // an Engine field.
        assertEquals("100344", engine.restorePreferences(home, "clinicID"));
        assertEquals(false, engine.isProvider);
    }

    @Test
    public void unregisteredPatientIsSentToCompleteTheProfile() throws Exception {
        Screens.storedLogin("1001", "patient@clinic.example");
        // Overrides the registered flag after the login is stored, so the same patient 1001 counts
        // as not having finished registration.
        Engine.getInstance().storePreferences(Screens.app(), "Registered", "false");
        Activity splash = Screens.start(SplashActivity.class, new Intent());
        Intent next = Screens.next(splash);
        assertEquals(NewProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen is expected to open in registration mode, marked by this extra.
        assertTrue(next.getBooleanExtra("registration", false));
        assertTrue(Screens.start(next) instanceof NewProfileActivity);
    }

    @Test
    public void providerLoginOpensTheDashboard() throws Exception {
        Screens.storedLogin("1002", "provider@clinic.example");
        // The isFirstTimeIn extra given to the splash is expected to reach the dashboard as
        // firstTime.
        Activity splash = Screens.start(SplashActivity.class, new Intent().putExtra("isFirstTimeIn", true));
        Intent next = Screens.next(splash);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("firstTime", false));
        assertTrue(Engine.getInstance().isProvider);
        assertTrue(Screens.start(next) instanceof DashboardActivity);
    }
}
