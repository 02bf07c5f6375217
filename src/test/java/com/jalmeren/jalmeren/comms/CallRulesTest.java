/*
 * Robolectric tests drive the call screen through the Calls and SignedIn helpers against a backend
 * stub that is started once for the class. Each test stores the screen's controller in call so
 * that hangUp can tear it down. Because the call's effects arrive asynchronously, each one is
 * waited for with SignedIn.await before it is asserted. The asserts check the Zoom Video SDK
 * session, toasts and rows in the stub's tables.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKAudioStatus;
import us.zoom.sdk.ZoomVideoSDKUser;

/** The video visit's rules: a raised hand, an audio call, who may join a visit, and who may end it for everyone. */
@RunWith(RobolectricTestRunner.class)
public class CallRulesTest {
    private static BackendStub server;
    /**
     * The controller of the call screen the current test opened; it stays null when a test opened
     * none.
     */
    private ActivityController<TwoPartyVideoChat> call;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void hangUp() {
        // The screen is destroyed only when it exists and has not been destroyed already. finish()
        // marks it finishing before its lifecycle is driven down to destroy.
        if (call != null && !call.get().isDestroyed()) {
            call.get().finish();
            call.pause().stop().destroy();
        }
    }

    @Test
    public void aRaisedHandIsShownToTheCallAndLoweredAgain() throws Exception {
        // patientAcceptsCall returns only once the Zoom session has been joined.
        call = Calls.patientAcceptsCall(Calls.patientWithVisit());
        TwoPartyVideoChat screen = call.get();
        // The same button raises the hand and, on the second click, lowers it again.
        screen.findViewById(R.id.iv_raise_hand).performClick();
        SignedIn.await(() -> screen.findViewById(R.id.cv_raise_hand).getVisibility() == View.VISIBLE);
        assertEquals("You raised a hand", ((TextView) screen.findViewById(R.id.tv_sender_user_name)).getText().toString());
        screen.findViewById(R.id.iv_raise_hand).performClick();
        SignedIn.await(() -> screen.findViewById(R.id.cv_raise_hand).getVisibility() == View.GONE);
    }

    @Test
    public void anAudioCallJoinsWithTheCameraOff() throws Exception {
        String encounterID = Calls.patientWithVisit();
        // The push has callType "false", which this test expects to join with audio but the camera
        // off.
        RemoteMessage audio = new RemoteMessage.Builder("jalmeren@fcm.googleapis.com")
                .addData("a", "10").addData("encounterID", encounterID).addData("callType", "false")
                .addData("callerName", "Dr. Dana Reed").build();
        call = Calls.acceptCall(audio);
        // The session is read only after the join, because getMySelf is taken from it.
        SignedIn.await(() -> ZoomVideoSDK.getInstance().isInSession());
        ZoomVideoSDKUser me = ZoomVideoSDK.getInstance().getSession().getMySelf();
        // The test waits until any audio type other than None is connected, then checks that video
        // is off.
        SignedIn.await(() -> me.getAudioStatus().getAudioType() != ZoomVideoSDKAudioStatus.ZoomVideoSDKAudioType.ZoomVideoSDKAudioType_None);
        assertFalse(me.getVideoStatus().isOn());
    }

    @Test
    public void anotherPatientsVisitCannotBeJoined() throws Exception {
        // The signed-in patient books a visit of their own, but the push below is for a visit of
        // another account.
        Calls.patientWithVisit();
        // nanoTime makes the user name unique, so newAccount never meets an existing account.
        String stranger = "stranger." + System.nanoTime() + "@clinic.example";
        String theirs = Visits.videoVisitOf(Inbox.newAccount(stranger), stranger, "Dana", "Reed");
        call = Calls.acceptCall(IncomingCallTest.callPush(theirs));
        // The screen refuses the visit by finishing itself, with no session joined and a toast
        // giving the reason.
        SignedIn.await(() -> call.get().isFinishing());
        assertFalse(ZoomVideoSDK.getInstance().isInSession());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not a participant"));
    }

    @Test
    public void aCallForAVisitCancelledMeanwhileClosesWithTheReason() throws Exception {
        String encounterID = Calls.patientWithVisit();
        // The encounter is deleted from the stub after booking, so the call screen opened next
        // cannot find it.
        server.store().table(VisitRoutes.ENCOUNTERS).remove(encounterID);
        // The provider opens the screen directly with clinic and encounter extras, without a push.
        SignedIn.provider();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TwoPartyVideoChat.class)
                .putExtra("meet_clinicID", SignedIn.CLINIC_ID).putExtra("encounterID", encounterID);
        call = Robolectric.buildActivity(TwoPartyVideoChat.class, open).setup();
        SignedIn.await(() -> call.get().isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Encounter not found"));
    }

    @Test
    public void theProviderMayEndTheVisitForEveryone() throws Exception {
        String encounterID = Calls.patientWithVisit();
        SignedIn.provider();
        SignedIn.start(DashboardActivity.class);
        SignedIn.holdFrames();
        // This path does not go through Calls.acceptCall, so the camera and microphone permissions
        // are granted here.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // As the provider's visit list opens the call.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TwoPartyVideoChat.class)
                .putExtra("meet_clinicID", SignedIn.CLINIC_ID).putExtra("encounterID", encounterID)
                .putExtra("fromvideocalling", true).putExtra("callername", "Pat Example").putExtra("videoTrack", true);
        call = Robolectric.buildActivity(TwoPartyVideoChat.class, open).setup();
        SignedIn.await(() -> ZoomVideoSDK.getInstance().isInSession());

        // The end button opens a bottom sheet that is found by its tag.
        call.get().findViewById(R.id.iv_end_meeting).performClick();
        SignedIn.await(() -> call.get().getSupportFragmentManager().findFragmentByTag("ZoomEndCallOptionsBottomSheet") != null);
        DialogFragment options = (DialogFragment) call.get().getSupportFragmentManager().findFragmentByTag("ZoomEndCallOptionsBottomSheet");
        View end = options.getDialog().findViewById(R.id.tv_end);
        // For the provider, End for everyone is visible. CallSheetsTest expects it to be GONE for
        // a patient.
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        SignedIn.await(() -> call.get().isFinishing());
        assertFalse(ZoomVideoSDK.getInstance().isInSession());
        // A zoomTokens row keyed by this encounter's session and the provider's id shows that the
        // provider was issued a token for the visit.
        assertTrue(server.store().table("zoomTokens").find(t -> encounterID.equals(t.get("session").getAsString())
                && SignedIn.PROVIDER_ID.equals(t.get("userID").getAsString())).isPresent());
    }
}
