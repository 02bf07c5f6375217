package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.clickInRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.openQuestions;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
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

import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.PharmaciesListingActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** E5: choosing the pharmacy a prescription goes to, during the questions. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyTest {

    @Test
    public void pharmacyFoundByNameIsTheAnswerAndGoesOnToTheEndPoint() throws Exception {
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Prescription Refill"));
        View others = questions.findViewById(R.id.tvOtherPharmacies);
        Backend.await(others::isShown);
        click(questions, R.id.tvOtherPharmacies);
        Intent pick = next(questions);
        assertEquals(PharmaciesListingActivity.class.getName(), pick.getComponent().getClassName());

        PharmaciesListingActivity listing = start(pick);
        RecyclerView results = listing.findViewById(R.id.rvPharmacies);
        Backend.await(() -> results.getAdapter().getItemCount() == 2);      // all pharmacies, nearest first
        ((EditText) listing.findViewById(R.id.etPharmacySearch)).setText("lakeside");
        click(listing, R.id.btnPharmacySearch);
        Backend.await(() -> results.getAdapter().getItemCount() == 1);
        clickInRow(results, "Lakeside Drugs", R.id.main_lay);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(listing).getResultCode());

        shadowOf(questions).receiveResult(pick, Activity.RESULT_OK, shadowOf(listing).getResultIntent());
        Intent end = next(questions);
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());
        assertEquals("7002", end.getStringExtra("pharmacyID"));
        String answer = store().table(VisitRoutes.ASSESSMENTS).get(String.valueOf(end.getIntExtra("assessmentID", 0)))
                .getAsJsonArray("responses").get(0).getAsJsonObject().get("answer").getAsString();
        assertTrue(answer, answer.contains("Lakeside Drugs") && answer.contains("5 Lake Road"));
    }

    @Test
    public void searchWithoutMatchSaysNoPharmacyWasFound() throws Exception {
        signInToHome();
        PharmaciesListingActivity listing = start(new Intent(VisitFlow.context(), PharmaciesListingActivity.class)
                .putExtra("assess", true).putExtra("clinicId", VisitFlow.CLINIC));
        ((EditText) listing.findViewById(R.id.etPharmacySearch)).setText("Nowhere Chemist");
        click(listing, R.id.btnPharmacySearch);
        View none = listing.findViewById(R.id.txtNoPharmacy);
        Backend.await(none::isShown);
        assertEquals(0, ((RecyclerView) listing.findViewById(R.id.rvPharmacies)).getAdapter().getItemCount());
    }
}
