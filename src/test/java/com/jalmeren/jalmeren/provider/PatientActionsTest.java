/*
 * Each test opens one patient's interaction screen through ProviderSession and follows one action
 * to the screen it starts or the server write it leads to. The actions are sending an assessment,
 * creating a provider-initiated encounter, e-prescribing to a pharmacy, charging a card on file,
 * sending a document or education material, messaging, and opening the patient's record and past
 * encounters. Results are checked both in the started Intents and in the stub server's tables.
 * assertSentToPatient is shared by the document and education tests, which both end on a
 * WebViewcustom page whose Next notifies the patient.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.messaging.Messaging_page;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.model.Encounters;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListingActivity;
import com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.visit.VisitFlow;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The provider acts on one patient. */
@RunWith(RobolectricTestRunner.class)
public class PatientActionsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void sendAnAssessmentToThePatient() throws Exception {
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.laySendAssessments).performClick();
        Intent intent = ProviderSession.awaitStarted(patient);
        assertEquals(EncounterListingActivity.class.getName(), intent.getComponent().getClassName());

        EncounterListingActivity listing = ProviderSession.<EncounterListingActivity>open(intent).get();
        RecyclerView list = listing.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getChildCount() > 0);
        // The assessment row is found by its text, and the click goes to its layItem view rather
        // than to the row itself.
        list.getChildAt(EncounterQueueTest.rowOf(list, "Initial Assessment")).findViewById(R.id.layItem).performClick();
        Dialog send = ProviderSession.awaitDialogWith(R.id.txtView1);
        // The mark falls after the send dialog is shown and before its button is clicked, so only
        // the notification request from the click is awaited.
        int mark = ProviderSession.mark();
        send.findViewById(R.id.txtView1).performClick();

        ProviderSession.awaitRequest(mark, "Notifications/NotifyUser");
        Backend.await(listing::isFinishing);
        JsonObject sent = ProviderSession.server().store().table("notifications").filter(n ->
                ProviderSession.PATIENT_ID.equals(Json.str(n, "userID")) && "Please complete Initial Assessment assessment".equals(Json.str(n, "message"))).get(0);
        assertTrue(Json.str(sent, "command").contains("\"assessmentName\":\"Initial Assessment\""));
    }

    @Test
    @Config(qualifiers = VisitFlow.PHONE)
    public void createAnEncounterForThePatient() throws Exception {
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.layCreateEncounter).performClick();
        Activity symptoms = ProviderSession.open(ProviderSession.awaitStarted(patient)).get();
        RecyclerView protocols = symptoms.findViewById(R.id.symptoms_list);
        Backend.await(() -> protocols.getChildCount() > 0);
        // getItemCount counts every item in the adapter, not only the rows laid out on screen.
        assertEquals(1, protocols.getAdapter().getItemCount());   // the protocols for providers only
        protocols.getChildAt(EncounterQueueTest.rowOf(protocols, "Provider Check-in")).findViewById(R.id.relayWithoutStar).performClick();

        Activity questions = ProviderSession.open(ProviderSession.awaitStarted(symptoms)).get();
        RecyclerView options = questions.findViewById(R.id.option_list);
        // The option list must be shown as well as filled before a row is clicked.
        Backend.await(() -> options.isShown() && options.getChildCount() > 0);
        options.getChildAt(EncounterQueueTest.rowOf(options, "Unwell")).performClick();
        questions.findViewById(R.id.txtNext).performClick();
        Intent end = ProviderSession.awaitStarted(questions);
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());
        int mark = ProviderSession.mark();
        // EndPoints is started only after the mark, so the Encounters/Update request it sends is
        // the one awaited.
        ProviderSession.open(end);

        ProviderSession.awaitRequest(mark, "Encounters/Update");
        // The new encounter's id is read from the app's saved preference "Encounter_ID", through
        // the patient screen's context.
        String id = Engine.getInstance().restorePreferences(patient, "Encounter_ID");
        JsonObject encounter = ProviderSession.encounter(id);
        assertEquals("Provider Check-in", Json.str(encounter, "assessmentName"));
        assertEquals(Boolean.TRUE, Json.bool(encounter, "providerInitiated"));
    }

    @Test
    public void prescribeToThePatientsPharmacy() throws Exception {
        // The returned clinic row is written back in the finally block, whether the test passes or
        // fails.
        JsonObject clinic = ProviderSession.clinicSetting("enableEprescription", true);
        try {
            PatientInteractionActivity patient = ProviderSession.openPatient().get();
            patient.findViewById(R.id.layEPrescribe).performClick();
            Intent pick = ProviderSession.awaitStarted(patient);
            assertEquals(PharmaciesListingActivity.class.getName(), pick.getComponent().getClassName());
            Activity pharmacies = ProviderSession.open(pick).get();
            RecyclerView list = pharmacies.findViewById(R.id.rvPharmacies);
            Backend.await(() -> EncounterQueueTest.contains(list, "Lakeside Drugs"));
            list.getChildAt(EncounterQueueTest.rowOf(list, "Lakeside Drugs")).findViewById(R.id.main_lay).performClick();
            // Choosing a pharmacy asks for confirmation in a platform AlertDialog, reached through
            // Robolectric's record of the latest alert dialog.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Backend.await(pharmacies::isFinishing);
            // Robolectric does not pass one activity's result back to the activity that started
            // it, so the test hands the pharmacy screen's result code and Intent to the patient
            // screen as the answer to the pick Intent.
            Shadows.shadowOf(patient).receiveResult(pick, Shadows.shadowOf(pharmacies).getResultCode(),
                    Shadows.shadowOf(pharmacies).getResultIntent());

            // The prescription encounter is written with the pharmacy, then its note opens.
            Intent note = ProviderSession.awaitStarted(patient);
            assertEquals(WebViewcustom.class.getName(), note.getComponent().getClassName());
            JsonObject encounter = ProviderSession.encounter(String.valueOf(((Encounters.EncounterList)
                    note.getSerializableExtra("Encounter")).getEncounterID()));
            assertEquals("*Prescription", Json.str(encounter, "assessmentName"));
            assertEquals(Integer.valueOf(8), Json.integer(encounter, "type"));
            // The encounter's assessmentID leads to its assessment row, whose responses are stored
            // as text; the text is the failure message if the pharmacy name is missing.
            String answer = Json.str(ProviderSession.server().store().table("assessments").get(Json.text(encounter, "assessmentID")), "responses");
            assertTrue(answer, answer.contains("Lakeside Drugs"));
        } finally {
            ProviderSession.server().store().table("clinics").put(ProviderSession.CLINIC_ID, clinic);
        }
    }

    @Test
    public void chargingTheCardOnFileShowsItWasNotCharged() throws Exception {
        // The card is put on file before the patient screen opens, and the next line checks that
        // the charge entry is visible.
        ProviderSession.patientPutsACardOnFile();
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        assertEquals(View.VISIBLE, patient.findViewById(R.id.layChargePatient).getVisibility());
        patient.findViewById(R.id.layChargePatient).performClick();
        Dialog charge = ProviderSession.awaitDialogWith(R.id.edtCharge);
        ((EditText) charge.findViewById(R.id.edtCharge)).setText("12.50");
        charge.findViewById(R.id.txtCharge).performClick();

        Dialog failure = ProviderSession.awaitDialogWith(R.id.tvalertcontent);
        // The payment call fails, and the attempt is still stored with status "not charged".
        assertEquals("Payment service unavailable: not charged", ((TextView) failure.findViewById(R.id.tvalertcontent)).getText().toString());
        JsonObject attempt = ProviderSession.server().store().table("charges").filter(c ->
                ProviderSession.PATIENT_NAME.equals(Json.str(c, "patientID"))).get(0);
        assertEquals(Integer.valueOf(1250), Json.integer(attempt, "amount"));
        assertEquals("not charged", Json.str(attempt, "status"));
    }

    @Test
    public void sendADocumentToThePatient() throws Exception {
        ProviderSession.providerUploads("consent-form.pdf");
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.layFormsAndDocuments).performClick();
        EncounterListingActivity documents = ProviderSession.<EncounterListingActivity>open(ProviderSession.awaitStarted(patient)).get();
        RecyclerView list = documents.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getChildCount() > 0);
        list.getChildAt(EncounterQueueTest.rowOf(list, "consent-form.pdf")).findViewById(R.id.layItem).performClick();

        // A document is sent with "cmd":6 in its notification command.
        assertSentToPatient(ProviderSession.awaitStarted(documents), "\"cmd\":6");
    }

    @Test
    public void sendEducationMaterialToThePatient() throws Exception {
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.laySendConditionMaterial).performClick();
        EncounterListingActivity material = ProviderSession.<EncounterListingActivity>open(ProviderSession.awaitStarted(patient)).get();
        EditText search = material.findViewById(R.id.searchBox);
        search.setText("asthma");
        // After the text is set, the search is started through the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = material.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getChildCount() > 0);
        list.getChildAt(EncounterQueueTest.rowOf(list, "Asthma")).findViewById(R.id.layItem).performClick();

        assertSentToPatient(ProviderSession.awaitStarted(material), "medlineplus.gov/asthma.html");
    }

    /** The page opened to send: its Send notifies the patient, with the link in the notification's command. */
    private static void assertSentToPatient(Intent page, String inCommand) throws Exception {
        assertEquals(WebViewcustom.class.getName(), page.getComponent().getClassName());
        WebViewcustom web = ProviderSession.<WebViewcustom>open(page).get();
        int mark = ProviderSession.mark();
        web.findViewById(R.id.txtNext).performClick();
        ProviderSession.awaitRequest(mark, "Notifications/NotifyUsersWithOptions");
        Backend.await(web::isFinishing);
        assertTrue(ProviderSession.server().store().table("notifications").filter(n ->
                ProviderSession.PATIENT_ID.equals(Json.str(n, "userID")) && String.valueOf(Json.str(n, "command")).contains(inCommand)).size() > 0);
    }

    @Test
    public void messageThePatient() throws Exception {
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.txtMessage).performClick();
        Intent chat = ProviderSession.awaitStarted(patient);
        assertEquals(Messaging_page.class.getName(), chat.getComponent().getClassName());
        JsonObject conversation = ProviderSession.server().store().table("conversations").get(chat.getStringExtra("ConversationID"));
        // members is stored as JSON array text, so the exact string comparison also fixes the
        // order of the two ids.
        assertEquals("[\"1002\",\"1001\"]", Json.str(conversation, "members"));
    }

    @Test
    public void seeThePatientsRecordAndPastEncounters() throws Exception {
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        assertEquals(View.VISIBLE, patient.findViewById(R.id.layPatientMedicalRecords).getVisibility());
        patient.findViewById(R.id.layPatientMedicalRecords).performClick();
        Intent record = ProviderSession.awaitStarted(patient);
        assertEquals(PersonalHealthRecords.class.getName(), record.getComponent().getClassName());
        assertEquals(ProviderSession.PATIENT_ID, record.getStringExtra("patientUserId"));
        // Opening the record also leaves the patient's id as the token of Engine's current
        // dependent data.
        assertEquals(ProviderSession.PATIENT_ID, Engine.getInstance().currentDependentData.getToken());

        // The completed-encounters entry starts PhrActivity with the patient and clinic passed as
        // extras.
        patient.findViewById(R.id.layCompletedEncounters).performClick();
        Intent visits = ProviderSession.awaitStarted(patient);
        assertEquals(PhrActivity.class.getName(), visits.getComponent().getClassName());
        assertEquals(ProviderSession.PATIENT_NAME, visits.getStringExtra("patientId"));
        assertEquals(ProviderSession.CLINIC_ID, visits.getStringExtra("ClinicId"));
    }
}
