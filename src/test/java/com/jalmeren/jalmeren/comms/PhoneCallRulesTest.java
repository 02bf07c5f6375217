/*
 * Robolectric tests of the call bridge screen's two guard rules, run against a stub backend
 * started once for the class. callScreen signs in as the provider, grants audio recording, fetches
 * the patient's profile through ServiceHandler and opens TwilioCallActivity with it. statusPolls
 * counts logged getCallStatus requests. Each test takes that count before the call button is
 * clicked and compares it afterwards, because the stub's request log is shared by every test in
 * the class and only grows.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.twilio.TwilioCallActivity;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The phone call's rules: without a number no call is placed, and a call hung up before it is answered counts nothing. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallRulesTest {
    /**
     * Static so the one stub started in backend() serves every test; its tables and request log
     * carry over between tests.
     */
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /**
     * setup() drives the activity through create, start and resume, so the returned screen has its
     * views ready to click.
     */
    private static TwilioCallActivity callScreen() throws Exception {
        SignedIn.provider();
        SignedIn.start(DashboardActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The profile comes from the app's own profile call and goes into the intent as
        // profileData.
        UserProfileNew patient = Visits.call(listener -> new ServiceHandler(RuntimeEnvironment.getApplication())
                .getProfileDetails(SignedIn.PATIENT_ID, listener));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TwilioCallActivity.class)
                .putExtra("profileData", patient).putExtra("needToUpdateUnCounter", 1);
        return Robolectric.buildActivity(TwilioCallActivity.class, open).setup().get();
    }

    /**
     * Counts every request whose path ends in getCallStatus, so a result is only meaningful as a
     * change from an earlier count.
     */
    private static long statusPolls() {
        return server.store().requests().stream().filter(r -> r.get("path").getAsString().endsWith("getCallStatus")).count();
    }

    @Test
    public void withoutANumberNoCallIsPlaced() throws Exception {
        TwilioCallActivity screen = callScreen();
        ((EditText) screen.findViewById(R.id.edtNumber)).setText("");
        long polls = statusPolls();
        // The click still fetches a voice token, so a growing token table shows the click was
        // handled; without this wait, the unchanged poll count below could pass just because
        // nothing had run yet.
        int tokens = server.store().table("twilioTokens").size();
        screen.findViewById(R.id.imgCall).performClick();
        Backend.await(() -> server.store().table("twilioTokens").size() > tokens);
        // The token has come back (the loading dialog is gone) and nothing was dialled.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An unchanged count means no call was placed that needs its status polled.
        assertEquals(polls, statusPolls());
        assertFalse(((TextView) screen.findViewById(R.id.waiting_txt)).getText().toString().startsWith("Ringing"));
    }

    @Test
    public void hangingUpBeforeTheAnswerReturnsNoMinutes() throws Exception {
        TwilioCallActivity screen = callScreen();
        // No in-progress status is written for the call here, so when the hang-up comes the call
        // has not been answered.
        long polls = statusPolls();
        screen.findViewById(R.id.imgCall).performClick();
        Backend.await(() -> statusPolls() > polls);
        screen.findViewById(R.id.end_meeting).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result is OK but carries no count extra, so the screen that opened the call adds no
        // minutes.
        assertFalse(shadowOf(screen).getResultIntent().hasExtra("count"));
    }
}
