/*
 * Finishes a "Follow-up" visit through its one question, then follows the home's review button to
 * the visit's details. From there it checks that a star rating and comment reach the encounter
 * row, and that the result button opens the encounter's note page. finishVisit returns the
 * encounter id from preferences, which the checks use to look up the stored encounter. The second
 * test shows that a submission with no stars leaves the encounter without a rating.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.VisitFlow.awaitText;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.openQuestions;
import static com.jalmeren.jalmeren.visit.VisitFlow.pref;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static com.jalmeren.jalmeren.visit.VisitFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.activities.newview.HomePage;
import com.jalmeren.jalmeren.activities.notifications.RateAndReview;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.presentation.home_review.activities.ReviewActivity;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Review the last finished visit from the home, rate it and open its note. */
@RunWith(RobolectricTestRunner.class)
public class ReviewVisitTest {

    @Test
    public void lastVisitIsReviewedRatedAndItsNoteOpened() throws Exception {
        // The visit is finished first, so the home opened next has a last visit to review.
        String encounterID = finishVisit();

        HomePage home = signInToHome();
        View review = home.findViewById(R.id.btn_review_details);
        Backend.await(review::isShown);
        review.performClick();
        Intent details = next(home);
        assertEquals(ReviewActivity.class.getName(), details.getComponent().getClassName());
        ReviewActivity reviewScreen = start(details);
        // The screen shows the visit: what it was for and the day it was made.
        View screen = reviewScreen.getWindow().getDecorView();
        Backend.await(() -> withText(screen, "Follow-up") != null);
        // The encounter's created value is a millisecond timestamp stored as text. Formatted in
        // the default locale's medium date style, it must match the date shown on the screen.
        long created = Long.parseLong(store().table(VisitRoutes.ENCOUNTERS).get(encounterID).get("created").getAsString());
        assertNotNull(withText(screen, DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(created))));

        click(reviewScreen, R.id.btn_rate);
        Intent rate = next(reviewScreen);
        assertEquals(RateAndReview.class.getName(), rate.getComponent().getClassName());
        // The rating screen gets the encounter id as an extra, and that id decides which encounter
        // row the rating is written to.
        assertEquals(encounterID, rate.getStringExtra("encounterID"));
        RateAndReview rating = start(rate);
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
        ((EditText) rating.findViewById(R.id.review_txt)).setText("Quick and helpful");
        click(rating, R.id.txtNext);
        // The thank-you toast marks the rating as sent. Only after it appears is the encounter row
        // read back.
        Backend.await(() -> ShadowToast.showedToast("Thank you! We appreciate your feedback."));
        JsonObject encounter = store().table(VisitRoutes.ENCOUNTERS).get(encounterID);
        assertEquals(3.0, encounter.get("rating").getAsDouble(), 0.001);
        assertEquals("Quick and helpful", encounter.get("ratingComment").getAsString());

        // The review screen is still the one clicked here. Starting the rating screen did not
        // replace it in the test.
        click(reviewScreen, R.id.btn_result);
        Intent note = next(reviewScreen);
        assertEquals(WebViewcustom.class.getName(), note.getComponent().getClassName());
        // The note URL ends with the patient id 1001 followed by the encounter id.
        assertTrue(note.getStringExtra("url"), note.getStringExtra("url").endsWith("Encounters/Details/1001/" + encounterID));
    }

    @Test
    public void ratingWithoutStarsIsNotSent() throws Exception {
        String encounterID = finishVisit();
        RateAndReview rating = start(new Intent(VisitFlow.context(), RateAndReview.class).putExtra("encounterID", encounterID));
        click(rating, R.id.txtNext);
        // Checked at once without waiting, since the missing-stars toast appears on the click
        // itself.
        assertTrue(ShadowToast.showedToast("Please Rate the stars"));
        assertTrue(!store().table(VisitRoutes.ENCOUNTERS).get(encounterID).has("rating"));
    }

    /** A finished "Follow-up" visit of the patient; answers its encounter id. */
    private static String finishVisit() throws Exception {
        // Answers "Yes" to the single question and starts the end point. The encounter id is read
        // from preferences after that start.
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Follow-up"));
        awaitText(questions.findViewById(R.id.questiontxt), "Are you feeling better?");
        clickRow(questions.findViewById(R.id.option_list), "Yes");
        click(questions, R.id.txtNext);
        start(next(questions));
        String encounterID = pref("Encounter_ID");
        // Finished: the encounter is written for review and the provider told.
        Backend.await(() -> ShadowToast.showedToast("We have notified the provider who will review your case & will get back to you shortly."));
        return encounterID;
    }
}
