/*
 * Robolectric test of rating a visit from the notification inbox, run against a stub backend.
 * rateFromInbox starts home, writes a rating request for one encounter into the inbox and opens
 * the inbox from the bell. It waits for that encounter's row, taps it and returns the rating
 * screen that opens. The test submits a rating with a comment, checks the stored encounter, then
 * dismisses the follow-up dialog and expects the app to go home.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.activities.notifications.RateAndReview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The patient rates a visit from the inbox's rating request. */
@RunWith(RobolectricTestRunner.class)
public class RateAndReviewTest {
    /**
     * Shared by the class; encounters and inbox rows made by one test stay in the stub for the
     * next.
     */
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /** Opens the rating screen from a rating request in the inbox. */
    static RateAndReview rateFromInbox(String encounterID) throws Exception {
        HomePage home = SignedIn.start(HomePage.class);
        // The payload is built by string concatenation, so an encounterID containing a quote would
        // break its JSON.
        Inbox.notify(SignedIn.PATIENT_ID, "{\"cmd\":4,\"encounterID\":\"" + encounterID + "\"}",
                "How was your visit " + encounterID + "?", "Tap to rate your visit");
        home.notifyIcon.performClick();
        NotificationsActivity inbox = SignedIn.open(NotificationsActivity.class);
        RecyclerView list = inbox.findViewById(R.id.notifications_list);
        // The inbox loads its rows from the server, so the row is waited for before it is looked
        // up again and tapped.
        Backend.await(() -> NotificationInboxTest.row(list, "How was your visit " + encounterID) != null);
        NotificationInboxTest.row(list, "How was your visit " + encounterID).findViewById(R.id.layWhole).performClick();
        return SignedIn.open(RateAndReview.class);
    }

    @Test
    public void patientRatesTheVisitAndIsAskedToRateTheApp() throws Exception {
        SignedIn.patient();
        // Creates a visit and returns its encounter id, which also keys the stored encounter read
        // back below.
        String encounterID = Visits.videoVisit("Dana", "Reed");
        RateAndReview rate = rateFromInbox(encounterID);

        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) rate.findViewById(R.id.review_txt)).setText("Clear and kind, thank you");
        // Submits the rating and comment to the server.
        rate.findViewById(R.id.txtNext).performClick();
        // A good rating asks for a review in the store once the server's answer is back; "May be later" goes home.
        Backend.await(() -> asksForAReview(ShadowDialog.getLatestDialog()));
        // The stored encounter holds exactly the submitted stars and comment.
        JsonObject encounter = server.store().table("encounters").get(encounterID);
        assertEquals(5, encounter.get("rating").getAsInt());
        assertEquals("Clear and kind, thank you", encounter.get("ratingComment").getAsString());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Views.shows(ask.findViewById(R.id.btnOk), "OK"));
        // The cancel button is "May be later"; it starts HomePage and closes the rating screen.
        ask.findViewById(R.id.btnCancel).performClick();
        Intent next = SignedIn.nextStarted();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertTrue(rate.isFinishing());
    }

    /**
     * The latest dialog may still be null or may be a dialog without the alert text, so both are
     * checked before the text is matched.
     */
    private static boolean asksForAReview(Dialog dialog) {
        return dialog != null && dialog.findViewById(R.id.tvalertcontent) != null
                && Views.shows(dialog.findViewById(R.id.tvalertcontent), "could you take a moment to rate it");
    }
}
