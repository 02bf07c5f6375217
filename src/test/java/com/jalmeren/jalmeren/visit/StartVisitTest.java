/*
 * Walks the patient home's two ways to start a visit through consent and the "whom for" prompt to
 * the questions screen. The first is the asynchronous medical-assistance entry; the second is the
 * video visit entry. For the asynchronous entry two protocols qualify, so a searchable reason list
 * appears first. For video only one qualifies, so its questions open directly. The extras and
 * preferences checked at the end are what the questions screen receives.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.pref;
import static com.jalmeren.jalmeren.visit.VisitFlow.reportFor;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.NewAssessment;
import com.jalmeren.jalmeren.activities.newassessment.NewSymptoms;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.routes.ClinicRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start a visit from the patient home — whom it is for, the visit type and the reason. */
@RunWith(RobolectricTestRunner.class)
public class StartVisitTest {

    @Test
    public void visitForMeOffersTheProtocolsOfItsTypeAndOpensTheChosenOnesQuestions() throws Exception {
        // Cough has a description; Initial Assessment, listed above it, has none.
        VisitFlow.store().table(ClinicRoutes.PROTOCOLS).update("100344|2", p -> p.addProperty("description", "Dry or wet cough"));
        // Signed in after the description is added, so the reason list built later reads it.
        HomePage home = signInToHome();

        // An asynchronous visit: two of the clinic's protocols offer it, so the patient picks the reason.
        click(home, R.id.includeINeedMedicalAssistance);
        Intent consent = next(home);
        assertEquals(NewAssessment.class.getName(), consent.getComponent().getClassName());
        NewAssessment start = start(consent);
        assertEquals("Cancel", ((android.widget.TextView) start.findViewById(R.id.cancel_txt)).getText().toString());
        assertEquals("Accept", ((android.widget.TextView) start.findViewById(R.id.accept_txt)).getText().toString());
        // Without the informed consent ticked, Start does not go on to ask whom the visit is for.
        click(start, R.id.btnStart);
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The check passes if there is no dialog at all, or if the latest dialog is not the "whom
        // for" prompt. Only that prompt must be missing.
        assertTrue(asked == null || VisitFlow.withText(asked.getWindow().getDecorView(), "Who are you reporting symptoms for?") == null);
        click(start, R.id.chbPatientInformedConsent);
        click(start, R.id.btnStart);
        reportFor("Me");
        Intent reasons = next(start);
        assertEquals(NewSymptoms.class.getName(), reasons.getComponent().getClassName());
        NewSymptoms symptoms = start(reasons);
        // The search leaves Cough, whose row shows its description.
        RecyclerView reasonList = symptoms.findViewById(R.id.symptoms_list);
        ((EditText) symptoms.findViewById(R.id.Searchlist)).setText("cou");
        // Filtering on "cou" leaves one of the two reasons, Cough.
        Backend.await(() -> reasonList.getAdapter().getItemCount() == 1);
        assertNotNull(VisitFlow.withText(VisitFlow.row(reasonList, "Cough"), "Dry or wet cough"));
        // The added description is taken out as soon as its row has been checked.
        VisitFlow.store().table(ClinicRoutes.PROTOCOLS).update("100344|2", p -> p.remove("description"));
        clickRow(symptoms.findViewById(R.id.symptoms_list), "Cough");
        Intent questions = next(symptoms);
        assertEquals(QuestionsAssessment.class.getName(), questions.getComponent().getClassName());
        assertEquals("Cough", questions.getStringExtra("assessmentname"));
        // encType 0 marks this asynchronous visit, and the video visit below carries 1.
        assertEquals(0, questions.getIntExtra("encType", -1));
        // Protocol_ID holds "2", the protocol part of the "100344|2" key edited above, without the
        // clinic part.
        assertEquals("2", pref("Protocol_ID"));
        assertEquals("Cough", pref("Encounter_assessments"));

        // A video visit: only "Initial Assessment" offers video, so its questions open at once.
        click(home, R.id.includeVideoVisit);
        // The same home screen is reused. Its video entry goes through the same consent and "whom
        // for" steps.
        NewAssessment video = start(next(home));
        click(video, R.id.chbPatientInformedConsent);
        click(video, R.id.btnStart);
        reportFor("Me");
        Intent videoQuestions = next(video);
        assertEquals(QuestionsAssessment.class.getName(), videoQuestions.getComponent().getClassName());
        assertEquals("Initial Assessment", videoQuestions.getStringExtra("assessmentname"));
        assertEquals(1, videoQuestions.getIntExtra("encType", -1));
        // The video flag is the text "yes", and no asyncMode extra is sent for a video visit.
        assertEquals("yes", videoQuestions.getStringExtra("videoMode"));
        assertFalse(videoQuestions.hasExtra("asyncMode"));
    }
}
