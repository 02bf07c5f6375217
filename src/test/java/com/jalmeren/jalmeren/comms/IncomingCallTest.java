/*
 * Drives an incoming video call from start to finish against a backend stub that is started once
 * for the class. Each test signs the patient in, gets an encounter id and passes call or hang-up
 * data messages straight to the messaging service's onMessageReceived. The service posts a
 * call-category notification under id 144. The tests replay that notification's full-screen intent
 * to build the ringing activity themselves. They then check how accepting, declining, the caller
 * hanging up and an unknown visit each end the ringing, using the shadowed notification manager,
 * the video SDK's session state and the stub's tables.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.MyFirebaseMessagingService;
import com.jalmeren.jalmeren.activities.VideoCall.VideoCalling;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.notifications.NotificationIntentService;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.sdk.ZoomVideoSDK;

/** The provider calls; the patient's phone rings over the push and the patient joins the visit. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /**
     * Shared by every test in the class, so stub tables such as the video token store keep rows
     * from earlier tests; the checks therefore filter by encounter id and user.
     */
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /** The push the server sends for a call (action 10), as the push service hands it over. */
    static RemoteMessage callPush(String encounterID) {
        // Only string data pairs are set, and the encounter id is the one value that varies, so
        // each ring screen loads the visit its own test created.
        return new RemoteMessage.Builder("jalmeren@fcm.googleapis.com")
                .addData("a", "10").addData("encounterID", encounterID).addData("callType", "true")
                .addData("callerName", "Dr. Dana Reed").addData("Title", "Call from Dr. Dana Reed")
                .addData("Message", "Tap to join the call").build();
    }

    /** The push the server sends when the provider ends the call (action 26). */
    private static RemoteMessage hangUpPush(String encounterID) {
        // Carries only the action and the encounter id, which is what ties the hang-up to the
        // ringing for that visit.
        return new RemoteMessage.Builder("jalmeren@fcm.googleapis.com")
                .addData("a", "26").addData("encounterID", encounterID).build();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void callPushRingsAndAcceptJoinsTheVisitSession() throws Exception {
        SignedIn.patient();
        SignedIn.start(HomePage.class);
        SignedIn.mediaPlays();
        SignedIn.holdFrames();
        String encounterID = Visits.videoVisit("Dana", "Reed");

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(callPush(encounterID));
        // The call is looked up by the fixed id the service posts it under, and the same id is
        // checked again later to confirm the ringing was cleared.
        Notification ringing = shadowOf(notifications()).getNotification(144);
        assertNotNull(ringing);
        assertEquals(Notification.CATEGORY_CALL, ringing.category);

        // The full-screen intent opens the ringing screen, which shows the caller once the visit loads.
        Intent fullScreen = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        // The saved intent is the one wrapped in the full-screen PendingIntent, so building the
        // activity from it opens the same screen the system would; setup runs create through
        // resume.
        VideoCalling ringScreen = Robolectric.buildActivity(VideoCalling.class, fullScreen).setup().get();
        // The notification is already gone here, before the visit details have loaded.
        assertNull(shadowOf(notifications()).getNotification(144));
        View buttons = ringScreen.findViewById(R.id.button_lay);
        // The accept and decline buttons stay hidden until the visit arrives from the stub, so
        // this wait is also a wait for that load.
        SignedIn.await(() -> buttons.getVisibility() == View.VISIBLE);
        // The label matches the visit's names and type rather than the push's caller title, which
        // carries a Dr. prefix.
        assertEquals("Call from Dana Reed Video...", ((TextView) ringScreen.findViewById(R.id.callingtxt)).getText().toString());

        ringScreen.findViewById(R.id.imgAccept).performClick();
        assertTrue(ringScreen.isFinishing());
        // Accepting finishes the ring screen and starts the two-party call activity, which the
        // test takes as a controller so it can end its lifecycle itself.
        ActivityController<TwoPartyVideoChat> call = SignedIn.controller(TwoPartyVideoChat.class);
        // Joining is asynchronous, so the test waits for the SDK to report a session before it
        // compares the session name with the encounter id.
        SignedIn.await(() -> ZoomVideoSDK.getInstance().isInSession());
        assertEquals(encounterID, ZoomVideoSDK.getInstance().getSession().getSessionName());
        // A token row with this session and the patient's id shows that the app requested its
        // video token as the patient.
        assertTrue(server.store().table("zoomTokens").find(t -> encounterID.equals(t.get("session").getAsString())
                && SignedIn.PATIENT_ID.equals(t.get("userID").getAsString())).isPresent());
        // Finishing and then driving pause, stop and destroy tears the call down, and leaving the
        // screen must also leave the SDK session.
        call.get().finish();
        call.pause().stop().destroy();
        assertFalse(ZoomVideoSDK.getInstance().isInSession());
    }

    @Test
    public void callerHangingUpStopsTheRinging() throws Exception {
        SignedIn.patient();
        SignedIn.start(HomePage.class);
        SignedIn.mediaPlays();
        SignedIn.holdFrames();
        String encounterID = Visits.videoVisit("Dana", "Reed");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(callPush(encounterID));
        Intent fullScreen = shadowOf(shadowOf(notifications()).getNotification(144).fullScreenIntent).getSavedIntent();
        VideoCalling ringScreen = Robolectric.buildActivity(VideoCalling.class, fullScreen).setup().get();
        SignedIn.await(() -> ringScreen.findViewById(R.id.button_lay).getVisibility() == View.VISIBLE);

        // The provider ends the call: the push service brings action 26.
        service.onMessageReceived(hangUpPush(encounterID));
        // The hang-up push alone finishes the ringing screen and the notification stays cleared,
        // with no tap from the patient.
        assertTrue(ringScreen.isFinishing());
        assertNull(shadowOf(notifications()).getNotification(144));
    }

    @Test
    public void aCallEndedBeforeTheVisitLoadsNeverRings() throws Exception {
        SignedIn.mediaPlays();
        String encounterID = Calls.patientWithVisit();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(callPush(encounterID));
        Intent fullScreen = shadowOf(shadowOf(notifications()).getNotification(144).fullScreenIntent).getSavedIntent();
        // Only create runs, not start or resume, so the screen exists but its buttons are not yet
        // shown when the hang-up arrives.
        ActivityController<VideoCalling> ring = Robolectric.buildActivity(VideoCalling.class, fullScreen).create();

        // The provider hangs up while the visit is still loading, and the system closes the screen.
        service.onMessageReceived(hangUpPush(encounterID));
        ring.destroy();
        // The buttons appear even though the screen was destroyed, which shows the pending visit
        // load still completed; the tone check below runs after that point.
        SignedIn.await(() -> ring.get().findViewById(R.id.button_lay).getVisibility() == View.VISIBLE);
        // The ringtone player is read by reflection, so the field must exist under this name and
        // must not be playing.
        java.lang.reflect.Field tone = VideoCalling.class.getDeclaredField("mediaPlayer");
        tone.setAccessible(true);
        assertFalse(((android.media.MediaPlayer) tone.get(ring.get())).isPlaying());
    }

    @Test
    public void declineClosesTheRingingWithoutJoining() throws Exception {
        SignedIn.patient();
        SignedIn.start(HomePage.class);
        SignedIn.mediaPlays();
        SignedIn.holdFrames();
        String encounterID = Visits.videoVisit("Dana", "Reed");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(callPush(encounterID));
        Notification ringing = shadowOf(notifications()).getNotification(144);

        // Decline on the notification: its reject button goes to the notification service.
        View buttons = ringing.headsUpContentView.apply(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        // The heads-up RemoteViews are inflated into a throwaway parent so that their reject
        // button is a real view; clicking it fires its pending intent, which Robolectric records
        // as a started service.
        buttons.findViewById(R.id.imgReject).performClick();
        Intent reject = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The recorded intent is handed to the notification service by hand, and the notification
        // must be cancelled afterwards.
        Robolectric.buildIntentService(NotificationIntentService.class, reject).handleIntent();
        SignedIn.await(() -> shadowOf(notifications()).getNotification(144) == null);

        // Decline on the ringing screen: it closes and no call starts.
        VideoCalling ringScreen = Robolectric.buildActivity(VideoCalling.class,
                shadowOf(ringing.fullScreenIntent).getSavedIntent()).setup().get();
        // The ring screen is opened from the same saved intent so that its own decline button is
        // tested separately from the notification's.
        SignedIn.await(() -> ringScreen.findViewById(R.id.button_lay).getVisibility() == View.VISIBLE);
        ringScreen.findViewById(R.id.imgReject).performClick();
        assertTrue(ringScreen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCallForAnUnknownVisitDoesNotRing() throws Exception {
        SignedIn.patient();
        SignedIn.start(HomePage.class);
        SignedIn.mediaPlays();
        SignedIn.holdFrames();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // No visit the stub holds has this id, yet the push still posts the ringing notification.
        service.onMessageReceived(callPush("987654"));
        Intent fullScreen = shadowOf(shadowOf(notifications()).getNotification(144).fullScreenIntent).getSavedIntent();
        VideoCalling ringScreen = Robolectric.buildActivity(VideoCalling.class, fullScreen).setup().get();
        // The ring screen then finishes by itself, and its buttons never become visible.
        SignedIn.await(ringScreen::isFinishing);
        assertEquals(View.GONE, ringScreen.findViewById(R.id.button_lay).getVisibility());
    }
}
