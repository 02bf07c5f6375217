/*
 * Covers three ways into the TwoPartyVideoChat call screen. In the on-demand path the test types
 * people on the dashboard's second tab and sends the invite. It then reads the encounter and
 * meeting the app created from the stub store, opens the call screen, and waits for the Zoom SDK
 * session and for the invitation mail and text. In the add-provider path the test seeds a second
 * clinic provider, picks them from ProviderListActivity, and checks the meeting's users and a voip
 * notification. In the patient-screen path the test registers the patient's push tokens first and
 * expects a video call with its own voip notification.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.sdk.ZoomVideoSDK;

/** The provider's video calls: an on-demand call, another provider added to it, a call from the patient's screen. */
@RunWith(RobolectricTestRunner.class)
public class ProviderCallsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void onDemandCallCreatesEncounterAndMeetingAndJoins() throws Exception {
        // The invite field gets a comma-separated address and ten-digit number, so both the mail
        // and the text-message sends are expected.
        Intent call = startOnDemandCall(ProviderSession.PATIENT_NAME + ",5550123456");
        assertEquals(TwoPartyVideoChat.class.getName(), call.getComponent().getClassName());
        // The encounter and meeting exist before the call screen opens: both are read from the
        // store with ids from the intent extras, and the meeting must already be "started".
        JsonObject encounter = ProviderSession.encounter(call.getStringExtra("encounterID"));
        assertEquals(Integer.valueOf(1), Json.integer(encounter, "type"));
        assertEquals("started", Json.str(ProviderSession.server().store().table("meetings").get(call.getStringExtra("meetingID")), "status"));

        ProviderSession.open(call);
        // Joining happens only once the screen is opened; the test waits on the Zoom SDK's session
        // flag.
        Backend.await(() -> ZoomVideoSDK.getInstance().isInSession());
        // The people typed are sent the invitation to the call: the address by mail, the number by text message.
        Backend.await(() -> !ProviderSession.server().store().table("emails").filter(m ->
                ("[\"" + ProviderSession.PATIENT_NAME + "\"]").equals(Json.str(m, "to"))
                        && "Video visit invitation".equals(Json.str(m, "subject"))).isEmpty());
        // The text message is matched on the bare number and one phrase of its body, so other
        // wording around that phrase does not affect the check.
        Backend.await(() -> !ProviderSession.server().store().table("smsMessages").filter(m ->
                "5550123456".equals(Json.str(m, "phoneNumber"))
                        && String.valueOf(Json.str(m, "message")).contains("invites you to a video visit.")).isEmpty());
    }

    @Test
    public void addAnotherProviderToTheRunningMeeting() throws Exception {
        // seedSecondProvider returns early when user 1902 already exists, so repeated calls in one
        // class run are harmless.
        ProviderSession.seedSecondProvider();
        Intent call = startOnDemandCall(ProviderSession.PATIENT_NAME);
        TwoPartyVideoChat screen = ProviderSession.<TwoPartyVideoChat>open(call).get();
        // iv_more on the call screen starts ProviderListActivity, which the next assertion checks.
        screen.findViewById(R.id.iv_more).performClick();

        Intent invite = ProviderSession.awaitStarted(screen);
        assertEquals(com.jalmeren.jalmeren.providerBlock.activities.ProviderListActivity.class.getName(), invite.getComponent().getClassName());
        android.app.Activity providers = ProviderSession.open(invite).get();
        androidx.recyclerview.widget.RecyclerView list = providers.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getChildCount() > 0);
        // The row is picked by its displayed name, built from the seeded profile's first and last
        // names.
        list.getChildAt(EncounterQueueTest.rowOf(list, "Sam Second")).findViewById(R.id.wholeitem).performClick();
        providers.findViewById(R.id.txtDone).performClick();

        // The store is read only after the list screen finishes, so the Done action has had its
        // turn to update the meeting.
        Backend.await(providers::isFinishing);
        JsonObject meeting = ProviderSession.server().store().table("meetings").get(call.getStringExtra("meetingID"));
        // "users" is read as text, so this is a substring match for the second provider's
        // username.
        assertTrue(Json.str(meeting, "users").contains(ProviderSession.SECOND_PROVIDER_NAME));
        // get(0) throws if no voip notification for user 1902 was stored.
        JsonObject ring = ProviderSession.server().store().table("notifications").filter(n ->
                ProviderSession.SECOND_PROVIDER_ID.equals(Json.str(n, "userID")) && "voip".equals(Json.str(n, "kind"))).get(0);
        // The encounterID is matched without quotes, so the command's JSON must carry it as a
        // number.
        assertTrue(Json.str(ring, "command").contains("\"encounterID\":" + call.getStringExtra("encounterID")));
    }

    @Test
    public void videoCallThePatientFromTheirScreen() throws Exception {
        // The patient gets push and voip tokens before the call; the final wait looks for a voip
        // notification addressed to that patient.
        ProviderSession.patientRegistersADevice();
        com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.txtVideo).performClick();
        // The call-type dialog is found by its txtAudio view, and the txtVideo inside it is
        // clicked, not the one on the patient screen clicked just before.
        android.app.Dialog choice = ProviderSession.awaitDialogWith(R.id.txtAudio);
        choice.findViewById(R.id.txtVideo).performClick();

        Intent call = ProviderSession.awaitStarted(patient);
        assertEquals(TwoPartyVideoChat.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("videoTrack", false));
        String encounterID = call.getStringExtra("encounterID");
        // Status 4 and the meetingID from the call intent are checked in one poll, so the test
        // passes only when a single read of the encounter shows both.
        Backend.await(() -> Integer.valueOf(4).equals(Json.integer(ProviderSession.encounter(encounterID), "status"))
                && call.getStringExtra("meetingID").equals(Json.text(ProviderSession.encounter(encounterID), "meetingID")));
        Backend.await(() -> !ProviderSession.server().store().table("notifications").filter(n ->
                ProviderSession.PATIENT_ID.equals(Json.str(n, "userID")) && "voip".equals(Json.str(n, "kind"))
                        && String.valueOf(Json.str(n, "command")).contains("\"encounterID\":" + encounterID)).isEmpty());
    }

    /** The dashboard's on-demand call to the people typed, up to the call screen's intent. */
    private static Intent startOnDemandCall(String people) throws Exception {
        // dashboard() stores a fresh sign-in and runs the splash screen each time, so every call
        // gets a new dashboard.
        DashboardActivity dashboard = ProviderSession.dashboard().get();
        ((TabLayout) dashboard.findViewById(R.id.tab)).getTabAt(1).select();
        // awaitView returns the field only once it is shown, after the tab switch has laid it out.
        EditText invite = ProviderSession.awaitView(dashboard, R.id.et_phone_email);
        invite.setText(people);
        dashboard.findViewById(R.id.txt_send_invite).performClick();
        // Returns the first explicit intent the dashboard starts; callers decide whether to open
        // it.
        return ProviderSession.awaitStarted(dashboard);
    }
}
