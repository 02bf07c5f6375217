/*
 * From an accepted case, walks the visit wizard to the notes screen and then to
 * QuestOrderActivity. There it adds a test found through the search sheet, saves the chosen list
 * as a private template, restores the list from the template dialog, and places the order with a
 * comment. The results are checked in the stub server's labTemplates and labOrders tables. The
 * GetTemplates request is awaited before the template dialog is opened, and pick holds the steps
 * of the search sheet.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.ProviderNotesActivity;
import com.jalmeren.jalmeren.providerBlock.activities.QuestOrderActivity;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order lab tests from the visit note: search codes, save and reuse a template, submit. */
@RunWith(RobolectricTestRunner.class)
public class LabOrderTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void searchSaveATemplateReuseItAndOrder() throws Exception {
        WebViewcustom wizard = ProviderSession.acceptCase("Lab visit").get();
        // The encounter id is read from the wizard's own "Encounter" extra, so that the placed
        // order can be found later by its encounterID.
        String id = String.valueOf(((com.jalmeren.jalmeren.model.Encounters.EncounterList) wizard.getIntent().getSerializableExtra("Encounter")).getEncounterID());
        wizard.findViewById(R.id.img1).performClick();
        ProviderSession.awaitDialogWith(R.id.txtVisitSummary).findViewById(R.id.txtVisitSummary).performClick();
        ProviderNotesActivity notes = ProviderSession.<ProviderNotesActivity>open(ProviderSession.awaitStarted(wizard)).get();
        notes.findViewById(R.id.btnLabTest).performClick();
        ProviderSession.awaitDialogWith(R.id.tv_quest_order).findViewById(R.id.tv_quest_order).performClick();
        Intent orderIntent = ProviderSession.awaitStarted(notes);
        assertEquals(QuestOrderActivity.class.getName(), orderIntent.getComponent().getClassName());
        QuestOrderActivity order = ProviderSession.<QuestOrderActivity>open(orderIntent).get();

        pick(order, "hemoglobin", "Hemoglobin A1c");
        RecyclerView chosen = order.findViewById(R.id.rvQuestOrder);
        // The chosen list is watched for the name, because the row is added only after the search
        // sheet's click.
        Backend.await(() -> EncounterQueueTest.contains(chosen, "Hemoglobin A1c"));

        // Save the list as a private template; the list empties, and the template brings it back.
        order.findViewById(R.id.new_save_as_template).performClick();
        Dialog save = ProviderSession.awaitDialogWith(R.id.etNoteName);
        ((CompoundButton) save.findViewById(R.id.templateState)).setChecked(true);
        ((EditText) save.findViewById(R.id.etNoteName)).setText("Diabetes follow-up");
        // The mark is taken just before saving, so awaitRequest below matches only a GetTemplates
        // request sent after the save, not one sent when the screen opened.
        int mark = ProviderSession.mark();
        save.findViewById(R.id.tvSaveAsTemplate).performClick();
        // The chosen list emptying shows the save went through; only then is the stored template
        // looked up.
        Backend.await(() -> !EncounterQueueTest.contains(chosen, "Hemoglobin A1c"));
        JsonObject template = ProviderSession.server().store().table("labTemplates").find(t ->
                "Diabetes follow-up".equals(Json.str(t, "name"))).orElseThrow();
        assertEquals(ProviderSession.PROVIDER_NAME, Json.str(template, "providerID"));

        ProviderSession.awaitRequest(mark, "Labs/GetTemplates");
        // The dialog lists the templates of the last answer the screen took in.
        Backend.await(() -> String.valueOf(ProviderSession.field(order, "exitingTemplateResponse")).contains("Diabetes follow-up"));
        order.findViewById(R.id.new_from_template).performClick();
        // The template dialog is found by its template_name view, and its list reuses the
        // rvQuestOrder id, so it is looked up inside the dialog and not in the activity.
        RecyclerView templates = ProviderSession.awaitDialogWith(R.id.template_name).findViewById(R.id.rvQuestOrder);
        templates.getChildAt(EncounterQueueTest.rowOf(templates, "Diabetes follow-up")).performClick();
        Backend.await(() -> EncounterQueueTest.contains(chosen, "Hemoglobin A1c"));

        order.findViewById(R.id.tv_order).performClick();
        // Ordering reuses the name dialog's layout: etNoteName takes the comment and
        // tvSaveAsTemplate submits it.
        Dialog comment = ProviderSession.awaitDialogWith(R.id.etNoteName);
        ((EditText) comment.findViewById(R.id.etNoteName)).setText("Fasting sample");
        comment.findViewById(R.id.tvSaveAsTemplate).performClick();
        // The order screen finishing marks the end of the submit, and only then is labOrders read.
        Backend.await(order::isFinishing);
        JsonObject placed = ProviderSession.server().store().table("labOrders").find(o -> id.equals(Json.text(o, "encounterID"))).orElseThrow();
        assertEquals("Fasting sample", Json.str(placed, "comment"));
        // The stored orders are JSON text, so the check is a substring match on one code entry.
        assertTrue(Json.str(placed, "orders").contains("\"code\":\"496\""));
    }

    /** The search sheet: type a term, add the result of that name. */
    private static void pick(QuestOrderActivity order, String term, String name) throws Exception {
        // A click on the screen's search field opens a sheet dialog, which is told apart by its
        // dummyHeight view.
        order.findViewById(R.id.et_search).performClick();
        Dialog search = ProviderSession.awaitDialogWith(R.id.dummyHeight);
        ((EditText) search.findViewById(R.id.et_search)).setText(term);
        RecyclerView results = search.findViewById(R.id.rvQuestOrder);
        Backend.await(() -> EncounterQueueTest.contains(results, name));
        // In a result row, the remove_icon view is what adds that result to the chosen list.
        results.getChildAt(EncounterQueueTest.rowOf(results, name)).findViewById(R.id.remove_icon).performClick();
    }
}
