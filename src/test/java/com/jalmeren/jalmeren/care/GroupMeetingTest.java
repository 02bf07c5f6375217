/*
 * Tests joining a clinic group meeting on a screen hosted in a hand-built navigation graph on a
 * plain FragmentActivity. clinicMeetings seeds two meetings in the stub's "groupMeetings" table,
 * and only one of them lists the patient as a participant. The test passes just that joined
 * meeting as the screen's "groupMeeting" argument. It then expects only the other meeting to be
 * listed, confirms joining it, and checks the stub's participants and the return to the start
 * destination. @After removes both seeded ids so joins do not carry over.
 */
package com.jalmeren.jalmeren.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.comms.SignedIn;
import com.jalmeren.jalmeren.comms.Views;
import com.jalmeren.jalmeren.fragment.AddToMeetingListFragment;
import com.jalmeren.jalmeren.newModel.GroupMetting.GroupMeeting;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Joining a clinic group meeting. The screen is a navigation destination whose host is not in
 * the repository, so the test hosts it as a navigation graph would: a meetings start destination
 * and AddToMeetingListFragment with the user's meetings as its "groupMeeting" argument.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMeetingTest {
    private static BackendStub server;
    /**
     * Destination ids of the graph built in host(); the test navigates to ADD_TO_MEETINGS and
     * expects to end back on MY_MEETINGS after joining.
     */
    static final int MY_MEETINGS = 1;
    static final int ADD_TO_MEETINGS = 2;

    @BeforeClass
    public static void backend() throws Exception {
        server = Backend.start();
    }

    @After
    public void forgetMeetings() {
        server.store().table("groupMeetings").remove("9401");
        server.store().table("groupMeetings").remove("9402");
    }

    /** The clinic's group meetings, set up on the clinic's portal (no app call creates them). */
    private void clinicMeetings() {
        // One week ahead in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000 added to now; the
        // second meeting starts 3,600,000 ms (one hour) later.
        long inAWeek = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        // Meeting 9401 already has the patient as participant; 9402 has none, so it is the only
        // one the patient can join.
        server.store().table("groupMeetings").put("9401", JsonParser.parseString("{\"id\":9401,\"clinicID\":\"" + SignedIn.CLINIC_ID
                + "\",\"title\":\"Diabetes circle\",\"moderator\":\"Dr. Dana Reed\",\"meetingTime\":\"" + inAWeek
                + "\",\"recurringInterval\":7,\"participants\":[\"" + SignedIn.PATIENT + "\"]}").getAsJsonObject());
        server.store().table("groupMeetings").put("9402", JsonParser.parseString("{\"id\":9402,\"clinicID\":\"" + SignedIn.CLINIC_ID
                + "\",\"title\":\"Heart health group\",\"moderator\":\"Dr. Dana Reed\",\"meetingTime\":\"" + (inAWeek + 3600000)
                + "\",\"recurringInterval\":0,\"participants\":[]}").getAsJsonObject());
    }

    /** The host: a navigation graph from the user's meetings to the add screen. */
    static NavController host(FragmentActivity activity) {
        // The host fragment is added to the activity's content view and made primary navigation
        // fragment; commitNow makes its NavController available immediately.
        NavHostFragment navHost = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, navHost)
                .setPrimaryNavigationFragment(navHost).commitNow();
        NavController nav = navHost.getNavController();
        // The graph comes from NavGraphNavigator and its two destinations from FragmentNavigator,
        // all taken from the controller's own navigator provider.
        NavGraph graph = nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class).createDestination();
        FragmentNavigator fragments = nav.getNavigatorProvider().getNavigator(FragmentNavigator.class);
        FragmentNavigator.Destination mine = fragments.createDestination();
        mine.setId(MY_MEETINGS);
        // The start destination is a bare Fragment, giving the add screen something to pop back
        // to.
        mine.setClassName(Fragment.class.getName());
        FragmentNavigator.Destination add = fragments.createDestination();
        add.setId(ADD_TO_MEETINGS);
        add.setClassName(AddToMeetingListFragment.class.getName());
        graph.addDestination(mine);
        graph.addDestination(add);
        graph.setStartDestination(MY_MEETINGS);
        // Setting the graph navigates to MY_MEETINGS at once, so ADD_TO_MEETINGS is pushed on top
        // of it.
        nav.setGraph(graph);
        return nav;
    }

    @Test
    public void patientSeesOnlyMeetingsNotJoinedAndAddsHerself() throws Exception {
        clinicMeetings();
        SignedIn.patient();
        SignedIn.start(HomePage.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavController nav = host(activity);

        // The argument lists only 9401, which the screen is expected to leave out of what it
        // shows.
        GroupMeeting.GroupMeetingList joined = new GroupMeeting.GroupMeetingList();
        joined.setId(9401);
        joined.setTitle("Diabetes circle");
        GroupMeeting mine = new GroupMeeting();
        mine.setMeetingList(Collections.singletonList(joined));
        Bundle args = new Bundle();
        args.putSerializable("groupMeeting", mine);
        nav.navigate(ADD_TO_MEETINGS, args);
        // The fragment's view is created asynchronously after navigate, so the list is looked up
        // only once it exists.
        Backend.await(() -> activity.findViewById(R.id.rcMeeting) != null);
        RecyclerView list = activity.findViewById(R.id.rcMeeting);
        Backend.await(() -> Views.shows(list, "Heart health group"));
        assertFalse(Views.shows(list, "Diabetes circle"));

        // Row 0 is the only meeting listed; tapping it opens a confirmation dialog naming that
        // meeting.
        list.getChildAt(0).findViewById(R.id.layMeeting).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Views.shows(confirm.findViewById(R.id.tvalertcontent), "Heart health group"));
        confirm.findViewById(R.id.btnOk).performClick();
        // OK must add the patient to 9402's participants in the stub and then pop back to the
        // start destination.
        Backend.await(() -> server.store().table("groupMeetings").get("9402").get("participants").toString().contains(SignedIn.PATIENT));
        Backend.await(() -> nav.getCurrentDestination().getId() == MY_MEETINGS);
    }
}
