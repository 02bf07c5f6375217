/*
 * Drives the provider-booking screens under Robolectric against the stub backend: home to provider
 * list, to the details of the provider with NPI, to its free time slots and through the booking
 * visit. Each slot is a child of the timeSlots layout whose tag is JSON with a time, and that time
 * is matched to a meeting's startTime in the stub store. A meeting links to its encounter through
 * meetingId on the meeting and meetingID on the encounter. Server work finishes asynchronously, so
 * tests poll with Backend.await before reading the store, and helpers chain screen to screen:
 * providerDetails, then slots, then book via questionsToEndPoints.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickInRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.context;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestAlert;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.pref;
import static com.jalmeren.jalmeren.visit.VisitFlow.reportFor;
import static com.jalmeren.jalmeren.visit.VisitFlow.row;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static com.jalmeren.jalmeren.visit.VisitFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.newview.NewProviderDetailsActivity;
import com.jalmeren.jalmeren.activities.newview.NewSearchDoctorsActivity;
import com.jalmeren.jalmeren.activities.newview.ProviderList;
import com.jalmeren.jalmeren.model.EncounterMeetingList;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.MeetingsActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Find a provider, see the details and free slots, book a slot (a taken one is refused). */
@RunWith(RobolectricTestRunner.class)
public class BookProviderTest {

    /**
     * The provider every test opens ("Dr. Dana Doctor, MD"); meetingAt only looks at this
     * provider's meetings.
     */
    static final String NPI = "1234567893";

    @Test
    public void freeSlotOfAProviderIsBookedAsAVideoVisitAndIsNoLongerOffered() throws Exception {
        HomePage home = signInToHome();
        NewProviderDetailsActivity details = providerDetails(home);
        List<String> offered = slots(details);
        // The first slot's text is kept to compare with the later slot list, and its tag's time to
        // find the meeting.
        TextView first = (TextView) ((LinearLayout) details.findViewById(R.id.timeSlots)).getChildAt(0);
        String startTime = new JSONObject(first.getTag().toString()).getString("time");
        first.performClick();

        // Tapping the slot starts the visit; book runs consent, questions and end points for it.
        book(next(details));
        // The meeting is checked before encounterOf is called, so encounterOf never gets null
        // while the meeting is still missing.
        Backend.await(() -> meetingAt(startTime) != null && encounterOf(meetingAt(startTime)) != null);
        JsonObject meeting = meetingAt(startTime);
        assertEquals("booked", meeting.get("status").getAsString());
        assertEquals(VisitFlow.PATIENT_ID, meeting.get("userID").getAsString());
        JsonObject encounter = encounterOf(meeting);
        assertEquals(1, encounter.get("type").getAsInt());          // video visit
        assertEquals(8, encounter.get("endPoint").getAsInt());      // reviewed by the provider booked
        // The encounter booked is the one the app stored in its Encounter_ID preference.
        assertEquals(pref("Encounter_ID"), encounter.get("encounterID").getAsString());
        assertTrue(ShadowToast.showedToast("iVisit created successfully"));

        // The booked time is no longer offered.
        NewProviderDetailsActivity again = providerDetails(home);
        List<String> now = slots(again);
        // Exactly one slot fewer and the booked text gone means only the booked time was removed.
        assertFalse(now.contains(first.getText().toString()));
        assertEquals(offered.size() - 1, now.size());
    }

    @Test
    public void slotBookedMeanwhileIsRefused() throws Exception {
        HomePage home = signInToHome();
        NewProviderDetailsActivity details = providerDetails(home);
        slots(details);
        ((LinearLayout) details.findViewById(R.id.timeSlots)).getChildAt(1).performClick();
        // The visit Intent is kept so the same slot can be booked a second time below.
        Intent visit = next(details);
        Intent endPoints = questionsToEndPoints(visit);

        start(endPoints);
        String encounter = pref("Encounter_ID");
        // Booking is complete once the encounter has a meetingID.
        Backend.await(() -> store().table(VisitRoutes.ENCOUNTERS).get(encounter).has("meetingID"));

        // The same slot again (the screen still offered it): the server refuses and says why.
        start(questionsToEndPoints(visit));
        // Polls until the latest alert shows the server's refusal text.
        Backend.await(() -> "This time slot is already booked".equals(latestAlert()));
    }

