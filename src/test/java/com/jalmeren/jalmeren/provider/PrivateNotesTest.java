/*
 * Takes a provider's private note through add, edit and delete. From the patient screen the notes
 * list opens, and the add button or a row's edit icon starts the ProviderNotesActivity editor. The
 * helper write fills and confirms that editor, then passes its result back to the list with
 * receiveResult, because the two screens are built as separate controllers. Each step is checked
 * against the "subjectiveNotes" table of the stub server and against the rows the list shows.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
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
import org.robolectric.Shadows;

/** The provider's private notes about a patient: list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class PrivateNotesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void addEditAndDeleteAPrivateNote() throws Exception {
        PatientInteractionActivity patient = ProviderSession.openPatient().get();
        patient.findViewById(R.id.layProviderPrivateNotes).performClick();
        ProviderPrivateNotesActivity notes = ProviderSession.<ProviderPrivateNotesActivity>open(ProviderSession.awaitStarted(patient)).get();

        notes.findViewById(R.id.imgAdd).performClick();
        write(notes, "Anxious about the lab results.");
        // The new note's server id is found by its text; orElseThrow fails the test if the save
        // never reached the table, and the later edit and delete checks use this same id.
        String id = ProviderSession.server().store().table("subjectiveNotes").find(n ->
                "Anxious about the lab results.".equals(Json.str(n, "note"))).map(n -> Json.str(n, "id")).orElseThrow();
        RecyclerView list = notes.findViewById(R.id.rvPrivateNotes);
        Backend.await(() -> list.getChildCount() > 0 && EncounterQueueTest.contains(list, "Anxious about the lab results."));

        // txtEdit switches the list into edit mode, which the row's icons depend on.
        notes.findViewById(R.id.txtEdit).performClick();
        View row = list.getChildAt(EncounterQueueTest.rowOf(list, "Anxious about the lab results."));
        // In edit mode the provider's own note offers its edit and delete.
        Backend.await(() -> row.findViewById(R.id.imgEdit).getVisibility() == View.VISIBLE);
        row.findViewById(R.id.imgEdit).performClick();
        write(notes, "Calmer after the call.");
        // The edit must rewrite the same row: the id found at creation now holds the new text, so
        // an edit that stored a new row instead would leave the old text here and fail.
        assertEquals("Calmer after the call.", Json.str(ProviderSession.server().store().table("subjectiveNotes").get(id), "note"));

        Backend.await(() -> EncounterQueueTest.contains(list, "Calmer after the call."));
        list.getChildAt(EncounterQueueTest.rowOf(list, "Calmer after the call.")).findViewById(R.id.imgDelete).performClick();
        // Deletion is checked at both ends: the row leaves the table, then its text leaves the
        // list.
        Backend.await(() -> ProviderSession.server().store().table("subjectiveNotes").get(id) == null);
        Backend.await(() -> !EncounterQueueTest.contains(list, "Calmer after the call."));
    }

    /** The note screen the list opened: type the note, Done, keep it private; its result goes back to the list. */
    private static void write(ProviderPrivateNotesActivity notes, String text) throws Exception {
        // The editor must be the next explicit intent the list started; asserting its class
        // catches a tap that opened some other screen.
        Intent editor = ProviderSession.awaitStarted(notes);
        assertEquals(ProviderNotesActivity.class.getName(), editor.getComponent().getClassName());
        ProviderNotesActivity note = ProviderSession.<ProviderNotesActivity>open(editor).get();
        ((EditText) note.findViewById(R.id.edtMessageBox)).setText(text);
        note.findViewById(R.id.txtNext).performClick();
        // The confirmation is found as whichever showing dialog holds txtRemoveCard, and that
        // button is pressed.
        ProviderSession.awaitDialogWith(R.id.txtRemoveCard).findViewById(R.id.txtRemoveCard).performClick();
        // The result code and intent are read only after the editor is finishing, so they are set
        // when handed to the list together with the intent that opened the editor.
        Backend.await(note::isFinishing);
        Shadows.shadowOf(notes).receiveResult(editor, Shadows.shadowOf(note).getResultCode(), Shadows.shadowOf(note).getResultIntent());
    }
}
