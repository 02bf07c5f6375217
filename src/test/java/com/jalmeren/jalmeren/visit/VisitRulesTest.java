/*
 * Runs three visit flows against the backend's store: promo codes the store already marks as used
 * up at the payment step, a photo question answered with no photo, and a protocol that vanishes
 * while a question is open. Each test seeds or changes store tables before or during the screen
 * flow that VisitFlow, PaymentTest and AnswerQuestionsTest build. It then checks the alert or
 * toast text, what the store holds and which activity starts next.
 */
package com.jalmeren.jalmeren.visit;

import static com.jalmeren.jalmeren.visit.PaymentTest.atPayment;
import static com.jalmeren.jalmeren.visit.PaymentTest.enterCode;
import static com.jalmeren.jalmeren.visit.VisitFlow.awaitText;
import static com.jalmeren.jalmeren.visit.VisitFlow.click;
import static com.jalmeren.jalmeren.visit.VisitFlow.clickRow;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestAlert;
import static com.jalmeren.jalmeren.visit.VisitFlow.latestToast;
import static com.jalmeren.jalmeren.visit.VisitFlow.next;
import static com.jalmeren.jalmeren.visit.VisitFlow.openQuestions;
import static com.jalmeren.jalmeren.visit.VisitFlow.signInToHome;
import static com.jalmeren.jalmeren.visit.VisitFlow.start;
import static com.jalmeren.jalmeren.visit.VisitFlow.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalmeren.jalmeren.Backend;
import com.jalmeren.jalmeren.activities.newassessment.EndPoints;
import com.jalmeren.jalmeren.activities.newassessment.QuestionsAssessment;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.stub.backend.routes.ClinicRoutes;
import com.jalmeren.stub.backend.routes.FileRoutes;
import com.jalmeren.stub.backend.routes.VisitRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the assessment questions and the payment rest on: used-up promo codes, a required photo, a failing server answer. */
@RunWith(RobolectricTestRunner.class)
public class VisitRulesTest {

    @Test
    public void usedUpPromoCodesAreRefusedAndNotCarriedIntoTheVisit() throws Exception {
        // FULL has been used as often as the clinic allows; ONCE allows one use a patient, and 1001 has had it.
        store().table(VisitRoutes.PROMO_CODES).put("FULL", promo("FULL", 2, 2, 5));
        // ONCE allows 100 uses overall and has none, so only its per-patient allowance of 1 can
        // refuse it.
        store().table(VisitRoutes.PROMO_CODES).put("ONCE", promo("ONCE", 1, 100, 0));
        // The use row is keyed by the patient id and the lower-case code, and its count of 1
        // already reaches ONCE's per-patient allowance.
        store().table(VisitRoutes.PROMOTION_USES).put("1001|once", JsonParser.parseString("{userID: '1001', code: ONCE, count: 1}").getAsJsonObject());
        QuestionsAssessment questions = atPayment();
        TextView amount = questions.findViewById(R.id.txtProceedToPayment);

        // The code is typed in lower case although the store holds it in upper case, and the
        // refusal must be the localized text for the max-count key.
        enterCode(questions, R.id.relayApplyPromoCode, "full");
        assertEquals(Engine.getInstance().setLanguageValue("kMsgPromoCodeMaxCountReached"), latestAlert());
        String usedUp = Engine.getInstance().getLocalizedString("kMsgPromoCodeReachedMaxUsage",
                questions.getString(R.string.promo_code_reached_max_usage));
        enterCode(questions, R.id.relayApplyPromoCode, "once");
        // Awaited rather than asserted at once, so the alert may arrive after enterCode returns.
        Backend.await(() -> usedUp.equals(latestAlert()));
        // The shown price still ends in 25.00, so neither refused code changed it.
        assertTrue(amount.getText().toString().endsWith("25.00"));

        // The visit goes on without a promo code (here waived by an employee code).
        enterCode(questions, R.id.relayEmployeeCode, "ACME-STAFF");
        Intent end = next(questions);
        assertEquals(EndPoints.class.getName(), end.getComponent().getClassName());
        // A null extra means neither refused code was handed on to the end screen.
        assertNull(end.getStringExtra("promoCode"));
    }

    @Test
    public void aPhotoQuestionNeedsAPhoto() throws Exception {
        QuestionsAssessment questions = AnswerQuestionsTest.atPhotoQuestion();
        // The file count is taken before Next so the check below can prove that nothing was
        // uploaded when Next is refused.
        int files = store().table(FileRoutes.FILES).size();
        click(questions, R.id.txtNext);
        assertEquals(Engine.getInstance().getLocalizedString("kMsgRequiredAtLeastOneMedia",
                "We required at least one media file to proceed"), latestToast());
        assertEquals(files, store().table(FileRoutes.FILES).size());
        // No answer may be recorded for this assessment while the required photo is missing.
        assertEquals(0, AnswerQuestionsTest.answers(String.valueOf(AnswerQuestionsTest.questionsAssessmentID())));
    }

    @Test
    public void aFailingServerAnswerIsShownAndTheQuestionCanBeSentAgain() throws Exception {
        QuestionsAssessment questions = start(openQuestions(signInToHome(), "Follow-up"));
        TextView question = questions.findViewById(R.id.questiontxt);
        awaitText(question, "Are you feeling better?");
        // The clinic takes the protocol down while the patient answers.
        String key = VisitFlow.CLINIC + "|4";
        JsonObject protocol = store().table(ClinicRoutes.PROTOCOLS).remove(key);
        // The finally block puts the protocol back even when an assertion fails, so the retry
        // below and later tests find it again.
        try {
            clickRow(questions.findViewById(R.id.option_list), "Yes");
            click(questions, R.id.txtNext);
            Backend.await(() -> "Protocol not found".equals(latestToast()));
            assertEquals("Are you feeling better?", question.getText().toString());
        } finally {
            store().table(ClinicRoutes.PROTOCOLS).put(key, protocol);
        }
        // The same answer is sent again with the protocol restored, and this time the flow moves
        // on to the end screen.
        click(questions, R.id.txtNext);
        assertEquals(EndPoints.class.getName(), next(questions).getComponent().getClassName());
    }

    private static JsonObject promo(String code, int perPatient, int maxUsage, int used) {
        // Gson's lenient parser accepts the unquoted code as a string. perPatient goes into count,
        // maxUsage into maxUsageCount and used into usageCount.
        return JsonParser.parseString("{clinicID: '" + VisitFlow.CLINIC + "', code: " + code + ", amount: 5, amountType: 1,"
                + " expirationDate: '2099-12-31', count: " + perPatient + ", maxUsageCount: " + maxUsage
                + ", usageCount: " + used + "}").getAsJsonObject();
    }
}
