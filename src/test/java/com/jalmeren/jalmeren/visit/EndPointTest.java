/*
 * Answers the Follow-up visit's question "No" and checks what each kind of end point produces: the
 * stored encounter and the provider notifications, a clinician request sent to the clinic, or the
 * pharmacy picker. followUpAnsweredNo holds the shared path and returns the EndPoints intent
 * without starting it. A test can therefore change its extras before starting it. Tests that
 * change clinic settings restore them in finally blocks, so the shared store and the Engine
 * singleton stay as other tests expect.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.awaitText;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.openQuestions;
import static com.jalmeren.jalmeren.visit.VisitFlow.pref;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.SplashActivity;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListType;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.ProviderRoutes;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The end point of the questions closes the assessment, writes the encounter and notifies; the provider finds it. */
@RunWith(RobolectricTestRunner.class)
public class EndPointTest {

    @Test
    public void reviewEndPointWritesTheEncounterForReviewAndNotifiesTheProviders() throws Exception {
        // Starting EndPoints is what closes the assessment. The wait covers the notification,
        // which arrives asynchronously, before the encounter is read.
        EndPoints end = start(followUpAnsweredNo());

        String encounterID = pref("Encounter_ID");
        Backend.await(() -> !providerNotifications(encounterID).isEmpty());
        JsonObject encounter = store().table(VisitRoutes.ENCOUNTERS).get(encounterID);
        assertEquals(8, encounter.get("endPoint").getAsInt());   // Review by a provider
        assertEquals(0, encounter.get("status").getAsInt());
        assertEquals(0, encounter.get("type").getAsInt());       // asynchronous
        assertEquals("Review", ((TextView) end.findViewById(R.id.contentheader)).getText().toString());
        assertTrue(providerNotifications(encounterID).get(0).get("message").getAsString().contains("Follow-up"));
        Backend.await(() -> ShadowToast.showedToast("We have notified the provider who will review your case & will get back to you shortly."));

        // The clinic's provider signs in: the case, newest in the asynchronous queue, names the patient.
        Engine provider = Engine.getInstance().getNewInstance();
        provider.clearPreferences(VisitFlow.context(), false);
        Backend.storeSignIn(provider, "1002", "provider@clinic.example", "Provider#2024");
        DashboardActivity dashboard = start(next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        // Advancing the main looper by a second lets the dashboard's delayed work run before the
        // asynchronous queue is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(dashboard, R.id.asynchronus_img);
        RecyclerView queue = VisitFlow.<EncounterListType>start(next(dashboard)).findViewById(R.id.rcEncounterList);
        Backend.await(() -> queue.getChildCount() > 0);
        // The newest case sits at child 0, so both texts must appear in that first row.
        assertNotNull(withText(queue.getChildAt(0), "Assessment Follow-up"));
        assertNotNull(withText(queue.getChildAt(0), "Pat Example"));
    }

    @Test
    public void onDemandEndPointHasTheClinicAssignAClinician() throws Exception {
        // The untouched clinic row is kept so that finally can put the whole row back.
        JsonObject clinic = store().table(ClinicRoutes.CLINICS).get(VisitFlow.CLINIC);
        store().table(ClinicRoutes.CLINICS).update(VisitFlow.CLINIC, row -> row.getAsJsonObject("clinicConfig")
                .getAsJsonObject("config").addProperty("onDemandProvider", true));
        try {
            start(followUpAnsweredNo());

            // Written for any on-demand clinician ("***"), the app asks the clinic for one in the patient's state.
            JsonObject asked = Json.object("encounterID", pref("Encounter_ID"), "patientID", VisitFlow.PATIENT, "state", "IL");
            // Polls the recorded requests for one on the clinician route whose parsed body equals
            // asked. Comparing parsed JSON objects ignores key order and spacing.
            Backend.await(() -> store().requests().stream().anyMatch(r -> "EnzymeHealth/RequestClinician".equals(Json.str(r, "route"))
                    && asked.equals(Json.parse(Json.str(r, "body")))));
        } finally {
            store().table(ClinicRoutes.CLINICS).put(VisitFlow.CLINIC, clinic);
            // The Engine singleton's onDemandProvider flag is reset as well, so later tests see it
            // false.
            Engine.getInstance().onDemandProvider = false;
        }
    }

    @Test
    public void pharmacyEndPointOpensThePharmacyPicker() throws Exception {
        // The end node names an empty end point type (the stand-in always names one): the
        // pharmacy-selection end point.
        EndPoints end = start(followUpAnsweredNo().putExtra("endpointID", ""));

        // This view must be visible for this end point, and clicking it must start the pharmacy
        // listing.
        TextView select = end.findViewById(R.id.selectansw);
        assertTrue(select.isShown());
        select.performClick();
        assertEquals(PharmaciesListingActivity.class.getName(), next(end).getComponent().getClassName());
    }

    /** Signs in and answers "No" to the Follow-up visit's question: the end point it goes on to. */
    private static Intent followUpAnsweredNo() throws Exception {
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Follow-up"));
        awaitText(questions.findViewById(R.id.questiontxt), "Are you feeling better?");
        clickRow(questions.findViewById(R.id.option_list), "No");
        click(questions, R.id.txtNext);
        // The intent is returned unstarted, so callers can add extras such as endpointID first.
        return next(questions);
    }

    /** The notifications the clinic's provider (user 1002) received since the encounter was written. */
    static List<JsonObject> providerNotifications(String encounterID) {
        // Only notifications sent to user 1002 at or after the encounter's created time count, so
        // notifications left by earlier tests are ignored. For example, with the encounter created
        // at 5000, a notification at 4999 is dropped and one at 5000 is kept.
        long written = Long.parseLong(store().table(VisitRoutes.ENCOUNTERS).get(encounterID).get("created").getAsString());
        return store().table(ProviderRoutes.NOTIFICATIONS).filter(n -> "1002".equals(n.get("userID").getAsString())
                && n.get("created").getAsLong() >= written);
    }
}
