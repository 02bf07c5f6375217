/*
 * Tests the encounter wizard's menu and the visit-notes screen, checking results directly in the
 * stub backend's store tables (encounters, charges, notifications, consults). Each test accepts
 * its own case and takes the encounter id from the wizard's "Encounter" extra. Where a child
 * screen returns a result, the test hands its result code and intent back to the caller by hand
 * with receiveResult. Tests that change shared state restore it in finally: the clinic row in one
 * case, Engine's SFTPPres template string in another. The five tests cover a summary marked done,
 * a refused charge and a reassignment, on-demand cancel and complete, items pulled into a note,
 * and ticks across recycled prescription rows.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import jp.wasabeef.richeditor.RichEditor;

/** The encounter wizard and the visit notes written from it. */
@RunWith(RobolectricTestRunner.class)
public class VisitNotesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void writeTheVisitSummaryThenMarkTheEncounterReviewed() throws Exception {
        WebViewcustom wizard = ProviderSession.acceptCase("Notes visit").get();
        // The wizard's intent carries the accepted encounter as a serializable EncounterList; its
        // id, as a string, is the key into the encounters table.
        String id = String.valueOf(((com.jalmeren.jalmeren.model.Encounters.EncounterList) wizard.getIntent().getSerializableExtra("Encounter")).getEncounterID());
        // As the patient's inbox stores a charge of 8.15 paid after the wizard loaded the encounter without a fee.
        ProviderSession.server().store().table("encounters").update(id, row -> row.addProperty("fee", 8.15));
        // img1 opens the wizard menu, and its visit-summary entry starts the notes screen for a
        // result.
        wizard.findViewById(R.id.img1).performClick();
        ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtVisitSummary).performClick();
        Intent notesIntent = ProviderSession.awaitStarted(wizard);
        assertEquals(ProviderNotesActivity.class.getName(), notesIntent.getComponent().getClassName());

        // Cancel on the notes writes nothing, so the wizard does not ask to mark the encounter done.
        ProviderNotesActivity cancelled = ProviderSession.<ProviderNotesActivity>open(new Intent(notesIntent)).get();
        // Cancel finishes the notes screen with whatever result it sets, and that result is then
        // delivered to the wizard as the reply to notesIntent.
        cancelled.findViewById(R.id.tvCancel).performClick();
        org.robolectric.Shadows.shadowOf(wizard).receiveResult(notesIntent, org.robolectric.Shadows.shadowOf(cancelled).getResultCode(),
                org.robolectric.Shadows.shadowOf(cancelled).getResultIntent());
        // Only dialogs still showing count, so a choices dialog that was shown earlier and then
        // dismissed does not fail this check.
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.txtMarkAsReviewed) != null));

        // A second notes screen is opened from the same intent, this time to write and save a
        // summary.
        ProviderNotesActivity notes = ProviderSession.<ProviderNotesActivity>open(notesIntent).get();
        ((RichEditor) notes.findViewById(R.id.editor)).setHtml("Viral infection, rest and fluids for three days.");
        ((EditText) notes.findViewById(R.id.edtMgsICD)).setText("B34.9");
        // txtNext saves the note, and the test waits until the notes screen is finishing before it
        // reads the store.
        notes.findViewById(R.id.txtNext).performClick();
        Backend.await(notes::isFinishing);
        JsonObject saved = ProviderSession.encounter(id);
        assertTrue(Json.str(saved, "visitSummary").contains("Viral infection, rest and fluids for three days."));
        // The ICD-10 code is stored inside visitSummary as JSON text, so it is matched as the
        // quoted key and value pair.
        assertTrue(Json.str(saved, "visitSummary").contains("\"ICD10\":\"B34.9\""));
        // The fee was written to the row after the wizard loaded, so a save that wrote back the
        // wizard's fee-less copy would fail here; 0.001 is the tolerance for the double.
        assertEquals(8.15, Json.number(saved, "fee"), 0.001);     // the fee the patient paid is kept

        // Back in the wizard: mark the encounter completed; the patient is sent the summary.
        org.robolectric.Shadows.shadowOf(wizard).receiveResult(notesIntent, org.robolectric.Shadows.shadowOf(notes).getResultCode(),
                org.robolectric.Shadows.shadowOf(notes).getResultIntent());
        // Each of the five choices after the notes reads as its word.
        Dialog choices = ProviderSession.awaitDialogWith(R.id.txtMarkAsReviewed);
        // Five ids are read in a fixed order and compared with five labels, so a reordered or
        // relabelled choice fails the whole list.
        assertEquals(Arrays.asList("Done", "Complete Later", "Follow Up", "Reassign", "Cancel"), IntStream.of(R.id.txtMarkAsReviewed,
                R.id.txtAddNoteCompleteLater, R.id.txtAddFollowup, R.id.txtReassign, R.id.btnCancel)
                .mapToObj(choice -> text(choices, choice)).collect(Collectors.toList()));
        choices.findViewById(R.id.txtMarkAsReviewed).performClick();
        Dialog confirm = ProviderSession.awaitDialogWith(R.id.txtYesMarkAsReviewed);
        assertEquals("Yes", text(confirm, R.id.txtYesMarkAsReviewed));
        assertEquals("Cancel", text(confirm, R.id.btnCancel));
        confirm.findViewById(R.id.txtYesMarkAsReviewed).performClick();
        // Comparing Integer.valueOf(2) with equals means a missing status, which comes back as
        // null, just keeps the wait going instead of throwing.
        Backend.await(() -> Integer.valueOf(2).equals(Json.integer(ProviderSession.encounter(id), "status")));
        // A notification for the patient must carry this encounter's id in its command and the
        // completion wording in its message; String.valueOf stops rows without either field from
        // throwing.
        Backend.await(() -> !ProviderSession.server().store().table("notifications").filter(n ->
                ProviderSession.PATIENT_ID.equals(Json.str(n, "userID")) && String.valueOf(Json.str(n, "command")).contains("\"encounterID\":" + id)
                        && String.valueOf(Json.str(n, "message")).contains("has completed Pat Example case.")).isEmpty());
    }

    @Test
    public void wizardActionsChargeIsNotPaidAndReassignHandsTheCaseOn() throws Exception {
        // The second provider is seeded first so that it can appear in the reassign list.
        ProviderSession.seedSecondProvider();
        WebViewcustom wizard = ProviderSession.acceptCase("Actions visit").get();
        String id = String.valueOf(((com.jalmeren.jalmeren.model.Encounters.EncounterList) wizard.getIntent().getSerializableExtra("Encounter")).getEncounterID());
        // As the patient's end point leaves a visit that has no meeting.
        ProviderSession.server().store().table("encounters").update(id, row -> row.addProperty("meetingID", -1));

        // action walks from the menu to Actions and then to the charge entry.
        action(wizard, R.id.txtCharge);
        Dialog charge = ProviderSession.awaitDialogWith(R.id.edtCharge);
        ((EditText) charge.findViewById(R.id.edtCharge)).setText("25");
        // 25 is entered here, and the charge row is then matched on amount 2500, the entered value
        // scaled by 100, and on the patient.
        charge.findViewById(R.id.txtCharge).performClick();
        Dialog refused = ProviderSession.awaitDialogWith(R.id.tvalertcontent);
        assertEquals("Your credit card could not be validated.",
                ((android.widget.TextView) refused.findViewById(R.id.tvalertcontent)).getText().toString());
        // get(0) throws when no charge row matches, so this line also checks that the refused
        // attempt was recorded.
        JsonObject attempt = ProviderSession.server().store().table("charges").filter(c ->
                Integer.valueOf(2500).equals(Json.integer(c, "amount")) && ProviderSession.PATIENT_NAME.equals(Json.str(c, "patientID"))).get(0);
        assertEquals("not charged", Json.str(attempt, "status"));
        refused.findViewById(R.id.btnOk).performClick();

        action(wizard, R.id.txtReassignCase);
        // The reassign screen is handled as a plain Activity; only its list and row layout ids are
        // used.
        android.app.Activity reassign = ProviderSession.open(ProviderSession.awaitStarted(wizard)).get();
        androidx.recyclerview.widget.RecyclerView providers = reassign.findViewById(R.id.recyclerView);
        Backend.await(() -> EncounterQueueTest.contains(providers, "Sam Second"));
        // Tapping a row's overall_lay picks that provider, which starts the notes screen for the
        // reason.
        providers.getChildAt(EncounterQueueTest.rowOf(providers, "Sam Second")).findViewById(R.id.overall_lay).performClick();
        ProviderNotesActivity reason = ProviderSession.<ProviderNotesActivity>open(ProviderSession.awaitStarted(reassign)).get();
        ((EditText) reason.findViewById(R.id.edtMessageBox)).setText("Needs a dermatologist.");
        reason.findViewById(R.id.txtNext).performClick();
        // The wait ends once the encounter's attending field, read as text, equals
        // SECOND_PROVIDER_NAME.
        Backend.await(() -> ProviderSession.SECOND_PROVIDER_NAME.equals(Json.text(ProviderSession.encounter(id), "attendingProviderID")));
        JsonObject handed = ProviderSession.encounter(id);
        // A handed-on case must be back at status 0, with the reason written into its
        // visitSummary.
        assertEquals(Integer.valueOf(0), Json.integer(handed, "status"));
        assertTrue(Json.str(handed, "visitSummary").contains("Needs a dermatologist."));
        // The case reaches the new provider: the reassignment goes through and they are notified.
        Backend.await(() -> !ProviderSession.server().store().table("notifications").filter(n ->
                ProviderSession.SECOND_PROVIDER_ID.equals(Json.str(n, "userID")) && "summary".equals(Json.str(n, "kind"))
                        && ProviderSession.PROVIDER_ID.equals(Json.str(n, "senderID"))).isEmpty());
    }

    @Test
    public void onDemandConsultCancelledGoesBackToTheQueueAndCompletedEnds() throws Exception {
        // The clinic row returned here is put back in finally, so the onDemandProvider setting
        // does not carry over into other tests.
        JsonObject clinic = ProviderSession.clinicSetting("onDemandProvider", true);
        try {
            WebViewcustom wizard = ProviderSession.acceptCase("On-demand cancelled").get();
            String id = String.valueOf(((com.jalmeren.jalmeren.model.Encounters.EncounterList) wizard.getIntent().getSerializableExtra("Encounter")).getEncounterID());
            // Pending review from the Actions dialog finishes the wizard without going through
            // notes.
            action(wizard, R.id.txtMarkAsPendingReview);
            Backend.await(wizard::isFinishing);
            assertEquals(Integer.valueOf(0), Json.integer(ProviderSession.encounter(id), "status"));
            // The case is back in the queue: status 0 and the attending field set to the literal
            // compared here.
            assertEquals("***", Json.str(ProviderSession.encounter(id), "attendingProviderID"));
            // consult() throws when no row exists for the encounter, so this also checks that a
            // consult row was kept.
            assertTrue(consult(id).has("cancelledAt"));

            WebViewcustom second = ProviderSession.acceptCase("On-demand completed").get();
            String done = String.valueOf(((com.jalmeren.jalmeren.model.Encounters.EncounterList) second.getIntent().getSerializableExtra("Encounter")).getEncounterID());
            // Completed with its visit summary written.
            second.findViewById(R.id.img1).performClick();
            ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtVisitSummary).performClick();
            Intent notesIntent = ProviderSession.awaitStarted(second);
            ProviderNotesActivity notes = ProviderSession.<ProviderNotesActivity>open(notesIntent).get();
            ((RichEditor) notes.findViewById(R.id.editor)).setHtml("Seen on demand, rest and fluids for two days.");
            notes.findViewById(R.id.txtNext).performClick();
            // returnResult waits for the notes to finish saving before handing their result to the
            // wizard, which then shows the choices dialog.
            returnResult(second, notesIntent, notes);
            ProviderSession.awaitDialogWith(R.id.txtMarkAsReviewed).findViewById(R.id.txtMarkAsReviewed).performClick();
            ProviderSession.awaitDialogWith(R.id.txtYesMarkAsReviewed).findViewById(R.id.txtYesMarkAsReviewed).performClick();
            Backend.await(() -> Integer.valueOf(2).equals(Json.integer(ProviderSession.encounter(done), "status")));
            assertTrue(consult(done).has("completedAt"));
        } finally {
            // Runs even when an assertion above fails, writing the saved clinic row back under
            // CLINIC_ID.
            ProviderSession.server().store().table("clinics").put(ProviderSession.CLINIC_ID, clinic);
        }
    }

    /**
     * Returns the first consults row for that encounter; get(0) throws when there is none, which
     * fails the calling test.
     */
    private static JsonObject consult(String encounterID) {
        return ProviderSession.server().store().table("consults").filter(c -> encounterID.equals(Json.str(c, "encounterID"))).get(0);
    }

    /** The wizard's menu, Actions, then the action of that id. */
    private static void action(WebViewcustom wizard, int actionId) throws Exception {
        wizard.findViewById(R.id.img1).performClick();
        ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtAction).performClick();
        // The Actions dialog is recognised by its reassign entry, and findViewById(actionId)
        // returns null, so performClick throws, for an id that is not in that same dialog.
        ProviderSession.awaitDialogWith(R.id.txtReassignCase).findViewById(actionId).performClick();
    }

    @Test
    public void codesPatientRecordEducationAndSickSlipGoIntoTheNote() throws Exception {
        // Seeds one allergy and one medication for the patient; the note later pulls both in as
        // list items.
        ProviderSession.patientRecords("Penicillin", "Amoxicillin");
        WebViewcustom wizard = ProviderSession.acceptCase("Record visit").get();
        String id = String.valueOf(((com.jalmeren.jalmeren.model.Encounters.EncounterList) wizard.getIntent().getSerializableExtra("Encounter")).getEncounterID());
        wizard.findViewById(R.id.img1).performClick();
        ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtVisitSummary).performClick();
        ProviderNotesActivity notes = ProviderSession.<ProviderNotesActivity>open(ProviderSession.awaitStarted(wizard)).get();

        // ICD-10 search: the picked code fills the field.
        notes.findViewById(R.id.btnICD).performClick();
        Intent search = ProviderSession.awaitStarted(notes);
        android.app.Activity codes = ProviderSession.open(search).get();
        ((EditText) codes.findViewById(R.id.edtSearch)).setText("diabetes");
        androidx.recyclerview.widget.RecyclerView found = codes.findViewById(R.id.recyclerView);
        // Typing the term alone starts the search; the wait is for the code's row to appear.
        Backend.await(() -> EncounterQueueTest.contains(found, "E11.9"));
        found.getChildAt(EncounterQueueTest.rowOf(found, "E11.9")).findViewById(R.id.layItem).performClick();
        // The picked code comes back to the notes as a result, and the field is checked only after
        // it is delivered.
        returnResult(notes, search, codes);
        assertTrue(((EditText) notes.findViewById(R.id.edtMgsICD)).getText().toString().contains("E11.9"));

        // The patient's allergies and medications are pulled into the note.
        RichEditor editor = notes.findViewById(R.id.editor);
        addToNote(notes, "Allergies");
        // The allergy arrives as an HTML list item, so the exact <li> markup is awaited.
        Backend.await(() -> String.valueOf(editor.getHtml()).contains("<li>Penicillin</li>"));
        addToNote(notes, "Medication");
        Backend.await(() -> String.valueOf(editor.getHtml()).contains("<li>Amoxicillin</li>"));

        // Education material picked from the search is attached.
        notes.findViewById(R.id.txtEducationalMaterial).performClick();
        Intent material = ProviderSession.awaitStarted(notes);
        com.jalmeren.jalmeren.providerBlock.activities.EncounterListingActivity listing = ProviderSession.<com.jalmeren.jalmeren.providerBlock.activities.EncounterListingActivity>open(material).get();
        EditText term = listing.findViewById(R.id.searchBox);
        term.setText("asthma");
        // The search is sent with the keyboard's search action; setting the text alone is not
        // relied on here.
        term.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView results = listing.findViewById(R.id.recyclerView);
        Backend.await(() -> EncounterQueueTest.contains(results, "Asthma"));
        results.getChildAt(EncounterQueueTest.rowOf(results, "Asthma")).findViewById(R.id.layItem).performClick();
        returnResult(notes, material, listing);

        // The sick slip form is filled in its page; the saved form comes back to the note.
        notes.findViewById(R.id.txtSickSlip).performClick();
        Intent slip = ProviderSession.awaitStarted(notes);
        android.app.Activity page = ProviderSession.open(slip).get();
        android.webkit.WebView web = page.findViewById(R.id.webView);
        // submitForm gets the page's last loaded URL and the form fields. The string it returns is
        // passed to the page's WebViewClient as a navigation, which is how the saved form reaches
        // the page.
        String saved = ProviderSession.submitForm(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(),
                "fromDate=2026-01-05&toDate=2026-01-07&reason=Influenza");
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, saved);
        returnResult(notes, slip, page);

        ((RichEditor) notes.findViewById(R.id.editor)).setHtml(editor.getHtml() + "<p>Stay home until the fever is gone.</p>");
        // The extra paragraph is appended to the editor's current HTML, so the pulled-in items are
        // kept in the note when it is saved.
        notes.findViewById(R.id.txtNext).performClick();
        Backend.await(notes::isFinishing);
        String summary = Json.str(ProviderSession.encounter(id), "visitSummary");
        // The summary is used as the assertion message, so a failure prints the stored text.
        assertTrue(summary, summary.contains("\"ICD10\":\"E11.9\"") && summary.contains("Penicillin") && summary.contains("Amoxicillin"));
        assertTrue(summary, summary.contains("medlineplus.gov/asthma.html") && summary.contains("result=success"));
    }

    @Test
    public void prescriptionTemplateRowsShowTheirOwnTickWhenScrolled() throws Exception {
        // Builds a 20-entry template JSON: %02d turns i=1 into Med01 and i=20 into Med20, with a
        // comma before every entry but the first.
        StringBuilder templates = new StringBuilder("{\"actionTitle\":\"Templates\",\"customMedication\":[");
        for (int i = 1; i <= 20; i++) {
            templates.append(i > 1 ? "," : "").append(String.format("{\"medication\":[{\"name\":\"Med%02d\",\"strength\":\"10mg\"}],\"form\":\"Tablet\"}", i));
        }
        WebViewcustom wizard = ProviderSession.acceptCase("Template visit").get();
        // The current template string is saved so that finally can put it back for other tests.
        String before = com.jalmeren.jalmeren.utils.Engine.getInstance().SFTPPres;
        // Appending the closing brackets here completes the JSON before it is assigned.
        com.jalmeren.jalmeren.utils.Engine.getInstance().SFTPPres = templates.append("]}").toString();
        try {
            wizard.findViewById(R.id.img1).performClick();
            ProviderSession.awaitDialogWith(R.id.txtAction).findViewById(R.id.txtAction).performClick();
            ProviderSession.awaitDialogWith(R.id.txtSFTPPrescribe).findViewById(R.id.txtSFTPPrescribe).performClick();
            android.app.Activity prescribe = ProviderSession.open(ProviderSession.awaitStarted(wizard)).get();
            androidx.recyclerview.widget.RecyclerView rows = prescribe.findViewById(R.id.recyclerView);
            // The list is measured and laid out at 1000 by 800 so that it has child views for
            // getChildAt to return.
            rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 800);
            // Only Med01 is ticked; every other row must stay unticked.
            rows.getChildAt(EncounterQueueTest.rowOf(rows, "Med01")).findViewById(R.id.chbSelectPres).performClick();

            // The ticked row's view is used again for rows further down.
            for (int step = 0; step < 20; step++) {
                // Twenty steps of 100 pixels scroll 2000 pixels in all, enough for views to be
                // reused across the rows.
                rows.scrollBy(0, 100);
                for (int i = 0; i < rows.getChildCount(); i++) {
                    android.view.View row = rows.getChildAt(i);
                    // Whatever row a view now shows, its tick and its direction text must match
                    // whether that row is Med01, so a reused view must not keep the earlier tick.
                    assertEquals(EncounterQueueTest.contains(row, "Med01"), ((android.widget.CheckBox) row.findViewById(R.id.chbSelectPres)).isChecked());
                    assertEquals(EncounterQueueTest.contains(row, "Med01") ? android.view.View.VISIBLE : android.view.View.GONE,
                            row.findViewById(R.id.txtDirection).getVisibility());
                }
            }
        } finally {
            com.jalmeren.jalmeren.utils.Engine.getInstance().SFTPPres = before;
        }
    }

    /**
     * Waits for the callee to finish and then hands its result code and intent to the caller, as
     * the reply to the intent that started it.
     */
    private static void returnResult(android.app.Activity caller, Intent started, android.app.Activity callee) throws Exception {
        Backend.await(callee::isFinishing);
        org.robolectric.Shadows.shadowOf(caller).receiveResult(started, org.robolectric.Shadows.shadowOf(callee).getResultCode(),
                org.robolectric.Shadows.shadowOf(callee).getResultIntent());
    }

    /** The note's "+" menu, then the entry of that name. */
    private static void addToNote(ProviderNotesActivity notes, String entry) throws Exception {
        notes.findViewById(R.id.tvAdd).performClick();
        // The "+" menu is a PopupWindow, found as the latest one shown for the application.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView entries = menu.getContentView().findViewById(R.id.rvAddNoteInProvider);
        // measure(0, 0) passes unspecified specs, and the 4000-pixel-tall layout gives every entry
        // a view, so rowOf can find the entry by name.
        entries.measure(0, 0);
        entries.layout(0, 0, 1000, 4000);
        entries.getChildAt(EncounterQueueTest.rowOf(entries, entry)).performClick();
    }

    /**
     * Returns the visible label of a view in the dialog, which must be a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
