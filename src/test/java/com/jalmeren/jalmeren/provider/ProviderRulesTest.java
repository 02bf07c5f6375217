/*
 * Checks rules behind the provider screens against the stub server, each test seeding its own data
 * through ProviderSession. The rules covered are the waiting counter's 9+ cap and a queued case
 * held by another provider. They also cover the split between all patients and the provider's own,
 * the input checks on the on-demand invite and on a patient charge, and which queue each dashboard
 * tile opens. Negative checks pair ProviderSession.mark with requestedSince, which idles the main
 * looper before scanning the request log, so a request a click queued is already there.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListType;
import com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the provider's dashboard, queues, patient lists and actions rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProviderRulesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void aCounterShowsNinePlusFromNineEncounters() throws Exception {
        // Nine encounters of type 6, status 1, reach the cap; any left in the shared store by
        // earlier tests only raise the count, so "9+" is expected either way.
        for (int i = 0; i < 9; i++) {
            ProviderSession.patientAddsEncounter(6, 1, "Waiting " + i);
        }
        TextView count = ProviderSession.dashboard().get().findViewById(R.id.waiting_count_txt);
        Backend.await(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("9+", count.getText().toString());
    }

    @Test
    public void aCaseAnotherProviderReviewsIsOnlyShown() throws Exception {
        ProviderSession.seedSecondProvider();
        String id = ProviderSession.patientAddsEncounter(0, 1, "Reviewed elsewhere");
        // attendingProviderID is set to the second provider's username, so the case belongs to
        // another provider.
        ProviderSession.server().store().table("encounters").update(id, row -> row.addProperty("attendingProviderID", ProviderSession.SECOND_PROVIDER_NAME));

        DashboardActivity dashboard = ProviderSession.dashboard().get();
        dashboard.findViewById(R.id.asynchronus_img).performClick();
        EncounterListType queue = ProviderSession.<EncounterListType>open(ProviderSession.awaitStarted(dashboard)).get();
        RecyclerView list = queue.findViewById(R.id.rcEncounterList);
        Backend.await(() -> EncounterQueueTest.contains(list, "Reviewed elsewhere"));
        list.getChildAt(EncounterQueueTest.rowOf(list, "Reviewed elsewhere")).findViewById(R.id.relayEncounter).performClick();

        // The dialog is found by its content view; its text and Cancel label are checked before OK
        // is pressed.
        Dialog info = ProviderSession.awaitDialogWith(R.id.tvalertcontent);
        assertEquals("The case is under review by another provider", ((TextView) info.findViewById(R.id.tvalertcontent)).getText().toString());
        assertEquals("Cancel", ((TextView) info.findViewById(R.id.btnCancel)).getText().toString());
        info.findViewById(R.id.btnOk).performClick();
        // Pressing OK leaves the encounter with the second provider.
        assertEquals(ProviderSession.SECOND_PROVIDER_NAME, Json.text(ProviderSession.encounter(id), "attendingProviderID"));
        android.content.Intent started;
        // Every started intent is drained; each must have no component, so no screen of the app
        // was opened.
        while ((started = org.robolectric.Shadows.shadowOf(queue).getNextStartedActivity()) != null) {
            assertEquals("no screen opens", null, started.getComponent());
        }
    }

    @Test
    public void myPatientsAreThoseWithTheProvidersEncounters() throws Exception {
        // The newcomer is a clinic patient with no encounter; acceptCase gives Pat Example a case
        // the provider accepted.
        ProviderSession.newPatientOfTheClinic("noel@clinic.example", "Noel", "Newcomer");
        ProviderSession.acceptCase("Mine visit");
        DashboardActivity dashboard = ProviderSession.dashboard().get();
        ((TabLayout) dashboard.findViewById(R.id.tab)).getTabAt(2).select();
        RecyclerView all = ProviderSession.awaitView(dashboard, R.id.messaging_list);
        // Both names must appear on the full list first, so the later absence of Noel on the
        // provider's own list is not an unloaded list.
        Backend.await(() -> EncounterQueueTest.contains(all, "Noel Newcomer") && EncounterQueueTest.contains(all, "Pat Example"));

        TabLayout lists = ProviderSession.awaitView(dashboard, R.id.tab_layout);
        // The second tab of the inner tab_layout switches the pager to page 1.
        lists.getTabAt(1).select();
        Backend.await(() -> mineShows(dashboard));
    }

    /**
     * Returns false until the pager is on page 1 and a resumed MyPatientFragment with a view lists
     * Pat Example, so Backend.await keeps polling; once it does, Noel Newcomer must be absent, and
     * assertFalse fails the test at once if not.
     */
    private static boolean mineShows(DashboardActivity dashboard) {
        androidx.viewpager2.widget.ViewPager2 pages = dashboard.findViewById(R.id.vp_main_patient);
        if (pages.getCurrentItem() != 1) {
            return false;
        }
        // MyPatientFragment sits in the child fragment manager of one of the dashboard's
        // fragments, so the search flattens one level; only a resumed instance counts.
        androidx.fragment.app.Fragment mine = dashboard.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof com.jalmeren.jalmeren.providerBlock.fragment.MyPatientFragment && f.isResumed())
                .findFirst().orElse(null);
        if (mine == null || mine.getView() == null) {
            return false;
        }
        RecyclerView list = mine.getView().findViewById(R.id.messaging_list);
        if (!EncounterQueueTest.contains(list, "Pat Example")) {
            return false;
        }
        assertFalse(EncounterQueueTest.contains(list, "Noel Newcomer"));
        return true;
    }

    @Test
    public void anOnDemandInviteNeedsAnEmailOrTenDigitNumber() throws Exception {
        DashboardActivity dashboard = ProviderSession.dashboard().get();
        ((TabLayout) dashboard.findViewById(R.id.tab)).getTabAt(1).select();
        EditText invite = ProviderSession.awaitView(dashboard, R.id.et_phone_email);
        // "12345" is neither an address nor ten digits.
        invite.setText("12345");
        int mark = ProviderSession.mark();
        dashboard.findViewById(R.id.txt_send_invite).performClick();
        assertEquals("Enter valid data", ShadowToast.getTextOfLatestToast());
        // No Encounters/Add request may follow the click.
        assertFalse(ProviderSession.requestedSince(mark, "Encounters/Add"));
    }

    @Test
    public void aChargeNeedsAnAmount() throws Exception {
        // The patient's profile gets a card on file before their screen is opened.
        ProviderSession.patientPutsACardOnFile();
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.layChargePatient).performClick();
        Dialog charge = ProviderSession.awaitDialogWith(R.id.edtCharge);
        int mark = ProviderSession.mark();
        // With the amount empty the dialog stays open, a toast explains, and no
        // Stripe/ChargePatient request is sent.
        charge.findViewById(R.id.txtCharge).performClick();
        assertTrue(charge.isShowing());
        assertEquals("Please specify an amount", ShadowToast.getTextOfLatestToast());
        assertFalse(ProviderSession.requestedSince(mark, "Stripe/ChargePatient"));

        ((EditText) charge.findViewById(R.id.edtCharge)).setText(".");
        charge.findViewById(R.id.txtCharge).performClick();
        assertFalse(patient.isFinishing());
        assertFalse(ProviderSession.requestedSince(mark, "Stripe/ChargePatient"));
    }

    @Test
    public void eachTileListsItsOwnQueue() throws Exception {
        // Two encounters with status 0: type 6 for the waiting room, type 0 for the async
        // questions.
        ProviderSession.patientAddsEncounter(6, 0, "Lobby visit");
        ProviderSession.patientAddsEncounter(0, 0, "Question visit");
        DashboardActivity dashboard = ProviderSession.dashboard().get();

        // Each tile's list is awaited until its own entry shows, then checked for the absence of
        // the other tile's entry.
        dashboard.findViewById(R.id.waitingroom_img).performClick();
        EncounterListType waiting = ProviderSession.<EncounterListType>open(ProviderSession.awaitStarted(dashboard)).get();
        RecyclerView lobby = waiting.findViewById(R.id.rcEncounterList);
        Backend.await(() -> EncounterQueueTest.contains(lobby, "Lobby visit"));
        assertFalse(EncounterQueueTest.contains(lobby, "Question visit"));

        dashboard.findViewById(R.id.asynchronus_img).performClick();
        EncounterListType async = ProviderSession.<EncounterListType>open(ProviderSession.awaitStarted(dashboard)).get();
        RecyclerView questions = async.findViewById(R.id.rcEncounterList);
        Backend.await(() -> EncounterQueueTest.contains(questions, "Question visit"));
        assertFalse(EncounterQueueTest.contains(questions, "Lobby visit"));
    }
}
