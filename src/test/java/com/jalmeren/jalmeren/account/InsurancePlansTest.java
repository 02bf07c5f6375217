/*
 * Robolectric tests of the older insurance plan list. signedIn seeds one carrier (7001) with two
 * plans into the LegacyRoutes tables, creates a patient and signs in to home. The test walks from
 * MyInsuranceActivity to AddInsuranceActivity, through the carrier and plan search screens, and
 * back with the chosen plan. It saves the plan, checks the USER_PLANS row, and deletes the plan
 * through the list's edit-mode action bar. tapRow and containsText find a UITableView row by its
 * exact text.
 */
package com.jalmeren.jalmeren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.insurance.AddInsuranceActivity;
import com.jalmeren.jalmeren.activities.insurance.MyInsuranceActivity;
import com.jalmeren.jalmeren.activities.insurance.SearchInsurancePlanActivity;
import com.jalmeren.jalmeren.activities.insurance.SearchInsuranceProviderActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.core.Json;
import com.jalmeren.stub.backend.core.Store;
import com.jalmeren.stub.backend.routes.LegacyRoutes;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import br.com.dina.ui.widget.UITableView;

/** My insurance plans (the older list): add one picked by carrier and plan, see it listed, delete it. */
@RunWith(RobolectricTestRunner.class)
public class InsurancePlansTest {

    /**
     * ID of the patient made in setUp. Saved plans are matched to it through their userID column.
     */
    private String userID;

    @Before
    public void signedIn() throws Exception {
        Screens.freshSession();
        store().table(LegacyRoutes.INSURANCE_CARRIERS).put("7001", Json.object("providerID", "7001", "name", "Acme Health"));
        store().table(LegacyRoutes.INSURANCE_PLANS).put("7101", Json.object("planID", "7101", "providerID", "7001", "name", "Acme Gold PPO"));
        // Two plans under one carrier. The test picks the second, so a stored planID of 7102 shows
        // the chosen plan was saved, not the first one listed.
        store().table(LegacyRoutes.INSURANCE_PLANS).put("7102", Json.object("planID", "7102", "providerID", "7001", "name", "Acme Silver HMO"));
        userID = Screens.newPatient("planner@clinic.example", "Planner#2024");
        Screens.signInToHome(Screens.userName(userID), "Planner#2024");
    }

    @Test
    public void planIsAddedFromCarrierAndPlanThenListedAndDeleted() throws Exception {
        MyInsuranceActivity plans = Screens.start(MyInsuranceActivity.class, new Intent());
        Screens.awaitLoaded();
        // With no plans saved yet, the list shows its listLabel.
        assertEquals(View.VISIBLE, plans.findViewById(R.id.listLabel).getVisibility());

        plans.findViewById(R.id.img1).performClick();
        Activity add = Screens.follow(plans);
        assertTrue(add instanceof AddInsuranceActivity);
        add.findViewById(R.id.txtPlan).performClick();
        // txtPlan starts the carrier search for a result. The intent is kept so the final result
        // can be delivered to this request.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // Robolectric records started activities without launching them, so the carrier screen is
        // started by hand from the recorded intent.
        Activity carriers = Screens.start(pick.intent);
        assertTrue(carriers instanceof SearchInsuranceProviderActivity);
        tapRow(carriers, R.id.providersTableView, "Acme Health");
        Activity planList = Screens.follow(carriers);
        assertTrue(planList instanceof SearchInsurancePlanActivity);
        tapRow(planList, R.id.plansTableView, "Acme Silver HMO");
        // The carrier screen forwarded the result: the plan screen answers the one that asked.
        shadowOf(add).receiveResult(pick.intent, shadowOf(planList).getResultCode(), shadowOf(planList).getResultIntent());
        assertEquals("Acme Silver HMO", ((TextView) add.findViewById(R.id.txtPlan)).getText().toString());

        add.findViewById(R.id.txtNext).performClick();
        // A plan alone is not enough to save; the subscriber ID is checked first and reported with
        // a toast.
        assertEquals("Please enter the subscriber ID", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.edtSubscriberId)).setText("SUB-123");
        ((TextView) add.findViewById(R.id.edtGroupNumber)).setText("GRP-9");
        add.findViewById(R.id.txtNext).performClick();
        // The screen finishes after the save call returns, so the table check waits for that.
        Backend.await(add::isFinishing);
        List<JsonObject> saved = store().table(LegacyRoutes.USER_PLANS).filter(row -> userID.equals(Json.str(row, "userID")));
        assertEquals(1, saved.size());
        assertEquals("SUB-123", Json.str(saved.get(0), "subscriberID"));
        assertEquals("7102", Json.str(saved.get(0), "planID"));

        MyInsuranceActivity listed = Screens.start(MyInsuranceActivity.class, new Intent());
        ListView list = listed.findViewById(R.id.insuranceList);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // txtEdit turns on edit mode. The list is then laid out so item 0 exists to be clicked.
        listed.findViewById(R.id.txtEdit).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(list).performItemClick(0);
        // The edit mode's bar now offers Delete (item 2) for the chosen plan; the user taps it.
        ActionMode mode = ReflectionHelpers.getField(listed, "actionMode");
        // performIdentifierAction returns true only if an item with ID 2 was found and handled.
        assertTrue(mode.getMenu().performIdentifierAction(2, 0));
        // Deletion is asynchronous. The wait ends as soon as the list is empty, gone, or replaced
        // by its label.
        Backend.await(() -> list.getAdapter() == null || list.getAdapter().getCount() == 0
                || listed.findViewById(R.id.listLabel).getVisibility() == View.VISIBLE);
        assertTrue(store().table(LegacyRoutes.USER_PLANS).filter(row -> userID.equals(Json.str(row, "userID"))).isEmpty());
        Backend.await(() -> listed.findViewById(R.id.listLabel).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Waits for the table to have rows, treats its first child as the group holding them, and
     * clicks the first row containing a TextView with exactly this title. If no row matches, it
     * fails with the missing title in the message.
     */
    private static void tapRow(Activity screen, int tableId, String title) throws Exception {
        UITableView table = screen.findViewById(tableId);
        Backend.await(() -> table.getCount() > 0);
        ViewGroup rows = (ViewGroup) table.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (containsText(rows.getChildAt(i), title)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first search of the view tree. contentEquals needs the whole text to match, so "Acme"
     * would not match "Acme Health". Views that are neither TextView nor ViewGroup count as no
     * match.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the stub backend through Backend.start and returns its store. It throws whatever
     * Backend.start throws.
     */
    private static Store store() throws Exception {
        return Backend.start().store();
    }
}
