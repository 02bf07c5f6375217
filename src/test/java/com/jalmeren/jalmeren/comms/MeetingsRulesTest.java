/*
 * Checks the time window of the appointment list against a backend stub. Four visits are placed
 * around the current time, the patient opens the list from the home screen, and the test reads
 * which rows appear and which of them show a join button.
 */
package com.jalmeren.jalmeren.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.MeetingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upcoming appointments' rules: which appointments are listed and when they can be joined. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsRulesTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void appointmentsStayListedTwoHoursPastTheirStartAndAreJoinableFromAQuarterBefore() throws Exception {
        SignedIn.patient();
        HomePage home = SignedIn.start(HomePage.class);
        long now = System.currentTimeMillis();
        long hour = 3600 * 1000L;
        // The timestamp suffix keeps these subjects apart from visits that other tests leave in
        // the shared stub.
        String tag = " " + now;
        // With hour = 3,600,000 ms, a visit one hour past its start is still listed and joinable,
        // one three hours past is dropped, one an hour ahead is listed without a join button, and
        // one 600,000 ms (ten minutes) ahead is joinable.
        Visits.scheduledVisit("Started an hour ago" + tag, now - hour);
        Visits.scheduledVisit("Ended long ago" + tag, now - 3 * hour);
        Visits.scheduledVisit("In an hour" + tag, now + hour);
        Visits.scheduledVisit("In ten minutes" + tag, now + 10 * 60 * 1000L);

        home.homeicon.performClick();
        MeetingsActivity meetings = SignedIn.open(MeetingsActivity.class);
        RecyclerView list = meetings.findViewById(R.id.meeting_list);
        // The list loads from the stub, so rows are read only after one of them is on screen.
        Backend.await(() -> Views.row(list, "In ten minutes" + tag) != null);
        assertNull(Views.row(list, "Ended long ago" + tag));
        assertEquals(View.VISIBLE, Views.row(list, "Started an hour ago" + tag).findViewById(R.id.btn_meeting_join).getVisibility());
        assertEquals(View.VISIBLE, Views.row(list, "In ten minutes" + tag).findViewById(R.id.btn_meeting_join).getVisibility());
        assertEquals(View.GONE, Views.row(list, "In an hour" + tag).findViewById(R.id.btn_meeting_join).getVisibility());
    }
}
