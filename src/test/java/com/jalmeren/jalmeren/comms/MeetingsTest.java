/*
 * Walks through the patient's appointment list against a shared backend stub. Two visits are
 * scheduled, one ten minutes out and one two days out. The test joins the first and cancels the
 * second through the edit mode of the options menu. Rows are found by their subject text, and each
 * outcome is checked both on screen and in the stub's stored notifications and encounters.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.MeetingsActivity;
import com.jalmeren.jalmeren.opentok.TwoPartyVideoChat;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The patient's upcoming appointments: join one that is about to start, cancel another. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {
    private static BackendStub server;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    /**
     * Scans only the children the RecyclerView has laid out and matches the subject exactly; null
     * means no such row is attached, which the later waits use to see a row disappear.
     */
    static View row(RecyclerView list, String subject) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (subject.equals(((TextView) row.findViewById(R.id.txt_meeting_subject)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void patientJoinsTheAppointmentAboutToStartAndCancelsALaterOne() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        long now = System.currentTimeMillis();
        // 10 × 60 × 1000 = 600,000 ms ahead is close enough to join; the second visit is 2 × 24 ×
        // 3600 × 1000 = 172,800,000 ms (two days) out, so its join button is hidden.
        String soon = Visits.scheduledVisit("Follow-up call", now + 10 * 60 * 1000L);
        String later = Visits.scheduledVisit("Review of lab results", now + 2 * 24 * 3600 * 1000L);

        home.homeicon.performClick();
        MeetingsActivity meetings = SignedIn.open(MeetingsActivity.class);
        RecyclerView list = meetings.findViewById(R.id.meeting_list);
        Backend.await(() -> row(list, "Follow-up call") != null && row(list, "Review of lab results") != null);
        assertEquals(View.GONE, row(list, "Review of lab results").findViewById(R.id.btn_meeting_join).getVisibility());
        // A row names the visit's other party, the provider, not the patient.
        assertEquals("Dana Doctor", ((TextView) row(list, "Follow-up call").findViewById(R.id.txt_meeting_name)).getText().toString());

        // Joining tells the provider and opens the visit's video call.
        row(list, "Follow-up call").findViewById(R.id.btn_meeting_join).performClick();
        // Joining starts the call screen with the visit's encounter id as an extra, and the stub
        // stores a notice addressed to the provider.
        Intent call = SignedIn.nextStarted();
        assertEquals(TwoPartyVideoChat.class.getName(), call.getComponent().getClassName());
        assertEquals(soon, call.getStringExtra("encounterID"));
        Backend.await(() -> server.store().table("notifications").find(n -> SignedIn.PROVIDER_ID.equals(n.get("userID").getAsString())
                && n.toString().contains("has joined the call")).isPresent());

        // In edit mode each appointment can be cancelled.
        Menu menu = new RoboMenu(meetings);
        // The menu is built by hand with a RoboMenu, and the edit item is passed to
        // onMenuItemSelected the way a tap on the options panel would pass it.
        meetings.onCreateOptionsMenu(menu);
        meetings.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_edit_meetings));
        Backend.await(() -> row(list, "Review of lab results").findViewById(R.id.btn_meeting_cancel).getVisibility() == View.VISIBLE);
        row(list, "Review of lab results").findViewById(R.id.btn_meeting_cancel).performClick();
        // The cancel tap raises a confirmation dialog, and it is the positive button that goes on
        // to cancel.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Cancelling shows in the store as the encounter's status becoming 5; the row then leaves
        // the list while the joined visit stays.
        Backend.await(() -> server.store().table("encounters").get(later).get("status").getAsInt() == 5);
        Backend.await(() -> row(list, "Review of lab results") == null);
        assertNotNull(row(list, "Follow-up call"));
    }
}
