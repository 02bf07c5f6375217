/*
 * Drives the provider dashboard's fifth tab under Robolectric, against a backend started once for
 * the class, and checks what each of its entries does. The single test runs in a fixed order. It
 * reads the welcome text, then taps the profile and smart-notes entries and inspects the intent
 * each one starts. It then confirms sign-out and checks the screen that follows, that the
 * dashboard is finishing, that the sign-out request was sent and that the stored login preferences
 * were cleared.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.activities.SmartNotesActivity;
import com.jalmeren.jalmeren.utils.Engine;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The provider's settings tab. */
@RunWith(RobolectricTestRunner.class)
public class ProviderSettingsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Runs after every test, pass or fail, so that screens opened by one test are not still open
     * for the next.
     */
    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void settingsShowVersionOpenProfileAndSmartNotesAndSignOut() throws Exception {
        DashboardActivity dashboard = ProviderSession.dashboard().get();
        ((TabLayout) dashboard.findViewById(R.id.tab)).getTabAt(4).select();
        // getTabAt is zero-based, so index 4 selects the fifth tab; the text view is awaited
        // rather than read right after the tab switch.
        TextView version = ProviderSession.awaitView(dashboard, R.id.version_txt);
        // The expected text holds two line breaks and a trailing space, and assertEquals compares
        // it exactly, not as a prefix.
        assertEquals("Welcome: Dr. Dana Doctor\n\nVersion 3.1.116 ", version.getText().toString());

        dashboard.findViewById(R.id.layProfile).performClick();
        Intent profile = ProviderSession.awaitStarted(dashboard);
        assertEquals(com.jalmeren.jalmeren.activities.newview.NewProfileActivity.class.getName(), profile.getComponent().getClassName());
        // getBooleanExtra falls back to false, so this fails both when the extra is false and when
        // it is absent.
        assertTrue(profile.getBooleanExtra("isProvider", false));
        dashboard.findViewById(R.id.txtSmartNotes).performClick();
        assertEquals(SmartNotesActivity.class.getName(), ProviderSession.awaitStarted(dashboard).getComponent().getClassName());

        // The mark is taken before the sign-out tap and handed to awaitRequest below, which ties
        // the request check to this point in the run.
        int mark = ProviderSession.mark();
        dashboard.findViewById(R.id.signout_txt).performClick();
        // Sign-out first asks for confirmation; the positive button of the most recent alert
        // dialog confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent out = ProviderSession.awaitStarted(dashboard);
        assertEquals(com.jalmeren.jalmeren.OemMainActivity.class.getName(), out.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        ProviderSession.awaitRequest(mark, "Email/SignOut");
        // After sign-out, the logged flag must read false and loginUserId must read as an empty
        // string.
        assertFalse(Engine.getInstance().restorePreferencesBoolean(dashboard, "logged"));
        assertEquals("", Engine.getInstance().restorePreferences(dashboard, "loginUserId"));
    }
}
