/*
 * Drives a visit through the app's own service calls, then checks two ways a patient reaches it
 * later. Before each test, completedVisit signs in and has completeAVisit create one visit with
 * status 0, then update it to status 2 with extraData that marks a receipt and a referral as sent.
 * The hub test follows the PHR hub's single item into the completed-visits fragment and expects
 * the visit's row to start WebViewcustom on the visit's details URL. The teleconsult test adds a
 * later visit with no documents and goes through the older health-record list. It then searches
 * that list and opens the receipt from the visit's documents dialog.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.newview.CompletedEncountersActivity;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.model.AssessDocUpdateSuccess;
import com.jalmeren.jalmeren.model.EncounterCreateApi;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** My completed visits, their note, and the documents the provider sent (receipt, referral). */
@RunWith(RobolectricTestRunner.class)
public class PhrVisitHistoryTest {

    /**
     * The receipt link written into the visit's extraData. The teleconsult test expects this same
     * string as the originalUrl extra of the activity that the receipt row starts.
     */
    private static final String RECEIPT = "https://clinic.example/receipts/visit.pdf";
    /**
     * Id of the visit made in completedVisit, as the service returned it. It forms the last part
     * of the details URL that the hub test checks.
     */
    private String encounterID;

    @Before
    public void completedVisit() throws Exception {
        Phr.signIn();
        // Both documents are marked sent with a link, which the dialog test relies on to show the
        // receipt and referral rows. There is no memo entry, so the memo row is expected to stay
        // hidden.
        encounterID = completeAVisit("Initial Assessment", "{\"receipt\":{\"sent\":true,\"link\":\"" + RECEIPT + "\"},"
                + "\"referral\":{\"sent\":true,\"link\":\"https://clinic.example/referrals/visit.pdf\"}}");
    }

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void hubVisitHistoryOpensTheVisitNote() throws Exception {
        PhrActivity activity = Phr.open();
        // The single PHR item must lead to the completed-visits fragment, which the test checks
        // through the navigation destination id.
        Phr.click(activity.getWindow().getDecorView().findViewById(R.id.cl_phr_single_item));
        assertEquals(R.id.phrCompletedEncountersFragment, Phr.destination(activity));
        View list = Phr.current(activity).requireView().findViewById(R.id.rv_encounters_list);
        // The rows come from the server after the fragment shows, so the test waits for the
        // visit's name before clicking it.
        Phr.await(() -> Phr.shows(list, "Initial Assessment"));
        Phr.click(list, "Initial Assessment");

        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewcustom.class.getName(), note.getComponent().getClassName());
        // The note URL joins the clinic base URL, Encounters/Details/, the user id and the visit
        // id. For user id 3 and visit id 7 it ends in Encounters/Details/3/7.
        assertEquals(Engine.getInstance().baseUrlClinicFull + "Encounters/Details/" + Phr.USER_ID + "/" + encounterID,
                note.getStringExtra("url"));
    }

    @Test
    public void teleconsultHistoryOpensTheReceipt() throws Exception {
        // A later visit with no documents, listed first.
        completeAVisit("Refill Request", "{}");
        // From the older health-record list, its Teleconsult History row.
        PersonalHealthRecords records = Robolectric.buildActivity(PersonalHealthRecords.class).setup().get();
        // The health-record screen passes the patient as the patientId extra, which must equal the
        // signed-in email. The same intent is then used to build CompletedEncountersActivity
        // directly.
        Phr.click(records.getWindow().getDecorView(), "Teleconsult History");
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(Engine.getInstance().user_email, intent.getStringExtra("patientId"));
        CompletedEncountersActivity activity = Robolectric.buildActivity(CompletedEncountersActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        Phr.await(() -> Phr.shows(screen, "Initial Assessment"));
        // Back (with its art) and title in the bar above the list.
        assertNotNull(((ImageView) activity.findViewById(R.id.imgBack)).getDrawable());
        // getLocationInWindow fills x at index 0 and y at index 1. Comparing index 1 therefore
        // checks that the header's top is above the list's top.
        int[] title = new int[2];
        int[] list = new int[2];
        activity.findViewById(R.id.txtHeader).getLocationInWindow(title);
        activity.findViewById(R.id.recyclerView).getLocationInWindow(list);
        assertTrue(title[1] < list[1]);
        // A search leaves the matching visit only, and its row opens that visit.
        Phr.await(() -> Phr.shows(screen, "Refill Request"));
        ((EditText) activity.findViewById(R.id.searchBox)).setText("initial");
        // Lets the search filter run before the list is checked. The lower-case query must still
        // match the row named "Initial Assessment".
        Phr.idle();
        assertFalse(Phr.shows(screen, "Refill Request"));
        Phr.click(screen, "Initial Assessment");

        // On this screen, clicking a completed visit opens a dialog of its documents instead of
        // the note.
        View documents = Phr.dialog();
        assertEquals(View.VISIBLE, documents.findViewById(R.id.layReceipts).getVisibility());
        assertEquals(View.VISIBLE, documents.findViewById(R.id.layReferral).getVisibility());
        assertEquals(View.GONE, documents.findViewById(R.id.layMemo).getVisibility());
        Phr.click(documents.findViewById(R.id.layReceipts));
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        // The receipt row starts an activity that receives the receipt link as originalUrl.
        assertEquals(RECEIPT, receipt.getStringExtra("originalUrl"));
    }

    /** A visit the patient started and the provider completed, with the documents sent that extraData tells. */
    private static String completeAVisit(String name, String extraData) throws Exception {
        // The visit is made through the app's ServiceHandler, so it is created and updated by the
        // same calls the app sends.
        Context context = RuntimeEnvironment.getApplication();
        ServiceHandler service = new ServiceHandler(context);
        EncounterCreateApi visit = new EncounterCreateApi();
        visit.setUserID(Phr.USER_ID);
        visit.setPatientID(Phr.USER_NAME);
        visit.setSubmitterID(Phr.USER_NAME);
        visit.setClinicID(Phr.CLINIC_ID);
        // Protocol and assessment ids are fixed. Only the assessment name varies, and the lists
        // are searched by that name.
        visit.setProtocolID(1);
        visit.setAssessmentID("11");
        visit.setAssessmentName(name);
        // The visit is created with status 0 and becomes completed only through the provider
        // update with status 2 below.
        visit.setStatus(0);
        AtomicReference<Object> added = new AtomicReference<>();
        service.addEncounter(visit, listener(added));
        // addEncounter answers through the listener, so the encounter id is read only after the
        // answer has been set.
        Backend.await(() -> added.get() != null);
        String id = ((AssessDocUpdateSuccess) added.get()).getEncounterID();

        // EncounterList is an inner class, so it is built on a new Encounters instance. The
        // created id is parsed to an Integer here, so a non-numeric id fails with
        // NumberFormatException.
        Encounters.EncounterList done = new Encounters().new EncounterList();
        done.setEncounterID(Integer.valueOf(id));
        done.setStatus(2);
        done.setExtraData(extraData);
        AtomicReference<Object> updated = new AtomicReference<>();
        service.encounterUpdateForProvider(done, listener(updated));
        Backend.await(() -> updated.get() != null);
        return id;
    }

    /**
     * Stores the service's answer in the given reference, which the waits above poll. A failure
     * message is turned into an AssertionError thrown from the callback.
     */
    private static DataListener<Object> listener(AtomicReference<Object> answer) {
        return new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        };
    }
}