    @Test
    public void rescheduledVisitMovesToTheNewSlotAndFreesTheOldOne() throws Exception {
        HomePage home = signInToHome();
        NewProviderDetailsActivity details = providerDetails(home);
        slots(details);
        LinearLayout times = details.findViewById(R.id.timeSlots);
        // The start time as epoch milliseconds, later formatted to find the visit's row in the
        // meetings list.
        String firstTime = new JSONObject(times.getChildAt(0).getTag().toString()).getString("time");
        String firstSlot = ((TextView) times.getChildAt(0)).getText().toString();
        times.getChildAt(0).performClick();
        book(next(details));
        Backend.await(() -> meetingAt(firstTime) != null && encounterOf(meetingAt(firstTime)) != null);
        String encounterID = encounterOf(meetingAt(firstTime)).get("encounterID").getAsString();

        // The patient's scheduled visits (the home's calendar): in edit mode the visit's row offers Reschedule.
        home.homeicon.performClick();
        MeetingsActivity meetings = start(next(home));
        RecyclerView visits = meetings.findViewById(R.id.meeting_list);
        // Formats the milliseconds with the clinic's date and time format in English, the text the
        // meeting row shows.
        String when = new SimpleDateFormat(Engine.getInstance().clinicDateAndTimeFormat, Locale.ENGLISH).format(new Date(Long.parseLong(firstTime)));
        Backend.await(() -> visits.getChildCount() > 0 && withText(visits, when) != null);
        // The options menu is built into a RoboMenu and its edit item selected, which switches the
        // rows to edit mode.
        Menu menu = new RoboMenu(meetings);
        meetings.onCreateOptionsMenu(menu);
        meetings.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_edit_meetings));
        clickInRow(visits, when, R.id.btn_meeting_reschedule);
        Intent providers = next(meetings);
        meetings.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_edit_meetings));   // Done
        // The provider list Intent carries the encounter being rescheduled, so picking a slot
        // moves it instead of booking anew.
        assertEquals(encounterID, ((EncounterMeetingList.EncounterList) providers.getSerializableExtra("toReSchedule")).getEncounterID());
        ProviderList list = start(providers);
        NewProviderDetailsActivity reschedule = providerDetails(list);
        slots(reschedule);
        LinearLayout newTimes = reschedule.findViewById(R.id.timeSlots);
        String secondTime = new JSONObject(newTimes.getChildAt(1).getTag().toString()).getString("time");
        // Picks slot 1, which is not the old slot 0; the details screen finishing marks the
        // reschedule done.
        newTimes.getChildAt(1).performClick();
        Backend.await(reschedule::isFinishing);

        // The old meeting is kept as cancelled while the encounter now points at the new meeting.
        assertEquals("cancelled", meetingAt(firstTime).get("status").getAsString());
        assertEquals(meetingAt(secondTime).get("meetingId").getAsString(),
                store().table(VisitRoutes.ENCOUNTERS).get(encounterID).get("meetingID").getAsString());
        // The old time is offered again.
        assertTrue(slots(providerDetails(home)).contains(firstSlot));
    }

    @Test
    public void searchedProviderWithoutSubspecialtyOrAddressShowsNoneOfTheRowBefore() throws Exception {
        signInToHome();
        store().table(VisitRoutes.NETWORK_PROVIDERS).put("1111111116", Json.object("npi", "1111111116", "name", "Dr. Alex Able",
                "degrees", "MD", "subSpecialty", "Pediatrics", "address", "3 Elm Road"));
        // A provider with neither subspecialty nor address; both added NPIs start with 11111111,
        // which the cleanup matches.
        store().table(VisitRoutes.NETWORK_PROVIDERS).put("1111111124", Json.object("npi", "1111111124", "name", "Dr. Bo Blank", "degrees", "DO"));
        try {
            NewSearchDoctorsActivity search = start(new Intent(context(), NewSearchDoctorsActivity.class));
            RecyclerView list = search.findViewById(R.id.rvSearchDoctors);
            // More than two rows means both added providers can be listed alongside existing ones.
            Backend.await(() -> list.getAdapter().getItemCount() > 2);
            row(list, "Dr. Alex Able");
            EditText name = search.findViewById(R.id.edtSearchDoctors);
            name.setText("Blank");
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Searching "Blank" must narrow the list to the one provider.
            Backend.await(() -> list.getAdapter().getItemCount() == 1);
            // The row shows the name joined with the degrees.
            View blank = row(list, "Dr. Bo Blank, DO");
            // Empty fields here show the row does not keep a subspecialty or address from a row
            // shown before.
            assertEquals("", ((TextView) blank.findViewById(R.id.subspecialty)).getText().toString());
            assertEquals("", ((TextView) blank.findViewById(R.id.location)).getText().toString());
        } finally {
            // Removes the added providers whatever the test's outcome.
            store().table(VisitRoutes.NETWORK_PROVIDERS).removeIf(p -> p.get("npi").getAsString().startsWith("11111111"));
        }
    }

    /** From the home's "Find a Provider" tile to the provider's details, free slots loaded. */
    static NewProviderDetailsActivity providerDetails(HomePage home) throws Exception {
        clickRow(home.findViewById(R.id.rvHomeView), "Find a Provider");
        // The cast is needed because start is generic over the activity type.
        return providerDetails((ProviderList) start(next(home)));
    }

    /** From the provider list to the provider's details. */
    static NewProviderDetailsActivity providerDetails(ProviderList list) throws Exception {
        RecyclerView providers = list.findViewById(R.id.recycler_view);
        Backend.await(() -> providers.getAdapter() != null && providers.getAdapter().getItemCount() > 0);
        clickInRow(providers, "Dr. Dana Doctor, MD", R.id.overall_lay);
        // A row with zero height would not have taken the tap, so the check explains a missing
        // details Intent.
        assertTrue("the provider's row takes no tap", providers.getChildAt(0).findViewById(R.id.overall_lay).getHeight() > 0);
        Intent details = next(list);
        // The details Intent identifies the provider by its NPI.
        assertEquals(NPI, details.getStringExtra("npinumber"));
        return start(details);
    }

    /**
     * Waits until more than one slot is shown, then returns each slot's text in display order.
     */
    static List<String> slots(NewProviderDetailsActivity details) throws InterruptedException {
        LinearLayout slots = details.findViewById(R.id.timeSlots);
        Backend.await(() -> slots.getChildCount() > 1);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < slots.getChildCount(); i++) {
            times.add(((TextView) slots.getChildAt(i)).getText().toString());
        }
        return times;
    }

    /** The visit a slot opens: for me, then the provider's video protocol, to its end point. */
    static EndPoints book(Intent visit) throws Exception {
        // Starts the EndPoints screen, which books the visit.
        return start(questionsToEndPoints(visit));
    }

    static Intent questionsToEndPoints(Intent visit) throws Exception {
        assertEquals(NewAssessment.class.getName(), visit.getComponent().getClassName());
        NewAssessment consent = start(visit);
        // Consent must be ticked before Start, and reportFor("Me") picks the patient the report is
        // for.
        click(consent, R.id.chbPatientInformedConsent);
        click(consent, R.id.btnStart);
        reportFor("Me");
        Intent questions = next(consent);
        assertEquals(QuestionsAssessment.class.getName(), questions.getComponent().getClassName());
        // Returns the EndPoints Intent unstarted, so a caller can start it more than once.
        Intent end = next(start(questions));
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());
        return end;
    }

    static JsonObject meetingAt(String startTime) {
        // Returns null when there is no such meeting, so callers can poll for it.
        return store().table(VisitRoutes.MEETINGS).find(m -> NPI.equals(m.get("npi").getAsString())
                && startTime.equals(m.get("startTime").getAsString())).orElse(null);
    }

    static JsonObject encounterOf(JsonObject meeting) {
        String id = meeting.get("meetingId").getAsString();
        // Encounters without a meeting are skipped before the meetingID comparison.
        return store().table(VisitRoutes.ENCOUNTERS).find(e -> e.has("meetingID") && id.equals(e.get("meetingID").getAsString()))
                .orElse(null);
    }
}
