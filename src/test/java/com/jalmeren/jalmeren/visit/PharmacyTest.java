/*
 * Covers choosing a pharmacy during the "Prescription Refill" questions, and the two pharmacy
 * screens on their own. The main test goes from the questions to the listing, through search and a
 * confirm dialog, and passes the listing's result back into the questions by hand. It then
 * finishes the visit and opens a second refill to see the chosen pharmacy offered first. Finishing
 * stores the pharmacy in the patient's profile, so the profile is copied before each test and put
 * back after it.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.assertOnScreen;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickInRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.openQuestions;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static com.jalmeren.jalmeren.visit.VisitFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.activities.newview.PharmacyActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.routes.ProfileRoutes;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choosing the pharmacy a prescription goes to, during the questions. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyTest {

    private JsonObject profileBefore;

    @Before
    public void keepTheProfile() {
        // A deep copy, so edits the test makes to the stored row do not reach the saved profile.
        profileBefore = store().table(ProfileRoutes.PROFILES).get(VisitFlow.PATIENT_ID).deepCopy();
    }

    /** A finished visit keeps its pharmacy in the patient's profile: other tests start without it. */
    @After
    public void restoreTheProfile() {
        store().table(ProfileRoutes.PROFILES).put(VisitFlow.PATIENT_ID, profileBefore);
    }

    /**
     * Shows that a pharmacy found by search becomes the answer, and that the next refill of the
     * same patient offers it at once.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = VisitFlow.PHONE)
    public void pharmacyFoundByZipOrNameIsTheAnswerAndIsOfferedFirstNextTime() throws Exception {
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Prescription Refill"));
        View others = questions.findViewById(R.id.tvOtherPharmacies);
        Backend.await(others::isShown);
        click(questions, R.id.tvOtherPharmacies);
        Intent pick = next(questions);
        assertEquals(PharmaciesListingActivity.class.getName(), pick.getComponent().getClassName());

        PharmaciesListingActivity listing = start(pick);
        RecyclerView results = listing.findViewById(R.id.rvPharmacies);
        Backend.await(() -> results.getAdapter().getItemCount() == 2);      // all pharmacies, nearest first
        search(listing, "62701");                                          // Main Street Pharmacy's zip code
        Backend.await(() -> results.getAdapter().getItemCount() == 1 && withText(results, "Main Street Pharmacy") != null);
        search(listing, "lakeside");
        Backend.await(() -> results.getAdapter().getItemCount() == 1 && withText(results, "Lakeside Drugs") != null);
        // A tap on the row's main layout raises a confirm dialog rather than returning at once.
        clickInRow(results, "Lakeside Drugs", R.id.main_lay);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(confirm).getView().performClick();                        // keep it as my pharmacy
        // The main looper is idled so anything the positive button queued runs before the
        // listing's result code is read.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(listing).getResultCode());

        // The listing's result is handed to the questions screen by hand, which then moves to the
        // end point.
        shadowOf(questions).receiveResult(pick, Activity.RESULT_OK, shadowOf(listing).getResultIntent());
        Intent end = next(questions);
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());
        // 7002 is Lakeside Drugs' id, the same id the name search on PharmacyActivity returns
        // below.
        assertEquals("7002", end.getStringExtra("pharmacyID"));
        // The assessment is looked up by the intent's assessmentID. Its first response holds the
        // pharmacy answer as text that includes both the name and the address.
        String answer = store().table(VisitRoutes.ASSESSMENTS).get(String.valueOf(end.getIntExtra("assessmentID", 0)))
                .getAsJsonArray("responses").get(0).getAsJsonObject().get("answer").getAsString();
        assertTrue(answer, answer.contains("Lakeside Drugs") && answer.contains("5 Lake Road"));

        // Home from the end point: the profile keeps the pharmacy as the last one.
        click(start(end), R.id.img1);
        // The profile is written asynchronously after going home, so the test waits until
        // extraData mentions the pharmacy.
        Backend.await(() -> store().table(ProfileRoutes.PROFILES).get(VisitFlow.PATIENT_ID).get("extraData")
                .getAsString().contains("Lakeside Drugs"));

        // The next refill offers it at once (a phone's screen); tapping it answers the question.
        QuestionsAssessment again = start(openQuestions(signInToHome(), "Prescription Refill"));
        RecyclerView offered = again.findViewById(R.id.rv_pharmacies);
        Backend.await(() -> withText(offered, "Click here to go to Lakeside Drugs") != null);
        View lastPharmacy = withText(offered, "Click here to go to Lakeside Drugs");
        assertOnScreen(lastPharmacy);
        lastPharmacy.performClick();
        Intent nextEnd = next(again);
        assertEquals(EndPoints.class.getName(), nextEnd.getComponent().getClassName());
        assertEquals("7002", nextEnd.getStringExtra("pharmacyID"));
    }

    /**
     * Types the term and presses search. Callers then await the result count, because results do
     * not appear on the click itself.
     */
    private static void search(PharmaciesListingActivity listing, String term) {
        ((EditText) listing.findViewById(R.id.etPharmacySearch)).setText(term);
        click(listing, R.id.btnPharmacySearch);
    }

    /**
     * A name typed into the id field is enough to find the pharmacy. Next returns its code and its
     * details as JSON text.
     */
    @Test
    public void pharmacyFoundByNameIsReturnedWithItsId() throws Exception {
        signInToHome();
        PharmacyActivity pharmacy = start(new Intent(VisitFlow.context(), PharmacyActivity.class));
        ((EditText) pharmacy.findViewById(R.id.etPharmacyId)).setText("lakeside");
        click(pharmacy, R.id.pharmacyCheck);
        Backend.await(pharmacy.findViewById(R.id.layoutPharmacyDetails)::isShown);
        click(pharmacy, R.id.pharmacyNext);
        Intent chosen = shadowOf(pharmacy).getResultIntent();
        assertEquals("7002", chosen.getStringExtra("pharmacyCode"));
        assertTrue(chosen.getStringExtra("pharmacyDetails"), chosen.getStringExtra("pharmacyDetails").contains("\"pharmacyID\":\"7002\""));
    }

    @Test
    public void searchWithoutMatchSaysNoPharmacyWasFound() throws Exception {
        signInToHome();
        // Started directly, with the assess and clinicId extras supplied by the test instead of
        // coming from the questions screen.
        PharmaciesListingActivity listing = start(new Intent(VisitFlow.context(), PharmaciesListingActivity.class)
                .putExtra("assess", true).putExtra("clinicId", VisitFlow.CLINIC));
        ((EditText) listing.findViewById(R.id.etPharmacySearch)).setText("Nowhere Chemist");
        click(listing, R.id.btnPharmacySearch);
        View none = listing.findViewById(R.id.txtNoPharmacy);
        Backend.await(none::isShown);
        // Besides the message, the list must be empty. This rules out a "not found" shown above
        // stale results.
        assertEquals(0, ((RecyclerView) listing.findViewById(R.id.rvPharmacies)).getAdapter().getItemCount());
    }
}
