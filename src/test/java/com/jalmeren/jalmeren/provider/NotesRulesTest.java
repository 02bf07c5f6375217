/*
 * Three tests of the checks on the provider's note screens; each one shows that a refused action
 * leaves an alert and does not reach the server. Visit notes that are too short are refused before
 * Encounters/Update. Marking an accepted encounter as reviewed without a summary is refused and
 * leaves its stored status at 1. An empty private note is refused before SubjectiveNotes/Add. A
 * mark taken before each decisive click lets requestedSince count only the requests sent after it.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.PatientInteractionActivity;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderPrivateNotesActivity;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.wasabeef.richeditor.RichEditor;

/** The rules the visit notes rest on: notes long enough, a summary before completion, no empty private note. */
@RunWith(RobolectricTestRunner.class)
public class NotesRulesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void visitNotesShorterThanTwentyCharactersAreNotSaved() throws Exception {
        WebViewcustom wizard = ProviderSession.acceptCase("Short notes visit").get();
        wizard.findViewById(R.id.img1).performClick();
        ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtVisitSummary).performClick();
        ProviderNotesActivity notes = ProviderSession.<ProviderNotesActivity>open(ProviderSession.awaitStarted(wizard)).get();
        ((RichEditor) notes.findViewById(R.id.editor)).setHtml("Rest.");
        int mark = ProviderSession.mark();
        notes.findViewById(R.id.txtNext).performClick();

        assertEquals("Please specify more detailed notes.", alertText());
        // The notes screen stays open and no update request is sent, so the refusal happens before
        // any call to the server.
        assertFalse(notes.isFinishing());
        assertFalse(ProviderSession.requestedSince(mark, "Encounters/Update"));
    }

    @Test
    public void anEncounterWithoutAVisitSummaryIsNotCompleted() throws Exception {
        WebViewcustom wizard = ProviderSession.acceptCase("No summary visit").get();
        String id = String.valueOf(((com.jalmeren.jalmeren.model.Encounters.EncounterList) wizard.getIntent().getSerializableExtra("Encounter")).getEncounterID());
        wizard.findViewById(R.id.img1).performClick();
        // In the same dialog, txtAction is clicked instead of txtVisitSummary, which leads to
        // mark-as-reviewed without any notes being written.
        ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtAction).performClick();
        ProviderSession.awaitDialogWith(R.id.txtMarkAsReviewed).findViewById(R.id.txtMarkAsReviewed).performClick();
        Dialog ask = ProviderSession.awaitDialogWith(R.id.txtYesMarkAsReviewed);
        // The confirmation warns that the encounter has no provider notes; accepting it anyway
        // reaches the summary check.
        assertEquals("Encounter does not have provider notes!", ((TextView) ask.findViewById(R.id.tvalerthead)).getText().toString());
        ask.findViewById(R.id.txtYesMarkAsReviewed).performClick();

        Dialog error = ProviderSession.awaitDialogWith(R.id.tvalertcontent);
        assertEquals("Please specify the Visit Summary.", ((TextView) error.findViewById(R.id.tvalertcontent)).getText().toString());
        // Status 1, as set when the case was accepted, shows the encounter was not completed.
        assertEquals(Integer.valueOf(1), Json.integer(ProviderSession.encounter(id), "status"));
    }

    @Test
    public void anEmptyPrivateNoteIsNotStored() throws Exception {
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.layProviderPrivateNotes).performClick();
        ProviderPrivateNotesActivity list = ProviderSession.<ProviderPrivateNotesActivity>open(ProviderSession.awaitStarted(patient)).get();
        list.findViewById(R.id.imgAdd).performClick();
        ProviderNotesActivity note = ProviderSession.<ProviderNotesActivity>open(ProviderSession.awaitStarted(list)).get();
        // Nothing is typed, so the note body is empty when Next is clicked.
        int mark = ProviderSession.mark();
        note.findViewById(R.id.txtNext).performClick();
        // txtRemoveCard is the button in the follow-up dialog that goes on to save.
        ProviderSession.awaitDialogWith(R.id.txtRemoveCard).findViewById(R.id.txtRemoveCard).performClick();

        assertEquals("Please specify notes.", alertText());
        assertFalse(ProviderSession.requestedSince(mark, "SubjectiveNotes/Add"));
    }

    /**
     * Waits for a dialog that has tvalertcontent and returns that text; each test uses it right
     * after the refused click.
     */
    private static String alertText() throws Exception {
        return ((TextView) ProviderSession.awaitDialogWith(R.id.tvalertcontent).findViewById(R.id.tvalertcontent)).getText().toString();
    }
}
