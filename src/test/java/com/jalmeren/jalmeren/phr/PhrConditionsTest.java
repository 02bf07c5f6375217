/*
 * Drives the conditions section of the health record through the activity's real screens against a
 * backend stub, then checks both the stub's stored rows and what the screens show. Each test signs
 * in with its own clinic settings, opens the activity and reaches conditions from the hub tile.
 * The search path needs the prescribing setting, while the typed entry works without it. The
 * stub's condition table is the shared state: conditions() reads it for the signed-in user, and
 * one test clears it so that a delete hits a row that is gone.
 */
package com.jalmeren.jalmeren.phr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.phr.PhrActivity;
import com.jalmeren.jalmeren.views.phr.Utils;
import com.jalmeren.stub.backend.BackendStub;
import com.jalmeren.stub.backend.routes.PhrRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My conditions: search and add one, read its material, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PhrConditionsTest {

    @After
    public void restore() throws Exception {
        Phr.restore();
    }

    @Test
    public void searchAddReadAndDeleteACondition() throws Exception {
        // Searching conditions is offered when the clinic prescribes through DoseSpot (type 1).
        BackendStub server = Phr.signIn("ePrescriptionType", 1);
        PhrActivity activity = Phr.open();
        View screen = activity.getWindow().getDecorView();
        Phr.click(screen, Utils.localizedString("kConditions"));

        // The end icon opens a dialog offering the ways to add a condition; its search option
        // leads to the search fragment asserted next.
        Phr.click(screen.findViewById(R.id.iv_first_end));
        Phr.click(Phr.dialog(), Utils.localizedString("kTextSearch"));
        assertEquals(R.id.phrConditionsSearchFragment, Phr.destination(activity));
        TextView search = screen.findViewById(R.id.et_search);
        search.setText("Asthma");
        // Setting the text alone does not search; firing the IME search action is what submits the
        // query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = screen.findViewById(R.id.rv_phr_condition_search);
        Phr.await(() -> Phr.shows(results, "Asthma"));
        Phr.click(results, "Asthma");
        Phr.click(Phr.dialog(), Utils.localizedString("kAddPhrConditions"));
        // The add reaches the stub asynchronously, so the row count is awaited rather than read
        // once; exactly one row shows a single add.
        Phr.await(() -> conditions(server).size() == 1);
        assertEquals("Asthma", conditions(server).get(0).get("description").getAsString());

        // Opened again from the hub, my list holds it, and it opens its reading material.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Two back presses leave the search results and the search screen; idle() then lets the
        // pending navigation settle before the tile is tapped again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Phr.idle();
        Phr.click(screen, Utils.localizedString("kConditions"));
        Phr.await(() -> Phr.shows(screen, "Asthma"));
        Phr.click(screen, "Asthma");
        // The first tap on the saved condition opens a list view for it, and a tap there opens the
        // web view whose kUrl argument carries the reading-material address.
        assertEquals(R.id.phrConditionsSearchListView, Phr.destination(activity));
        Phr.await(() -> Phr.shows(screen, "Asthma"));
        Phr.click(screen, "Asthma");
        assertEquals(R.id.phrWebViewFragment, Phr.destination(activity));
        assertEquals("https://medlineplus.gov/asthma.html",
                Phr.current(activity).requireArguments().getString("kUrl"));

        // In edit mode a tap asks to delete it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getOnBackPressedDispatcher().onBackPressed();
        Phr.idle();
        // The first-end text view switches the list into edit mode, where a tap on a row asks for
        // confirmation instead of opening it.
        Phr.click(screen.findViewById(R.id.tv_first_end));
        Phr.click(screen, "Asthma");
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        // Both the stub row and the on-screen row must be gone; checking only one would miss a
        // list that is not refreshed after the delete.
        Phr.await(() -> conditions(server).isEmpty());
        Phr.await(() -> !Phr.shows(screen, "Asthma"));
    }

    @Test
    public void withoutSearchATypedConditionIsAdded() throws Exception {
        // A clinic without DoseSpot offers only the user-defined entry.
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        View screen = activity.getWindow().getDecorView();
        Phr.click(screen, Utils.localizedString("kConditions"));
        Phr.click(screen.findViewById(R.id.iv_first_end));
        Phr.click(Phr.dialog(), Utils.localizedString("kTextUserDefined"));
        ((TextView) Phr.dialog().findViewById(R.id.et_dialog)).setText("Migraine");
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        Phr.await(() -> conditions(server).size() == 1);
        assertEquals("Migraine", conditions(server).get(0).get("description").getAsString());
        // The name is looked for inside the conditions list itself, not anywhere on screen, so
        // leftover dialog text cannot satisfy the check.
        Phr.await(() -> Phr.shows(screen.findViewById(R.id.rv_conditions), "Migraine"));
    }

    @Test
    public void deletingAConditionGoneFromTheServerShowsItsAnswer() throws Exception {
        BackendStub server = Phr.signIn();
        PhrActivity activity = Phr.open();
        View screen = activity.getWindow().getDecorView();
        Phr.click(screen, Utils.localizedString("kConditions"));
        Phr.click(screen.findViewById(R.id.iv_first_end));
        Phr.click(Phr.dialog(), Utils.localizedString("kTextUserDefined"));
        ((TextView) Phr.dialog().findViewById(R.id.et_dialog)).setText("Migraine");
        Phr.click(Phr.dialog(), Utils.localizedString("kTextDone"));
        View list = screen.findViewById(R.id.rv_conditions);
        Phr.await(() -> Phr.shows(list, "Migraine"));
        // Removed meanwhile from another device.
        server.store().table(PhrRoutes.USER_CONDITIONS).clear();

        Phr.click(screen.findViewById(R.id.tv_first_end));
        Phr.click(list, "Migraine");
        Phr.click(Phr.dialog(), Utils.localizedString("kOk"));
        // The delete then reaches the stub for a missing row, and the Not Found text shows that
        // this answer is put in front of the user.
        Phr.await(() -> Phr.shows(screen, "Not Found"));
    }

    /**
     * Returns the stored condition rows whose userID equals Phr.USER_ID, so rows of other users
     * are not counted. Every row must carry userID: for a missing key get returns null and
     * getAsString fails.
     */
    private static List<JsonObject> conditions(BackendStub server) {
        return server.store().table(PhrRoutes.USER_CONDITIONS).filter(c -> Phr.USER_ID.equals(c.get("userID").getAsString()));
    }
}
