/*
 * Exercises smart-note templates in two phases. First, from the dashboard's fifth tab, it opens
 * the templates screen, adds a template through the add sheet and then edits it. After each save
 * it waits until the provider's stored profile holds the new text. Second, it accepts a case,
 * opens the visit notes from the wizard menu, launches the template picker from the notes and
 * selects the template. It then delivers the picker's result code and intent to the notes screen
 * by hand with receiveResult, and waits for the template text to appear in the note editor.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.providerBlock.activities.SmartNotesActivity;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import jp.wasabeef.richeditor.RichEditor;

/** Smart-note templates: add and edit them from the settings, insert one into a visit note. */
@RunWith(RobolectricTestRunner.class)
public class SmartNotesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void addAndEditTemplatesThenInsertOneIntoAVisitNote() throws Exception {
        DashboardActivity dashboard = ProviderSession.dashboard().get();
        ((TabLayout) dashboard.findViewById(R.id.tab)).getTabAt(4).select();
        ProviderSession.awaitView(dashboard, R.id.txtSmartNotes).performClick();
        SmartNotesActivity templates = ProviderSession.<SmartNotesActivity>open(ProviderSession.awaitStarted(dashboard)).get();
        // Opening the templates screen must send a request for the provider's profile path; 0 is
        // the mark passed in.
        ProviderSession.awaitRequest(0, "Profile/1002");

        templates.findViewById(R.id.imgAdd).performClick();
        fill("Common cold", "Rest, fluids and paracetamol.");
        // The save is checked in the backend store through smartNotes(), not only on screen.
        Backend.await(() -> smartNotes().contains("Rest, fluids and paracetamol."));
        RecyclerView list = templates.findViewById(R.id.notesList);
        // rows are found by their visible title, and rowOf gives a child index, so the row must be
        // among the list's current child views.
        Backend.await(() -> EncounterQueueTest.contains(list, "Common cold"));
        // The edit icon opens the same sheet that fill waits for, which is why fill serves both
        // the add and the edit.
        list.getChildAt(EncounterQueueTest.rowOf(list, "Common cold")).findViewById(R.id.imgEdit).performClick();
        fill("Common cold", "Rest, fluids and paracetamol for three days.");
        // Only the edited ending is matched, and the text saved by the earlier add does not
        // contain it, so this wait ends only once the edit itself is stored.
        Backend.await(() -> smartNotes().contains("paracetamol for three days."));

        // In a visit note: Smart Notes, pick the template; it is added to the note's text.
        WebViewcustom wizard = ProviderSession.acceptCase("Smart note visit").get();
        // img1 opens the wizard menu; its visit-summary entry starts the notes screen.
        wizard.findViewById(R.id.img1).performClick();
        ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtVisitSummary).performClick();
        ProviderNotesActivity notes = ProviderSession.<ProviderNotesActivity>open(ProviderSession.awaitStarted(wizard)).get();
        // The notes screen starts the same SmartNotesActivity, this time as a picker whose result
        // goes back to the notes.
        notes.findViewById(R.id.txtSmartNotes).performClick();
        Intent pick = ProviderSession.awaitStarted(notes);
        SmartNotesActivity picker = ProviderSession.<SmartNotesActivity>open(pick).get();
        RecyclerView choices = picker.findViewById(R.id.notesList);
        Backend.await(() -> EncounterQueueTest.contains(choices, "Common cold"));
        choices.getChildAt(EncounterQueueTest.rowOf(choices, "Common cold")).findViewById(R.id.txtSelect).performClick();
        // The picker's result code and intent are handed to the notes screen by hand, as the reply
        // to the pick intent.
        Shadows.shadowOf(notes).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        RichEditor editor = notes.findViewById(R.id.editor);
        // String.valueOf keeps a null from getHtml from throwing, so the wait simply keeps polling
        // until the text shows up.
        Backend.await(() -> String.valueOf(editor.getHtml()).contains("Rest, fluids and paracetamol for three days."));
    }

    /**
     * Reads the provider's profile row from the stub store, takes its extraData through
     * objectOrText and returns its smartNotes field as text. A missing value becomes the string
     * "null", which matches none of the texts awaited above.
     */
    private static String smartNotes() {
        return String.valueOf(Json.str(Json.objectOrText(ProviderSession.server().store().table("profiles").get(ProviderSession.PROVIDER_ID), "extraData"), "smartNotes"));
    }

    /** The add/edit sheet: title and text, OK. */
    private static void fill(String title, String note) throws Exception {
        // The sheet is found as the dialog holding the title field; the rich-text body is set as
        // HTML before OK is tapped.
        Dialog sheet = ProviderSession.awaitDialogWith(R.id.edtTitle);
        ((EditText) sheet.findViewById(R.id.edtTitle)).setText(title);
        ((RichEditor) sheet.findViewById(R.id.editor)).setHtml(note);
        sheet.findViewById(R.id.btnOk).performClick();
    }
}
