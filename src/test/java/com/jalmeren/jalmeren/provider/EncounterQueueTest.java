/*
 * Drives the asynchronous-encounter queue from the provider dashboard. Two patient encounters are
 * added, and the first has its stored name rewritten so that a search can single it out. The queue
 * is opened, searched and the case accepted through its confirm dialog, after which the note page
 * opens and the stored encounter shows status 1 with the provider as attending. rowOf and contains
 * are shared with the other provider tests to find a RecyclerView row by any text it shows.
 */
package com.jalmeren.jalmeren.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.providerBlock.activities.DashboardActivity;
import com.jalmeren.jalmeren.providerBlock.activities.EncounterListType;
import com.jalmeren.stub.backend.core.Json;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The provider works the encounter queues. */
@RunWith(RobolectricTestRunner.class)
public class EncounterQueueTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void closeScreens() {
        ProviderSession.closeScreens();
    }

    @Test
    public void acceptAnAsyncCaseAndOpenItsNote() throws Exception {
        String id = ProviderSession.patientAddsEncounter(0, 0, "Queue async visit");
        // Only this encounter's extraData JSON text is changed; with the quotes included, only the
        // whole string value "Pat" becomes "Quinn", not a longer name that starts with Pat.
        ProviderSession.server().store().table("encounters").update(id,
                row -> row.addProperty("extraData", Json.str(row, "extraData").replace("\"Pat\"", "\"Quinn\"")));
        ProviderSession.patientAddsEncounter(0, 0, "Queue later visit");   // listed above it
        DashboardActivity dashboard = ProviderSession.dashboard().get();
        dashboard.findViewById(R.id.asynchronus_img).performClick();
        Intent listIntent = ProviderSession.awaitStarted(dashboard);
        // The asynchronous tile opens the list with status 0; -1 is the default, so a missing
        // extra fails here.
        assertEquals(0, listIntent.getIntExtra("status", -1));

        EncounterListType queue = ProviderSession.<EncounterListType>open(listIntent).get();
        RecyclerView list = queue.findViewById(R.id.rcEncounterList);
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The search for the patient's name leaves this case, and its row takes it.
        ((android.widget.EditText) queue.findViewById(R.id.searchView)).setText("Quinn");
        // Exactly one child means the search has dropped the later visit and left only the renamed
        // one.
        Backend.await(() -> list.getChildCount() == 1);
        int row = rowOf(list, "Queue async visit");
        list.getChildAt(row).findViewById(R.id.relayEncounter).performClick();

        Dialog confirm = ProviderSession.awaitDialogWith(R.id.btnCancel);
        confirm.findViewById(R.id.btnCancel).performClick();   // "Confirm" takes the case

        Intent note = ProviderSession.awaitStarted(queue);
        assertEquals(WebViewcustom.class.getName(), note.getComponent().getClassName());
        // The note page's url ends with the accepted encounter's id followed by "/false".
        assertTrue(note.getStringExtra("url").endsWith("Encounters/Details/1002/" + id + "/false"));
        JsonObject encounter = ProviderSession.encounter(id);
        assertEquals(Integer.valueOf(1), Json.integer(encounter, "status"));
        assertEquals(ProviderSession.PROVIDER_NAME, Json.text(encounter, "attendingProviderID"));
    }

    /**
     * Returns the index among the children that are laid out now, not an adapter position, so only
     * rows on screen are searched. For example, with three children where only the second shows
     * the text, it returns 1. If no child matches, it throws an AssertionError that names the
     * text.
     */
    static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Searches the view tree depth first and returns true at the first TextView whose text
     * contains the given text as a substring. EditText and Button extend TextView, so their text
     * counts too; any other view that is not a ViewGroup is skipped.
     */
    static boolean contains(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
